/*
 * Binds RechargeResultActivity's status icon, status text, amount, payment method and order number
 * views from a layout root into the activity's fields, and routes back-button clicks to its
 * OnViewClicked. The constructor does all lookups once; unbind undoes them and may be called only
 * once, since it clears target first and throws on a second call.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.SubsectionTextView;

public class RechargeResultActivity_ViewBinding implements Unbinder {
  private RechargeResultActivity target;

  private View backView;

  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivRechargeStatus = Utils.findRequiredViewAsType(source, R.id.iv_recharge_status, "field 'ivRechargeStatus'", ImageView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", SubsectionTextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The back view is kept in a field so unbind can detach its listener; the activity itself
    // holds no reference to it.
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
    RechargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRechargeStatus = null;
    target.tvRechargeStatus = null;
    target.tvRechargeAmount = null;
    target.tvPayWay = null;
    target.tvOrderNo = null;

    // Removing the listener drops the anonymous listener's hold on the activity through the
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
