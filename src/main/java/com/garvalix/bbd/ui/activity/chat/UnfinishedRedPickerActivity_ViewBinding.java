/*
 * Wires UnfinishedRedPickerActivity's views: on construction it looks up the title, list and
 * one-key views, and sends clicks on the one-key and back views to OnViewClicked. unbind undoes
 * all of it, and a second call throws.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * @ClassName: UnfinishedRedPickerActivity_ViewBinding
 */
public class UnfinishedRedPickerActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private UnfinishedRedPickerActivity activity;
    private View oneKeyView;
    private View backView;

    public UnfinishedRedPickerActivity_ViewBinding(UnfinishedRedPickerActivity activity, View source) {
        this.activity = activity;
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        // The description string names the field and method, and it appears in the error raised
        // when the view is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_one_key, "field 'ivOneKey' and method 'OnViewClicked'");
        activity.ivOneKey = Utils.castView(view, R.id.iv_one_key, "field 'ivOneKey'", ImageView.class);
        this.oneKeyView = view;
        // A debouncing listener drops clicks that arrive before an earlier click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UnfinishedRedPickerActivity activity = this.activity;
        // A second unbind fails fast instead of clearing already-null references.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.tv_title = null;
            activity.rvList = null;
            activity.ivOneKey = null;
            // Listeners are removed before the view references are dropped, so the views no longer
            // hold a path back to the activity.
            this.oneKeyView.setOnClickListener(null);
            this.oneKeyView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
