/*
 * Connects AddBankCardActivity's annotated fields to the inflated layout: each view is looked up
 * by id in source, type-checked and assigned to the activity. The six clickable views get
 * listeners that forward to OnViewClicked, which switches on the view id. References to those six
 * views are kept so that unbind can detach the listeners and clear every field. The constructor
 * binds everything in one pass, and unbind reverses it exactly once.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.WHawkTimerBtn;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    /**
     * These hold the six clickable views so that unbind can remove their listeners.
     */
    private View bankNameLayout;
    private View bankNameText;
    private View supportBankLayout;
    private View confirmView;
    private View sendCodeView;
    private View backView;

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
        // Clickable views are found and cast in two steps, so the same view both fills the field
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.ll_bank_name, "field 'llBankName' and method 'OnViewClicked'");
        target.llBankName = Utils.castView(view, R.id.ll_bank_name, "field 'llBankName'", LinearLayout.class);
        bankNameLayout = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'OnViewClicked'");
        target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        bankNameText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cl_support_bank, "field 'clSupportBank' and method 'OnViewClicked'");
        target.clSupportBank = Utils.castView(view, R.id.cl_support_bank, "field 'clSupportBank'", ConstraintLayout.class);
        supportBankLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rvBankList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'OnViewClicked'");
        target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", WHawkTimerBtn.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The back view has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity gets null.
        target.tvCardholder = null;
        target.etCardNo = null;
        target.llBankName = null;
        target.tvBankName = null;
        target.llPhone = null;
        target.etPhone = null;
        target.clSupportBank = null;
        target.rvBankList = null;
        target.tvConfirm = null;
        target.btnSendCode = null;
        target.llCode = null;
        target.etCode = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        bankNameLayout.setOnClickListener(null);
        bankNameLayout = null;
        bankNameText.setOnClickListener(null);
        bankNameText = null;
        supportBankLayout.setOnClickListener(null);
        supportBankLayout = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
