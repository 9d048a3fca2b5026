/*
 * Settings hub where each row opens its screen with startActivity and expects no result. The
 * Alipay row passes the stored account as extra "alipayAccount". Both agreement rows reuse
 * ServiceAgreementActivity and tell it which text to show through extra "type". Logging out asks
 * ShuApplication to end the session, then opens LoginWithCodeActivity and finishes this screen.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.ui.activity.login.BindWxActivity;
import com.garvalix.bbd.ui.activity.login.LoginWithCodeActivity;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;

/**
 * Settings: each row opens its screen; log out ends the session and opens the login screen.
 */
public class SettingActivity extends TempMainActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_setting);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_privacy).setOnClickListener(v -> startActivity(new Intent(this, PrivacySettingActivity.class)));
        findViewById(R.id.ll_message_notice).setOnClickListener(v -> startActivity(new Intent(this, MessageNoticeActivity.class)));
        findViewById(R.id.ll_universal).setOnClickListener(v -> startActivity(new Intent(this, UniversalActivity.class)));
        findViewById(R.id.ll_alipay_account).setOnClickListener(v -> {
            Intent intent = new Intent(this, ChangeAlipayAccountActivity.class);
            // Read at tap time, so the next screen gets the account as currently stored in
            // UserSession.
            intent.putExtra("alipayAccount", UserSession.getAlipayAccount());
            startActivity(intent);
        });
        findViewById(R.id.ll_bind_wx).setOnClickListener(v -> startActivity(new Intent(this, BindWxActivity.class)));
        findViewById(R.id.ll_user_agreement).setOnClickListener(v -> openAgreement(1));
        findViewById(R.id.ll_privacy_policy).setOnClickListener(v -> openAgreement(2));
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            // The logout request is made before the login screen starts; finish then removes this
            // settings screen from the back stack.
            ShuApplication.getInstance().requestLogout();
            startActivity(new Intent(this, LoginWithCodeActivity.class));
            finish();
        });
    }

    /**
     * Type 1 is sent by the user-agreement row and 2 by the privacy-policy row.
     */
    private void openAgreement(int type) {
        Intent intent = new Intent(this, ServiceAgreementActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
