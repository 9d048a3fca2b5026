/*
 * Builds the screen where a user either gives a reason for an after-sales request or enters return
 * courier details for an order, choosing which by the integer status passed in the launching
 * intent (3 shows the reason field, 8 shows the courier fields). initData reads the order from the
 * intent, fills the goods card and shows the matching panel with its submit button disabled; the
 * TextWatcher callbacks enable that button once the required text is present. Clicks validate
 * again and hand the text to an OrderPresenter built in initPresenter, whose callback posts an
 * OrderEventMessage and closes the screen when the server returns code 0. EventBus registration in
 * initContentView is paired with unregistration in onDestroy.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.presenter.OrderPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.eventBus.OrderEventMessage;
import com.garvalix.bbd.model.goods.OrderDetailBean;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.view.AfterSalesCallback;

import com.lf.tempcore.keyboard.TitleBarConfig;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用途：退款申请
 */

public class AfterSalesActivity extends TempMainActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_reason) // 协商原因
    LinearLayout llReason;
    @BindView(R.id.et_reason) // 协商原因
    EditText etReason;
    @BindView(R.id.btn_apply) // 发起申请
    Button btnApply;
    @BindView(R.id.ll_express) // 快递信息
    LinearLayout llExpress;
    @BindView(R.id.et_express_company) // 快递公司
    EditText etExpressCompany;
    @BindView(R.id.et_express_no) // 运单号
    EditText etExpressNo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_goods_pic) // 商品图片
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name) // 商品名称
    TextView tvGoodsName;
    @BindView(R.id.tv_specification) // 规格属性
    TextView tvSpecification;
    @BindView(R.id.tv_number) // 数量
    TextView tvNumber;
    @BindView(R.id.tv_price) // 单价
    TextView tvPrice;
    @BindView(R.id.tv_return_amount) // 退款金额
    TextView tvReturnAmount;
    @BindView(R.id.tv_return_address) // 回寄地址
    TextView tvReturnAddress;
    /**
     * Created in initPresenter, so it is only valid for clicks after that setup has run.
     */
    private OrderPresenter presenter;
    /**
     * Order number taken from the intent; sent unchanged with both the reason and the courier
     * submission.
     */
    private String orderSn;
    /**
     * Selects the screen mode: 3 means reason entry, 8 means courier entry, and any other value
     * leaves both buttons disabled and both panels as the layout defines them.
     */
    private int status;

    /**
     * 布局初始化
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sales);
        // Registration needs the @Subscribe method further down; EventBus rejects a subscriber
        // class that declares none.
        EventBus.getDefault().register(this);
    }

    /**
     * Shared click handler for the back image and both submit buttons, wired by
     * AfterSalesActivity_ViewBinding.
     */
    @OnClick({R.id.img_back,R.id.btn_apply,R.id.btn_confirm})
    protected void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.img_back: // 返回
                finish();
                break;
            case R.id.btn_apply: // 发起申请
                // Checked again here because hideLoading can enable the button without going
                // through the text watcher.
                if (StringUtils.isEmpty(etReason.getText().toString())) {
                    showToast(getString(R.string.reason_is_empty));
                    return;
                }
                // The status is sent as a formatted string alongside the reason, so the server
                // gets the same mode value the screen was opened with.
                presenter.applyAfterSales(orderSn, StringUtils.format(Integer.valueOf(status)), etReason.getText().toString());
                break;
            case R.id.btn_confirm: // 填写运单信息
                // Company and number are checked one at a time, so only the first empty field is
                // reported.
                if (StringUtils.isEmpty(etExpressCompany.getText().toString())) {
                    showToast(getString(R.string.express_company_is_empty));
                    return;
                }
                if (StringUtils.isEmpty(etExpressNo.getText().toString())) {
                    showToast(getString(R.string.express_no_is_empty));
                    return;
                }
                presenter.submitExpress(orderSn, etExpressCompany.getText().toString(), etExpressNo.getText().toString());
                break;
        }
    }

    /**
     * 初始化 Presenter
     */
    @Override
    protected void initPresenter() {
        // Only onSuccess, onResult and hideLoading act; the remaining methods are empty bodies
        // required by AfterSalesCallback.
        AfterSalesCallback callback = new AfterSalesCallback() {

            @Override
            public void onBankList(BankListBean bankListBean) {

            }

            @Override
            public void onRechargeConfirm(RechargeConfirmBean rechargeConfirmBean) {

            }

            @Override
            public void onOrderDetail(OrderDetailBean orderDetailBean) {

            }

            // On code 0 it broadcasts an OrderEventMessage with code 1 so other screens can react,
            // then closes; any other code only shows the server message.
            @Override
            public void onSuccess(ApiResult apiResult) {
                AfterSalesActivity.this.showToast(apiResult.getMsg());
                if (apiResult.getCode() == 0) {
                    OrderEventMessage eventMessage = new OrderEventMessage();
                    eventMessage.setCode(1);
                    // 发送订单消息
                    EventBus.getDefault().post(eventMessage);
                    AfterSalesActivity.this.finish();
                } else {
                    AfterSalesActivity.this.showToast(apiResult.getMsg());
                }
            }

            @Override
            public void onFailure(ApiResult apiResult) {

            }

            @Override
            public void onRecharge(RechargeBean rechargeBean) {

            }

            @Override
            public void onError(ApiError apiError, String msg) {

            }

            @Override
            public void showLoading() {

            }

            // Re-enables the submit button of the current mode after a request finishes, without
            // rechecking the field contents.
            @Override
            public void hideLoading() {
                if (status == 3) {
                    btnApply.setEnabled(true);
                } else if (status == 8) {
                    btnConfirm.setEnabled(true);
                }
            }

            @Override
            public LoadingView getLoadingView() {
                // No LoadingView is supplied, so the presenter gets null here.
                return null;
            }

            // Same handling as onSuccess: code 0 broadcasts the order message and finishes,
            // anything else leaves the screen open for another try.
            @Override
            public void onResult(ApiResult apiResult) {
                AfterSalesActivity.this.showToast(apiResult.getMsg());
                if (apiResult.getCode() == 0) {
                    OrderEventMessage eventMessage = new OrderEventMessage();
                    eventMessage.setCode(1);
                    // 发送订单消息
                    EventBus.getDefault().post(eventMessage);
                    AfterSalesActivity.this.finish();
                } else {
                    AfterSalesActivity.this.showToast(apiResult.getMsg());
                }
            }
        };
        presenter = new OrderPresenter(callback);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.goods_serve));
    }

    // 初始化数据
    @Override
    protected void initData() {
        // 获取 intent 里面的值 包括 状态、订单号、商品图片、商品名、商品规格、商品数量
        status = getIntent().getIntExtra("status", 0);
        // Every extra may be absent; a missing status defaults to 0, which matches neither mode.
        orderSn = getIntent().getStringExtra("orderSn");
        String goodsPic = getIntent().getStringExtra("goods_pic");
        String goodsName = getIntent().getStringExtra("goods_name");
        String goodsSpecification = getIntent().getStringExtra("goods_specification");
        // The goods count is read under the upper-case key GOODS_NUMBER, unlike the other
        // lower-case keys, so callers must use exactly that key.
        String goodsNumber = getIntent().getStringExtra("GOODS_NUMBER");
        String amount = getIntent().getStringExtra("amount");
        // The unit price is derived rather than passed in: amount divided by count, e.g. amount
        // "100" and count "4" give 25.0 before formatting; float division does not throw when the
        // count is 0.
        String address = getIntent().getStringExtra("address");
        // 商品单价 计算实际价格
        String price = StringUtils.format(StringUtils.toFloat(amount) / StringUtils.toFloat(goodsNumber));
        // 默认按钮可点击性
        btnApply.setEnabled(false);
        // Both buttons start disabled; only onTextChanged or hideLoading enable them.
        btnConfirm.setEnabled(false);
        // Switches between the reason panel and the courier panel plus the return address; other
        // status values change no visibility.
        if (status == 3) { // 填写协商原因
            llExpress.setVisibility(View.GONE);
            tvReturnAddress.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);
        } else if (status == 8) { // 填写快递信息
            llExpress.setVisibility(View.VISIBLE);
            tvReturnAddress.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.GONE);
        }
        // Loads the picture with corners of 8dp converted to pixels for the device density.
        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), goodsPic, ivGoodsPic);
        tvGoodsName.setText(goodsName);
        // Each label comes from a formatted string resource that wraps the raw intent value.
        tvSpecification.setText(getString(R.string.specification, goodsSpecification));
        tvNumber.setText(getString(R.string.number, StringUtils.format(goodsNumber)));
        tvPrice.setText(getString(R.string.price, StringUtils.format(price)));
        tvReturnAmount.setText(getString(R.string.return_amount, amount));
        tvReturnAddress.setText(address);
        // 监听
        etReason.addTextChangedListener(this);
        // One watcher serves all three fields; onTextChanged decides by status which fields
        // matter.
        etExpressCompany.addTextChangedListener(this);
        etExpressNo.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Status 3 needs only the reason; status 8 needs both courier fields, so typing in one of
        // them alone keeps confirm disabled.
        if (status == 3) {
            btnApply.setEnabled(StringUtils.isNotEmpty(etReason.getText().toString()));
        } else if (status == 8) {
            btnConfirm.setEnabled(StringUtils.isNotEmpty(etExpressCompany.getText().toString())
                    && StringUtils.isNotEmpty(etExpressNo.getText().toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Changes the title bar config set up by the superclass call and only take effect once
        // apply runs.
        TitleBarConfig config = this.titleBarConfig;
        config.setBackgroundColor(R.color.colorWhite);
        config.setTitleBarColor(R.color.colorWhite);
        config.setShowDivider(true);
        config.apply();
    }

    // 接收订单消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventMessage message) {
    }

    /**
     * Unregisters before the superclass teardown so EventBus holds no reference to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
