package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.views.TempMainActivity;

/**
 * description: 支付宝回跳页面，打开钱包页面并指定支付宝类型
 */
public class AlipayBackActivity extends TempMainActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context from ShuApplication.getInstance() rather than this activity; this
        // activity is never finished here and stays on the back stack beneath the wallet page.
        Intent intent = new Intent(ShuApplication.getInstance().getApplicationContext(), WalletActivity.class);
        // WalletActivity reads "page_type"; the value "Alipay" selects the Alipay view of the
        // wallet.
        intent.putExtra("page_type", "Alipay");
        startActivity(intent);
    }
}
