/*
 * Binds the WeChat binding screen's back icon, right title text, WeChat icon and description to
 * BindWxActivity fields. Clicks on the right text, the WeChat icon and the skip view all go to its
 * OnViewClicked. unbind clears the fields and detaches the three listeners, and it may run only
 * once per instance.
 */
package com.garvalix.bbd.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class BindWxActivity_ViewBinding implements Unbinder {
  private BindWxActivity target;

  private View rightView;

  private View chooseWeChatView;

  private View skipView;

  public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
    this.target = target;

    View view;
    // ivBack gets no click listener here; the activity only hides it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_weChat, "field 'ivChooseWeChat' and method 'OnViewClicked'");
    target.ivChooseWeChat = Utils.castView(view, R.id.iv_choose_weChat, "field 'ivChooseWeChat'", ImageView.class);
    chooseWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // tv_skip is bound for its click alone, and it is kept in skipView only so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'OnViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWxActivity target = this.target;
    // A second unbind finds target already null and throws, instead of detaching the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRight = null;
    target.ivChooseWeChat = null;
    target.tvDesc = null;

    // Removing the listeners releases the references the anonymous listeners hold to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    chooseWeChatView.setOnClickListener(null);
    chooseWeChatView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
