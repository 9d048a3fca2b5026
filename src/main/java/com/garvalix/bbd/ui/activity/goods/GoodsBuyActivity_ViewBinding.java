/*
 * Connects GoodsBuyActivity's annotated view fields to the views of an inflated layout and sends
 * taps on the pay, back and change-address views to its OnViewClicked method. The constructor
 * looks up each view by id, failing at once if a required view is missing or of the wrong type,
 * and keeps the three clickable views so unbind can later detach their listeners. unbind clears
 * every field and listener and throws if it is called a second time.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GoodsBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private GoodsBuyActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View btnPayView;

  private View backView;

  private View changeAddressView;

  /**
   * Each lookup throws with the quoted field or method description when the id is absent, so a
   * layout missing any of these views fails when it is bound instead of later.
   */
  public GoodsBuyActivity_ViewBinding(final GoodsBuyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.ivGoodsPic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tvSpecification, "field 'tvSpecification'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", TempRefreshRecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    // btnPay is both a field and a click target, so it is looked up once, cast to Button for the
    // field, and given the shared click handler.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'OnViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // Back and change-address are click targets only; no field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeAddress, "method 'OnViewClicked'");
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsBuyActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvSpecification = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.rvCard = null;
    target.tvAmount = null;
    target.btnPay = null;

    // Removing the listeners stops the clickable views from calling the activity after unbinding.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
  }
}
