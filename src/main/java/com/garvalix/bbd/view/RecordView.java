/*
 * Gives a records screen its type list and a record's detail; both methods are abstract.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.RecordDetailBean;
import com.garvalix.bbd.model.wallet.RecordTypeBean;
import com.lf.tempcore.base.view.BaseView;

/**
 * Record types and record detail results.
 */
public interface RecordView extends BaseView {
    void onTypeLoaded(RecordTypeBean data);

    void onDetailLoaded(RecordDetailBean data);
}
