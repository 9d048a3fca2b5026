/*
 * Connects PayPasswordActivity's title, code and password inputs, timer button and confirm button
 * to the views in its layout. Clicks on the send-code, confirm and back views go to the activity's
 * OnViewClicked. The constructor fills the activity's fields and wires the listeners. unbind nulls
 * those fields and detaches each listener, and it may run only once.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.WHawkTimerBtn;

public class PayPasswordActivity_ViewBinding implements Unbinder {

    private PayPasswordActivity target;
    /**
     * Kept only so unbind can remove their click listeners; the back view has no field on the
     * activity.
     */
    private View viewSendCode;
    private View viewConfirm;
    private View viewBack;

    public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // The send-code view is looked up once and then cast to WHawkTimerBtn, so the field and
        // the listener refer to the same view. A missing id or a wrong type fails here with the
        // quoted description.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'OnViewClicked'");
        target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", WHawkTimerBtn.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // OnViewClicked is protected in the activity, and this call works because both
                // classes share a package.
                target.OnViewClicked(v);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.tv_title = null;
        target.etCode = null;
        target.btnSendCode = null;
        target.etPwd = null;
        target.etConfirmPwd = null;
        target.tvConfirm = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
