/*
 * Resets the login password in two steps through one BindPhonePresenter. The send-code button asks
 * for an SMS code for a valid mobile number and starts its countdown once the server accepts. The
 * confirm button checks the phone, the code and both password fields, shows a loading dialog and
 * submits. The presenter replies through the anonymous BindPhoneView, which shows the outcome and
 * closes the screen only when the reset returns code 0. The fields are read at click time, so
 * whatever is typed at that moment is what gets sent.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.presenter.BindPhonePresenter;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.BindPhoneView;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.WHawkTimerBtn;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;

/**
 * Resets the login password with an SMS code sent to the phone.
 */
public class ForgetPasswordActivity extends TempMainActivity {

    private EditText etPhone, etCode, etPwd, etConfirmPwd;
    private WHawkTimerBtn btnSendCode;
    private BindPhonePresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_forget_password);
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
        // Only the code, reset, loading and error callbacks act; onVerifyLoginResult is left
        // empty, and this screen never calls a login check.
        presenter = new BindPhonePresenter(new BindPhoneView() {
            @Override
            public void onVerifyLoginResult(VerifyLoginBean data) {

            }

            @Override
            public void onLoginCodeResult(MessageCodeBean data) {
                if (data.getCode() == 0) {
                    showToast(getString(R.string.tv_sendCode_success));
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button ready to retry at once.
                    btnSendCode.startTimer();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onForgetPasswordResult(ApiResult data) {
                if (data.getCode() == 0) {
                    showToast(getString(R.string.set_success));
                    finish();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void hideLoading() {
                // Closes the dialog opened just before presenter.forgetPassword in the confirm
                // handler.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        btnSendCode = findViewById(R.id.btn_send_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btnSendCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // The trimmed number is checked here, so an invalid number never reaches the presenter
            // and surrounding spaces don't fail the check.
            if (!StringUtils.isMobile(phone)) {
                showToast(getString(R.string.invalid_phone_number));
                return;
            }
            presenter.sendLoginCode(phone);
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String pwd = etPwd.getText().toString().trim();
            // Checks run in a fixed order and only the first failure is shown. For example, a
            // valid phone with an empty code and an empty password reports only the missing code.
            if (!StringUtils.isMobile(phone)) {
                showToast(getString(R.string.invalid_phone_number));
            } else if (StringUtils.isEmpty(code)) {
                showToast(getString(R.string.empty_code));
            } else if (StringUtils.isEmpty(pwd)) {
                showToast("请输入新密码");
            } else if (!pwd.equals(etConfirmPwd.getText().toString().trim())) {
                showToast(getString(R.string.confirm_inconformity));
            } else {
                // Shown only once every check has passed; hideLoading in the view callbacks closes
                // it.
                showLoadingDialog(false, "");
                presenter.forgetPassword(phone, code, pwd);
            }
        });
    }
}
