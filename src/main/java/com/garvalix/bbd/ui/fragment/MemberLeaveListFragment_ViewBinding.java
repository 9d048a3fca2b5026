/*
 * Binds the fragment's rvList for ButterKnife. The constructor finds the view by id and requires
 * it to be a TempRefreshRecyclerView. unbind clears the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.garvalix.bbd.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class MemberLeaveListFragment_ViewBinding implements Unbinder {
  private MemberLeaveListFragment target;

  public MemberLeaveListFragment_ViewBinding(MemberLeaveListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", TempRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberLeaveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
