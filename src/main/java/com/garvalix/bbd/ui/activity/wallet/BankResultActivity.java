/*
 * Shows the bind outcome from the starting intent. Status 1 gives the success icon and text, and
 * any other value gives the failure ones, including the default 2 used when the extra is missing.
 * The content text is shown as given, and both back and complete simply close the screen.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.TempMainActivity;

/**
 * Outcome of binding a bank card: extras "status" (1 success, 2 failure) and "content" (message).
 */
public class BankResultActivity extends TempMainActivity {

    private int status;
    private String content;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_bank_result);
        // Defaulting to 2 means a caller that leaves out status sees failure, not success.
        status = getIntent().getIntExtra("status", 2);
        content = getIntent().getStringExtra("content");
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
        ImageView ivStatus = findViewById(R.id.iv_status);
        TextView tvStatus = findViewById(R.id.tv_status);
        // Only exactly 1 counts as success; for example, status 0 or 3 also shows the failure icon
        // and text.
        if (status == 1) {
            ivStatus.setImageResource(R.mipmap.ic_success);
            tvStatus.setText("绑定成功");
        } else {
            ivStatus.setImageResource(R.mipmap.ic_defeat);
            tvStatus.setText("绑定失败");
        }
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_complete).setOnClickListener(v -> finish());
    }
}
