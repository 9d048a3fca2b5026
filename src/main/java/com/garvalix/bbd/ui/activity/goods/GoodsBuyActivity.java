/*
 * Runs the checkout screen for buying a single product: it shows the item passed in by the
 * starting Intent, picks a delivery address, and lists payment methods (saved cards, then Alipay
 * and wallet balance when the server allows them). Pressing pay validates the address and goods,
 * asks PayPresenter to create the order, then opens a pay-password dialog whose input sends the
 * payment request. The presenter reports back through the GoodsPayView callbacks built in
 * initPresenter, which fill bankList, choose selectedBank and route to the status screen, the
 * Alipay app or top-up. initContentView registers with EventBus and onDestroy unregisters, and
 * bank-event messages reload the payment list.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.BooleanBean;
import com.garvalix.bbd.model.eventBus.BankEventMessage;
import com.garvalix.bbd.model.goods.AddressListBean;
import com.garvalix.bbd.model.goods.GoodsPayBean;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.ShowALiPayBean;
import com.garvalix.bbd.presenter.PayPresenter;
import com.garvalix.bbd.view.GoodsPayView;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.ui.activity.wallet.InputPasswordActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.HeaderCallback;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsBuyActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.llAddress)
    LinearLayout llAddress;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.ivGoodsPic)
    ImageView ivGoodsPic;

    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;

    @BindView(R.id.tvSpecification)
    TextView tvSpecification;

    @BindView(R.id.tvNumber)
    TextView tvNumber;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.rvCard)
    TempRefreshRecyclerView rvCard;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.btnPay)
    Button btnPay;

    private PayPresenter presenter;
    /**
     * Stays -1 until an address arrives from the address list or from the address picker; btnPay
     * refuses to create an order while it is -1.
     */
    private int addressId = -1;
    private int goodsId;
    private String goodsName;
    private String goodsSpecification;
    private int goodsNumber;
    private float goodsPrice;
    private String goodsPicUrl;

    /**
     * Order total as a two-decimal string, computed once in initContentView and sent unchanged to
     * both the order and the payment request.
     */
    private String totalAmount;
    /**
     * Shared with bankAdapter as its backing list, so the callbacks change this list in place and
     * then only need notifyDataSetChanged.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    private CommonAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    /**
     * Selected row, matched to list rows by card token rather than by identity, so it keeps its
     * checkmark after the list is rebuilt from fresh objects.
     */
    private BankListBean.DataBean.ListBean selectedBank;

    /**
     * Held in a field only for the payment redirect built in onGoodsRecharge.
     */
    private Intent payIntent;
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Order id returned when the order is created, passed on to the payment status screen.
     */
    private String orderId;

    /**
     * Closes the dialog if it is still on screen and drops the reference, so a second call does
     * nothing.
     */
    private void dismissPayDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * The first call creates the adapter, its click handling and its header, and attaches it to
     * rvCard. Later calls only refresh it, because the adapter already reads bankList, which the
     * callbacks change in place.
     */
    private void setupBankList() {
        if (bankAdapter == null) {
            bankAdapter = new CommonAdapter<BankListBean.DataBean.ListBean>(this, R.layout.item_choose_pay_card, bankList) {
                @Override
                public void convert(CommonViewHolder holder, BankListBean.DataBean.ListBean model) {
                    // pay code: 1 = bank card, 2 = Alipay, 3 = balance
                    if (model.getPayCode() == 1) {
                        // A card without a logo URL falls back to a bundled icon; otherwise the
                        // logo is loaded with corners rounded by 8 dp.
                        if (StringUtils.isEmpty(model.getBankUrlImg())) {
                            holder.setImageResource(R.id.ivIcon, R.drawable.ic_bank_example);
                        } else {
                            ImageLoader.loadRounded(DensityUtil.dp2px(8f), model.getBankUrlImg(), (ImageView) holder.getView(R.id.ivIcon));
                        }
                        // Shows the bank name with the last four digits of the card number, so a
                        // card ending in 5678 shows its bank name and 5678.
                        holder.setText(R.id.tvName, getString(R.string.card_name, model.getBankName(), StringUtils.lastChars(model.getCardNo(), 4)));
                    } else if (model.getPayCode() == 2) {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_zfb_pay_icon);
                        holder.setText(R.id.tvName, model.getBankName());
                    } else if (model.getPayCode() == 3) {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_balance_pay_icon);
                        holder.setText(R.id.tvName, model.getBankName());
                    }
                    // The checkmark compares card tokens, so the Alipay row (empty token) and the
                    // balance row ("balance") are each checked only when the selected entry
                    // carries the same token.
                    holder.setChecked(R.id.cbCheck, StringUtils.isEqual(model.getCardToken(), selectedBank.getCardToken()));
                }
            };
            bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean model, int position) {
                    // Only one selection is kept; refreshing every row moves the single checkmark
                    // to the tapped entry.
                    selectedBank = model;
                    bankAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean model, int position) {
                    return false;
                }
            });
            bankAdapter.setHeaderCallback(new HeaderCallback() {
                @Override
                public View createHeaderView(ViewGroup parent) {
                    return getLayoutInflater().inflate(R.layout.item_pay_add_card_item,null);
                }

                @Override
                public void bindHeaderView(View view) {
                    ConstraintLayout sidView = view.findViewById(R.id.sidView);
                    // Tapping the add-card header routes by account state: unverified users go to
                    // verification, users without a pay password go to set one, and only then does
                    // the password entry screen open with type 1.
                    sidView.setOnClickListener(v -> {
                        if (!UserSession.getIsOpenAccount()) {
                            startActivity(new Intent(GoodsBuyActivity.this, VerifiedActivity.class));
                        } else if (!UserSession.getIsHavePayPassword()) {
                            startActivity(new Intent(GoodsBuyActivity.this, PayPasswordActivity.class));
                        } else {
                            Intent intent = new Intent(GoodsBuyActivity.this, InputPasswordActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    });
                }
            });
            rvCard.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btnBack, R.id.tvChangeAddress, R.id.btnPay})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvChangeAddress:
                Intent intent = new Intent(this, GoodsChooseAddressActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.btnPay:
                // Checks run before the button is disabled, so a rejected tap leaves it enabled.
                if (addressId == -1) {
                    showToast(getString(R.string.goods_choose_address));
                    return;
                }
                // goodsId is -1 when the starting Intent had no "goods_id" extra.
                if (goodsId == -1) {
                    showToast(getString(R.string.goods_choose_goods));
                    return;
                }
                // The button is disabled so a second order cannot start while one is in flight. It
                // is enabled again when the password dialog is dismissed, when the recharge result
                // arrives, or when creating the order fails or is refused.
                btnPay.setEnabled(false);
                showLoadingDialog(false, "");
                // The result arrives in onGoodsPay, or in onError or onRequestError on failure.
                presenter.payGoods(addressId, goodsId, goodsNumber, goodsSpecification, totalAmount);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker (request code 1000, matching
        // OnViewClicked) with data is handled; cancelling leaves the current address as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000 && data != null) {
                // Type 0 hides the address block and shows the add-address prompt; any other type
                // shows the picked contact and takes its id, which stays -1 if the extra is
                // missing, and then pay refuses.
                if (data.getIntExtra("type", -1) == 0) {
                    llAddress.setVisibility(View.GONE);
                    tvAddress.setText(getString(R.string.goods_add_buy_address));
                } else {
                    llAddress.setVisibility(View.VISIBLE);
                    addressId = data.getIntExtra("id", -1);
                    tvName.setText(data.getStringExtra("name"));
                    tvAddress.setText(data.getStringExtra("address"));
                    tvPhone.setText(data.getStringExtra("phone"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes away so its window does not outlive the
        // activity.
        dismissPayDialog();
        // Pairs with the register call in initContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage message) {
        // Only type 1 messages reload the payment list, which runs the whole card, Alipay and
        // balance sequence again from onGoodsBankList.
        if (message.getType() == 1) {
            if (presenter != null) {
                presenter.loadBankList();
            }
        }
    }

    /**
     * Uses presenter, so initPresenter must already have run. Starts both loads: the address list,
     * whose first entry becomes the default, and the bank list, which chains into the other
     * payment options.
     */
    @Override
    protected void initData() {
        llAddress.setVisibility(View.GONE);
        tvAddress.setText(getString(R.string.goods_choose_address));
        // Created once here, before any presenter callback can add to it.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        ImageLoader.load(goodsPicUrl, ivGoodsPic);
        tvGoodsName.setText(goodsName);
        tvSpecification.setText(getString(R.string.goods_choose_specification, goodsSpecification));
        tvNumber.setText(getString(R.string.goods_choose_number, StringUtils.format(goodsNumber)));
        tvPrice.setText(getString(R.string.goods_choose_price, StringUtils.format(goodsPrice)));
        tvAmount.setText(getString(R.string.goods_pay_amount, StringUtils.format(totalAmount)));
        // A one-column staggered grid gives a plain vertical list.
        rvCard.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserSession.getAlias());
        params.put("token", UserSession.getToken());
        presenter.loadAddressList(params);
        presenter.loadBankList();
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.goods_pay_order));
    }

    @Override
    protected void initPresenter() {
        // The callbacks share the activity's fields; btnPay is enabled again on every failure path
        // so the user can retry.
        GoodsPayView payView = new GoodsPayView() {
            @Override
            public LoadingView getLoadingView() {
                // No separate loading view is used; loading is shown through showLoadingDialog and
                // closed in hideLoading.
                return null;
            }

            @Override
            public void onError(ApiError apiError, String msg) {
                dismissLoadingDialog();
                showToast(msg);
                btnPay.setEnabled(true);
            }

            @Override
            public void onRequestError() {
                btnPay.setEnabled(true);
            }

            @Override
            public void onGoodsAddressList(AddressListBean model) {
                // Only a successful non-empty response is used, and its first address becomes the
                // default; an empty list leaves the address block hidden.
                if (model.getCode() == 0) {
                    if (StringUtils.isNotEmpty(model.getData())) {
                        llAddress.setVisibility(View.VISIBLE);
                        addressId = model.getData().get(0).getId();
                        tvName.setText(model.getData().get(0).getName());
                        tvPhone.setText(model.getData().get(0).getPhone());
                        tvAddress.setText(
                                StringUtils.concat(
                                        model.getData().get(0).getAddress(),
                                        model.getData().get(0).getAddrInfo()
                                )
                        );
                    }
                }
            }

            @Override
            public void onGoodsBankList(BankListBean model) {
                if (model.getCode() == 0) {
                    // The list is cleared first so reloading after a bank event does not duplicate
                    // entries.
                    bankList.clear();
                    for (BankListBean.DataBean.ListBean listBean : model.getData().getList()) {
                        // Every server card is marked as pay code 1 (bank card) with pay type 4,
                        // the type also sent with the payment request.
                        listBean.setPayType(4);
                        listBean.setPayCode(1);
                        bankList.add(listBean);
                    }
                    // Two follow-up requests; onAliPayShow and onGoodsBoolean each append their
                    // entry if allowed and then rebuild the list, so the last of them to arrive
                    // draws the complete list.
                    presenter.loadAliPayInfo();
                    presenter.checkStatus();
                }
            }

            @Override
            public void onGoodsPay(GoodsPayBean model) {
                // On success the returned data is the new order id; on refusal the message is
                // shown and the button enabled again so the user can retry.
                if (model.getCode() == 0) {
                    orderId = model.getData();
                    showPayPasswordDialog(model, StringUtils.format(totalAmount));
                } else {
                    showToast(model.getMsg());
                    btnPay.setEnabled(true);
                }
            }

            @Override
            public void onGoodsBoolean(BooleanBean model) {
                if (model.getCode() == 0) {
                    // Balance is offered only when the server answers true; it gets pay code 3 and
                    // the fixed token "balance" so the checkmark test can tell it apart.
                    if (model.getData()) {
                        BankListBean.DataBean.ListBean listBean = new BankListBean.DataBean.ListBean();
                        listBean.setBankName(getString(R.string.wallet));
                        listBean.setPayType(4);
                        listBean.setPayCode(3);
                        listBean.setCardToken("balance");
                        bankList.add(listBean);
                    }
                } else {
                    showToast(model.getMsg());
                }
                // The first entry becomes the default only if nothing is selected yet, so a choice
                // the user made survives later rebuilds.
                if (selectedBank == null && StringUtils.isNotEmpty(bankList)) {
                    selectedBank = bankList.get(0);
                }
                setupBankList();
            }

            @Override
            public void onAliPayShow(ShowALiPayBean model) {
                if (model.getCode() == 0) {
                    // Alipay is offered only when the server answers true; it gets pay code 2 and
                    // an empty card token.
                    if (model.isData()) {
                        BankListBean.DataBean.ListBean listBean = new BankListBean.DataBean.ListBean();
                        listBean.setBankName(getString(R.string.pay_ali_pay));
                        listBean.setPayType(4);
                        listBean.setPayCode(2);
                        listBean.setCardToken("");
                        bankList.add(listBean);
                    }
                } else {
                    showToast(model.getMsg());
                }
                if (selectedBank == null && StringUtils.isNotEmpty(bankList)) {
                    selectedBank = bankList.get(0);
                }
                setupBankList();
            }

            @Override
            public void onGoodsRecharge(RechargeBean model) {
                // Code 10010 shows the server message and opens the top-up screen without closing
                // checkout; code 0 continues by pay method; any other code only shows the message.
                if (model.getCode() == 10010) {
                    showToast(model.getMsg());
                    startActivity(new Intent(GoodsBuyActivity.this, RechargeActivity.class));
                } else if (model.getCode() == 0) {
                    // Card and balance payments are finished on the server, so the result state,
                    // message and order id go to the status screen and checkout closes.
                    if (selectedBank.getPayCode() == 1 || selectedBank.getPayCode() == 3) {
                        payIntent = new Intent(GoodsBuyActivity.this, PayStatusActivity.class);
                        payIntent.putExtra("status", model.getData().getState());
                        payIntent.putExtra("reason", model.getMsg());
                        payIntent.putExtra("orderId", orderId);
                        startActivity(payIntent);
                        finish();
                    } else if (selectedBank.getPayCode() == 2) {
                        // Alipay payments open the Alipay app through a deep link; the trade
                        // number and order number are URL-encoded and appended to the embedded
                        // address.
                        String url = "alipays://platformapi/startapp?appId=20000067&url=https://pay-api.example/pay/jump/alipay" + Uri.encode("?tradeNo=" + model.getData().getPrepayNo() + "&orderNo=" + model.getData().getOrderNo());

                        payIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        startActivity(payIntent);

                        finish();
                    }
                } else {
                    showToast(model.getMsg());
                }
                // Reached on every branch, including after finish(), so the pay button is always
                // usable again once a payment answer arrives.
                btnPay.setEnabled(true);
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public void showLoading() {

            }
        };
        presenter = new PayPresenter(payView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Status and navigation bars take the title bar colour; apply() must come after the
        // settings for them to take effect.
        titleBarConfig.setStatusBarColor(R.color.title_bar_color);
        titleBarConfig.setNavigationBarColor(R.color.title_bar_color);
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registered before the layout is set; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_goods_buy);
        goodsId = getIntent().getIntExtra("goods_id", -1);
        goodsPicUrl = getIntent().getStringExtra("goods_pic");
        goodsName = getIntent().getStringExtra("goods_name");
        goodsSpecification = getIntent().getStringExtra("goods_specification");
        // The count is read under "GOODS_NUMBER", spelled as it stands, and defaults to 1 when
        // missing.
        goodsNumber = getIntent().getIntExtra("GOODS_NUMBER", 1);
        goodsPrice = getIntent().getFloatExtra("goods_price", 0f);
        // Locale.US keeps a dot as the decimal separator for the server; for example 3 items at
        // 19.9 give 59.699997 as a float product and "59.70" after rounding.
        totalAmount = String.format(java.util.Locale.US, "%.2f", goodsNumber * goodsPrice);
    }

    /**
     * Called only after an order is created; model carries the order id that the payment request
     * refers to.
     */
    private void showPayPasswordDialog(GoodsPayBean model, String orderAmount) {
        ShowPayPasswordDialog.PayPasswordListener listener = new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onPasswordInput(String password) {
                // Without a selected payment method no request is sent.
                if (selectedBank == null) {
                    showToast(getString(R.string.choice_bank_card));
                    return;
                }
                showLoadingDialog(false, "");
                // Sends the total, the selected method's card token and pay code, the typed
                // password, pay type 4, the order id and the goods name; the answer arrives in
                // onGoodsRecharge.
                presenter.recharge(
                        UserSession.getAlias(),
                        UserSession.getToken(),
                        StringUtils.format(totalAmount),
                        selectedBank.getCardToken(),
                        password,
                        4,
                        selectedBank.getPayCode(),
                        model.getData(),
                        goodsName);
            }

            @Override
            public void onDismiss() {
                // Closing the dialog by any path enables the pay button again so a new order can
                // be started.
                btnPay.setEnabled(true);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onInputChanged(String pwd) {

            }
        };

        // Stored in payPasswordDialog so onDestroy can close it.
        payPasswordDialog = ShowPayPasswordDialog.create(this);
        payPasswordDialog.setTitle(getString(R.string.pay_password_input_title));
        payPasswordDialog.setPayType(4);
        // Touches outside do not close the dialog; only its own actions do.
        payPasswordDialog.setCanceledOnTouchOutside(false);
        payPasswordDialog.setPayPasswordListener(listener);
        payPasswordDialog.setAmountLabel(StringUtils.concat(getString(R.string.pay_amount)));
        payPasswordDialog.setAmount(orderAmount);
        payPasswordDialog.setShowDetail(false);
        payPasswordDialog.show();
    }
}
