/*
 * Binds the single list view of a PagerHomeGoods layout into the fragment's listGoods field and
 * clears it on unbind; target becomes null after the first unbind, so a second call throws.
 */
package com.garvalix.bbd.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class PagerHomeGoods_ViewBinding implements Unbinder {
    private PagerHomeGoods target;

    public PagerHomeGoods_ViewBinding(PagerHomeGoods target, View source) {
        this.target = target;
        target.listGoods = Utils.findRequiredViewAsType(source, R.id.listGoods, "field 'listGoods'", TempRefreshRecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PagerHomeGoods target = this.target;
        if (target != null) {
            // Nulling target marks the binding as spent.
            this.target = null;
            target.listGoods = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
