/*
 * Connects GoodsDetailActivity's @BindView fields and its click handler to the views in the
 * inflated layout. The constructor looks up each id in source, using ButterKnife's required-view
 * lookups, which fail if a view is missing or has the wrong type. It routes clicks on ll_back,
 * iv_left and btnBuy through debouncing listeners into OnViewClicked. unbind reverses all of this
 * once: it clears the activity's fields, removes the three listeners and drops its own references.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garvalix.bbd.R;
import com.garvalix.bbd.views.MyRecyclerView;
import com.garvalix.bbd.views.ScrollChangeScrollView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewLeft;

  private View viewBuy;

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'toolbar'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollChangeScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvsSold = Utils.findRequiredViewAsType(source, R.id.tvsSold, "field 'tvsSold'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsDesc, "field 'tvGoodsDesc'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'OnViewClicked'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scrollView = null;
    target.banner = null;
    target.tvGoodsTitle = null;
    target.tvCouponPrice = null;
    target.tvPrice = null;
    target.tvsSold = null;
    target.tvGoodsDesc = null;
    target.rvList = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
