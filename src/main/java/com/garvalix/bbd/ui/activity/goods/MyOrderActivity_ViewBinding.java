/*
 * Binds a MyOrderActivity to its layout. The constructor looks up the title text, tab strip and
 * pager by id and stores them in the activity's fields, throwing if a view is missing or has the
 * wrong type. It also routes back-button clicks to the activity's OnViewClicked through a
 * debouncing listener. unbind undoes this exactly once.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    /**
     * Kept only so unbind can detach the back button's listener, since the activity has no field
     * for that view.
     */
    private View backView;

    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.vpList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
