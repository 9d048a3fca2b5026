package com.garvalix.bbd.ui.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * Binds the four RecordFragment views from the inflated layout. Each one is required, so a missing
 * id throws while binding.
 */
public class RecordFragment_ViewBinding implements Unbinder {
    private RecordFragment target;

    public RecordFragment_ViewBinding(RecordFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, 2131296768, "field 'llContent'", LinearLayout.class);
        target.tvExpenditure = Utils.findRequiredViewAsType(source, 2131297292, "field 'tvExpenditure'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, 2131297319, "field 'tvIncome'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, 2131297054, "field 'rvRecord'", TempRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        RecordFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.llContent = null;
        target.tvExpenditure = null;
        target.tvIncome = null;
        target.rvRecord = null;
    }
}
