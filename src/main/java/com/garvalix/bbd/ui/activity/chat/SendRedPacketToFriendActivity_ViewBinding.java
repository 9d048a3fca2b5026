/*
 * Wires SendRedPacketToFriendActivity to its layout. The constructor fills the title, the amount
 * and remark inputs, the amount preview and the send button from source. It sends clicks on the
 * send and back buttons to OnViewClicked through debouncing listeners. unbind nulls each field,
 * detaches both listeners and throws on a second call.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class SendRedPacketToFriendActivity_ViewBinding implements Unbinder {
  private SendRedPacketToFriendActivity target;

  private View viewSendPicker;

  private View viewBack;

  public SendRedPacketToFriendActivity_ViewBinding(final SendRedPacketToFriendActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The send button is needed both as a field, for enabling and disabling, and as a click
    // target, so one lookup feeds both castView and viewSendPicker.
    view = Utils.findRequiredView(source, R.id.btn_send_picker, "field 'btnSendPicker' and method 'OnViewClicked'");
    target.btnSendPicker = Utils.castView(view, R.id.btn_send_picker, "field 'btnSendPicker'", Button.class);
    viewSendPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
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
    SendRedPacketToFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etAmount = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.btnSendPicker = null;

    // Both listeners capture the activity as target, so removing them lets the views stop
    // referring to it.
    viewSendPicker.setOnClickListener(null);
    viewSendPicker = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
