/*
 * Lets the user send a red packet to one chosen member of a group: pick the member, type an amount
 * and an optional remark, then confirm with the pay password. Typing updates a rounded amount
 * preview and enables the send button only for numeric amounts up to 200. The send click then
 * checks account verification, pay password setup, the amount and the member before opening the
 * password dialog. The entered password triggers a WalletPresenter recharge request, and its
 * result either finishes the host activity or shows the message. A sticky EventBus event supplies
 * the balance shown in the dialog, and registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.garvalix.bbd.ui.fragment.chat;

import android.app.Activity;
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

import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.eventBus.SendRedPacketEventMessage;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.presenter.WalletPresenter;
import com.garvalix.bbd.view.WalletBalanceView;
import com.garvalix.bbd.ui.activity.chat.ChooseMemberActivity;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.utils.DecimalInputFilter;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.R;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExclusiveRedPacketFragment extends BaseFragment implements TextWatcher {
    /**
     * Balance shown in the password dialog; it is replaced only by a type-1
     * SendRedPacketEventMessage.
     */
    private String balance = "0";
    private WalletPresenter redPacketApi;
    @BindView(R.id.btn_send_picker)
    Button btnSendPicker;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_total_amount)
    EditText etTotalAmount;
    private String groupId;
    private ShowPayPasswordDialog passwordDialog;
    /**
     * Both are set by the member picker result; the id gates sending and the nickname fills the
     * default remark.
     */
    private String selectedMemberId;
    private String selectedMemberNickName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the request code passed when opening ChooseMemberActivity; a cancelled pick
        // leaves the previous member in place.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            this.selectedMemberId = data.getStringExtra("id");
            this.selectedMemberNickName = data.getStringExtra("nickName");
            // The label shows the friendRemark extra, while the nickname is kept separately for
            // the default remark text.
            this.tvName.setText(data.getStringExtra("friendRemark"));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Dismiss the password dialog before the view goes, so it does not outlive the fragment's
        // view.
        dismissPasswordDialog();
        super.onDestroyView();
    }

    @OnClick({R.id.ll_choose_member, R.id.btn_send_picker})
    protected void OnViewClicked(View view) {
        int id = view.getId();
        // Routes both bound views; an unknown id returns without action.
        if (id != R.id.btn_send_picker) {
            if (id != R.id.ll_choose_member) {
                return;
            }
            Intent intent = new Intent(getActivity(), ChooseMemberActivity.class);
            intent.putExtra("group_id", this.groupId);
            // The same 1011 is sent as the type extra and used as the request code matched in
            // onActivityResult.
            intent.putExtra("type", 1011);
            startActivityForResult(intent, 1011);
        } else if (!UserSession.getIsOpenAccount()) {
            startActivity(new Intent(getActivity(), VerifiedActivity.class));
        } else if (!UserSession.getIsHavePayPassword()) {
            startActivity(new Intent(getActivity(), PayPasswordActivity.class));
        } else {
            String amount = this.etTotalAmount.getText().toString().trim();
            String remark = this.etRemark.getText().toString().trim();
            if (StringUtils.isEmpty(amount)) {
                showToast(getString(R.string.place_input_total_amount));
            } else if (StringUtils.isEmpty(this.selectedMemberId)) {
                showToast(getString(R.string.please_choose_member));
            } else {
                // Disabled to block a second send while the dialog is up; it is enabled again when
                // the dialog is dismissed or a recharge result arrives.
                this.btnSendPicker.setEnabled(false);
                sendRedPacket(amount, remark);
            }
        }
    }

    /**
     * sticky = true means the most recent message posted before registration is delivered as soon
     * as initView registers, so the balance is available even when the sender posted first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage sendRedPacketEventMessage) {
        if (sendRedPacketEventMessage.getType() == 1) {
            this.balance = sendRedPacketEventMessage.getBalance();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            this.groupId = getArguments().getString("group_id");
        }
        // Starts disabled until onTextChanged sees a valid amount.
        this.btnSendPicker.setEnabled(false);
        this.etTotalAmount.addTextChangedListener(this);
        // Input is limited by DecimalInputFilter(2) and to at most eight characters.
        this.etTotalAmount.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(8)});
    }

    @Override
    protected void initPresenter() {
        this.redPacketApi = new WalletPresenter(new WalletBalanceView() {
            @Override
            public void onRechargeResult(RechargeBean rechargeResponse) {
                dismissLoadingDialog();
                // Code 0 closes the host activity; any other code shows the server message, and
                // code 10010 also opens RechargeActivity.
                if (rechargeResponse.getCode() == 0) {
                    getActivity().finish();
                } else {
                    showToast(rechargeResponse.getMsg());
                    if (rechargeResponse.getCode() == 10010) {
                        startActivity(new Intent(ShuApplication.getInstance().getApplicationContext(), RechargeActivity.class));
                    }
                }
                // Re-enables sending for every result, including after finish() is requested.
                btnSendPicker.setEnabled(true);
            }

            @Override
            public void onBalance(UserBalanceBean balanceResponse) {
            }

            @Override
            public void onError(ApiError apiError, String message) {
                dismissLoadingDialog();
                showToast(message);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }
        });
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_exclusive_red_picker, null);
    }

    /**
     * The redPacketType argument is not stored. The groupId is also kept as a fragment argument,
     * so it is restored if the system recreates the fragment.
     */
    public static ExclusiveRedPacketFragment newInstance(String groupId, int redPacketType) {
        ExclusiveRedPacketFragment fragment = new ExclusiveRedPacketFragment();
        fragment.groupId = groupId;
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Worked example: typing 12.5 yields the BigDecimal 12.50 for the preview (scale 2,
        // HALF_UP, so 1.005 would give 1.01) and enables send; 250 is above 200, so send is
        // disabled and the limit reminder shown; exactly 200 still enables send.
        if (StringUtils.isNumber(charSequence.toString())) {
            BigDecimal bigDecimal = new BigDecimal(charSequence.toString()).setScale(2, RoundingMode.HALF_UP);
            this.tvAmount.setText(StringUtils.format(bigDecimal));
            // The 200 limit is checked on the unrounded double, not on the rounded preview.
            double amount = StringUtils.toDouble(charSequence.toString());
            if (amount > 200.0d) {
                this.btnSendPicker.setEnabled(false);
                this.tvRemind.setVisibility(View.VISIBLE);
                this.tvRemind.setText(getString(R.string.amount_number));
                return;
            }
            this.btnSendPicker.setEnabled(true);
            this.tvRemind.setVisibility(View.GONE);
            return;
        }
        // Non-numeric text resets the preview and disables send, with no reminder shown.
        this.tvAmount.setText("0.00");
        this.btnSendPicker.setEnabled(false);
        this.tvRemind.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Builds and shows the password dialog; nothing is sent until onPasswordInput delivers the
     * password, and the amount and remark are the values captured at click time.
     */
    private void sendRedPacket(final String amount, final String message) {
        this.passwordDialog = ShowPayPasswordDialog.create(getActivity());
        this.passwordDialog.setTitle(getString(R.string.password_input));
        this.passwordDialog.setPayType(1);
        this.passwordDialog.setPayWayVisible(false);
        this.passwordDialog.setPayPasswordListener(new ShowPayPasswordDialog.PayPasswordListener() {
            @Override
            public void onPasswordInput(String password) {
                showLoadingDialog(false, "");
                // An empty remark is replaced by exclusive_default_remark formatted with the
                // chosen member's nickname; groupId and selectedMemberId are read when the
                // password arrives.
                redPacketApi.recharge(UserSession.getAlias(), UserSession.getToken(), 4, 1, amount, "", "2", groupId, selectedMemberId, StringUtils.isEmpty(message) ? getString(R.string.exclusive_default_remark, selectedMemberNickName) : message, password, 3, "");
            }

            @Override
            public void onForgetPassword() {
            }

            // Dismissal re-enables sending, the counterpart of the disable in OnViewClicked.
            @Override
            public void onDismiss() {
                btnSendPicker.setEnabled(true);
            }
        });
        String appName = getString(R.string.app_name);
        this.passwordDialog.setContent(StringUtils.concat(new Object[]{appName, getString(R.string.red_picker_wish)}));
        // The dialog shows the amount against the balance last received from the event.
        this.passwordDialog.setAmount(amount, this.balance);
        this.passwordDialog.setForgetPasswordVisible(false);
        this.passwordDialog.show();
    }

    private void dismissPasswordDialog() {
        ShowPayPasswordDialog showPayPasswordDialog = this.passwordDialog;
        if (showPayPasswordDialog != null) {
            if (showPayPasswordDialog.isShowing()) {
                this.passwordDialog.dismiss();
            }
            // Dropping the reference makes a later call a no-op.
            this.passwordDialog = null;
        }
    }
}
