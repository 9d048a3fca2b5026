/*
 * Binds ivIconLogo from the source view when constructed, failing if that view is missing, and
 * unbind nulls both the field and the stored target.
 */
package com.garvalix.bbd.ui.activity.welcome;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.ivIconLogo = Utils.findRequiredViewAsType(source, R.id.iv_icon_logo, "field 'ivIconLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconLogo = null;
  }
}
