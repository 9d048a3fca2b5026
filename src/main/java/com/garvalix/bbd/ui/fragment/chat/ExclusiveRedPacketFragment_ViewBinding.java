/*
 * Binds six views of an ExclusiveRedPacketFragment layout into its fields and attaches click
 * listeners to the send button and the member row, both forwarding to OnViewClicked. unbind nulls
 * the fields and removes both listeners; because the first unbind sets target to null, a second
 * call throws.
 */
package com.garvalix.bbd.ui.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class ExclusiveRedPacketFragment_ViewBinding implements Unbinder {
    private ExclusiveRedPacketFragment target;
    /**
     * Kept so unbind can detach listeners: the send view is also a fragment field, while the
     * member row is held only here.
     */
    private View sendPickerView;
    private View chooseMemberView;

    public ExclusiveRedPacketFragment_ViewBinding(final ExclusiveRedPacketFragment target, View source) {
        this.target = target;
        target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // The send button is looked up once and used both as the btnSendPicker field (after a
        // Button type check) and as a click target.
        View view = Utils.findRequiredView(source, R.id.btn_send_picker, "field 'btnSendPicker' and method 'OnViewClicked'");
        target.btnSendPicker = Utils.castView(view, R.id.btn_send_picker, "field 'btnSendPicker'", Button.class);
        this.sendPickerView = view;
        this.sendPickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // Click-only view with no fragment field.
        this.chooseMemberView = Utils.findRequiredView(source, R.id.ll_choose_member, "method 'OnViewClicked'");
        this.chooseMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ExclusiveRedPacketFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.etTotalAmount = null;
            target.etRemark = null;
            target.tvAmount = null;
            target.tvName = null;
            target.tvRemind = null;
            target.btnSendPicker = null;
            this.sendPickerView.setOnClickListener(null);
            this.sendPickerView = null;
            this.chooseMemberView.setOnClickListener(null);
            this.chooseMemberView = null;
            return;
        }
        // Reached only on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
