/*
 * Connects WithdrawResultActivity's annotated view fields and its back button to the inflated
 * layout: the constructor looks up each required view by id and assigns it to the activity, then
 * routes iv_back to OnViewClicked through a DebouncingOnClickListener. unbind nulls the same
 * fields and removes the listener, and it can run only once.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private WithdrawResultActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backView;

    /**
     * A layout without one of these ids makes the lookup fail with the named field in the message.
     */
    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
        this.target = target;

        View view;
        target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step_2, "field 'ivStep2'", ImageView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
        target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_hand_time, "field 'tvHandleTime'", TextView.class);
        target.ivLineStep2 = Utils.findRequiredViewAsType(source, R.id.iv_line_step_2, "field 'ivLineStep2'", ImageView.class);
        target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'ivStep3'", ImageView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
        target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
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
        WithdrawResultActivity target = this.target;
        // Throws if unbind already ran, instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStep2 = null;
        target.tvStep2 = null;
        target.tvHandleTime = null;
        target.ivLineStep2 = null;
        target.ivStep3 = null;
        target.tvStep3 = null;
        target.tvWithdrawAmount = null;
        target.tvBankCard = null;
        target.tvServiceCharge = null;

        // Removing the listener stops the detached back view from calling into the finished
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
