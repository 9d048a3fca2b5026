/*
 * Shows one order and drives the single action its status allows. initPresenter builds an
 * OrderPresenter whose callback receives every server reply. initData fills the screen either from
 * an order passed in the intent or by requesting the detail by id, and onResume requests it again
 * after returning from other screens. The action button opens the payment sheet for status 0, a
 * cancel confirmation for status 2, or the after-sales screen for statuses 3 and 8. Paying runs
 * rechargeOrder, then onRecharge, then either the password dialog and payOrder for a card or the
 * Alipay app for the wallet entry; the fields carry the order and chosen payment method between
 * these steps.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.eventBus.OrderEventMessage;
import com.garvalix.bbd.model.goods.OrderDetailBean;
import com.garvalix.bbd.model.goods.OrderListBean;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.garvalix.bbd.presenter.OrderPresenter;
import com.garvalix.bbd.ui.activity.wallet.InputPasswordActivity;
import com.garvalix.bbd.view.AfterSalesCallback;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends TempMainActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_num_and_units)
    TextView tvNumAndUnits;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.btn_order)
    Button btnOrder;
    /**
     * Sent to rechargeOrder when paying; detail loading, display and cancelling use orderSn
     * instead.
     */
    private String orderId;

    private OrderPresenter orderPresenter;
    private BottomSheetDialog bankDialog;
    private Intent alipayIntent;
    /**
     * Created once in initData and refilled in place by onBankList, so the same list object
     * outlives each bank sheet that shows it.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    private CommonAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Defaults to the first bank-list entry and keeps the user's choice across list reloads; the
     * sheet marks the selected row by card token, not by object identity, so the mark survives a
     * refill.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Chooses the button label in initData/onOrderDetail and the branch taken in OnViewClicked;
     * both must agree on the same status values.
     */
    private int orderStatus;
    private String goodsPic;
    private String goodsName;
    private String goodsSpecification;
    private String goodsNum;
    private String orderAmount;
    private String refundAddress;
    private String orderSn;
    private ScreenWidthDialog confirmDialog;

    /**
     * Dismisses only if still showing, then drops the reference so the next payment builds a fresh
     * dialog.
     */
    private void dismissPayPasswordDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * Builds a new bottom sheet on each call; its adapter draws the shared bankList, and
     * confirming sends a recharge whose reply arrives in onRecharge.
     */
    private void showBankDialog() {
        bankDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_bank, null);

        bankDialog.contentView(view);
        bankDialog.cancelable(true);
        bankDialog.canceledOnTouchOutside(true);
        bankDialog.show();
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        ImageView backText = view.findViewById(R.id.f_a_q_back_text);
        TextView btnConfirm = view.findViewById(R.id.tv_action);
        TempRefreshRecyclerView recyclerView = view.findViewById(R.id.refresh_recycler_view);
        ConstraintLayout addCard = view.findViewById(R.id.add_card);

        // One column, vertical, so the payment methods stack as a plain list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        tvTitle.setText(getString(R.string.pay_title));
        backText.setOnClickListener(view1 -> dismissBankDialog());
        // selectedBank must be set before confirming; it is set only once onBankList has
        // succeeded, so a tap before that list arrives does nothing.
        btnConfirm.setOnClickListener(v -> {
            if (selectedBank == null) {
                return;
            }
            // Charges orderAmount for this order through the selected method; its payCode later
            // decides in onRecharge whether the password dialog or Alipay follows.
            orderPresenter.rechargeOrder(UserSession.getAlias(), UserSession.getToken(),
                    orderAmount, selectedBank.getCardToken(), 4,
                    selectedBank.getPayCode(), orderId, goodsName);
            dismissBankDialog();
        });
        // After a card is added, returning here triggers onResume, which reloads the detail; for
        // status 0 that reloads the bank list, so the new card shows up the next time the sheet
        // opens.
        addCard.setOnClickListener(v -> {
            Intent intent = new Intent(OrderDetailActivity.this, InputPasswordActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            dismissBankDialog();
        });

        bankAdapter = new CommonAdapter<BankListBean.DataBean.ListBean>(this,
                R.layout.item_card, bankList) {
            @Override
            public void convert(CommonViewHolder holder, BankListBean.DataBean.ListBean bankBean) {
                // Entries from onBankList have payCode 1 and show the bank logo with the card
                // number masked by StringUtils.mask; the appended wallet entry has payCode 2 and
                // shows a fixed icon with its name.
                if (bankBean.getPayCode() == 1) {
                    ImageLoader.load(bankBean.getBankUrlImg(),
                            ((ImageView) holder.getView(R.id.iv_pic)));
                    holder.setText(R.id.tv_bank_name, getString(R.string.card_info,
                            bankBean.getBankName(), StringUtils.mask(bankBean.getCardNo(), 4)));
                } else if (bankBean.getPayCode() == 2) {
                    holder.setImageResource(R.id.iv_pic, R.drawable.alipay);
                    holder.setText(R.id.tv_bank_name, bankBean.getBankName());
                }
                // Shows the selection mark on the row whose card token matches selectedBank's, so
                // exactly the chosen row is marked when tokens are distinct.
                holder.setVisible(R.id.sub_title, StringUtils.isEqual(bankBean.getCardToken(),
                        selectedBank.getCardToken()));
            }
        };
        bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean o, int position) {
                // Redrawing every row moves the mark: the old row's token no longer matches, the
                // new one's does.
                selectedBank = o;
                bankAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean o, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(bankAdapter);
    }

    /**
     * 关闭银行列表
     */
    private void dismissBankDialog() {
        // Dropping the adapter along with the dialog means each showBankDialog starts from new
        // objects; bankList and selectedBank are kept.
        if (bankAdapter != null) {
            bankAdapter = null;
        }
        if (bankDialog != null) {
            if (bankDialog.isShowing())
                bankDialog.dismiss();
            bankDialog = null;
        }
    }

    /**
     * Safe to call when no dialog exists; the reference is cleared so showConfirmDialog can build
     * a new one.
     */
    private void dismissConfirmDialog() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing())
                confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_order})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_order:
                // Other statuses do nothing; initData and onOrderDetail hide the button for them.
                if (orderStatus == 0) {
                    showBankDialog();
                } else if (orderStatus == 2) {
                    // The confirmation dialog cancels the order identified by orderSn when its
                    // confirm button is pressed.
                    showConfirmDialog(getString(R.string.caption_tip_order), orderSn);
                } else if (orderStatus == 3 || orderStatus == 8) {
                    // Hands over the cached order fields so the after-sales screen can show the
                    // goods without another request; the status extra lets it tell 3 from 8.
                    Intent intent = new Intent(OrderDetailActivity.this, AfterSalesActivity.class);
                    intent.putExtra("status", orderStatus);
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("goods_pic", goodsPic);
                    intent.putExtra("goods_name", goodsName);
                    intent.putExtra("goods_specification", goodsSpecification);
                    intent.putExtra("GOODS_NUMBER", goodsNum);
                    intent.putExtra("amount", orderAmount);
                    intent.putExtra("address", refundAddress);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Dialogs are closed before the window goes away, and the EventBus registration made in
     * initContentView is undone so the bus keeps no reference to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        dismissConfirmDialog();
        dismissBankDialog();
        dismissPayPasswordDialog();
        EventBus.getDefault().unregister(OrderDetailActivity.this);
        super.onDestroy();
    }

    /**
     * Refreshes the detail by orderSn whenever the activity comes back to the front, for example
     * after the after-sales screen or adding a card; the null check skips this while the presenter
     * does not yet exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (orderPresenter != null) {
            orderPresenter.loadOrderDetail(orderSn);
        }
    }

    @Override
    protected void initData() {

        // onBankList clears and refills this list, so it must exist before any bank-list reply
        // arrives.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        // Two ways in: with type "orderId" only an id is given and everything comes from
        // loadOrderDetail; otherwise a serialized list item under "data" fills the screen at once.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            // orderSn takes the id too, so onOrderDetail shows this value rather than the server's
            // order_sn and onResume reloads by it.
            orderSn = orderId;
            orderPresenter.loadOrderDetail(orderId);
        } else {
            OrderListBean.DataBean order = (OrderListBean.DataBean) getIntent().getSerializableExtra("data");
            // In this path the order number is read from the extra named "status"; when no list
            // item was passed, it is the only key for loading the detail.
            orderSn = getIntent().getStringExtra("status");
            if (order == null) {
                orderPresenter.loadOrderDetail(orderSn);
            } else {
                // Caches the fields later needed by the action button and the after-sales screen,
                // exactly as onOrderDetail does for a server reply.
                orderStatus = order.getOrder_status();
                goodsPic = order.getGoods_pic();
                goodsName = order.getGoods_name();
                goodsSpecification = order.getGoods_units();
                goodsNum = order.getGoods_num();
                orderAmount = order.getOrder_amount();
                orderId = order.getOrderId();
                refundAddress = order.getRefundAddress();
                // The image corners are rounded by 8dp converted to pixels, so the radius looks
                // the same at any screen density.
                ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), goodsPic, ivGoodsPic);
                tvGoodsName.setText(goodsName);
                tvOrderNo.setText(orderSn);
                tvOrderTime.setText(order.getOrder_create_time());
                tvNumAndUnits.setText(getString(R.string.num_and_units, order.getGoods_num(), order.getGoods_units()));
                tvAmount.setText(getString(R.string.order_amount, order.getOrder_amount()));
                // Missing name, phone or address parts become empty strings before joining, so
                // null parts show as nothing.
                tvNameAndPhone.setText(StringUtils.concat(StringUtils.nullToEmpty(order.getName()), StringUtils.nullToEmpty(order.getPhone())));
                tvAddress.setText(StringUtils.concat(StringUtils.nullToEmpty(order.getAddress()), StringUtils.nullToEmpty(order.getAddrInfo())));
                if (orderStatus == 0) {
                    // The bank list is requested only for unpaid orders; onOrderDetail also
                    // requests it.
                    orderPresenter.loadBankList();
                    // Each status that allows an action shows the button with its own label;
                    // status 2 uses btn_mix_order, while 3 and 8 use the two after-sales labels.
                    btnOrder.setVisibility(View.VISIBLE);
                    btnOrder.setText(getString(R.string.btn_pay));
                } else if (orderStatus == 2) {
                    btnOrder.setVisibility(View.VISIBLE);
                    btnOrder.setText(getString(R.string.btn_mix_order));
                } else if (orderStatus == 3) {
                    btnOrder.setVisibility(View.VISIBLE);
                    btnOrder.setText(getString(R.string.apply_after_sales));
                } else if (orderStatus == 8) {
                    btnOrder.setVisibility(View.VISIBLE);
                    btnOrder.setText(getString(R.string.apply_after_sales_refund));
                } else {
                    btnOrder.setVisibility(View.GONE);
                }
                tvOrderStatus.setText(order.getStatus_name());
            }
        }
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.order_detail));

    }

    @Override
    protected void initPresenter() {
        // Receives every presenter reply on this screen; the loading and failure callbacks are
        // empty, so a failed request shows no message and leaves the screen unchanged.
        AfterSalesCallback callback = new AfterSalesCallback() {
            @Override
            public void onSuccess(ApiResult result) {

            }

            @Override
            public void onCancelResult(ApiResult apiResult) {
                // On a successful cancel the detail is reloaded to show the new status, and an
                // OrderEventMessage with code 1 tells other subscribers to refresh their order
                // lists; the server message is shown either way.
                if (apiResult.getCode() == 0) {
                    orderPresenter.loadOrderDetail(orderSn);
                    //通知刷新订单
                    OrderEventMessage msg = new OrderEventMessage();
                    msg.setCode(1);
                    EventBus.getDefault().post(msg);
                }
                showToast(apiResult.getMsg());
            }

            @Override
            public void onOrderDetail(OrderDetailBean orderDetailBean) {
                // A code of 0 marks success; any other code only shows the server message and
                // leaves the fields and views as they were.
                if (orderDetailBean.getCode() == 0) {
                    orderStatus = orderDetailBean.getData().getOrder_status();
                    goodsPic = orderDetailBean.getData().getGoods_pic();
                    goodsName = orderDetailBean.getData().getGoods_name();
                    goodsSpecification = orderDetailBean.getData().getGoods_units();
                    goodsNum = orderDetailBean.getData().getGoods_num();
                    orderAmount = orderDetailBean.getData().getOrder_amount();
                    orderId = orderDetailBean.getData().getOrderId();
                    refundAddress = orderDetailBean.getData().getRefundAddress();

                    ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), goodsPic, ivGoodsPic);
                    tvGoodsName.setText(goodsName);
                    // A blank orderSn happens when the screen was opened without an order number,
                    // so the server's order_sn is shown instead.
                    if (orderSn == null || orderSn.trim().equals("")) {
                        tvOrderNo.setText(orderDetailBean.getData().getOrder_sn());
                    } else {
                        tvOrderNo.setText(orderSn);
                    }
                    tvOrderTime.setText(orderDetailBean.getData().getOrder_create_time());
                    tvNumAndUnits.setText(getString(R.string.num_and_units, orderDetailBean.getData().getGoods_num(), orderDetailBean.getData().getGoods_units()));
                    tvAmount.setText(getString(R.string.order_amount, orderDetailBean.getData().getOrder_amount()));
                    tvNameAndPhone.setText(StringUtils.concat(orderDetailBean.getData().getName(), orderDetailBean.getData().getPhone()));
                    tvAddress.setText(StringUtils.concat(orderDetailBean.getData().getAddress(), orderDetailBean.getData().getAddrInfo()));
                    // Same status-to-button table as initData; a reply for status 0 also fetches
                    // the payment methods so the sheet has data.
                    if (orderDetailBean.getData().getOrder_status() == 0) {
                        orderPresenter.loadBankList();
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.btn_pay));
                    } else if (orderDetailBean.getData().getOrder_status() == 2) {
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.btn_mix_order));
                    } else if (orderDetailBean.getData().getOrder_status() == 3) {
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.apply_after_sales));
                    } else if (orderDetailBean.getData().getOrder_status() == 8) {
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.apply_after_sales_refund));
                    } else {
                        btnOrder.setVisibility(View.GONE);
                    }

                    tvOrderStatus.setText(orderDetailBean.getData().getStatus_name());
                } else {
                    showToast(orderDetailBean.getMsg());
                }
            }

            @Override
            public void onBankList(BankListBean bankListBean) {
                if (bankListBean.getCode() == 0) {
                    // Each reply replaces the list. For example, two cards give [card1, card2,
                    // wallet], with payType 4 on every entry and payCode 1 on the cards and 2 on
                    // the wallet.
                    bankList.clear();
                    for (BankListBean.DataBean.ListBean listBean : bankListBean.getData().getList()) {
                        listBean.setPayType(4);
                        listBean.setPayCode(1);
                        bankList.add(listBean);
                    }
                    // The wallet entry is always last and carries no real card token, so
                    // rechargeOrder receives that empty token for it.
                    BankListBean.DataBean.ListBean aliPay = new BankListBean.DataBean.ListBean();
                    aliPay.setBankName(getString(R.string.ali_pay));
                    aliPay.setPayType(4);
                    aliPay.setPayCode(2);
                    aliPay.setCardToken("");
                    bankList.add(aliPay);
                    // Only the first reply picks a default, which is the first card or the wallet
                    // entry when there are no cards; later reloads keep the user's choice.
                    if (selectedBank == null) {
                        selectedBank = bankList.get(0);
                    }
                }
            }

            @Override
            public void onRecharge(RechargeBean rechargeBean) {
                // The payCode of the method chosen at confirm time decides the next step: card
                // payments need the password dialog with the returned order number and SMS id.
                if (rechargeBean.getCode() == 0) {
                    if (selectedBank.getPayCode() == 1) {  //快捷支付
                        showPayPasswordDialog(orderAmount, rechargeBean.getData().getOrderNo(), rechargeBean.getData().getSmsId());
                    } else if (selectedBank.getPayCode() == 2) { //支付宝
                        // The inner query carrying the prepay and order numbers is percent-encoded
                        // with Uri.encode, so its '?', '&' and '=' stay inside the url parameter
                        // instead of splitting the outer link.
                        String url = "alipays://platformapi/startapp?appId=20000067&url=https://app-api.example/pay/jump/alipay"
                                + Uri.encode(String.format("?tradeNo=%s&orderNo=%s",
                                rechargeBean.getData().getPrepayNo(), rechargeBean.getData().getOrderNo()));
                        alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(alipayIntent);
                        // The activity closes once the Alipay app is started, so the order is
                        // shown again only when the screen is reopened.
                        finish();
                    }

                } else {
                    showToast(rechargeBean.getMsg());
                }
                // Runs for every recharge reply, success or failure, so the button never stays
                // disabled after a reply.
                btnOrder.setEnabled(true);
            }

            @Override
            public void onRechargeConfirm(RechargeConfirmBean rechargeConfirmBean) {
                showToast(rechargeConfirmBean.getMsg());
                // Only a successful confirmation closes the screen; on failure the message is
                // shown and the user stays here.
                if (rechargeConfirmBean.getCode() == 0) {
                    finish();
                }

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onFailure(ApiResult result) {

            }

            @Override
            public void onError(ApiError apiError, String message) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        };

        // The presenter holds this callback, so every request made through orderPresenter reports
        // back here.
        orderPresenter = new OrderPresenter(callback);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setBackgroundColor(R.color.white);
        titleBarConfig.setTitleBarColor(R.color.white);
        titleBarConfig.setShowDivider(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        // Registration pairs with the unregister in onDestroy; onEvent is the subscriber method
        // that lets EventBus accept this object.
        EventBus.getDefault().register(OrderDetailActivity.this);
    }

    /**
     * 确认订单提示框
     */
    private void showConfirmDialog(String caption, String orderId) {

        // The dialog reports clicks on the two listed button ids to the listener set below.
        confirmDialog = new ScreenWidthDialog(this, R.layout.dialog_confirm,
                new int[]{R.id.btn_next, R.id.btn_cancel});
        confirmDialog.show();
        confirmDialog.setListener((dialog, view) -> {
            if (view.getId() == R.id.btn_next) {
                // The dialog is not closed here; onCancelResult refreshes the screen when the
                // reply arrives.
                orderPresenter.cancelOrder(orderId);
            } else if (view.getId() == R.id.btn_cancel) {
                dismissConfirmDialog();
            }
        });
        TextView tvCaption = confirmDialog.findViewById(R.id.tv_caption);
        tvCaption.setText(caption);
    }

    /**
     * 输入支付密码
     */
    private void showPayPasswordDialog(final String amount, final String orderNo, final String smsId) {


        payPasswordDialog = ShowPayPasswordDialog.create(OrderDetailActivity.this);
        payPasswordDialog.setTitle(getString(R.string.btn_pay));
        // setCanceledOnTouchOutside(false) keeps a touch outside from closing the dialog; the
        // back key and its close button still cancel it.
        payPasswordDialog.setPayType(3);
        payPasswordDialog.setCanceledOnTouchOutside(false);
        // Entering the password sends payOrder with the order number and SMS id from the recharge
        // reply in onRecharge.
        payPasswordDialog.setPayPasswordListener(new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onForgetPassword() {
                showToast(getString(R.string.forget_password));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {
                // Re-enables the action button whenever the dialog goes away, whether payment was
                // attempted or not.
                btnOrder.setEnabled(true);
            }

            @Override
            public void onPasswordInput(String password) {
                orderPresenter.payOrder(UserSession.getAlias(), UserSession.getToken(),
                        orderNo, password, smsId);
            }
        });
        // The dialog text joins the app name and the recharge label, and the amount shown is the
        // order amount passed in.
        payPasswordDialog.setContent(StringUtils.concat(getString(R.string.app_name), StringUtils.concat(getString(R.string.recharge))));
        payPasswordDialog.setAmount(amount);
        payPasswordDialog.setCancelable(false);
        payPasswordDialog.show();


    }

    /**
     * Runs on the main thread for every OrderEventMessage, including the one this screen posts
     * after cancelling, and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventMessage eventMessage) {

    }
}
