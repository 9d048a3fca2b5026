/*
 * Sends two wallet-record requests through RequestRunner, one for the record types and one for a
 * single record's detail. Both methods take token before alias but pass alias first to the API.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.RecordView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Wallet record types and one record's detail.
 */
public class RecordPresenter {

    private RecordView view;

    public RecordPresenter(RecordView view) {
        this.view = view;
    }

    public void loadRecordTypes(String token, String alias) {
        run(view, api().getStatisticalType(alias, token), bean -> view.onTypeLoaded(bean));
    }

    public void loadRecordDetail(String token, String alias, String tradeRecordId) {
        run(view, api().getBillDetail(alias, token, tradeRecordId), bean -> view.onDetailLoaded(bean));
    }
}
