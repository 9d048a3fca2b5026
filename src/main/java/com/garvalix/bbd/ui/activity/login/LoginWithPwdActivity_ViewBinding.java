/*
 * Connects the password login screen's views to the activity's fields and sends clicks on the
 * login button, the back button and the forgot-password text to the activity's OnViewClicked. The
 * constructor finds each view and stores the click views. unbind then clears the activity's
 * fields, removes the three listeners and drops its own references. After unbind, a second call
 * throws.
 */
package com.garvalix.bbd.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class LoginWithPwdActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fields; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private LoginWithPwdActivity target;

    /**
     * The three click views are held only so their listeners can be removed in unbind.
     */
    private View viewLogin;
    private View viewBack;
    private View viewForgetPwd;

    public LoginWithPwdActivity_ViewBinding(final LoginWithPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a changed layout fails here and not at first use.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        // tv_login is both a field and a click source, so it is looked up once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'OnViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = view;
        // ButterKnife's debouncing listener ignores a tap that follows another before the first
        // has been handled, so one quick double tap calls OnViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The back button and the forgot-password text get a click listener only; no field holds
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'OnViewClicked'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginWithPwdActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbAgreement = null;
        target.tvAgreement = null;
        target.tvLogin = null;
        target.etPhone = null;
        target.etPwd = null;

        // The listeners are removed so the views no longer keep the activity reachable through
        // them.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
    }
}
