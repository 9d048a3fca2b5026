/*
 * Shows the user's wallet balance and routes to the wallet's sub-screens. WalletPresenter fetches
 * the balance, and the WalletBalanceView callback built in initPresenter stores the returned
 * string in balance and shows it. onResume fetches it again, so the balance refreshes each time
 * the screen comes back to the front. Recharge and withdraw first require a verified account and a
 * pay password, sending the user to VerifiedActivity or PayPasswordActivity when either is
 * missing.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.presenter.WalletPresenter;
import com.garvalix.bbd.view.WalletBalanceView;
import com.garvalix.bbd.ui.activity.wallet.BankCardListActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.ui.activity.wallet.RedPacketRecordActivity;
import com.garvalix.bbd.ui.activity.wallet.TransactionRecordActivity;
import com.garvalix.bbd.ui.activity.wallet.WithdrawActivity;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

/**
 * 钱包
 */
public class WalletActivity extends TempMainActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_account_freeze)
    TextView tvAccountFreeze;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private WalletPresenter presenter;
    /**
     * Last balance string from a response with code 0; it is null until one arrives and is passed
     * on to the withdraw screen as is.
     */
    private String balance;

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.ll_balance_detail, R.id.ll_red_packet_record, R.id.ll_transaction_record, R.id.btn_recharge, R.id.btn_withdraw, R.id.btn_bank_card})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Both the back icon and the title close the screen.
            case R.id.tv_title:
                finish();
                break;
            case R.id.ll_red_packet_record:
                startActivity(new Intent(this, RedPacketRecordActivity.class));
                break;
            case R.id.ll_transaction_record:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;
            case R.id.btn_withdraw:
                // The checks run in order: an unverified user goes to verification even if a pay
                // password exists, and the target screen opens only when both conditions hold.
                if (!UserSession.getIsOpenAccount()) {
                    startActivity(new Intent(this, VerifiedActivity.class));
                } else if (!UserSession.getIsHavePayPassword()) {
                    startActivity(new Intent(this, PayPasswordActivity.class));
                } else {
                    Intent intent = new Intent(this, WithdrawActivity.class);
                    // Passes the balance under the transferAmount key; if no successful response
                    // has come in yet, the extra is null.
                    intent.putExtra("transferAmount", balance);
                    startActivity(intent);
                }
                break;
            case R.id.btn_recharge:
                if (!UserSession.getIsOpenAccount()) {
                    startActivity(new Intent(this, VerifiedActivity.class));
                } else if (!UserSession.getIsHavePayPassword()) {
                    startActivity(new Intent(this, PayPasswordActivity.class));
                } else {
                    startActivity(new Intent(this, RechargeActivity.class));
                }
                break;
            case R.id.btn_bank_card:
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected void initView() {
        iv_back.setImageResource(R.drawable.white_return_back);
        tv_title.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        tv_title.setText(R.string.wallet);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is only created in initPresenter, so this check skips the reload if onResume
        // runs before it exists.
        if (presenter != null) {
            presenter.loadBalance();
        }
    }

    @Override
    protected void initData() {
        presenter.loadBalance();
    }

    @Override
    protected void initPresenter() {
        WalletBalanceView balanceView = new WalletBalanceView() {

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onBalance(UserBalanceBean apiResult) {
                // On a non-zero code the message is shown, and both balance and the text keep
                // their previous values; onError does nothing, so a failed load leaves the last
                // shown balance in place.
                if (apiResult.getCode() == 0) {
                    balance = apiResult.getData();
                    tvBalance.setText(balance);
                } else {
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public void onError(ApiError apiError, String s) {

            }
        };
        presenter = new WalletPresenter(balanceView);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.color_5691EB);
        titleBarConfig.setNavigationBarColor(R.color.color_5691EB);
        // Light status bar icons suit the blue bar, matching the white back icon and title set in
        // initView.
        titleBarConfig.setStatusBarDarkFont(false);
        titleBarConfig.apply();
    }
}
