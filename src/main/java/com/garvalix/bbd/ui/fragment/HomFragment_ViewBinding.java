/*
 * Binds the banner, tab bar and pager fields and wires both tv_search and iv_camera to the
 * fragment's OnViewClicked. unbind reverses this and throws IllegalStateException if it is called
 * a second time.
 */
package com.garvalix.bbd.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.garvalix.bbd.R;
import com.ms.banner.BannerNew;

public class HomFragment_ViewBinding implements Unbinder {
  private HomFragment target;

  /**
   * The two clickable views are kept in fields so unbind can remove their listeners, which hold a
   * reference to the fragment.
   */
  private View viewSearch;

  private View viewCamera;

  public HomFragment_ViewBinding(final HomFragment target, View source) {
    this.target = target;

    View view;
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", BannerNew.class);
    target.tabGoodsType = Utils.findRequiredViewAsType(source, R.id.tab_goods_type, "field 'tabGoodsType'", XTabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ConsecutiveViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnViewClicked'");
    viewSearch = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one before
    // passing the view to OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'OnViewClicked'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.tabGoodsType = null;
    target.vpHome = null;

    // Removing the listeners and clearing the references stops the views from keeping the unbound
    // fragment reachable.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
