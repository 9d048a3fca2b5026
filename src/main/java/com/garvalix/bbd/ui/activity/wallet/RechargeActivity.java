/*
 * Runs the balance top-up screen. The user picks a preset amount or types one, chooses a bound
 * card or an Alipay entry, and confirms with a payment password. RechargePresenter makes the
 * requests and replies through the RechargeCallback built in initPresenter. initData asks for
 * amounts, cards and tip lines. onBankList then asks for the Alipay switch, and onAlipaySwitch
 * completes the method list and picks a default. selectedBank, selectedIndex and selectedAmount
 * form the selection state shared by the click handler, the password dialog and the recharge reply
 * handler.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.presenter.RechargePresenter;
import com.garvalix.bbd.view.RechargeCallback;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.eventBus.BankEventMessage;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.RechargeAmountListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.garvalix.bbd.model.wallet.ShowALiPayBean;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the text watcher for the custom amount field; only onTextChanged does any work.
 */
public class RechargeActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_bank_pic)
    ImageView ivBankPic;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_other_amount)
    EditText etOtherAmount;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.rv_rule)
    TempRefreshRecyclerView rvRule;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    private RechargePresenter presenter;
    /**
     * Position of the highlighted preset amount, or -1 when no preset is chosen and the typed
     * amount applies.
     */
    private int selectedIndex = -1;
    /**
     * Amount sent with the recharge: the tapped preset string, or the typed text once the watcher
     * accepts it or the button rereads the field.
     */
    private String selectedAmount;

    /**
     * Methods listed in the selector: cards from onBankList, tagged payCode 1, then an optional
     * Alipay entry with payCode 2.
     */
    private List<BankListBean.DataBean.ListBean> bankList;

    private Intent resultIntent;
    private com.rey.material.app.BottomSheetDialog bankSelectDialog;
    private CommonAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    /**
     * Method shown in the header and charged by recharge; it stays null until onAlipaySwitch or a
     * confirm sets it.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Row highlighted inside the open selector; it is copied into selectedBank only on confirm, so
     * closing the dialog discards it.
     */
    private BankListBean.DataBean.ListBean pendingBank;
    private List<String> amountList, ruleList;
    private CommonAdapter<String> amountAdapter, ruleAdapter;

    private ShowPayPasswordDialog payPasswordDialog;

    /**
     * Order number stored by onRecharge's card branch and reused by onRechargeConfirm; it is null
     * until that branch runs.
     */
    private String orderNo;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initRuleList();
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.btn_recharge, R.id.ll_bank})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bank:
                showBankSelector();
                break;
            // The amount comes from the preset when one is highlighted, otherwise from the trimmed
            // field, so " 50 " becomes "50". The button stays disabled until the password dialog
            // is dismissed or the recharge reply arrives, which blocks a second submission
            // meanwhile.
            case R.id.btn_recharge:
                if (selectedBank == null) {
                    showToast(getString(R.string.choice_bank_card));
                    return;
                }
                if (selectedIndex == -1) {
                    selectedAmount = etOtherAmount.getText().toString().trim();
                }
                if (StringUtils.isEmpty(selectedAmount)) {
                    showToast(getString(R.string.input_amount));
                    return;
                }
                btnRecharge.setEnabled(false);
                showPayPasswordDialog(selectedAmount);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription made in initContentView and closes any open dialog before the
        // activity goes away.
        EventBus.getDefault().unregister(this);
        dismissBankSelector();
        dismissPasswordDialog();
        super.onDestroy();
    }

    /**
     * 初始化rv
     */
    private void initAmountList() {
        // The adapter is built once over the amountList object. Later calls only refresh, because
        // onRechargeAmounts refills that same list in place.
        if (amountAdapter == null) {
            amountAdapter = new CommonAdapter<String>(this, R.layout.item_recharge_amount, amountList) {
                @Override
                public void convert(CommonViewHolder holder, String item) {
                    // The highlight is recomputed from selectedIndex on every bind, so each change
                    // to selectedIndex needs notifyDataSetChanged to show.
                    if (getPosition(holder) == selectedIndex) {
                        holder.setBackgroundRes(R.id.ll_root, R.drawable.stroke_circle_bg);
                    } else {
                        holder.setBackgroundRes(R.id.ll_root, R.drawable.recharge_bg);
                    }
                    holder.setText(R.id.tv_amount, getString(R.string.recharge_amount, item));
                    holder.setTextColor(R.id.tv_amount, Color.parseColor("#4C85D6")); //#4C85D6
                }
            };

            amountAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, String item, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, String item, int position) {
                    // Tapping the highlighted amount clears the choice and disables the button;
                    // tapping another amount selects it and empties the custom field.
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        selectedAmount = "";
                        btnRecharge.setEnabled(false);
                    } else {
                        selectedIndex = position;
                        selectedAmount = item;
                        // setText fires onTextChanged synchronously, so the watcher sees the empty
                        // text before the next line runs. Enabling the button afterwards overrides
                        // whatever the watcher set.
                        etOtherAmount.setText("");
                        btnRecharge.setEnabled(true);
                    }
                    amountAdapter.notifyDataSetChanged();
                }
            });
            rvList.setAdapter(amountAdapter);
        } else {
            amountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 温馨提示
     */
    private void initRuleList() {
        // Same build-once pattern as initAmountList; onRechargeTips refills ruleList in place and
        // then triggers this refresh.
        if (ruleAdapter == null) {
            ruleAdapter = new CommonAdapter<String>(this, R.layout.item_recharge_rule, ruleList) {
                @Override
                public void convert(CommonViewHolder holder, String item) {
                    holder.setText(R.id.tv_rule, item);
                }
            };
            rvRule.setAdapter(ruleAdapter);
        } else {
            ruleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 银行卡选择弹窗
     */
    private void showBankSelector() {
        // A new dialog and adapter are built on every open. pendingBank starts at the current
        // choice so that its row shows as selected.
        bankSelectDialog = new com.rey.material.app.BottomSheetDialog(this);
        pendingBank = selectedBank;
        View view = getLayoutInflater().inflate(R.layout.dialog_choose_recharge_bank, null);
        bankSelectDialog.contentView(view);
        bankSelectDialog.cancelable(true);
        bankSelectDialog.canceledOnTouchOutside(true);
        bankSelectDialog.show();
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TempRefreshRecyclerView rvBankList = view.findViewById(R.id.rv_list);
        ConstraintLayout llBankView = view.findViewById(R.id.ll_content_view);

        rvBankList.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        tvTitle.setText(getString(R.string.choice_bank_card));
        ivClose.setOnClickListener(view1 -> dismissBankSelector());
        // Confirming with no highlighted row just closes the dialog. Otherwise the header is
        // redrawn by payCode: 2 shows the Alipay image and name, and 1 loads the card image and
        // shows the name with the card number's last four characters.
        tvConfirm.setOnClickListener(view13 -> {
            if (pendingBank == null) {
                dismissBankSelector();
                return;
            }
            selectedBank = pendingBank;

            if (selectedBank.getPayCode() == 2) {
                ivBankPic.setImageResource(R.drawable.zfb_pic);
                tvBankName.setText(selectedBank.getBankName());
            } else if (selectedBank.getPayCode() == 1) {
                ImageLoader.load(selectedBank.getBankUrlImg(), ivBankPic); // 银行图标
                tvBankName.setText(getString(R.string.bank_account,
                        selectedBank.getBankName(), // 银行名字
                        StringUtils.lastChars(selectedBank.getCardNo(), 4))); // 银行尾号
            }

            dismissBankSelector();
        });
        // The add-card area first sends a user without an opened account to verification, then a
        // user without a payment password to set one. Only when both hold does it open
        // InputPasswordActivity with type 1 and close the selector.
        llBankView.setOnClickListener(view14 -> {
            if (!UserSession.getIsOpenAccount()) { // 未进行实名认证
                startActivity(new Intent(this, VerifiedActivity.class));
                return;
            }
            if (!UserSession.getIsHavePayPassword()) { // 未设置支付密码
                startActivity(new Intent(this, PayPasswordActivity.class));
                return;
            }

            resultIntent = new Intent(this, InputPasswordActivity.class);
            resultIntent.putExtra("type", 1);
            startActivity(resultIntent);
            dismissBankSelector();
        });
        bankAdapter = new CommonAdapter<BankListBean.DataBean.ListBean>(this, R.layout.item_choose_bank, bankList) {
            @Override
            public void convert(CommonViewHolder holder, BankListBean.DataBean.ListBean item) {
                if (item.getPayCode() == 1) {
                    ImageLoader.load(item.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_bank_pic)); // 银行图标
                    holder.setText(R.id.tv_bank_name, getString(R.string.bank_account,
                            item.getBankName(), // 银行名字
                            StringUtils.lastChars(item.getCardNo(), 4))); // 银行尾号
                } else if (item.getPayCode() == 2) {
                    holder.setImageResource(R.id.iv_bank_pic, R.drawable.zfb_pic);
                    holder.setText(R.id.tv_bank_name, item.getBankName());
                }
                // Rows are matched by card token rather than by object, so the check mark still
                // finds the choice after a refetch rebuilds bankList with new objects.
                holder.setVisible(R.id.iv_select, pendingBank != null && StringUtils.isEqual(item.getCardToken(), pendingBank.getCardToken()));
            }
        };

        bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean item, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean item, int position) {
                // Tapping a row only moves the highlight; the header and selectedBank change on
                // confirm.
                pendingBank = item;
                bankAdapter.notifyDataSetChanged();
            }
        });

        rvBankList.setAdapter(bankAdapter);
    }

    /**
     * dismiss
     */
    private void dismissBankSelector() {
        // The adapter is dropped along with the dialog, because showBankSelector creates both
        // again on each open.
        if (bankAdapter != null) {
            bankAdapter = null;
        }
        if (bankSelectDialog != null) {
            if (bankSelectDialog.isShowing()) {
                bankSelectDialog.dismiss();
            }
            bankSelectDialog = null;
        }
    }

    /**
     * dismiss
     */
    private void dismissPasswordDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }


    /**
     * EventBus calls this on the main thread, so the refetch starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage eventMessage) {
        // Type 1 refetches the cards. onBankList then repeats the Alipay switch request, and the
        // existing selection is kept if one was made.
        if (eventMessage.getType() == 1) {
            if (presenter != null) {
                presenter.getBankList();
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Accepted text clears the preset highlight and becomes selectedAmount. Rejected text only
        // disables the button and leaves selectedAmount as it was; the click handler rereads the
        // field whenever selectedIndex is -1.
        if (StringUtils.isValidAmount(s.toString())) {
            btnRecharge.setEnabled(true);
            selectedIndex = -1;
            selectedAmount = s.toString();
            amountAdapter.notifyDataSetChanged();
        } else {
            btnRecharge.setEnabled(false);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initData() {
        // The lists must exist before initAmountList and initRuleList, because the adapters wrap
        // these same objects for the replies to fill.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        if (amountList == null) {
            amountList = new ArrayList<>();
        }
        if (ruleList == null) {
            ruleList = new ArrayList<>();
        }
        btnRecharge.setEnabled(false);
        etOtherAmount.addTextChangedListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvRule.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAmountList();
        initRuleList();
        // Needs the presenter made in initPresenter. The three requests are independent, and each
        // reply lands in its own callback.
        presenter.getRechargeAmounts(UserSession.getToken(), UserSession.getAlias());
        presenter.getBankList(); // 获取银行卡列表
        presenter.getRechargeTips("");
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.recharge_balance));
    }

    @Override
    protected void initPresenter() {
        presenter = new RechargePresenter(new RechargeCallback() {
            @Override
            public void onBankList(BankListBean bankList) {
                // Each card is tagged payType 4 and payCode 1, the code that the header, the
                // selector rows and onRecharge treat as a card. The Alipay request is made only on
                // success, so a failed reply leaves the old list and picks no default.
                if (bankList.getCode() == 0) {
                    RechargeActivity.this.bankList.clear();
                    for (BankListBean.DataBean.ListBean listBean : bankList.getData().getList()) {
                        listBean.setPayType(4);
                        listBean.setPayCode(1);
                        RechargeActivity.this.bankList.add(listBean);
                    }
                    presenter.getAlipaySwitch();
                }
            }

            @Override
            public void onRechargeAmounts(RechargeAmountListBean amountList) {
                if (amountList.getCode() == 0) {
                    RechargeActivity.this.amountList.clear();
                    RechargeActivity.this.amountList.addAll(amountList.getData().getList());
                    initAmountList();
                }
            }

            @Override
            public void onRechargeTips(List<String> data) {
                // The tips are copied into the list the rule adapter wraps. The rebuild is posted
                // through handler from a new thread, so initRuleList runs on the handler's looper.
                ruleList.clear();
                ruleList.addAll(data);
                new Thread(() -> {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }).start();
            }

            @Override
            public void onAlipaySwitch(ShowALiPayBean alPay) {
                // A failed switch request only shows its message. It still falls through to the
                // default selection over the cards already loaded.
                if (alPay.getCode() == 0) { // 请求成功
                    if (alPay.isData()) { // 支付宝开关打开
                        // Adds an Alipay entry with payCode 2 and an empty card token after the cards.
                        BankListBean.DataBean.ListBean bean = new BankListBean.DataBean.ListBean();
                        bean.setBankName(getString(R.string.show_show_alipay));
                        bean.setPayType(4);
                        bean.setPayCode(2);
                        bean.setCardToken("");
                        bankList.add(bean);
                    }
                } else { // 请求失败
                    showToast(alPay.getMsg());
                }
                // Defaults to the first listed method, if any.
                if (selectedBank == null) {
                    if (bankList.isEmpty()) {
                        return;
                    }
                    selectedBank = bankList.get(0);
                }
                // Same header rendering as the selector's confirm: the Alipay image for payCode 2,
                // or the card image, name and last four characters for payCode 1.
                if (selectedBank.getPayCode() == 2) {
                    ivBankPic.setImageResource(R.drawable.zfb_pic);
                    tvBankName.setText(selectedBank.getBankName());
                } else if (selectedBank.getPayCode() == 1) {
                    ImageLoader.load(selectedBank.getBankUrlImg(), ivBankPic); // 银行图标
                    tvBankName.setText(getString(R.string.bank_account,
                            selectedBank.getBankName(), // 银行名字
                            StringUtils.lastChars(selectedBank.getCardNo(), 4))); // 银行尾号
                }
            }

            @Override
            public void onRechargeConfirm(RechargeConfirmBean confirmBean) {
                // On success it opens the result screen with the confirm data as status and the
                // order number kept from onRecharge. The extras keys match those
                // RechargeResultActivity reads.
                if (confirmBean.getCode() == 0) {
                    resultIntent = new Intent(RechargeActivity.this, RechargeResultActivity.class);
                    resultIntent.putExtra("status", confirmBean.getData());
                    resultIntent.putExtra("type", selectedBank.getBankName());
                    resultIntent.putExtra("transferAmount", selectedAmount);
                    resultIntent.putExtra("orderSn", orderNo);
                    startActivity(resultIntent);
                    finish();
                } else {
                    showToast(confirmBean.getMsg());
                }
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public void onRecharge(RechargeBean bean) {
                // On success, a card payment stores the order number and opens the result screen
                // with the returned state. An Alipay payment instead opens an alipays link through
                // ACTION_VIEW. Both close this screen, and every reply, success or not, re-enables
                // the button.
                if (bean.getCode() == 0) { // 发起充值成功
                    if (selectedBank.getPayCode() == 1) {
                        orderNo = bean.getData().getOrderNo();
                        resultIntent = new Intent(RechargeActivity.this, RechargeResultActivity.class);
                        resultIntent.putExtra("status", bean.getData().getState());
                        resultIntent.putExtra("type", selectedBank.getBankName());
                        resultIntent.putExtra("transferAmount", selectedAmount);
                        resultIntent.putExtra("orderSn", orderNo);
                        startActivity(resultIntent);
                        finish();
                    } else if (selectedBank.getPayCode() == 2) {
                        // Uri.encode percent-escapes the '?', '=' and '&' in the appended
                        // "?tradeNo=…&orderNo=…" query, so it stays inside the link's url
                        // parameter instead of splitting into top-level parameters.
                        String alSchemeUrl = "alipays://platformapi/startapp?appId=20000067&url=https://d-app-api.example/pay/jump/alipay" + Uri.encode(String.format("?tradeNo=%s&orderNo=%s", bean.getData().getPrepayNo(), bean.getData().getOrderNo()));
                        resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(alSchemeUrl));
                        startActivity(resultIntent);
                        finish();

                    }
                } else {
                    showToast(bean.getMsg());
                }

                btnRecharge.setEnabled(true);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String msg) {
                // Hides the loading dialog that onPasswordInput showed and displays the error
                // message.
                dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Colours the status and navigation bars and applies the configuration prepared by the
        // superclass.
        titleBarConfig.setStatusBarColor(R.color.appPrimary);
        titleBarConfig.setNavigationBarColor(R.color.appPrimary);
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.apply();
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_deposits);
        // Registers for BankEventMessage as soon as the layout is set; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
    }


    /**
     * 显示支付密码弹窗
     */
    private void showPayPasswordDialog(String amount) {
        // A new dialog is created on each press, and dismissPasswordDialog releases it in
        // onDestroy. Closing the dialog re-enables the button.
        payPasswordDialog = ShowPayPasswordDialog.create(this);
        payPasswordDialog.setTitle(getString(R.string.recharge_balance));
        payPasswordDialog.setPayType(4);
        payPasswordDialog.setPayWayVisible(false);
        payPasswordDialog.setPayPasswordListener(new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onPasswordInput(String phone) {
                showLoadingDialog(false, "");
                // Reads selectedAmount and selectedBank when the password is entered, not when the
                // dialog opened. It passes the token, alias, amount, the entered string, the card
                // token (empty for the Alipay entry), 1 and the payCode.
                presenter.recharge(UserSession.getToken(), UserSession.getAlias(),
                        selectedAmount, phone, selectedBank.getCardToken(), 1, selectedBank.getPayCode());
            }

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onDismiss() {
                btnRecharge.setEnabled(true);
            }

            @Override
            public void onInputChanged(String s) {
            }
        });
        // The dialog body is the app name joined with the recharge title; the amount is displayed
        // separately.
        payPasswordDialog.setContent(StringUtils.concat(getString(R.string.app_name), StringUtils.concat(getString(R.string.recharge_balance))));
        payPasswordDialog.setAmount(amount);
        payPasswordDialog.setShowHint(false);
        payPasswordDialog.show();
    }
}
