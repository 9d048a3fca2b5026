/*
 * Collects a packet count, a total amount and an optional wish for a lucky-draw red packet and
 * checks them live as the user types. Once the pay password is entered, it sends the packet to a
 * target through a WalletPresenter. newInstance puts targetId and memberCount both in fields and
 * in the argument Bundle, and initView reads them back and attaches this class as the TextWatcher
 * of both amount fields. A click passes account checks and validation, disables the send button
 * and opens a pay-password dialog, whose password entry fires the presenter request. The presenter
 * callback then finishes the host activity on success or re-enables the button, and a sticky
 * EventBus event supplies the balance handed to the dialog.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
 * Class: 显示拼手气红包
 */
public class LuckRedPickerFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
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
     * Recipient id passed to the recharge request; read back from the argument Bundle in initView.
     */
    private String targetId;
    /**
     * Used only to fill the group member count label in initView.
     */
    private int memberCount;
    private WalletPresenter payPresenter;
    /**
     * Stays "0" until a sticky SendRedPacketEventMessage of type 1 replaces it; passed to the
     * dialog through setAmount.
     */
    private String balance = "0";
    /**
     * hasRemark and remark are set only by newInstance and are not put in the argument Bundle, so
     * an instance built any other way keeps false and null here and initView shows the input
     * block.
     */
    private boolean hasRemark;
    private String remark;


    @BindView(R.id.fl_remark)
    FrameLayout flRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Gates run in order: account opened, pay password set, count filled, total filled. Each
     * failing gate returns before the button is disabled, so the button stays clickable. An empty
     * wish falls back to the best_wishes string.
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

            final String redPickerCount = etRedPickerCount.getText().toString().trim();
            final String totalAmount = etTotalAmount.getText().toString().trim();
            String remark = etRemark.getText().toString().trim();
            if (StringUtils.isEmpty(redPickerCount)) {
                showToast(getString(R.string.red_picker_count_tint));
                return;
            }

            if (StringUtils.isEmpty(totalAmount)) {
                showToast(getString(R.string.place_input_total_amount));
                return;
            }

            if (StringUtils.isEmpty(remark)) {
                remark = getString(R.string.best_wishes);
            }
            double totalPacket = StringUtils.toDouble(totalAmount);
            double count = StringUtils.toDouble(redPickerCount);
            //单个红包平均金额不能超过200
            if (totalPacket > count * 200) {
                showToast(getString(R.string.amount_number));
                return;
            }

            // Disabled before the dialog opens; onDismiss of the dialog or onRechargeResult turns
            // it back on.
            btnSendPicker.setEnabled(false);
            // Only the count is converted to int; the total goes on as the trimmed text the user
            // typed.
            showPayPasswordDialog(StringUtils.toInt(redPickerCount), totalAmount, remark);
        }
    }

    /**
     * Holds the last dialog opened so onDestroyView can close it; each showPayPasswordDialog call
     * overwrites it.
     */
    private ShowPayPasswordDialog payPasswordDialog;

    /**
     * Dismisses only if still showing, but clears the reference in either case, so calling it
     * twice is harmless.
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
        // Matches the register call in initView; unregistering happens at onDestroy rather than
        // with the view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Closes any open pay-password dialog together with the fragment's view.
        dismissPayPasswordDialog();
        super.onDestroyView();
    }

    /**
     * Sticky, so a balance event posted before this fragment registered is still delivered when it
     * registers; events of any other type leave balance unchanged.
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
     * Fires for edits in either field and recomputes everything from both fields' current text,
     * not from s. The button is enabled only on the last branch: nonzero count of at most 100,
     * non-empty total, and an average per packet from 0.01 to 200.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double rePackCount = StringUtils.toDouble(etRedPickerCount.getText().toString().trim());
        double totalPacket = StringUtils.toDouble(etTotalAmount.getText().toString().trim());
        // With no usable count no average can be taken, so only a total above 200 is flagged, and
        // tvAmount is refreshed only in that case; otherwise it keeps its earlier text.
        if (rePackCount == 0) {
            btnSendPicker.setEnabled(false);
            if (totalPacket > 200) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.amount_number));
                // Rounds to two places with HALF_UP before formatting, e.g. 250.5 becomes 250.50.
                BigDecimal totalBig = new BigDecimal(totalPacket);
                totalBig = totalBig.setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(StringUtils.format(totalBig));
            } else {
                tvRemind.setVisibility(View.GONE);
            }
            return;
        }
        // More than 100 packets keeps sending off but still shows the rounded total.
        if (rePackCount > 100) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.red_packet_max));
            btnSendPicker.setEnabled(false);
            BigDecimal totalBig = new BigDecimal(totalPacket);
            totalBig = totalBig.setScale(2, RoundingMode.HALF_UP);
            tvAmount.setText(StringUtils.format(totalBig));
            return;
        }

        // The total label is refreshed before the empty check below, so it updates on every
        // nonzero count.
        BigDecimal totalBig = new BigDecimal(totalPacket);
        totalBig = totalBig.setScale(2, RoundingMode.HALF_UP);
        tvAmount.setText(StringUtils.format(totalBig));
        // An empty total hides the reminder instead of warning, but sending stays off.
        if (StringUtils.isEmpty(etTotalAmount.getText().toString().trim())) {
            tvRemind.setVisibility(View.GONE);
            btnSendPicker.setEnabled(false);
            return;
        }
        // Examples: 500 over 2 gives 250 > 200 and the amount warning; 0.05 over 10 gives 0.005 <
        // 0.01 and the minimum warning; 100 over 5 gives 20 and enables sending.
        double singlePacket = totalPacket / rePackCount;

        if (singlePacket > 200) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.amount_number));
            btnSendPicker.setEnabled(false);
        } else if (singlePacket < 0.01) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.single_min_packet));
            btnSendPicker.setEnabled(false);
        } else {
            tvRemind.setVisibility(View.GONE);
            btnSendPicker.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * hasRemark picks between the editable llContent block and the fixed flRemark block that shows
     * the given remark. Registering with EventBus here is what lets the sticky balance event reach
     * onEvent.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            targetId = args.getString("targetId");
            memberCount = args.getInt("memberCount");
        }
        llContent.setVisibility(hasRemark ? View.GONE : View.VISIBLE);
        flRemark.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        tvRemark.setText(hasRemark ? remark : "");
        // Starts disabled; only onTextChanged, the dialog's onDismiss or onRechargeResult turn it
        // on.
        btnSendPicker.setEnabled(false);
        etRedPickerCount.addTextChangedListener(this);
        etTotalAmount.addTextChangedListener(this);
        // LengthFilter caps the count at 3 characters and the total at 8; DecimalInputFilter gets
        // 0 for the count and 2 for the total.
        etRedPickerCount.setFilters(new InputFilter[]{new DecimalInputFilter(0), new InputFilter.LengthFilter(3)});
        etTotalAmount.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(8)});
        tvGroupMemberCount.setText(getString(R.string.mine_count_man, StringUtils.format(memberCount)));
    }

    @Override
    protected void initPresenter() {
        // Only onError, hideLoading and onRechargeResult act; showLoading and onBalance do nothing
        // and getLoadingView returns null.
        WalletBalanceView walletBalanceView = new WalletBalanceView() {
            @Override
            public void onError(ApiError e, String message) {
                LuckRedPickerFragment.this.dismissLoadingDialog();
                LuckRedPickerFragment.this.showToast(message);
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
                LuckRedPickerFragment.this.dismissLoadingDialog();
            }

            @Override
            public void onBalance(UserBalanceBean bean) {

            }

            @Override
            public void onRechargeResult(RechargeBean bean) {
                LuckRedPickerFragment.this.dismissLoadingDialog();
                // Code 0 finishes the host activity. Any other code shows the returned message,
                // and 10010 also opens RechargeActivity from the application context.
                if(bean.getCode()==0){
                    LuckRedPickerFragment.this.getActivity().finish();
                } else {
                    LuckRedPickerFragment.this.showToast(bean.getMsg());
                    if (bean.getCode() == 10010) {
                        LuckRedPickerFragment.this.startActivity(new Intent(ShuApplication.getInstance().getApplicationContext(), RechargeActivity.class));
                    }
                }
                // Runs after every result, including success, where finish has already been
                // requested.
                btnSendPicker.setEnabled(true);
            }
        };
        payPresenter = new WalletPresenter(walletBalanceView);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        return layoutInflater.inflate(R.layout.fragment_group_red_picker, null);
    }

    /***
     * 获取拼手气红包fragment
     */
    public static LuckRedPickerFragment newInstance(String targetId, int memberCount, boolean hasRemark, String remark) {
        // Values are set on fields directly and targetId and memberCount are also stored as
        // arguments, which initView reads back.
        LuckRedPickerFragment fragment = new LuckRedPickerFragment();
        fragment.targetId = targetId;
        fragment.memberCount = memberCount;
        fragment.hasRemark = hasRemark;
        fragment.remark = remark;
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("memberCount", memberCount);
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 显示支付密码弹窗
     */
    private void showPayPasswordDialog(final int count, final String totalAmount, final String remark) {
        // The dialog cannot be cancelled, and its onDismiss re-enables the send button. Password
        // entry shows a loading dialog and calls recharge with the session alias and token, the
        // count, the typed total, targetId, the wish and the password; the remaining literal
        // arguments are passed unchanged.
        ShowPayPasswordDialog dialog = ShowPayPasswordDialog
                .create(getActivity());
        payPasswordDialog = dialog;
        dialog.setTitle(getString(R.string.password_input));
        dialog.setPayType(1);
        dialog.setCancelable(false);

        dialog.setPayPasswordListener(new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onPasswordInput(String password) {
                LuckRedPickerFragment.this.showLoadingDialog(false, "");
                //发送请求
                payPresenter.recharge(UserSession.
                        getAlias(), UserSession.getToken(), 2, count, "", totalAmount, "2", targetId, "", remark, password, 3, "");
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
        // Shows the typed total with the last balance from the sticky event, although the balance
        // line is hidden right after.
        dialog.setAmount(totalAmount, balance);
        dialog.setBalanceVisible(false);
        dialog.show();
    }

}
