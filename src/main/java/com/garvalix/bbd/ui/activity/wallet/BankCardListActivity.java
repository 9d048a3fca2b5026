/*
 * Lists the user's bound bank cards from WalletPresenter3. initData loads once, pull-to-refresh
 * reloads, and every list reply or error stops the refresh spinner. Each row's unbind action opens
 * a pay-password dialog; the entered password and that card's token go to unbindBankCard behind a
 * loading dialog. A code-0 reply then reloads the list. The WalletView callbacks use rvList and
 * adapter, so both must be set in initView before any reply arrives.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.WithDrawResultBean;
import com.garvalix.bbd.presenter.WalletPresenter3;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.WalletView;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.List;

/**
 * The bound bank cards; a card is unbound after the pay password is entered.
 */
public class BankCardListActivity extends TempMainActivity {

    private TempRefreshRecyclerView rvList;
    private CommonAdapter<BankListBean.DataBean.ListBean> adapter;
    private WalletPresenter3 presenter;
    /**
     * Holds only the most recently opened dialog, so that onDestroy can dismiss it.
     */
    private ShowPayPasswordDialog payDialog;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_bank_card_list);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initPresenter() {
        presenter = new WalletPresenter3(new WalletView() {
            @Override
            public void onBankList(BankListBean data) {
                // Stopped before the code is checked, so the spinner also ends on failure.
                rvList.setRefreshing(false);
                // A code-0 reply without data is treated as a failure and shows its message; the
                // old rows stay.
                if (data.getCode() == 0 && data.getData() != null) {
                    // The list goes to the adapter before the empty check, so an empty reply
                    // clears the old rows and shows the empty view.
                    adapter.setData(data.getData().getList());
                    if (StringUtils.isEmpty(data.getData().getList())) {
                        rvList.showEmpty();
                    } else {
                        rvList.hideEmpty();
                    }
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onUnbindBankCard(ApiResult data) {
                // The server message is shown for both outcomes; only success triggers a reload,
                // which drops the unbound card from the list.
                showToast(data.getMsg());
                if (data.getCode() == 0) {
                    presenter.getBankList();
                }
            }

            @Override
            public void onWithdrawRules(List<String> data) {

            }

            @Override
            public void onWithdraw(ApiResult data) {

            }

            @Override
            public void onWithdrawResult(WithDrawResultBean data) {

            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiError error, String msg) {
                rvList.setRefreshing(false);
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; rows come only from setData in onBankList.
        adapter = new CommonAdapter<BankListBean.DataBean.ListBean>(this, R.layout.item_bank_card) {
            @Override
            public void convert(CommonViewHolder holder, BankListBean.DataBean.ListBean item) {
                ImageView ivBank = holder.getView(R.id.iv_bank_pic);
                ImageLoader.load(item.getBankUrlImg(), ivBank);
                holder.setText(R.id.tv_bank_name, item.getBankName());
                // Card numbers pass through StringUtils.mask with 4 before display.
                holder.setText(R.id.tv_card_no, StringUtils.mask(item.getCardNo(), 4));
                // Each row captures its own card token, so the dialog unbinds the card whose row
                // was tapped.
                holder.setOnClickListener(R.id.tv_unbind, v -> showPayDialog(item.getCardToken()));
            }
        };
        rvList.setAdapter(adapter);
        rvList.setRefreshListener(() -> presenter.getBankList());
    }

    @Override
    protected void initData() {
        presenter.getBankList();
    }

    private void showPayDialog(String cardToken) {
        // A new dialog is built on each tap, with the pay-method area hidden.
        payDialog = ShowPayPasswordDialog.create(this);
        payDialog.setTitle(getString(R.string.pay_password_input_title));
        payDialog.setPayWayVisible(false);
        payDialog.setPayPasswordListener(new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onPasswordInput(String password) {
                // hideLoading closes this dialog when the presenter reports back.
                showLoadingDialog(false, "");
                presenter.unbindBankCard(cardToken, password);
            }
        });
        payDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before destruction so its window does not outlive
        // the activity.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        super.onDestroy();
    }
}
