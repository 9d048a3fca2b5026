/*
 * Connects a UserInfoActivity to its layout. Four views (the title, the avatar image, the nickname
 * and the payment-password label) are looked up by id and stored in the activity's fields. Six
 * rows each get a debouncing click listener that passes the clicked view to OnViewClicked, where
 * the id selects the action. Each clickable view is also kept here so unbind can remove its
 * listener. unbind then clears the fields and listeners and may run only once.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * One reference per clickable row, in the same order in which listeners are set and removed.
     */
    private View viewBack;
    private View viewAvatar;
    private View viewNickname;
    private View viewSetPassword;
    private View viewSetPayPassword;
    private View viewQrCode;

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is missing or the view is not of the given
        // class, and the message names the field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSetPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_pay_password, "field 'tvSetPayPassword'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_view, "method 'OnViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores a repeated click that lands before it re-enables, so a
        // quick double tap on a row opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'OnViewClicked'");
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'OnViewClicked'");
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_set_password, "method 'OnViewClicked'");
        viewSetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_set_pay_password, "method 'OnViewClicked'");
        viewSetPayPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qr_code, "method 'OnViewClicked'");
        viewQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared through the activity held locally, since this.target is already null.
        target.tv_title = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvSetPayPassword = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewSetPassword.setOnClickListener(null);
        viewSetPassword = null;
        viewSetPayPassword.setOnClickListener(null);
        viewSetPayPassword = null;
        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
    }
}
