/*
 * Shows either the user agreement or the privacy agreement in a WebView, chosen by the int extra
 * "type" from the launching Intent. Type 1 is the user agreement and type 2 is privacy, each with
 * its own title.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.util.web.WebViewLoader;

public class ServiceAgreementActivity extends TempMainActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;


    private int agreementType;//1代表服务协议，2代表隐私协议


    @OnClick({R.id.btn_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
        Intent intent = getIntent();
        // Read here so that initData and initView, which both branch on it, can see it; a missing
        // extra gives 0.
        agreementType = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        WebViewLoader webViewLoader = new WebViewLoader(webView, this);
        // Any type other than 1 or 2, including the default 0, loads no page and leaves the title
        // as the layout sets it.
        if (agreementType == 1) {
            webViewLoader.loadUrl("https://agreements.example/user-agreement.html");
        } else if (agreementType == 2) {
            webViewLoader.loadUrl("https://agreements.example/privacy-agreement.html");
        }
    }

    @Override
    protected void initView() {
        if (agreementType == 1) {
            tv_title.setText(getString(R.string.user_agreement));
        } else if (agreementType == 2) {
            tv_title.setText(getString(R.string.privacy_policy));
        }
    }

    /**
     * No presenter is needed, because the page comes straight from the loader.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initStatusBar() {
        // Transparent bars and fitsSystemWindows are set after the base setup and before apply().
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.transparent);
        titleBarConfig.setNavigationBarColor(R.color.transparent);
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.apply();
    }
}
