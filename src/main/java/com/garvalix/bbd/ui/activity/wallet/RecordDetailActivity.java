/*
 * Shows the details of one wallet record whose id arrives as the "id" intent extra.
 * initContentView reads the id, initPresenter builds a RecordPresenter around an anonymous
 * RecordView, and initData asks it for the detail using the session token and alias. The answer
 * comes back through onDetailLoaded, which fills the bound views; the other callbacks are empty or
 * return null. The presenter field must be set by initPresenter before initData runs.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.wallet.RecordDetailBean;
import com.garvalix.bbd.model.wallet.RecordTypeBean;
import com.garvalix.bbd.presenter.RecordPresenter;
import com.garvalix.bbd.view.RecordView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;

public class RecordDetailActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.ll_pay_type)
    ConstraintLayout llPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.ll_remark)
    ConstraintLayout llRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    private RecordPresenter presenter;
    /**
     * Null when the starting intent has no "id" extra; it is passed as-is to the presenter.
     */
    private String orderId;

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        // Only the back arrow is wired to this handler, so the switch has one case, which closes
        // the screen.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // White status and navigation bars with dark status-bar icons; apply comes after the
        // setters so it sees all three values.
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setNavigationBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_record_detail);
        orderId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.bill_detail);
    }

    @Override
    protected void initData() {
        presenter.loadRecordDetail(UserSession.getToken(), UserSession.getAlias(), orderId);
    }

    @Override
    protected void initPresenter() {
        RecordView view = new RecordView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onTypeLoaded(RecordTypeBean typeBean) {

            }

            @Override
            public void onDetailLoaded(RecordDetailBean bean) {
                // A code of 0 marks success; any other code shows the server's msg as a toast and
                // leaves the views as the layout drew them.
                if(bean.getCode() == 0){
                    // The trade type is compared against localized string resources in order; the
                    // first match picks the icon, and a type matching none leaves the image from
                    // the layout.
                    if(StringUtils.isEqual(bean.getData().getTradeType(), getString(R.string.red_picker_wish)))
                    {
                        ivStatus.setImageResource(R.mipmap.ic_record_red_packet);
                    }
                    else if(StringUtils.isEqual(bean.getData().getTradeType(), getString(R.string.trade_type_a))
                            || StringUtils.isEqual(bean.getData().getTradeType(), getString(R.string.trade_type_b)))
                    {
                        ivStatus.setImageResource(R.mipmap.ic_record_default);
                    }
                    else if(StringUtils.isEqual(bean.getData().getTradeType(), getString(R.string.trade_type_15)))
                    {
                        ivStatus.setImageResource(R.mipmap.ic_record_type_15);
                    }
                    else if(StringUtils.isEqual(bean.getData().getTradeType(), getString(R.string.trade_type_7)))
                    {
                        ivStatus.setImageResource(R.mipmap.ic_record_type_7);
                    }
                    else if(StringUtils.isEqual(bean.getData().getTradeType(), getString(R.string.trade_type_2)))
                    {
                        ivStatus.setImageResource(R.mipmap.ic_record_type_2);
                    }

                    // With no payment type the status line is the summary alone; otherwise both go
                    // into the record_summary_pay_type format, summary first and payment type
                    // second.
                    tvStatus.setText(StringUtils.isEmpty(bean.getData().getPaymentType())?bean.getData().getSummary():getString(R.string.record_summary_pay_type,bean.getData().getSummary(),bean.getData().getPaymentType()));
                    // Only a direction of exactly "INCREASE" uses the plus format; any other value
                    // uses the minus format, each with the amount as its argument.
                    tvAmount.setText(StringUtils.isEqual(bean.getData().getDirection(), "INCREASE")?
                            getString(R.string.amount_plus,bean.getData().getAmount()):getString(R.string.amount_minus,bean.getData().getAmount()));
                    tvOrderStatus.setText(bean.getData().getOrderStatus());
                    tvOrderNo.setText(bean.getData().getSerialNumber());
                    tvPayDate.setText(bean.getData().getCompleteDateTime());
                    // Both branches set visibility explicitly, so a row hidden for one response
                    // shows again if a later response carries a payment type.
                    if(StringUtils.isEmpty(bean.getData().getPaymentType())){
                        llPayType.setVisibility(View.GONE);
                    }else {
                        llPayType.setVisibility(View.VISIBLE);
                        tvPayType.setText(bean.getData().getPaymentType());
                    }
                    // The request id goes to the order-number row, while the serial number above
                    // fills tvOrderNo.
                    tvOrderNumber.setText(bean.getData().getRequestId());
                    // The remark row follows the same rule: hidden when the remark is empty,
                    // otherwise shown with its text.
                    if(StringUtils.isEmpty(bean.getData().getRemark())){
                        llRemark.setVisibility(View.GONE);
                    }else {
                        llRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText(bean.getData().getRemark());
                    }
                }else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void hideLoading() {

            }
        };
        presenter = new RecordPresenter(view);
    }
}
