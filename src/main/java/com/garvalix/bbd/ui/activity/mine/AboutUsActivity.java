/*
 * Shows the app's version, read locally from the package manager, and a text fetched from the
 * server. initView finds the views and writes the version. initData asks the presenter for the
 * text, and onAboutUs puts it into tvContent or shows the server message when the code is not 0.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.AboutUsBean;
import com.garvalix.bbd.presenter.AboutUsPresenter;
import com.garvalix.bbd.view.AboutUsView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;

/**
 * About us: the app version and the text the server gives.
 */
public class AboutUsActivity extends TempMainActivity {

    /**
     * Assigned in initView and written by the presenter callback, so the reply must arrive after
     * initView has run.
     */
    private TextView tvContent;
    private AboutUsPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_about_us);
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
        presenter = new AboutUsPresenter(new AboutUsView() {
            @Override
            public void onAboutUs(AboutUsBean data) {
                // Only code 0 puts the server text on screen; any other code shows the server
                // message and leaves the content view empty.
                if (data.getCode() == 0) {
                    tvContent.setText(data.getData());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvContent = findViewById(R.id.tv_content);
        try {
            // This reads the app's own package, so the lookup normally succeeds. A null version
            // name leaves the line empty; "1.2" becomes "版本 1.2".
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(version == null ? "" : "版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged, and the version line keeps its layout default.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        presenter.loadAboutUs();
    }
}
