/*
 * Binds the code-entry screen's phone tip, code input, verify text and get-again text to
 * LoginInputCodeActivity fields. Clicks on verify, get-again and back all go to its OnViewClicked.
 * unbind clears the fields and detaches the three listeners, and one instance supports one unbind.
 */
package com.garvalix.bbd.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.SubsectionTextView;
import com.garvalix.bbd.views.VerificationCodeView;

/**
 * 登录输入验证码页面
 *
 */

public class LoginInputCodeActivity_ViewBinding implements Unbinder {
  private LoginInputCodeActivity target;

  private View verifyView;

  private View getCodeAgainView;

  private View backView;

  /**
   * Each lookup throws at once, naming the field, if an id is missing or has another view type,
   * for example if et_code were not a VerificationCodeView.
   */
  public LoginInputCodeActivity_ViewBinding(final LoginInputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", SubsectionTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", VerificationCodeView.class);
    // Verify and get-again are both fields and click targets, so a single lookup feeds both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'OnViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code_again, "field 'tvGetCodeAgain' and method 'OnViewClicked'");
    target.tvGetCodeAgain = Utils.castView(view, R.id.tv_get_code_again, "field 'tvGetCodeAgain'", SubsectionTextView.class);
    getCodeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // back has no field on the activity; it is held here only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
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
    LoginInputCodeActivity target = this.target;
    // A repeated unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneTip = null;
    target.etCode = null;
    target.tvVerify = null;
    target.tvGetCodeAgain = null;

    // Removing the listeners drops the references they hold to the activity, so these views no
    // longer keep it alive.
    verifyView.setOnClickListener(null);
    verifyView = null;
    getCodeAgainView.setOnClickListener(null);
    getCodeAgainView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
