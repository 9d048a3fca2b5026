/*
 * Binds the views of AfterSalesActivity to its fields and routes clicks on the apply button, the
 * confirm button and the back image to its OnViewClicked method. The constructor looks up each
 * view in the source view, failing if any id is missing or has the wrong type, and keeps the three
 * clickable views so unbind can remove their listeners. unbind clears the activity fields and
 * listeners and may only run once.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class AfterSalesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks bindings that were already released.
   */
  private AfterSalesActivity target;

  /**
   * The clickable views are held here because the back image has no field on the activity and
   * unbind still has to detach its listener.
   */
  private View viewApply;

  private View viewConfirm;

  private View viewBack;

  public AfterSalesActivity_ViewBinding(final AfterSalesActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // The apply button is found once and serves both as a field and as a click source, hence the
    // combined description.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'OnViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    viewApply = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not submit the same request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.etExpressCompany = Utils.findRequiredViewAsType(source, R.id.et_express_company, "field 'etExpressCompany'", EditText.class);
    target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.et_express_no, "field 'etExpressNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    // The back image is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSalesActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.llReason = null;
    target.etReason = null;
    target.btnApply = null;
    target.llExpress = null;
    target.etExpressCompany = null;
    target.etExpressNo = null;
    target.btnConfirm = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvSpecification = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvReturnAmount = null;
    target.tvReturnAddress = null;

    // Detaching the listeners drops the inner classes that capture the activity, so the views no
    // longer keep it reachable.
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
