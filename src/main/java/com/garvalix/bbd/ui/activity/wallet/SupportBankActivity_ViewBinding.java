/*
 * Binds SupportBankActivity's list view and routes debounced back-button clicks to OnViewClicked;
 * unbind nulls the list field, detaches the click listener, and throws if the bindings were
 * already cleared.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SupportBankActivity_ViewBinding implements Unbinder {
  private SupportBankActivity target;

  private View backView;

  public SupportBankActivity_ViewBinding(final SupportBankActivity target, View source) {
    this.target = target;

    View view;
    // Throws when rv_list is absent or not a TempRefreshRecyclerView, so the layout must supply it
    // as well as iv_back.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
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
    SupportBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
