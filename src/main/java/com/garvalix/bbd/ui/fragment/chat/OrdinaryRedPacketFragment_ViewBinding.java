/*
 * Fills the OrdinaryRedPacketFragment view fields from the inflated layout by id and routes
 * send-button clicks to OnViewClicked. A lookup fails if the view is missing or has the wrong
 * type. unbind undoes both and may succeed only once.
 */
package com.garvalix.bbd.ui.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class OrdinaryRedPacketFragment_ViewBinding implements Unbinder {
  private OrdinaryRedPacketFragment target;

  /**
   * Kept so unbind can detach the click listener after the button field is nulled.
   */
  private View sendPickerView;

  /**
   * The button is found as a plain View once, so the same reference fills btnSendPicker and gets
   * the listener.
   */
  public OrdinaryRedPacketFragment_ViewBinding(final OrdinaryRedPacketFragment target,
      View source) {
    this.target = target;

    View view;
    target.etRedPickerCount = Utils.findRequiredViewAsType(source, R.id.et_red_picker_count, "field 'etRedPickerCount'", EditText.class);
    target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
    target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_picker, "field 'btnSendPicker' and method 'OnViewClicked'");
    target.btnSendPicker = Utils.castView(view, R.id.btn_send_picker, "field 'btnSendPicker'", Button.class);
    sendPickerView = view;
    // The debouncing listener ignores a click that comes before its debounce resets, then calls
    // OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrdinaryRedPacketFragment target = this.target;
    // The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view reference from the fragment.
    target.etRedPickerCount = null;
    target.tvGroupMemberCount = null;
    target.etTotalAmount = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.tvRemind = null;
    target.btnSendPicker = null;

    // Detaches the listener that captured target.
    sendPickerView.setOnClickListener(null);
    sendPickerView = null;
  }
}
