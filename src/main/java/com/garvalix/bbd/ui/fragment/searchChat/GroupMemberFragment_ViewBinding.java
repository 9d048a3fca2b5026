package com.garvalix.bbd.ui.fragment.searchChat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GroupMemberFragment_ViewBinding implements Unbinder {
    private GroupMemberFragment target;

    public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
