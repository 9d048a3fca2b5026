/*
 * Shows the user agreement, loaded from a bundled HTML asset into a WebView under a fixed title,
 * with back as the only action. initView hands the WebView to WebViewLoader, and initEvents sets
 * the title text.
 */
package com.garvalix.bbd.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.util.web.WebViewLoader;

/**
 * 用户协议
 */
public class AgreementActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {

        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        loadAgreement();
    }

    private void loadAgreement() {

        WebViewLoader webViewLoader = new WebViewLoader(webView, AgreementActivity.this);
        webViewLoader.loadUrl("file:///android_asset/yhfwxy.html");
    }

    @Override
    protected void initEvents() {
        tv_title.setText(getString(R.string.tv_agreement_6));
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.color_white);
        titleBarConfig.setNavigationBarColor(R.color.color_white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

}
