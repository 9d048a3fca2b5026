/*
 * Fills the LuckRedPickerFragment view fields from the inflated layout by id and routes clicks on
 * the send button to OnViewClicked. Each lookup fails if the view is missing or has another type.
 * unbind clears those fields and the listener and can succeed only once.
 */
package com.garvalix.bbd.ui.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class LuckRedPickerFragment_ViewBinding implements Unbinder {
  private LuckRedPickerFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's button field is
   * cleared.
   */
  private View sendPickerView;

  /**
   * The button is found once as a plain View so the same reference fills btnSendPicker and
   * receives the click listener.
   */
  public LuckRedPickerFragment_ViewBinding(final LuckRedPickerFragment target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etRedPickerCount = Utils.findRequiredViewAsType(source, R.id.et_red_picker_count, "field 'etRedPickerCount'", EditText.class);
    target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
    target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_picker, "field 'btnSendPicker' and method 'OnViewClicked'");
    target.btnSendPicker = Utils.castView(view, R.id.btn_send_picker, "field 'btnSendPicker'", Button.class);
    sendPickerView = view;
    // DebouncingOnClickListener ignores a click that comes before its debounce resets, which adds
    // to the fragment disabling the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.flRemark = Utils.findRequiredViewAsType(source, R.id.fl_remark, "field 'flRemark'", FrameLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckRedPickerFragment target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to views that are going away.
    target.llContent = null;
    target.etRedPickerCount = null;
    target.tvGroupMemberCount = null;
    target.etTotalAmount = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.tvRemind = null;
    target.btnSendPicker = null;
    target.flRemark = null;
    target.tvRemark = null;

    // Removes the listener, which captured target, from the button.
    sendPickerView.setOnClickListener(null);
    sendPickerView = null;
  }
}
