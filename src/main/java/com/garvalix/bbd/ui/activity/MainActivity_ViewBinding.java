/*
 * Wires MainActivity's bottom tab views into its fields and sends taps on the four tab containers
 * to its OnViewClicked, which tells them apart by the view it is passed. Every lookup is a
 * required one, so the constructor must run against an inflated tree holding all listed ids.
 * unbind clears the fields and the four listeners, and it may run once only.
 */
package com.garvalix.bbd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses it as the already-unbound marker.
     */
    private MainActivity target;
    /**
     * The four containers are kept only so unbind can detach their listeners; of them, only
     * ll_mall is also stored on the activity.
     */
    private View mallView;
    private View chatView;
    private View bookView;
    private View mineView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        View view;
        // The description string is used only in the exception Butter Knife throws when the id is
        // missing from source.
        view = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'OnViewClicked'");
        target.llMall = Utils.castView(view, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
        mallView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a
        // fast double tap reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // These icons and labels are only stored as fields, and no listener is attached to them.
        target.ivMall = Utils.findRequiredViewAsType(source, R.id.iv_mall, "field 'ivMall'", ImageView.class);
        target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
        target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
        target.tv_Mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_Mine'", TextView.class);
        target.tvChatBot = Utils.findRequiredViewAsType(source, R.id.tv_chat_bot, "field 'tvChatBot'", TextView.class);
        target.tvBookBot = Utils.findRequiredViewAsType(source, R.id.tv_book_bot, "field 'tvBookBot'", TextView.class);
        // ll_chat, ll_book and ll_mine are looked up only for their click handler and are not
        // assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.ll_chat, "method 'OnViewClicked'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_book, "method 'OnViewClicked'");
        bookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine, "method 'OnViewClicked'");
        mineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llMall = null;
        target.ivMall = null;
        target.tvMall = null;
        target.ivChat = null;
        target.tvChat = null;
        target.ivBook = null;
        target.tvBook = null;
        target.ivMine = null;
        target.tv_Mine = null;
        target.tvChatBot = null;
        target.tvBookBot = null;

        // Each anonymous handler captures the activity, so removing the listeners drops that
        // reference from the views.
        mallView.setOnClickListener(null);
        mallView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        bookView.setOnClickListener(null);
        bookView = null;
        mineView.setOnClickListener(null);
        mineView = null;
    }
}
