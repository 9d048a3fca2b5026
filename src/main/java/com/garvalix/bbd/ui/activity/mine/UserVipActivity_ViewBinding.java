/*
 * Wires the VIP screen's views to UserVipActivity: the constructor looks up each view in the
 * source hierarchy by id, stores the ones the activity keeps as fields, and gives every clickable
 * one a listener that forwards to the activity's single OnViewClicked handler, which tells the
 * views apart by id. The clickable views are also kept in this object's own fields so that unbind
 * can later detach their listeners and clear the activity's fields. The object holds the activity
 * from construction until unbind, and unbind may run only once.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class UserVipActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private UserVipActivity target;

    /**
     * Each of these holds a view that got a click listener, including those the activity has no
     * field for (back, the detail rows, the about button and the more text), so unbind can remove
     * every listener; all are non-null once the constructor returns, since each lookup either
     * succeeds or throws.
     */
    private View ivAvatarView;
    private View llVip1View;
    private View llVip2View;
    private View llVip3View;
    private View llVip4View;
    private View llVip5View;
    private View llVip6View;
    private View btnOpenVipView;
    private View backView;
    private View llVipDetail1View;
    private View llVipDetail4View;
    private View llVipDetail2View;
    private View llVipDetail6View;
    private View llVipDetail3View;
    private View btnAboutVipView;
    private View tvMoreView;

    public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception that includes the quoted description if the layout
        // has no view with this id or it is not a TextView, so a layout change that drops or
        // retypes the view fails here at bind time rather than later through a null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // For views that are both a field and a click target, the plain view is looked up first
        // and then cast to the field's type, and that same view is reused for the listener and for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'OnViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread, so a fast double tap reaches OnViewClicked once; the
        // anonymous class captures target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        // The six llVip rows are bound the same way and all go to the same handler, which must
        // tell them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_vip_1, "field 'llVip1' and method 'OnViewClicked'");
        target.llVip1 = Utils.castView(view, R.id.ll_vip_1, "field 'llVip1'", LinearLayout.class);
        llVip1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_2, "field 'llVip2' and method 'OnViewClicked'");
        target.llVip2 = Utils.castView(view, R.id.ll_vip_2, "field 'llVip2'", LinearLayout.class);
        llVip2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_3, "field 'llVip3' and method 'OnViewClicked'");
        target.llVip3 = Utils.castView(view, R.id.ll_vip_3, "field 'llVip3'", LinearLayout.class);
        llVip3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_4, "field 'llVip4' and method 'OnViewClicked'");
        target.llVip4 = Utils.castView(view, R.id.ll_vip_4, "field 'llVip4'", LinearLayout.class);
        llVip4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_5, "field 'llVip5' and method 'OnViewClicked'");
        target.llVip5 = Utils.castView(view, R.id.ll_vip_5, "field 'llVip5'", LinearLayout.class);
        llVip5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_6, "field 'llVip6' and method 'OnViewClicked'");
        target.llVip6 = Utils.castView(view, R.id.ll_vip_6, "field 'llVip6'", LinearLayout.class);
        llVip6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.ivBankPic = Utils.findRequiredViewAsType(source, R.id.iv_bank_pic, "field 'ivBankPic'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btnOpenVip' and method 'OnViewClicked'");
        target.btnOpenVip = Utils.castView(view, R.id.btn_open_vip, "field 'btnOpenVip'", Button.class);
        btnOpenVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // From here on the views have no field in the activity; they are looked up only to attach
        // the click forwarder and to keep a reference for unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_detail_1, "method 'OnViewClicked'");
        llVipDetail1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_detail_4, "method 'OnViewClicked'");
        llVipDetail4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_detail_2, "method 'OnViewClicked'");
        llVipDetail2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_detail_6, "method 'OnViewClicked'");
        llVipDetail6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip_detail_3, "method 'OnViewClicked'");
        llVipDetail3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_about_vip, "method 'OnViewClicked'");
        btnAboutVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'OnViewClicked'");
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before any other work, so a repeated call
        // throws IllegalStateException instead of touching the views a second time.
        UserVipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the layout; activity code
        // that reads these fields after unbind gets null.
        target.tv_title = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvInviteCode = null;
        target.llVip1 = null;
        target.llVip2 = null;
        target.llVip3 = null;
        target.llVip4 = null;
        target.llVip5 = null;
        target.llVip6 = null;
        target.ivBankPic = null;
        target.tvBankName = null;
        target.btnOpenVip = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target, and then the stored view is cleared too; these calls assume the
        // constructor completed, since every stored view is dereferenced without a null check.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        llVip1View.setOnClickListener(null);
        llVip1View = null;
        llVip2View.setOnClickListener(null);
        llVip2View = null;
        llVip3View.setOnClickListener(null);
        llVip3View = null;
        llVip4View.setOnClickListener(null);
        llVip4View = null;
        llVip5View.setOnClickListener(null);
        llVip5View = null;
        llVip6View.setOnClickListener(null);
        llVip6View = null;
        btnOpenVipView.setOnClickListener(null);
        btnOpenVipView = null;
        backView.setOnClickListener(null);
        backView = null;
        llVipDetail1View.setOnClickListener(null);
        llVipDetail1View = null;
        llVipDetail4View.setOnClickListener(null);
        llVipDetail4View = null;
        llVipDetail2View.setOnClickListener(null);
        llVipDetail2View = null;
        llVipDetail6View.setOnClickListener(null);
        llVipDetail6View = null;
        llVipDetail3View.setOnClickListener(null);
        llVipDetail3View = null;
        btnAboutVipView.setOnClickListener(null);
        btnAboutVipView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
