package com.garvalix.bbd.ui.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the red-packet views and routes both the send button and the member chooser to
 * OnViewClicked.
 */
public class ExclusiveRedPacketFragment_ViewBinding implements Unbinder {
    private ExclusiveRedPacketFragment target;
    private View sendPickerView;
    private View chooseMemberView;

    public ExclusiveRedPacketFragment_ViewBinding(final ExclusiveRedPacketFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has the wrong type.
        target.etTotalAmount = Utils.findRequiredViewAsType(source, 2131296568, "field 'etTotalAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, 2131296564, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, 2131297249, "field 'tvAmount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131297336, "field 'tvName'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, 2131297402, "field 'tvRemind'", TextView.class);
        // This view is both the btnSendPicker field and a click target, so the same instance is
        // cast and also kept for unbinding.
        View view = Utils.findRequiredView(source, 2131296409, "field 'btnSendPicker' and method 'OnViewClicked'");
        target.btnSendPicker = Utils.castView(view, 2131296409, "field 'btnSendPicker'", Button.class);
        this.sendPickerView = view;
        this.sendPickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        this.chooseMemberView = Utils.findRequiredView(source, 2131296831, "method 'OnViewClicked'");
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
        throw new IllegalStateException("Bindings already cleared.");
    }
}
