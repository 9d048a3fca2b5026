/*
 * Binds the bind-phone screen's views to fields of a BindPhoneActivity and sends clicks on the
 * send-code, confirm and back views to its single OnViewClicked handler. The constructor does
 * every lookup at once, and unbind reverses it, so one binding instance supports exactly one bind
 * and unbind cycle.
 */
package com.garvalix.bbd.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.garvalix.bbd.views.WHawkTimerBtn;

/**
 * 登录绑定手机号
 *
 */

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View sendCodeView;

  private View sureView;

  private View backView;

  /**
   * Each required lookup throws if the id is missing from source or has the wrong view type, and
   * the message names the field, so a layout change fails at bind time instead of leaving a null
   * for later.
   */
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'OnViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", WHawkTimerBtn.class);
    sendCodeView = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so a quick double tap on send-code reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.viewLineInviteCode = Utils.findRequiredView(source, R.id.view_line_invite_code, "field 'viewLineInviteCode'");
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'OnViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back view has no field on the activity; it is kept here only so that unbind can detach
    // its listener.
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
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.etInviteCode = null;
    target.viewLineInviteCode = null;
    target.tvSure = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity,
    // so these views no longer keep it reachable.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
