/*
 * Runs the withdraw screen: it reads the balance passed in the "transferAmount" extra, loads the
 * withdraw rules and the user's bound bank cards through WalletPresenter3, and submits a
 * withdrawal after the pay password is entered. Presenter results come back through the WalletView
 * built in initPresenter, so initPresenter must run before initData, which starts both requests.
 * selectedBank is the card a withdrawal uses. It is set by the first bank-list load or by
 * confirming the bank dialog, where pendingBank holds the unconfirmed choice. The withdraw button
 * stays disabled from the click until the pay dialog is dismissed or the withdrawal fails.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.garvalix.bbd.database.DecimalTextWatcher;
import com.garvalix.bbd.model.eventBus.BankEventMessage;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.WithDrawResultBean;
import com.garvalix.bbd.presenter.WalletPresenter3;
import com.garvalix.bbd.view.WalletView;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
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

public class WithdrawActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_bank_pic)
    ImageView ivBankPic;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_rule)
    TempRefreshRecyclerView rvRule;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    private String balance;//余额
    private WalletPresenter3 walletPresenter;
    /**
     * Filled by onWithdrawRules with clear and addAll on the same list object, then redrawn
     * through refreshRules.
     */
    private List<String> ruleList;//换算规则
    private CommonAdapter<String> ruleAdapter;
    /**
     * Rebuilt in place by onBankList, with every card stamped payType 4 and payCode 1 before it is
     * added.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    private CommonAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    /**
     * Null until a card list arrives or the dialog is confirmed; btn_withdraw refuses to proceed
     * while it is null.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * The card marked in the open bank dialog. It becomes selectedBank only on confirm.
     */
    private BankListBean.DataBean.ListBean pendingBank;
    private com.rey.material.app.BottomSheetDialog bankDialog;
    /**
     * Reused only for the InputPasswordActivity launch with extra "type" = 1.
     */
    private Intent intent;
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Set from the amount field on withdraw, or to the full balance by tv_all.
     */
    private String withdrawAmount;

    /**
     * The no-argument Handler binds to the looper of the thread that runs this field initializer,
     * so handleMessage runs there even though onWithdrawRules sends from a new thread. Only what
     * == 1 is acted on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                refreshRules();
            }
        }
    };

    /**
     * 刷新换算规则
     */
    private void refreshRules() {
        // initData calls this once with the list still empty, so the adapter exists before the
        // rules arrive; later calls only notify it to redraw the refilled ruleList.
        if (ruleAdapter == null) {
            ruleAdapter = new CommonAdapter<String>(this, R.layout.item_recharge_rule, ruleList) {
                @Override
                public void convert(CommonViewHolder holder, String position) {
                    holder.setText(R.id.tv_rule, position);
                }
            };
            rvRule.setAdapter(ruleAdapter);
        } else {
            ruleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示银行卡选择Dialog
     */
    private void showBankDialog() {
        // Starts the check mark on the confirmed card; closing without confirm leaves selectedBank
        // as it was, because only tvConfirm copies pendingBank across.
        pendingBank = selectedBank;
        // A new dialog and adapter are built on every open; dismissBankDialog drops both
        // references.
        bankDialog = new com.rey.material.app.BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_bank, null);
        bankDialog.contentView(dialogView);
        bankDialog.cancelable(true);
        bankDialog.canceledOnTouchOutside(true);
        bankDialog.show();
        TextView tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TempRefreshRecyclerView rvBank = dialogView.findViewById(R.id.rv_bank);
        ConstraintLayout clAddBank = dialogView.findViewById(R.id.cl_add_bank);
        rvBank.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        tvDialogTitle.setText(getString(R.string.select_withdraw_bank));

        ivClose.setOnClickListener(v -> dismissBankDialog());

        tvConfirm.setOnClickListener(v -> {
            // An empty card list and a missing pending choice get separate reminders, and in
            // either case the dialog stays open.
            if (StringUtils.isEmpty(bankList)) {
                showToast(getString(R.string.bank_empty_remind));
                return;
            }
            if (pendingBank == null) {
                showToast(getString(R.string.please_bank));
                return;
            }
            selectedBank = pendingBank;
            // Cards loaded by onBankList always carry payCode 1, so for them the header is redrawn
            // with the image and the name plus the last four digits of the card number.
            if (selectedBank.getPayCode() == 1) {
                ImageLoader.load(selectedBank.getBankUrlImg(), ivBankPic);
                tvBankName.setText(getString(R.string.bank_number, selectedBank.getBankName(),
                        StringUtils.lastChars(selectedBank.getCardNo(), 4)));
            }
            dismissBankDialog();
        });
        clAddBank.setOnClickListener(v -> {
            // Adding a card is gated in order: an account that is not opened goes to
            // VerifiedActivity, then a missing pay password goes to PayPasswordActivity. Only when
            // both are present does it open InputPasswordActivity with type 1, and only that
            // branch closes the dialog.
            if (!UserSession.getIsOpenAccount()) {
                startActivity(new Intent(this, VerifiedActivity.class));
            } else if (!UserSession.getIsHavePayPassword()) {
                startActivity(new Intent(this, PayPasswordActivity.class));
            } else {
                intent = new Intent(this, InputPasswordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                dismissBankDialog();
            }
        });
        // Each row draws a check mark when its cardToken equals pendingBank's; pendingBank has to
        // be non-null here, which the first onBankList guarantees when the list is not empty.
        bankAdapter = new CommonAdapter<BankListBean.DataBean.ListBean>(this, R.layout.item_bank, bankList) {
            @Override
            public void convert(CommonViewHolder holder, BankListBean.DataBean.ListBean position) {
                if (position.getPayCode() == 1) {
                    ImageLoader.load(position.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_bank_pic));
                    holder.setText(R.id.tv_bank_name, getString(R.string.bank_number, position.getBankName(),
                            StringUtils.lastChars(position.getCardNo(), 4)));
                }
                // Dereferences pendingBank directly. This relies on it being set whenever the
                // list is non-empty; onBankList does that on the first load.
                holder.setVisible(R.id.iv_selected, StringUtils.isEqual(position.getCardToken(), pendingBank.getCardToken()));
            }
        };
        bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean position, int pos) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean position, int pos) {
                // Marks the tapped card and redraws every row, so the check moves and only one
                // card shows it.
                pendingBank = position;
                bankAdapter.notifyDataSetChanged();
            }
        });
        rvBank.setAdapter(bankAdapter);
    }

    /**
     * 关闭Dialog
     */
    private void dismissBankDialog() {
        // Clearing bankAdapter before the dialog means a later open never reuses an adapter tied
        // to a closed dialog's RecyclerView.
        if (bankAdapter != null) {
            bankAdapter = null;
        }
        if (bankDialog != null) {
            if (bankDialog.isShowing()) {
                bankDialog.dismiss();
            }
            bankDialog = null;
        }
    }

    /**
     * Wired by WithdrawActivity_ViewBinding through debounced listeners for the four ids.
     */
    @OnClick({R.id.iv_back, R.id.btn_withdraw, R.id.tv_all, R.id.ll_bank})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_withdraw:
                //选中卡
                if (selectedBank == null) {
                    showToast(getString(R.string.select_withdraw_bank));
                    return;
                }
                //点击提现触发
                withdrawAmount = etAmount.getText().toString().trim();
                if (StringUtils.isEmpty(withdrawAmount)) {
                    showToast(getString(R.string.remind8));
                    return;
                }
                //判断金额是否大于余额
                if (StringUtils.toDouble(withdrawAmount) > StringUtils.toDouble(balance)) {
                    showToast(getString(R.string.over_balance));
                    return;
                }
                // Disabled so that repeated taps cannot open several pay dialogs; onDismiss of the
                // pay dialog or a failed onWithdraw enables it again.
                btnWithdraw.setEnabled(false);
                showPayPasswordDialog(withdrawAmount, selectedBank.getCardToken());
                break;
            case R.id.tv_all:
                // Fills the whole balance only when it is above zero; a balance of "0" shows the
                // over_balance toast instead.
                if (StringUtils.toDouble(balance) > 0) {
                    etAmount.setText(balance);
                    withdrawAmount = balance;
                } else {
                    showToast(getString(R.string.over_balance));
                }
                break;
            case R.id.ll_bank:
                //展示银行卡弹窗
                showBankDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView; the dialogs are then closed so none
        // outlives the activity.
        EventBus.getDefault().unregister(this);
        dismissBankDialog();
        dismissPayPasswordDialog();
        super.onDestroy();
    }

    /**
     * 关闭密码弹窗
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
     * Type 1 reloads the bank list, for example after a card is added. Because selectedBank is
     * already set, onBankList then only refills bankList and keeps the current choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage msg) {
        if (msg.getType() == 1) {
            if (walletPresenter != null) {
                walletPresenter.getBankList();
            }
        }
    }

    @Override
    protected void initData() {
        // Guards keep the existing lists if initData runs again, so adapters built over them stay
        // in step.
        if (ruleList == null) {
            ruleList = new ArrayList<>();
        }
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        rvRule.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        refreshRules();

        //获取提现换算比例
        walletPresenter.getWithdrawRules();
        //获取用户所有绑定银行卡
        walletPresenter.getBankList();

        // The watcher is attached last, after the field and the requests are set up.
        etAmount.addTextChangedListener(new DecimalTextWatcher(etAmount, 8, 2));
    }

    @Override
    protected void initView() {
        tv_title.setText(getString(R.string.withdrawal));
        // Shows the balance read in initContentView, which must run first.
        tvBalance.setText(getString(R.string.balance_number, balance));
    }

    @Override
    protected void initPresenter() {
        // Only onBankList, onError, onWithdrawRules, hideLoading and onWithdraw change the screen;
        // the other callbacks are empty here.
        WalletView walletView = new WalletView() {

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onBankList(BankListBean bean) {
                // Code 0 means success; any other code leaves the previous list untouched. The
                // first card is auto-selected only when nothing is chosen yet, and pendingBank is
                // set with it so the bank dialog's row binding always has a card to compare
                // against.
                if (bean.getCode() == 0) {
                    bankList.clear();
                    for (BankListBean.DataBean.ListBean bank : bean.getData().getList()) {
                        bank.setPayType(4);
                        bank.setPayCode(1);
                        bankList.add(bank);
                    }
                    if (selectedBank == null && bankList.size() > 0) {
                        selectedBank = bankList.get(0);
                        pendingBank = selectedBank;
                        ImageLoader.load(selectedBank.getBankUrlImg(), ivBankPic);
                        tvBankName.setText(getString(R.string.bank_number, selectedBank.getBankName(),
                                StringUtils.lastChars(selectedBank.getCardNo(), 4)));
                    }
                }
            }

            @Override
            public void onError(ApiError error, String msg) {
                dismissLoadingDialog();
                showToast(msg);
            }

            @Override
            public void onWithdrawRules(List<String> list) {
                ruleList.clear();
                ruleList.addAll(list);
                // The rules are already copied on the calling thread; the new thread only posts
                // what == 1 so that refreshRules runs on the handler's looper.
                new Thread(() -> {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }).start();
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError() {

            }

            @Override
            public void onWithdraw(ApiResult apiResult) {
                // Code 0 reports success and closes the screen; any other code shows the server
                // message and re-enables the withdraw button for another try.
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.withdrawal_success));
                    finish();
                } else {
                    showToast(apiResult.getMsg());
                    btnWithdraw.setEnabled(true);
                }
            }

            @Override
            public void onWithdrawResult(WithDrawResultBean bean) {

            }

            @Override
            public void showLoading() {

            }
        };
        walletPresenter = new WalletPresenter3(walletView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        this.titleBarConfig.setStatusBarColor(R.color.white);
        this.titleBarConfig.setNavigationBarColor(R.color.white);
        this.titleBarConfig.setStatusBarDarkFont(true);
        this.titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle bundle) {
        // Registered before the layout is set; onDestroy unregisters, so onEvent only fires while
        // the activity is alive.
        EventBus.getDefault().register(this);
        // Balance is read before the views are set up, because initView prints it.
        balance = getIntent().getStringExtra("transferAmount");
        setContentView(R.layout.activity_withdraw);
    }

    /**
     * 展示支付密码输入Dialog
     */
    private void showPayPasswordDialog(final String amount, final String cardToken) {
        // A new dialog is built on every withdraw click; the amount and card token are captured as
        // arguments, so later edits to the field do not change a request already in progress.
        payPasswordDialog = ShowPayPasswordDialog.create(WithdrawActivity.this);
        payPasswordDialog.setTitle(this.getString(R.string.withdrawal));
        payPasswordDialog.setPayType(4);
        payPasswordDialog.setPayWayVisible(false);
        ShowPayPasswordDialog.PayPasswordListener payListener = new ShowPayPasswordDialog.PayPasswordListener() {

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onPasswordInput(String password) {
                // The loading dialog is cleared by hideLoading or onError, and the outcome arrives
                // in onWithdraw.
                WithdrawActivity.this.showLoadingDialog(false, "");
                walletPresenter.withdraw(UserSession.getAlias(), UserSession.getToken(), amount, password, cardToken);
            }

            @Override
            public void onInputChanged(String password) {

            }

            // Fires on any dismissal, whether or not a password was entered, so the button never
            // stays disabled after the dialog closes.
            @Override
            public void onDismiss() {
                btnWithdraw.setEnabled(true);
            }
        };
        payPasswordDialog.setPayPasswordListener(payListener);
        payPasswordDialog.setContent(StringUtils.concat(new Object[]{
                WithdrawActivity.this.getString(R.string.app_name),
                WithdrawActivity.this.getString(R.string.withdrawal)}));
        payPasswordDialog.setAmount(amount);
        payPasswordDialog.setBalanceVisible(false);
        payPasswordDialog.show();
    }
}
