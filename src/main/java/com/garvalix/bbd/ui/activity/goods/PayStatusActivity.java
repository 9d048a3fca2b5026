/*
 * Shows the result of a payment from three intent extras. initContentView reads status, reason and
 * orderId. initView then chooses the icon, the title and whether the retry button shows by
 * comparing status with fixed strings, after setting defaults that stay in place when no string
 * matches. The order button opens OrderDetailActivity for the same orderId, and both back and
 * retry close this screen.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;

/**
 * 支付状态
 */
public class PayStatusActivity extends TempMainActivity {
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.btn_re_pay)
    TextView btnRepay;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String status;//SUCCESS 成功，WAIT_PAY 等待付款，PROCESSING 处理中，FAILED 失败
    private String reason;
    private String orderId;
    private Intent intent;
    /**
     * btn_re_pay calls finish() just as back does, so retrying means returning to whatever started
     * this screen. btn_order sends orderId along with a "type" extra whose value is the literal
     * "orderId".
     */
    @OnClick({R.id.iv_back, R.id.btn_re_pay,R.id.btn_order})
   protected void OnViewClicked(View view){
       if(view.getId()==R.id.iv_back||view.getId()==R.id.btn_re_pay){
           finish();
       }else if(view.getId()==R.id.btn_order){
           intent=new Intent(PayStatusActivity.this,OrderDetailActivity.class);
           intent.putExtra("type","orderId");
           intent.putExtra("orderId",orderId);
           startActivity(intent);
       }
    }
    @Override
    protected void initEvents() {

    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_status);
        // A missing extra leaves its field null. initView then passes a null reason to setText,
        // which shows empty text, and a null status matches none of the branches.
        status = getIntent().getStringExtra("status");
        reason = getIntent().getStringExtra("reason");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        // These defaults run before the branches, so an unrecognised or null status still gets the
        // success title and a hidden retry button, and keeps the layout's own icon.
        tv_title.setText(getString(R.string.tv_title_pay_success));
        btnRepay.setVisibility(View.GONE);
        tvReason.setText(reason);
        // isEqual is given the literal first. For example, status "FAILED" skips the first two
        // branches and reaches the third, which shows the fail icon and title and is the only
        // branch that makes retry visible.
        if (StringUtils.isEqual("SUCCESS",status)) {
            ivStatus.setImageResource(R.mipmap.icon_pay_success);
            tv_title.setText(getString(R.string.tv_title_pay_success));
            btnRepay.setVisibility(View.GONE);

        } else if (StringUtils.isEqual("WAIT_PAY",status)) {
            ivStatus.setImageResource(R.mipmap.icon_pay_waiting);
            tv_title.setText(getString(R.string.tv_title_waite_pay));
            btnRepay.setVisibility(View.GONE);
        } else if (StringUtils.isEqual("FAILED",status)) {
            ivStatus.setImageResource(R.mipmap.icon_pay_fail);
            tv_title.setText(getString(R.string.tv_title_pay_fail));
            btnRepay.setVisibility(View.VISIBLE);
        }else if (StringUtils.isEqual("PROCESSING",status)) {
            ivStatus.setImageResource(R.mipmap.icon_pay_success);
            tv_title.setText(getString(R.string.tv_title_pay_success));
            btnRepay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Gives white status and navigation bars with dark status-bar text, applied once after all
        // three setters.
        titleBarConfig.setStatusBarColor(R.color.color_white);
        titleBarConfig.setNavigationBarColor(R.color.color_white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initPresenter() {

    }
}
