/*
 * Shows one full picture from the "avatarUrl" extra under the title from the "content" extra; both
 * are read once and loaded in initView.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

/**
 * Shows one picture (extra "avatarUrl") under the title of extra "content".
 */
public class SingleImagePreviewActivity extends TempMainActivity {

    private String imageUrl;
    private String title;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_single_image_preview);
        imageUrl = getIntent().getStringExtra("avatarUrl");
        title = getIntent().getStringExtra("content");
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
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The image is loaded without rounding, unlike the avatars on the other screens.
        ImageLoader.load(imageUrl, (ImageView) findViewById(R.id.iv_image));
    }
}
