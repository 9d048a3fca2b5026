/*
 * Wires SearchGroupChatActivity to its layout. It fills tvSearch, tabLayout and vpList from source
 * and sends clicks on the search text and the back button to OnViewClicked, which tells them apart
 * by view id. unbind clears those fields, detaches both listeners and throws on a second call.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class SearchGroupChatActivity_ViewBinding implements Unbinder {
  private SearchGroupChatActivity target;

  private View viewSearch;

  private View viewBack;

  public SearchGroupChatActivity_ViewBinding(final SearchGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // tv_search is both a bound field and a click target. It is found once, cast to TextView for
    // the field, and kept in viewSearch so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnViewClicked'");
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
    SearchGroupChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tabLayout = null;
    target.vpList = null;

    // Both anonymous listeners hold the activity as target, so clearing them drops that reference
    // from the views.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
