/*
 * Ties BanAccountActivity's four TextViews and two contact rows to the layout, and wires iv_back,
 * acb_qq and acb_phone to OnViewClicked through debouncing listeners. Only the click views are
 * kept in this object, because unbind needs them to remove the listeners. The rows and texts are
 * reached through target. unbind runs once: it nulls the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.garvalix.bbd.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class BanAccountActivity_ViewBinding implements Unbinder {
  private BanAccountActivity target;

  private View backView;

  /**
   * The view behind acb_qq. The activity has no field for it, so this is the only reference.
   */
  private View qqCopyView;

  private View phoneCopyView;

  public BanAccountActivity_ViewBinding(final BanAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails, naming the quoted field, if the id is missing or the
    // view is not of the given class.
    target.mTvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_account_status, "field 'mTvAccountStatus'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQQ'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acb_qq, "method 'OnViewClicked'");
    qqCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acb_phone, "method 'OnViewClicked'");
    phoneCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BanAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first. The rest of the method uses the local copy, and the null check above is what
    // rejects a second call.
    this.target = null;

    target.mTvAccountStatus = null;
    target.mTvNum = null;
    target.mTvPhone = null;
    target.mTvRemark = null;
    target.mLlQQ = null;
    target.mLlPhone = null;

    backView.setOnClickListener(null);
    backView = null;
    qqCopyView.setOnClickListener(null);
    qqCopyView = null;
    phoneCopyView.setOnClickListener(null);
    phoneCopyView = null;
  }
}
