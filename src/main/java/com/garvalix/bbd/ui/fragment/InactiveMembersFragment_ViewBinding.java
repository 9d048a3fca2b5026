/*
 * Binds the fragment's rvList for ButterKnife. The constructor looks the view up by id and
 * requires it to be a TempRefreshRecyclerView. unbind clears both the field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.garvalix.bbd.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class InactiveMembersFragment_ViewBinding implements Unbinder {
  private InactiveMembersFragment target;

  public InactiveMembersFragment_ViewBinding(InactiveMembersFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", TempRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    InactiveMembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
