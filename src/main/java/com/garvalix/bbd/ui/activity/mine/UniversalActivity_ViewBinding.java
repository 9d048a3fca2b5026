/*
 * Connects a UniversalActivity to its layout. The title and cache-size text views are looked up by
 * id and stored in the activity's fields. The back, clear-cache and clear-chat rows each get a
 * debouncing listener that passes the clicked view to OnViewClicked, which tells them apart by id.
 * unbind clears the fields and listeners once.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class UniversalActivity_ViewBinding implements Unbinder {
    private UniversalActivity target;

    /**
     * Each clickable row is kept so unbind can remove the listener it was given.
     */
    private View viewBack;
    private View viewClearCache;
    private View viewClearChat;

    public UniversalActivity_ViewBinding(final UniversalActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // findRequiredView throws at once if the layout lacks this id, so a renamed row fails when
        // the screen opens, not when it is tapped.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'OnViewClicked'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear_chat, "method 'OnViewClicked'");
        viewClearChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UniversalActivity target = this.target;
        // target also serves as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tvCache = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewClearChat.setOnClickListener(null);
        viewClearChat = null;
    }
}
