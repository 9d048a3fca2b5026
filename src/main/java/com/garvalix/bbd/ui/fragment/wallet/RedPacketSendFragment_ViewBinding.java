/*
 * Binds RedPacketSendFragment's record list from its inflated layout and clears it again on
 * unbind.
 */
package com.garvalix.bbd.ui.fragment.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * 发红包
 */
public class RedPacketSendFragment_ViewBinding implements Unbinder {
    private RedPacketSendFragment target;

    public RedPacketSendFragment_ViewBinding(RedPacketSendFragment target, View source) {
        this.target = target;

        // Throws if list_record is missing from the layout or has another view type.
        target.listRecord = Utils.findRequiredViewAsType(source, R.id.list_record, "field 'listRecord'", TempRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        RedPacketSendFragment target = this.target;
        // Calling unbind a second time fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.listRecord = null;
    }
}
