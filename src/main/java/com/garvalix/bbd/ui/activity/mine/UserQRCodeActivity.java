/*
 * Fills a static card from UserSession: the avatar with 8 dp rounded corners, the nickname, and
 * the alias shown as the ID. Values are read once in initView, so changes made elsewhere appear
 * only after the screen is reopened.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

/**
 * The user's card: avatar, nickname and account id.
 */
public class UserQRCodeActivity extends TempMainActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_user_qrcode);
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
        // dp2px turns the 8 dp corner radius into pixels for the current screen density.
        ImageLoader.loadRounded(DensityUtil.dp2px(8), UserSession.getAvatar(), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_nickname)).setText(UserSession.getNickName());
        ((TextView) findViewById(R.id.tv_user_id)).setText("ID：" + UserSession.getAlias());
    }
}
