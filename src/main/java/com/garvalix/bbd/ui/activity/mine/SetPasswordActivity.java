/*
 * Sets the login password after checking that it is non-empty and typed the same twice, then calls
 * LoginPresenter.setLoginPassword behind a loading dialog. The anonymous PrivacySettingView
 * handles the reply: onSubmitRecord closes the screen on code 0 and otherwise shows the server's
 * message, and hideLoading closes the dialog.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.presenter.LoginPresenter;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.PrivacySettingView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;

/**
 * Sets the login password (typed twice).
 */
public class SetPasswordActivity extends TempMainActivity {

    private EditText etPwd, etConfirmPwd;
    private LoginPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_set_password);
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
        // Only onSubmitRecord, hideLoading and onError act; onPrivacySetting is left empty.
        presenter = new LoginPresenter(new PrivacySettingView() {
            @Override
            public void onPrivacySetting(PrivacySettingBean data) {

            }

            @Override
            public void onSubmitRecord(ApiResult data) {
                if (data.getCode() == 0) {
                    showToast(getString(R.string.set_success));
                    // Closing only on code 0 keeps the typed passwords on screen, so the user can
                    // resubmit after a failure.
                    finish();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void hideLoading() {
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
        etPwd = findViewById(R.id.et_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String pwd = etPwd.getText().toString().trim();
            // The trimmed text is checked and sent, so a password made only of spaces counts as
            // empty. The confirm entry is trimmed the same way before comparing.
            if (StringUtils.isEmpty(pwd)) {
                showToast("请输入密码");
            } else if (!pwd.equals(etConfirmPwd.getText().toString().trim())) {
                showToast(getString(R.string.confirm_inconformity));
            } else {
                showLoadingDialog(false, "");
                presenter.setLoginPassword(pwd);
            }
        });
    }
}
