/*
 * Displays a finished recharge: the amount, the payment method's name, the order number and a
 * status icon, colour and text. initContentView copies the intent extras into fields, and initData
 * renders them, so it relies on those fields already being filled. The only action is going back.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.SubsectionTextView;
import com.garvalix.bbd.views.TempMainActivity;

public class RechargeResultActivity extends TempMainActivity {

    @BindView(R.id.iv_recharge_status)
    ImageView ivRechargeStatus;
    @BindView(R.id.tv_recharge_status)
    TextView tvRechargeStatus;
    @BindView(R.id.tv_recharge_amount)
    SubsectionTextView tvRechargeAmount;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    /**
     * Raw strings from the intent; an extra the starter did not put stays null.
     */
    private String transferAmount, payWay, rechargeStatus, orderSn;


    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_result);
        orderSn = getIntent().getStringExtra("orderSn");
        transferAmount = getIntent().getStringExtra("transferAmount");
        // The "type" extra holds the method's display name, such as a bank name, not a numeric
        // code.
        payWay = getIntent().getStringExtra("type");
        rechargeStatus = getIntent().getStringExtra("status");
    }

    @Override
    protected void initData() {
        // The amount string is passed on exactly as RechargeActivity received or typed it.
        tvRechargeAmount.setPriceText(transferAmount);
        tvPayWay.setText(payWay);
        tvOrderNo.setText(orderSn);
        // Four status strings are mapped: SUCCESS, WAIT_PAY, FAILED and PROCESSING. WAIT_PAY and
        // PROCESSING share the wait icon but use different colours, and any other value leaves the
        // layout's defaults.
        if (StringUtils.isEqual("SUCCESS", rechargeStatus)) {
            ivRechargeStatus.setImageResource(R.mipmap.ic_success);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.markRed));
            tvRechargeStatus.setText(getString(R.string.recharge_success));
        } else if (StringUtils.isEqual("WAIT_PAY", rechargeStatus)) {
            ivRechargeStatus.setImageResource(R.mipmap.ic_wait);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.markGreen));
            tvRechargeStatus.setText(getString(R.string.wait_pay));
        } else if (StringUtils.isEqual("FAILED", rechargeStatus)) {
            ivRechargeStatus.setImageResource(R.mipmap.ic_defeat);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.markBlue));
            tvRechargeStatus.setText(getString(R.string.recharge_failed));
        } else if (StringUtils.isEqual("PROCESSING", rechargeStatus)) {
            ivRechargeStatus.setImageResource(R.mipmap.ic_wait);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.markRed));
            tvRechargeStatus.setText(getString(R.string.recharge_processing));
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initStatusBar() {
        // Uses the same bar colours as RechargeActivity, so the two screens match.
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.appPrimary);
        titleBarConfig.setNavigationBarColor(R.color.appPrimary);
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.apply();
    }

}
