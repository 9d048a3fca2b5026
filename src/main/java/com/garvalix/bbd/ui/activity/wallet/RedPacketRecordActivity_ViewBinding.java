/*
 * Binds the tab strip and record pager of RedPacketRecordActivity and sends clicks on bt_back to
 * OnViewClicked through a debouncing listener; unbind clears those fields and the listener and
 * throws if called a second time.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
  private RedPacketRecordActivity target;

  private View backView;

  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw when the id is missing or the view is not the expected type, so the
    // layout must contain tab_type, vp_record and bt_back.
    target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", XTabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", TempSideSlipViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'OnViewClicked'");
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
    RedPacketRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabType = null;
    target.vpRecord = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
