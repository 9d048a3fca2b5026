/*
 * Binds AddBannedMemberActivity's title bar, search box, list and chooser container to its fields,
 * and sends taps on tv_right and ivBack to its OnViewClicked. unbind reverses all of this once and
 * throws if it is called again.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class AddBannedMemberActivity_ViewBinding implements Unbinder {
  private AddBannedMemberActivity target;

  /**
   * Kept only so unbind can detach the click listeners; ivBack has no activity field of its own.
   */
  private View rightView;

  private View backView;

  public AddBannedMemberActivity_ViewBinding(final AddBannedMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is both a field and a click target, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", TempRefreshRecyclerView.class);
    target.llChooseMember = Utils.findRequiredViewAsType(source, R.id.llChooseMember, "field 'llChooseMember'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBannedMemberActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.etSearch = null;
    target.rvList = null;
    target.llChooseMember = null;

    // Detaching the listeners drops the handlers' reference to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
