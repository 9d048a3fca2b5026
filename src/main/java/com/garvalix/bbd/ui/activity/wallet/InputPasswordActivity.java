/*
 * Checks the pay password with the server before a card is added. The confirm button checks the
 * format with StringUtils.isValidPassword, shows a loading dialog and calls validatePayPassword.
 * On a code-0 reply the screen closes, opening AddBankCardActivity first when type is 1. On any
 * other code it stays open and shows the server's message.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.wallet.CheckPasswordBean;
import com.garvalix.bbd.presenter.PayPasswordPresenter;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.PayPasswordView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;

/**
 * Checks the pay password before a card is added; extra "type" 1 then opens AddBankCardActivity.
 */
public class InputPasswordActivity extends TempMainActivity {

    private EditText etPassword;
    private PayPasswordPresenter presenter;
    private int type;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_input_password);
        // Defaults to 0 when the extra is missing, so a correct password then closes the screen
        // without opening the next step.
        type = getIntent().getIntExtra("type", 0);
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
        presenter = new PayPasswordPresenter(new PayPasswordView() {
            @Override
            public void onValidatePayPassword(CheckPasswordBean data) {
                if (data.getCode() == 0) {
                    // Any type other than 1 only closes the screen; for example, type 0 returns
                    // straight to the caller.
                    if (type == 1) {
                        startActivity(new Intent(InputPasswordActivity.this, AddBankCardActivity.class));
                    }
                    finish();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onPayPasswordResult(ApiResult data) {

            }

            @Override
            public void onSendCode(MessageCodeBean data) {

            }

            @Override
            public void hideLoading() {
                // Closes the dialog shown just before validatePayPassword.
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
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String password = etPassword.getText().toString().trim();
            // A badly formed password is rejected locally, so no request is sent and no loading
            // dialog appears.
            if (!StringUtils.isValidPassword(password)) {
                showToast(getString(R.string.error_password));
                return;
            }
            showLoadingDialog(false, "");
            presenter.validatePayPassword(password);
        });
    }
}
