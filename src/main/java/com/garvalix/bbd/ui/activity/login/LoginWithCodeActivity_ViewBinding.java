/*
 * Connects LoginWithCodeActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's fields, and routes taps on the get-code, back and
 * password-login views to OnViewClicked. The three clickable views are also kept here so that
 * unbind can detach their listeners and drop every reference to the activity.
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

public class LoginWithCodeActivity_ViewBinding implements Unbinder {
    private LoginWithCodeActivity target;

    private View tvGetCodeView;
    private View viewFinishActivityClick;
    private View tvPasswordView;

    public LoginWithCodeActivity_ViewBinding(LoginWithCodeActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        // The get-code view is looked up once and serves as both the tvGetCode field and a click
        // source, which is why the description used if it is missing names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener ignores a click that follows too quickly after one it has just
        // handled, so a fast double tap reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        target.viewLineInviteCode = Utils.findRequiredView(source, R.id.view_line_invite_code, "field 'viewLineInviteCode'");
        viewFinishActivityClick = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewFinishActivityClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        tvPasswordView = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'OnViewClicked'");
        tvPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginWithCodeActivity target = this.target;
        // A second unbind finds target already null and throws, because the fields and listeners
        // were cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.tvGetCode = null;
        target.etInviteCode = null;
        target.viewLineInviteCode = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity after unbinding.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        viewFinishActivityClick.setOnClickListener(null);
        viewFinishActivityClick = null;
        tvPasswordView.setOnClickListener(null);
        tvPasswordView = null;
    }
}
