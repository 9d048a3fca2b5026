/*
 * Connects a SoundEffectActivity to its inflated layout. The constructor looks up the title text
 * and the refreshable list by id, stores them in the activity's fields, and sends clicks on the
 * back view to OnViewClicked. unbind undoes this and may run only once.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SoundEffectActivity_ViewBinding implements Unbinder {
    private SoundEffectActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View viewBack;

    public SoundEffectActivity_ViewBinding(final SoundEffectActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_view, "method 'OnViewClicked'");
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
        SoundEffectActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rvList = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
