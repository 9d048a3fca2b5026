/*
 * Wires the views of a MineFragment layout to that fragment: it looks up views in a source view,
 * stores six of them in the fragment's fields, and attaches click listeners to eleven views that
 * all forward to the fragment's single OnViewClicked method. The constructor does all binding at
 * once, and unbind reverses it by nulling the fragment fields and detaching every listener. The
 * target field doubles as the bound/unbound flag, so unbind may run only once per binding and a
 * second call throws. Listener views are kept in fields here so unbind can still reach them after
 * the fragment's references are cleared.
 */
package com.garvalix.bbd.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null value is what makes a repeated
     * unbind throw.
     */
    private MineFragment target;
    /**
     * Views that are both fragment fields and click targets, kept here so unbind can detach their
     * listeners even after the fragment's own field has been nulled.
     */
    private View avatarView;
    private View walletView;
    private View orderView;
    /**
     * Views that only receive clicks and have no field on the fragment; these references are the
     * only way unbind can reach them to remove their listeners.
     */
    private View clickView2131297281;
    private View clickView2131297459;
    private View clickView2131297462;
    private View clickView2131296819;
    private View clickView2131296851;
    private View clickView2131296736;
    private View clickView2131296767;
    private View clickView2131296830;

    /**
     * Each lookup below fails if the view is absent from source, and the quoted description names
     * the field or method involved in that failure's message; target is final because every
     * anonymous listener captures it.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        View view  = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'OnViewClicked'");
        // castView checks that the found view is an ImageView before storing it, so a layout with
        // a different widget under this id fails here rather than later.
        target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        this.avatarView = view;
        // A debouncing listener, so a burst of taps is not delivered as separate calls; every
        // listener here passes the clicked view to OnViewClicked so it can tell the views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // Field-only view: findRequiredViewAsType does the lookup and the type check in one call,
        // and no listener is attached.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.llWallet, "field 'llWallet' and method 'OnViewClicked'");
        target.llWallet = Utils.castView(view2, R.id.llWallet, "field 'llWallet'", LinearLayout.class);
        this.walletView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'OnViewClicked'");
        target.llOrder = Utils.castView(view3, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
        this.orderView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // From here on the views are click-only, so no cast is needed and only the listener and
        // the stored reference matter.
        this.clickView2131297281 = Utils.findRequiredView(source, R.id.tvCopy, "method 'OnViewClicked'");
        this.clickView2131297281.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.vipDes, "method 'OnViewClicked'");
        this.clickView2131297459 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.vipIntro, "method 'OnViewClicked'");
        this.clickView2131297462 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        this.clickView2131296819 = Utils.findRequiredView(source, R.id.tvQRCode, "method 'OnViewClicked'");
        this.clickView2131296819.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.llVerify, "method 'OnViewClicked'");
        this.clickView2131296851 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tvAboutUs, "method 'OnViewClicked'");
        this.clickView2131296736 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.llContact, "method 'OnViewClicked'");
        this.clickView2131296767 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.llSet, "method 'OnViewClicked'");
        this.clickView2131296830 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields and removes each listener; removing the listeners matters
     * because each one holds the captured target, so a view that outlived the fragment would
     * otherwise keep the fragment reachable.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        MineFragment target = this.target;
        if (target != null) {
            // Nulling target first marks this binding as spent, so any later call falls through to
            // the exception below.
            this.target = null;
            target.ivAvatar = null;
            target.tvNickName = null;
            target.llWallet = null;
            target.ivGender = null;
            target.tvInviteCode = null;
            target.llOrder = null;
            // Each listener is removed before its reference is dropped, because once the reference
            // is null there is no other path to that view from here.
            this.avatarView.setOnClickListener(null);
            this.avatarView = null;
            this.walletView.setOnClickListener(null);
            this.walletView = null;
            this.orderView.setOnClickListener(null);
            this.orderView = null;
            this.clickView2131297281.setOnClickListener(null);
            this.clickView2131297281 = null;
            this.clickView2131297459.setOnClickListener(null);
            this.clickView2131297459 = null;
            this.clickView2131297462.setOnClickListener(null);
            this.clickView2131297462 = null;
            this.clickView2131296819.setOnClickListener(null);
            this.clickView2131296819 = null;
            this.clickView2131296851.setOnClickListener(null);
            this.clickView2131296851 = null;
            this.clickView2131296736.setOnClickListener(null);
            this.clickView2131296736 = null;
            this.clickView2131296767.setOnClickListener(null);
            this.clickView2131296767 = null;
            this.clickView2131296830.setOnClickListener(null);
            this.clickView2131296830 = null;
            return;
        }
        // Reached only when target is already null, meaning unbind was called twice on the same
        // binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
