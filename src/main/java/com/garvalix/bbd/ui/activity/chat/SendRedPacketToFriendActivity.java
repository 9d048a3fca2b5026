/*
 * Sends a red packet to one friend as a password-confirmed wallet payment. The amount field drives
 * a live preview and enables the send button only for a nonzero amount. Tapping send checks the
 * account setup and the input, disables the button and opens a pay-password dialog. Entering the
 * password calls WalletPresenter.recharge, and onRechargeResult closes the screen on success or
 * re-enables the button. The wallet balance loaded in initView is shown in that dialog.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.utils.DecimalInputFilter;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.presenter.WalletPresenter;
import com.garvalix.bbd.view.WalletBalanceView;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

public class SendRedPacketToFriendActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.btn_send_picker)
    Button btnSendPicker;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String friendId;//好友ID


    private WalletPresenter presenter;
    /**
     * Set while a dialog is open. dismissPayDialog closes it and resets it to null, and each send
     * tap creates a new one.
     */
    private ShowPayPasswordDialog payDialog;
    /**
     * Stays "0" until a balance request returns code 0. It is read only when the dialog opens, so
     * a late answer does not update a dialog that is already open.
     */
    private String balance = "0";

    @OnClick({R.id.btn_back, R.id.btn_send_picker})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send_picker:
                // The checks run in order: an account not yet opened goes to VerifiedActivity,
                // then a missing pay password goes to PayPasswordActivity. Only after both pass is
                // the input checked.
                if (!UserSession.getIsOpenAccount()) {
                    startActivity(new Intent(this, VerifiedActivity.class));
                    return;
                } else if (!UserSession.getIsHavePayPassword()) {
                    startActivity(new Intent(this, PayPasswordActivity.class));
                    return;
                }

                // An empty friend id ends the tap without any message.
                if (StringUtils.isEmpty(friendId)) {
                    return;
                }
                if (StringUtils.isEmpty(etAmount.getText().toString().trim()) || (StringUtils.toDouble(etAmount.getText().toString().trim())) == 0) {
                    showToast(getString(R.string.toast_et_amount));
                    return;
                }
                String remark = etRemark.getText().toString().trim();
                // A blank remark is replaced with a default string resource.
                if (StringUtils.isEmpty(etRemark.getText().toString().trim())) {
                    remark = getString(R.string.hika_ren_chu_shen);
                }
                // Disabling the button before the dialog opens keeps a second tap from stacking
                // another dialog. onDismiss or onRechargeResult turns it back on.
                btnSendPicker.setEnabled(false);
                showPayDialog(etAmount.getText().toString().trim(), remark);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Closing the dialog here means a paused screen never keeps a password prompt open; the
        // field is also cleared.
        dismissPayDialog();
        super.onPause();

    }

    private void dismissPayDialog() {
        if (this.payDialog != null) {
            if (this.payDialog.isShowing()) {
                this.payDialog.dismiss();
            }
            this.payDialog = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isEmpty(s.toString()) || (StringUtils.toDouble(s.toString())) == 0) {
            tvAmount.setText("0.00");
            btnSendPicker.setEnabled(false);
        } else {
            tvAmount.setText(s.toString());
            btnSendPicker.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initView() {
        etAmount.addTextChangedListener(this);
        // LengthFilter(6) caps the text at six characters, so "999.99" fits but "1000.00" cannot
        // be typed. The button starts disabled until onTextChanged sees a nonzero amount.
        etAmount.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(6)});
        btnSendPicker.setEnabled(false);
        presenter.loadBalance();
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.str_send_redpacket));
    }

    @Override
    protected void initPresenter() {
        WalletBalanceView userInfoView = new WalletBalanceView() {
            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public void onRechargeResult(RechargeBean bean) {
                // Code 0 closes the screen. Any other code shows the server message, and code
                // 10010 also opens RechargeActivity. The button is re-enabled either way.
                if (bean.getCode() == 0) {
                    finish();
                } else {
                    showToast(bean.getMsg());
                    if (bean.getCode() == 10010) {
                        startActivity(new Intent(ShuApplication.getInstance().getApplicationContext(), RechargeActivity.class));
                    }
                }
                btnSendPicker.setEnabled(true);
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onBalance(UserBalanceBean bean) {
                if (bean.getCode() == 0) {
                    // A failed balance call leaves the previous balance in place.
                    balance = bean.getData();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(ApiError apiError, String message) {
                // Errors also clear the loading dialog that onPasswordInput shows.
                dismissLoadingDialog();
                showToast(message);
            }
        };
        presenter = new WalletPresenter(userInfoView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setNavigationBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.act_send_redpacket_to_friend);
        friendId = getIntent().getStringExtra("friendId");
    }

    private void showPayDialog(final String amount, final String remark) {
        payDialog = ShowPayPasswordDialog.create(this);
        payDialog.setTitle(getString(R.string.wallet_transfer_pwd));
        payDialog.setPayType(1);
        payDialog.setPayWayVisible(false);
        payDialog.setPayPasswordListener(new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onPasswordInput(String pwd) {
                // The password goes straight to recharge along with the amount, friend id and
                // remark captured when the dialog was built.
                showLoadingDialog(false, "");
                presenter.recharge(UserSession.getAlias(), UserSession.getToken(), 1, 1, amount, "", "1", friendId, "", remark, pwd, 3, "");
            }

            @Override
            public void onDismiss() {
                btnSendPicker.setEnabled(true);
            }

            @Override
            public void onCancel() {

            }


        });

        payDialog.setContent(StringUtils.concat(new Object[]{getString(R.string.app_name), getString(R.string.wallet_zhuanhuanjine)}));
        payDialog.setAmount(amount, balance);
        // Taps outside the dialog do not dismiss it, so a stray touch cannot close the prompt.
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.show();
    }
}
