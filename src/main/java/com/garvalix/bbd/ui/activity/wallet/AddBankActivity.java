/*
 * Shows the HTML from extra "data" in a WebView with JavaScript on; if the extra is absent, an
 * empty page loads. Confirm posts the event, sets RESULT_OK and finishes. Back only finishes,
 * which leaves Android's default cancelled result and posts nothing.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.webkit.WebView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.eventBus.BankEventMessage;
import com.garvalix.bbd.views.TempMainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the bank's verification page (extra "data", already decoded by AddBankCardActivity). When
 * the user has finished there, BankEventMessage type 10 makes AddBankCardActivity submit again.
 */
public class AddBankActivity extends TempMainActivity {

    private String data;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_bank);
        data = getIntent().getStringExtra("data");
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
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL, relative links in the page have no base to resolve against. The
        // null check keeps a missing extra from reaching loadDataWithBaseURL.
        webView.loadDataWithBaseURL(null, data == null ? "" : data, "text/html", "UTF-8", null);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            BankEventMessage message = new BankEventMessage();
            message.setType(10);
            EventBus.getDefault().post(message);
            // Set before finish so the caller receives RESULT_OK only through this confirm path.
            setResult(RESULT_OK);
            finish();
        });
    }
}
