/*
 * Lets the signed-in user bind a bank card in steps: typing a card number of at least 14 digits
 * shows the bank-name row, tapping that row looks up the bank and card type, and a successful
 * lookup shows the phone and code rows. The send-code tap submits the card through
 * BankCardPresenter, which returns authSn and requestNo. The confirm tap sends those two values
 * with the typed SMS code through SmsCodePresenter. Both presenters reply through anonymous views
 * built in initPresenter, which must run before initView. The flags addPending and sendCodeEnabled
 * record which request is in flight, so error callbacks restore the right buttons, and EventBus
 * carries refresh and resend messages.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.util.BankCardFormHelper;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.eventBus.BankEventMessage;
import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.model.wallet.BankTypeBean;
import com.garvalix.bbd.model.wallet.SmsCodeBean;
import com.garvalix.bbd.model.wallet.SupportBankBean;
import com.garvalix.bbd.presenter.BankCardPresenter;
import com.garvalix.bbd.presenter.SmsCodePresenter;
import com.garvalix.bbd.view.BankCardView;
import com.garvalix.bbd.view.SmsCodeView;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.WHawkTimerBtn;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the TextWatcher registered on etCardNo, so the three watcher methods at
 * the bottom run on every card-number edit.
 */
public class AddBankCardActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.tv_cardholder)
    TextView tvCardholder;

    @BindView(R.id.et_card_no)
    EditText etCardNo;

    @BindView(R.id.ll_bank_name)
    LinearLayout llBankName;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.cl_support_bank)
    ConstraintLayout clSupportBank;

    @BindView(R.id.rv_bank_list)
    TempRefreshRecyclerView rvBankList;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.btn_send_code)
    WHawkTimerBtn btnSendCode;

    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @BindView(R.id.et_code)
    EditText etCode;

    //提交验证码确认绑卡
    private SmsCodePresenter confirmPresenter;
    //绑卡
    private BankCardPresenter bankCardInfoPresenter;
    /**
     * The adapter holds this same list object, and onSupportBanks refills it in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<SupportBankBean.DataBean.ListBean> bankList;
    private CommonAdapter<SupportBankBean.DataBean.ListBean> bankListAdapter;
    /**
     * bankCode and bankName come from a successful card lookup. authSn and requestNo come from a
     * successful add and stay null until then, yet the confirm step sends them.
     */
    private String bankCode,bankName,authSn,requestNo;
    private BankCardFormHelper cardFormHelper;
    private Intent resultIntent;
    /**
     * addPending is true from a send-code tap until its reply or error arrives; sendCodeEnabled
     * records the send button's enabled state at the moment confirm was tapped.
     */
    private boolean addPending, sendCodeEnabled;

    /**
     * Creates the adapter on the first call, bound to bankList, and on later calls only notifies
     * it, so the list must already hold its new contents.
     */
    private void refreshBankList() {
        if (bankListAdapter == null) {
            bankListAdapter = new CommonAdapter<SupportBankBean.DataBean.ListBean>(this, R.layout.item_support_bank, bankList) {
                @Override
                public void convert(CommonViewHolder holder, SupportBankBean.DataBean.ListBean item) {
                    ImageLoader.load(item.getBankUrlImg(), (ImageView) holder.getView(R.id.item_image_icon));
                }
            };
            rvBankList.setAdapter(bankListAdapter);
        } else {
            bankListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back
            ,R.id.ll_bank_name
            , R.id.tv_bank_name
            , R.id.btn_send_code
            , R.id.tv_confirm
            , R.id.cl_support_bank})
    protected void OnViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_bank_name:
            case R.id.tv_bank_name:
                // This length counts spaces, unlike onTextChanged, which strips them first;
                // shorter input skips the lookup and leaves the rows as they are.
                if (etCardNo.getText().toString().length() >= 14) {
                    bankCardInfoPresenter.loadBankTypes(etCardNo.getText().toString());
                }
                break;
            case R.id.btn_send_code://发送验证码
                // An empty bank label means no lookup has succeeded, so the tap is ignored without
                // a message; each later check shows a toast instead.
                if (StringUtils.isEmpty(tvBankName.getText().toString())) {
                    return;
                }
                if (StringUtils.isEmpty(etCardNo.getText().toString())) {
                    showToast(getString(R.string.bank_account_input_tips));
                    return;
                }
                if (StringUtils.isEmpty(bankName)) {
                    showToast(getString(R.string.bank_account_support_tips));
                    return;
                }
                if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    showToast(getString(R.string.bank_account_phone));
                    return;
                }
                // Both buttons are disabled while the request is in flight. onBankAdded re-enables
                // tvConfirm; on success the send button's state is then left to its countdown.
                addPending = true;
                btnSendCode.setEnabled(false);
                tvConfirm.setEnabled(false);
                // The cardholder name and ID number come from UserSession rather than the form;
                // bankName and bankCode are the values onBankTypes last stored.
                bankCardInfoPresenter.addBankCard(etPhone.getText().toString(), etCardNo.getText().toString(), UserSession.getRealName(), UserSession.getIdCard(), bankName, bankCode);
                break;
            case R.id.tv_confirm://确认
                if (StringUtils.isEmpty(tvBankName.getText().toString())) {
                    return;
                }
                if (StringUtils.isEmpty(etCardNo.getText().toString())) {
                    showToast(getString(R.string.bank_account_input_tips));
                    return;
                }
                if (StringUtils.isEmpty(bankName)) {
                    showToast(getString(R.string.bank_account_support_tips));
                    return;
                }
                if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    showToast(getString(R.string.bank_account_phone));
                    return;
                }
                // Only a minimum length of 6 is checked here; the server judges the code itself.
                if (etCode.getText().toString().length() < 6) {
                    showToast(getString(R.string.bank_account_verification_code));
                    return;
                }
                // Recorded before disabling, so the reply handlers re-enable the send button only
                // if it was enabled at the tap and otherwise leave it disabled.
                sendCodeEnabled = btnSendCode.isEnabled();
                btnSendCode.setEnabled(false);
                tvConfirm.setEnabled(false);
                // This depends on requestNo and authSn from an earlier successful addBankCard
                // reply.
                confirmPresenter.sendSmsCode(requestNo, authSn, etCode.getText().toString());
                break;
            case R.id.cl_support_bank:
                mIntent = new Intent(this, SupportBankActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setBackgroundColor(R.color.c_0_0);
        titleBarConfig.setTitleBarColor(R.color.c_0_0);
        titleBarConfig.setShowBack(true);
        titleBarConfig.apply();
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank_card);
        // Registered here and unregistered in onDestroy; onEvent uses the presenter that
        // initPresenter creates.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        // Only the card row and the supported-bank strip start visible; onTextChanged and
        // onBankTypes switch the other rows on.
        llBankName.setVisibility(View.GONE);
        llPhone.setVisibility(View.GONE);
        llCode.setVisibility(View.GONE);
        clSupportBank.setVisibility(View.VISIBLE);
        cardFormHelper = new BankCardFormHelper(tvConfirm);
        cardFormHelper.bindViews(tvCardholder, etCardNo, tvBankName, etPhone, etCode);
        tvCardholder.setText(UserSession.getRealName());
        etCardNo.addTextChangedListener(this);
        // A single-row horizontal grid, so the bank logos scroll sideways.
        rvBankList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        refreshBankList();
        // bankCardInfoPresenter is used here, so initPresenter must have run before initView.
        bankCardInfoPresenter.loadSupportBanks();
    }

    @Override
    protected void initPresenter() {
        BankCardView bankCardView = new BankCardView() {
            @Override
            public void onBankTypes(BankTypeBean result) {
                // On success all three rows are shown and the supported-bank strip is hidden.
                if (result.getCode() == 0) {
                    bankCode = result.getData().getBankCode();
                    llBankName.setVisibility(View.VISIBLE);
                    llPhone.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.VISIBLE);
                    clSupportBank.setVisibility(View.GONE);
                    bankName = result.getData().getBankName();
                    // The label is bankName, a hyphen and a card-type word for the codes 1, 2, 5
                    // and 6. For example, code "1" with bank X gives "X-" followed by the first
                    // word. Any other code leaves tvBankName with its previous text.
                    if (StringUtils.isEqual("1", result.getData().getCardType())) {
                        tvBankName.setText(StringUtils.concat(bankName, "-", "借记卡"));
                    } else if (StringUtils.isEqual("2", result.getData().getCardType())) {
                        tvBankName.setText(StringUtils.concat(bankName, "-", "贷记卡"));
                    } else if (StringUtils.isEqual("5", result.getData().getCardType())) {
                        tvBankName.setText(StringUtils.concat(bankName, "-", "准贷记卡"));
                    } else if (StringUtils.isEqual("6", result.getData().getCardType())) {
                        tvBankName.setText(StringUtils.concat(bankName, "-", "预付费卡"));
                    }
                } else {
                    showToast(result.getMsg());
                    //这里没值则再次显示支持银行列表按钮
                    if (etCardNo.getText().toString().length() >= 14) {
                        llBankName.setVisibility(View.VISIBLE);
                        clSupportBank.setVisibility(View.GONE);
                    } else {
                        llBankName.setVisibility(View.GONE);
                        clSupportBank.setVisibility(View.VISIBLE);
                    }
                    llPhone.setVisibility(View.GONE);
                    llCode.setVisibility(View.GONE);
                    // Clearing bankName makes both submit taps stop at their bankName check until
                    // a new lookup succeeds.
                    bankName = "";
                    tvBankName.setText("");
                }

            }

            @Override
            public void onBankAdded(AddBankBean result) {
                // The pending flag is cleared and confirm is re-enabled before the result code is
                // read, whatever that code is.
                addPending = false;
                tvConfirm.setEnabled(true);
                if (result.getCode() == 0) {
                    // Only non-empty values overwrite these fields, so an empty field in the reply
                    // keeps the value from an earlier add.
                    if (StringUtils.isNotEmpty(result.getData().getAuthSn())) {
                        authSn = result.getData().getAuthSn();
                    }
                    if (StringUtils.isNotEmpty(result.getData().getRequestNo())) {
                        requestNo = result.getData().getRequestNo();
                    }
                    showToast(getString(R.string.bank_account_certification_confirm_tips));
                    btnSendCode.startTimer();
                } else {
                    // On failure the send button is enabled again at once, and a result screen
                    // opens with status 2 and the server message.
                    btnSendCode.setEnabled(true);
                    resultIntent = new Intent(AddBankCardActivity.this, BankResultActivity.class);
                    resultIntent.putExtra("status", 2);
                    resultIntent.putExtra("content", result.getMsg());
                    startActivity(resultIntent);
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onSupportBanks(SupportBankBean result) {
                // Replies with a non-zero code are ignored, and the current logos stay.
                if (result.getCode() == 0) {
                    bankList.clear();
                    bankList.addAll(result.getData().getList());
                    refreshBankList();
                }
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError api, String msg) {
                // Lookup and bank-list requests report through this same view. With no add
                // pending, their errors show nothing and onRequestError changes no button.
                if (addPending) {
                    showToast(msg);
                }
                onRequestError();
            }

            @Override
            public void onRequestError() {
                if (addPending) {
                    addPending = false;
                    btnSendCode.setEnabled(true);
                    tvConfirm.setEnabled(true);
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        };
        bankCardInfoPresenter = new BankCardPresenter(bankCardView);
        SmsCodeView smsCodeView = new SmsCodeView() {
            @Override
            public void onSmsCode(SmsCodeBean result) {
                // Confirm is always enabled again; send is enabled again only if sendCodeEnabled
                // recorded it as enabled at the tap.
                tvConfirm.setEnabled(true);
                if (sendCodeEnabled) {
                    btnSendCode.setEnabled(true);
                }
                if (result.getCode() == 0) {
                    if (StringUtils.isNotEmpty(result.getData().getState())&&"success".equals(result.getData().getState())){
                        //添加成功更新银行卡数据
                        BankEventMessage bankEventMessage = new BankEventMessage();
                        // Type 1 tells other subscribers to reload cards. This activity's own
                        // onEvent also receives it and ignores it, because it reacts only to type
                        // 10.
                        bankEventMessage.setType(1);
                        EventBus.getDefault().post(bankEventMessage);
                        resultIntent = new Intent(AddBankCardActivity.this, BankResultActivity.class);
                        resultIntent.putExtra("status", 1);
                        resultIntent.putExtra("content", getString(R.string.bank_account_success));
                        startActivity(resultIntent);
                        finish();
                    }else{
                        // Any state other than "success" opens AddBankActivity with the
                        // Base64-decoded message text under request code 1000.
                        resultIntent = new Intent(AddBankCardActivity.this, AddBankActivity.class);
                        resultIntent.putExtra("data", new String(Base64.decode(result.getData().getMessage(), Base64.DEFAULT)));
                        startActivityForResult(resultIntent, 1000);
                    }

                } else {
                    resultIntent = new Intent(AddBankCardActivity.this, BankResultActivity.class);
                    resultIntent.putExtra("status", 2);
                    resultIntent.putExtra("content", result.getMsg());
                    startActivity(resultIntent);
                }

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError api, String msg) {
                // The buttons are restored before the error toast is shown.
                onRequestError();
                showToast(msg);
            }

            @Override
            public void onRequestError() {
                tvConfirm.setEnabled(true);
                if (sendCodeEnabled) {
                    btnSendCode.setEnabled(true);
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        };
        confirmPresenter = new SmsCodePresenter(smsCodeView);
    }

    @Override
    protected void onDestroy() {
        // The null check skips the release when initView never created the helper.
        if (cardFormHelper != null) {
            cardFormHelper.release();
            cardFormHelper = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage bankEventMessage) {
        // Type 10 resends the add request with the current form values. Unlike the send-code tap,
        // it neither sets addPending nor disables the buttons, so an error from this request shows
        // no toast.
        if (bankEventMessage.getType() == 10) {
            bankCardInfoPresenter.addBankCard(etPhone.getText().toString(), etCardNo.getText().toString(), UserSession.getRealName(), UserSession.getIdCard(), bankName, bankCode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty text changes nothing, so clearing the field leaves the rows as they were.
        if (StringUtils.isNotEmpty(s.toString())) {
            // Spaces are stripped before counting. For example, "6222 0212 3456 78" is 17
            // characters but 14 digits, so it takes the else branch.
            if (s.toString().trim().replaceAll(" ", "").length() < 14) {
                llBankName.setVisibility(View.GONE);
                llPhone.setVisibility(View.GONE);
                llCode.setVisibility(View.GONE);
                clSupportBank.setVisibility(View.VISIBLE);
            } else {
                // At 14 or more digits, each edit discards the previous lookup and hides the phone
                // and code rows until the bank-name row is tapped again.
                llBankName.setVisibility(View.VISIBLE);
                clSupportBank.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(bankName)) {
                    bankName = "";
                    tvBankName.setText("");
                }
                if (llPhone.getVisibility() == View.VISIBLE) {
                    llPhone.setVisibility(View.GONE);
                }
                if (llCode.getVisibility() == View.VISIBLE) {
                    llCode.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
