/*
 * Connects the transaction record screen's views to fields of TransactionRecordActivity, and sends
 * clicks on the right-hand text and the back button to its OnViewClicked. unbind undoes all of it.
 * The constructor needs the inflated layout as source. unbind clears the three view fields and
 * both click listeners, and can run only once.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already released.
     */
    private TransactionRecordActivity target;

    /**
     * These two views are kept only so that unbind can detach their click listeners.
     */
    private View viewRight;
    private View viewBack;

    public TransactionRecordActivity_ViewBinding(final TransactionRecordActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout has no tv_right. The same view is stored in a
        // field and also given a click handler.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        // The debouncing listener drops clicks that follow too closely on one already being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", SlidingTabLayout.class);
        target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", TempSideSlipViewPager.class);
        // bt_back has no field, only a click handler. Both clicks reach the same OnViewClicked,
        // with the clicked view as the argument.
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'OnViewClicked'");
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
        TransactionRecordActivity target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.tabRecord = null;
        target.vpRecord = null;

        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
