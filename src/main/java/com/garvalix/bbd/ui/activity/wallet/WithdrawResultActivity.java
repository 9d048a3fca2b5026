/*
 * Shows the progress of one withdrawal order, named by the "orderSn" extra, with the amount taken
 * from the "transferAmount" extra. initData queries the result once at once and again 3000 ms
 * later. firstQuery decides how onWithdrawResult reads a reply: while it is true the status,
 * remark and fee text are shown; after it is cleared, orderStatus chooses the step images and
 * labels. initPresenter must run before initData, because both queries go through walletPresenter.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.WithDrawResultBean;
import com.garvalix.bbd.presenter.WalletPresenter3;
import com.garvalix.bbd.view.WalletView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;

import java.util.List;

public class WithdrawResultActivity extends TempMainActivity {
    @BindView(R.id.iv_line_step_2)
    ImageView ivLineStep2;
    @BindView(R.id.tv_withdraw_amount)
    TextView tvWithdrawAmount;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.tv_hand_time)
    TextView tvHandleTime;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.iv_step_2)
    ImageView ivStep2;
    @BindView(R.id.iv_step_3)
    ImageView ivStep3;
    @BindView(R.id.tv_step_3)
    TextView tvStep3;

    /**
     * Overwritten in initContentView by the intent extra.
     */
    private String orderSn = "";
    private String transferAmount;
    private WalletPresenter3 walletPresenter;
    /**
     * Cleared just before the delayed second query is sent; any reply that arrives after that,
     * including a late first reply, is handled as the status-update pass.
     */
    private boolean firstQuery = true;

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Uses the session alias and token stored in UserSession for both calls.
        walletPresenter.getWithdrawResult(UserSession.getAlias(), UserSession.getToken(), orderSn);
        // The delayed query is posted on the main looper so that firstQuery and the views are
        // touched on the UI thread.
        new Handler(getMainLooper()).postDelayed(() -> {
            firstQuery = false;
            walletPresenter.getWithdrawResult(UserSession.getAlias(), UserSession.getToken(), orderSn);
        }, 3000);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {
        WalletView walletView = new WalletView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onBankList(BankListBean bean) {

            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void onWithdrawRules(List<String> list) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onRequestError() {

            }

            @Override
            public void onWithdraw(ApiResult apiResult) {

            }

            @Override
            public void onWithdrawResult(WithDrawResultBean bean) {
                if (bean.getCode() == 0) {
                    WithDrawResultBean.ResultBean data = bean.getData();
                    // The amount comes from the intent, not from the reply, and is shown with a ￥
                    // prefix.
                    tvWithdrawAmount.setText(String.format("￥%s", transferAmount));
                    tvBankCard.setText(String.format("%s %s", data.getBankName(), data.getBankCardNumber()));
                    if (firstQuery) {
                        tvStep2.setText(data.getStatus());
                        tvHandleTime.setText(data.getRemark());
                        tvServiceCharge.setText(data.getFee());
                    } else {
                        // Only the listed orderStatus values change the steps: "处理完成" fills every
                        // step as successful, "失败" and "取消" mark step two failed and clear step
                        // three, and "银行处理中" shows step two in progress. Any other value leaves
                        // the screen as the earlier reply set it.
                        switch (data.getOrderStatus()) {
                            case "处理完成":
                                ivStep2.setImageResource(R.drawable.image_step_2);
                                tvStep2.setText("提现成功");
                                ivLineStep2.setImageResource(R.drawable.image_line_step_2);
                                ivStep3.setImageResource(R.drawable.image_step_3);
                                tvStep3.setText("到账成功");
                                tvWithdrawAmount.setText(String.format("￥%s", transferAmount));
                                tvBankCard.setText(String.format("%s %s", data.getBankName(), data.getBankCardNumber()));
                                break;
                            case "失败":
                            case "取消":
                                ivStep2.setImageResource(R.drawable.image_step_2_fail);
                                // Cancel and failure share the same images and differ only in the
                                // step-two text.
                                tvStep2.setText("取消".equals(data.getOrderStatus()) ? "提现已取消" : "提现失败");
                                ivLineStep2.setImageResource(R.drawable.image_line_setp_none);
                                ivStep3.setImageResource(R.drawable.image_step_none);
                                tvStep3.setText("");
                                break;
                            case "银行处理中":
                                ivStep2.setImageResource(R.drawable.image_step_2_ing);
                                tvStep2.setText("银行处理中");
                                ivLineStep2.setImageResource(R.drawable.image_line_setp_none);
                                ivStep3.setImageResource(R.drawable.image_step_none);
                                tvStep3.setText("");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Non-zero codes only show the server message, leaving the views unchanged.
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void showLoading() {

            }
        };
        walletPresenter = new WalletPresenter3(walletView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        this.titleBarConfig.setStatusBarColor(R.color.white);
        this.titleBarConfig.setNavigationBarColor(R.color.white);
        this.titleBarConfig.setStatusBarDarkFont(true);
        this.titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_withdraw_result);
        // Read after setContentView, before initData uses orderSn.
        transferAmount = getIntent().getStringExtra("transferAmount");
        orderSn = getIntent().getStringExtra("orderSn");
    }
}
