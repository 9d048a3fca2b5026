/*
 * Wires SearchAllChatActivity to its layout. The constructor looks up the search box and the
 * refreshable list by id and stores them in the activity's fields. It also sends back-button
 * clicks to OnViewClicked through a debouncing listener, and unbind reverses all of this. Required
 * lookups throw if an id is missing from source, so the layout must contain all three views.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SearchAllChatActivity_ViewBinding implements Unbinder {
  private SearchAllChatActivity target;

  private View viewBack;

  public SearchAllChatActivity_ViewBinding(final SearchAllChatActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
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
    SearchAllChatActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
