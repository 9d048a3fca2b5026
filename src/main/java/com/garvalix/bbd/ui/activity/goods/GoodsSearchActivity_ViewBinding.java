/*
 * Binds GoodsSearchActivity's back button, search field and result list to views in the given
 * layout, and sends back-button clicks to OnViewClicked through a debouncing listener. unbind
 * undoes this once by clearing the fields and the listener, and it throws if called again.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  private View viewBack;

  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so it is looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.listGoods = Utils.findRequiredViewAsType(source, R.id.listGoods, "field 'listGoods'", TempRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.listGoods = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
