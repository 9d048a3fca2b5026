/*
 * Connects PayStatusActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each view in source, assigns the typed fields on target, and gives btn_re_pay,
 * iv_back and btn_order listeners that forward to OnViewClicked. Those three views are kept so
 * that unbind can detach their listeners. unbind also nulls the target's fields and may run only
 * once.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  /**
   * Held only so unbind can remove its listener. The target's btnRepay field refers to the same
   * view.
   */
  private View btnRepayView;

  private View backView;

  private View orderView;

  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // btn_re_pay is both a field and a click source, so it is found once as a plain View and then
    // cast. findRequiredView fails with the quoted description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_re_pay, "field 'btnRepay' and method 'OnViewClicked'");
    target.btnRepay = Utils.castView(view, R.id.btn_re_pay, "field 'btnRepay'", TextView.class);
    btnRepayView = view;
    // The debouncing listener lets one click through and drops rapid repeats, so a double tap does
    // not run OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'OnViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayStatusActivity target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.btnRepay = null;

    btnRepayView.setOnClickListener(null);
    btnRepayView = null;
    backView.setOnClickListener(null);
    backView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
