/*
 * Builds an ordinary red packet in which each packet has the same amount: the user types a packet
 * count and a per-packet amount. As the user types, onTextChanged shows their product as the total
 * in tvAmount and enables sending only for a nonzero count of at most 100 with a per-packet amount
 * of at most 200. A click runs account and input checks and opens a pay-password dialog. Its
 * password entry sends the count, the per-packet amount and tvAmount's total through the
 * WalletPresenter, whose callback finishes the activity on success, and a sticky EventBus event
 * supplies the balance shown in the dialog.
 */
package com.garvalix.bbd.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.eventBus.SendRedPacketEventMessage;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.presenter.WalletPresenter;
import com.garvalix.bbd.view.WalletBalanceView;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.utils.DecimalInputFilter;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class: 普通红包
 */

public class OrdinaryRedPacketFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.et_red_picker_count)
    EditText etRedPickerCount;
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @BindView(R.id.et_total_amount)
    EditText etTotalAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.btn_send_picker)
    Button btnSendPicker;
    /**
     * Read back from the arguments in initView and sent as the recipient in the recharge request.
     */
    private String targetId;
    private int memberCount;
    private WalletPresenter presenter;
    /**
     * Stays "0" until a sticky event of type 1 sets it; passed to the dialog by setAmount.
     */
    private String balance = "0";

    /**
     * Same gate order as the lucky packet: account opened, pay password set, both fields filled.
     * Here the button is not disabled before the dialog opens; the dialog's onDismiss and the
     * result callback still re-enable it.
     */
    @OnClick({R.id.btn_send_picker})
    protected void OnViewClicked(final View view) {
        if (view.getId() == R.id.btn_send_picker) {

            if(!UserSession.getIsOpenAccount()){
                startActivity(new Intent(getActivity(), VerifiedActivity.class));
                return;
            }
            //是否设置支付密码
            if(!UserSession.getIsHavePayPassword()){
                startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                return;
            }

            String redPickerCount = etRedPickerCount.getText().toString().trim();
            String totalAmount = etTotalAmount.getText().toString().trim();
            String remark = etRemark.getText().toString().trim();
            if (StringUtils.isEmpty(redPickerCount)) {
                showToast(getString(R.string.red_picker_count_tint));
                return;
            }

            if (StringUtils.isEmpty(totalAmount)) {
                showToast(getString(R.string.place_input_total_amount));
                return;
            }

            double totalPacket = StringUtils.toDouble(totalAmount);
            // The 200 cap applies to the typed per-packet amount, not to the total: 5 packets of
            // 150 pass with a displayed total of 750.00.
            if (totalPacket > 200) {
                showToast(getString(R.string.amount_number));
                return;
            }

            if (StringUtils.isEmpty(remark)) {
                remark = getString(R.string.best_wishes);
            }

            // The displayed total from tvAmount becomes the dialog amount, and the typed
            // per-packet amount becomes unitAmount.
            showPayPasswordDialog(StringUtils.toInt(redPickerCount),
                    tvAmount.getText().toString(), remark, totalAmount);
        }
    }


    /**
     * Last dialog opened, kept so onDestroyView can close it; each showPayPasswordDialog call
     * overwrites it.
     */
    private ShowPayPasswordDialog payPasswordDialog;

    /**
     * Dismisses only if still showing and clears the reference either way, so repeated calls are
     * harmless.
     */
    private void dismissPayPasswordDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Closes any open pay-password dialog together with the view.
        dismissPayPasswordDialog();
        super.onDestroyView();
    }

    /**
     * Sticky, so a balance posted before registration still arrives; types other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage event) {
        if (event.getType() == 1) {
            balance = event.getBalance();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads both fields on every edit in either one. The branches are count above 100, nonzero
     * count, zero count and empty count. Only the nonzero branch with a non-empty amount of at
     * most 200 enables sending.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double rePackCount = StringUtils.toDouble(etRedPickerCount.getText().toString().trim());
        if (rePackCount > 100) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.red_packet_max));
            btnSendPicker.setEnabled(false);

            double amount = StringUtils.toDouble(etTotalAmount.getText().toString().trim());//每个红包的金额
            // The total is count times per-packet amount, rounded HALF_UP to two places; an amount
            // of 0.01 or less shows 0.00. Example: 120 packets of 0.5 shows 60.00 while sending
            // stays off.
            if (amount > 0.01) {
                BigDecimal totalBig = new BigDecimal(rePackCount * amount);
                totalBig = totalBig.setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(StringUtils.format(totalBig));
            } else {
                tvAmount.setText("0.00");
            }
            return;
        }

        if (!StringUtils.isEmpty(etRedPickerCount.getText().toString().trim())) {
            if (StringUtils.toDouble(etRedPickerCount.getText().toString().trim()) != 0) {
                double amount = StringUtils.toDouble(etTotalAmount.getText().toString().trim());//每个红包的金额
                // Example: 4 packets of 2.5 gives 10, shown as 10.00.
                BigDecimal totalBig = new BigDecimal(rePackCount * amount);
                totalBig = totalBig.setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(StringUtils.format(totalBig));
                // An empty amount keeps sending off and hides the reminder rather than warning.
                if (StringUtils.isEmpty(etTotalAmount.getText().toString().trim())) {
                    btnSendPicker.setEnabled(false);
                    tvRemind.setVisibility(View.GONE);
                } else {
                    double totalPacket = StringUtils.toDouble(etTotalAmount.getText().toString().trim());
                    // Only the per-packet amount is checked against 200; the product has no cap
                    // here.
                    if (totalPacket > 200) {
                        btnSendPicker.setEnabled(false);
                        tvRemind.setVisibility(View.VISIBLE);
                        tvRemind.setText(getString(R.string.amount_number));
                    } else {
                        btnSendPicker.setEnabled(true);
                        tvRemind.setVisibility(View.GONE);
                    }
                }
            } else {
                // A count of 0 shows 0.00 and keeps sending off; the reminder still flags an
                // amount above 200.
                btnSendPicker.setEnabled(false);
                tvAmount.setText("0.00");
                double totalPacket = StringUtils.toDouble(etTotalAmount.getText().toString().trim());
                if (totalPacket > 200) {
                    tvRemind.setVisibility(View.VISIBLE);
                    tvRemind.setText(getString(R.string.amount_number));
                } else {
                    tvRemind.setVisibility(View.GONE);
                }
            }
        } else {
            // An empty count is handled the same way as a zero count.
            btnSendPicker.setEnabled(false);
            tvAmount.setText("0.00");
            double totalPacket = StringUtils.toDouble(etTotalAmount.getText().toString().trim());
            if (totalPacket > 200) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.amount_number));
            } else {
                tvRemind.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initView() {
        // Unregistered in onDestroy().
        EventBus.getDefault().register(this);
        // Starts disabled; onTextChanged, the dialog's onDismiss and onRechargeResult are what
        // turn it on.
        btnSendPicker.setEnabled(false);
        etRedPickerCount.addTextChangedListener(this);
        etTotalAmount.addTextChangedListener(this);
        // LengthFilter caps the count at 3 characters and the per-packet amount at 8;
        // DecimalInputFilter gets 0 and 2 respectively.
        etRedPickerCount.setFilters(new InputFilter[]{new DecimalInputFilter(0), new InputFilter.LengthFilter(3)});
        etTotalAmount.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(8)});
        // Arguments are read after the listeners are attached; memberCount only fills the member
        // count label below.
        Bundle args = getArguments();
        if (args != null) {
            targetId = args.getString("targetId");
            memberCount = args.getInt("memberCount");
        }
        tvGroupMemberCount.setText(getString(R.string.mine_count_man, StringUtils.format(memberCount)));
    }

    @Override
    protected void initPresenter() {
        // Only onError, hideLoading and onRechargeResult act; the other callbacks are empty and
        // getLoadingView returns null.
        WalletBalanceView walletBalanceView = new WalletBalanceView() {
            @Override
            public void onError(ApiError e, String message) {
                OrdinaryRedPacketFragment.this.dismissLoadingDialog();
                OrdinaryRedPacketFragment.this.showToast(message);
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
                OrdinaryRedPacketFragment.this.dismissLoadingDialog();
            }

            @Override
            public void onBalance(UserBalanceBean bean) {

            }

            @Override
            public void onRechargeResult(RechargeBean bean) {
                OrdinaryRedPacketFragment.this.dismissLoadingDialog();
                // Code 0 finishes the host activity. Any other code shows the returned message,
                // and 10010 also opens RechargeActivity.
                if(bean.getCode()==0){
                    OrdinaryRedPacketFragment.this.getActivity().finish();
                } else {
                    OrdinaryRedPacketFragment.this.showToast(bean.getMsg());
                    if (bean.getCode() == 10010) {
                        OrdinaryRedPacketFragment.this.startActivity(new Intent(ShuApplication.getInstance().getApplicationContext(), RechargeActivity.class));
                    }
                }
                // Re-enabled after every result, success included.
                btnSendPicker.setEnabled(true);

            }
        };
        presenter = new WalletPresenter(walletBalanceView);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        return layoutInflater.inflate(R.layout.fragment_group_ordinary_red_picker, null);
    }

    /***
     * 获取普通红包fragment
     */
    public static OrdinaryRedPacketFragment newInstance(String targetId, int memberCount) {
        // Stores targetId and memberCount on fields and in the arguments; initView reads the
        // arguments back.
        OrdinaryRedPacketFragment fragment = new OrdinaryRedPacketFragment();
        fragment.targetId = targetId;
        fragment.memberCount = memberCount;
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("memberCount", memberCount);
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 显示支付密码弹窗
     *
     * @param unitAmount 每个红包的单价
     */
    private void showPayPasswordDialog(final int count, final String amount,
                                       final String remark, final String unitAmount) {
        // The dialog cannot be cancelled, and its onDismiss re-enables sending. At password entry
        // the request reads tvAmount again, so the total sent is whatever the label shows at that
        // moment, not the amount captured at click time.
        ShowPayPasswordDialog dialog = ShowPayPasswordDialog
                .create(getActivity());
        payPasswordDialog = dialog;
        dialog.setTitle(getString(R.string.password_input));
        dialog.setPayType(1);
        dialog.setCancelable(false);

        dialog.setPayPasswordListener(new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onPasswordInput(String password) {
                OrdinaryRedPacketFragment.this.showLoadingDialog(false, "");
                //发送请求
                presenter.recharge(UserSession.getAlias(), UserSession.getToken(), 3,
                        count, unitAmount, tvAmount.getText().toString(), "2", targetId, "", remark, password, 3, "");
            }

            @Override
            public void onInputChanged(String password) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {
                btnSendPicker.setEnabled(true);
            }
        });
        dialog.setContent(StringUtils.concat(getString(R.string.app_name), StringUtils.concat(getString(R.string
                .red_picker_wish))));
        // Shows the displayed total with the last known balance, whose line is hidden right after.
        dialog.setAmount(amount, balance);
        dialog.setBalanceVisible(false);
        dialog.show();
    }


}
