/*
 * Wires GoodsChooseAddressActivity to its layout by assigning the title and list fields and
 * routing clicks on the back, submit and add views to OnViewClicked. unbind reverses this, and it
 * may only be called once.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GoodsChooseAddressActivity_ViewBinding implements Unbinder {
  private GoodsChooseAddressActivity target;

  private View viewBack;

  private View viewSubmit;

  private View viewAdd;

  /**
   * If any listed view is missing from the layout, lookup throws immediately, so the layout must
   * contain all five ids.
   */
  public GoodsChooseAddressActivity_ViewBinding(final GoodsChooseAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    // Butter Knife's debouncing listener drops further clicks that arrive before the current click
    // has finished being posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toSubmit, "method 'OnViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toAdd, "method 'OnViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsChooseAddressActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;

    // Detaching the listeners keeps the views from keeping the activity reachable through
    // OnViewClicked.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
