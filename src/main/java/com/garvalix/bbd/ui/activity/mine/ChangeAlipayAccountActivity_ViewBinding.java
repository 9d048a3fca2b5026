/*
 * Connects ChangeAlipayAccountActivity's annotated fields and its OnViewClicked handler to the
 * inflated layout. The constructor looks up each required view, casts it into the matching field,
 * and routes the clicks of the back, clear and complete views to OnViewClicked. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class ChangeAlipayAccountActivity_ViewBinding implements Unbinder {
    private ChangeAlipayAccountActivity target;

    /**
     * These references are kept only so unbind can detach the click listeners; back has no field
     * on the activity and is tracked solely here.
     */
    private View viewClearName;
    private View viewComplete;
    private View viewBack;

    public ChangeAlipayAccountActivity_ViewBinding(final ChangeAlipayAccountActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
        // Views that are both a field and a click target are found once and then cast; the
        // description string goes into the exception message if the id is missing or has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.iv_clearName, "field 'ivClearName' and method 'OnViewClicked'");
        target.ivClearName = Utils.castView(view, R.id.iv_clearName, "field 'ivClearName'", ImageView.class);
        viewClearName = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap on complete does not send the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'OnViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // Back is bound for its click only, so it is not cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeAlipayAccountActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of working on fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.tvTitleContent = null;
        target.etName = null;
        target.ivGroupHead = null;
        target.ivClearName = null;
        target.btnComplete = null;

        // Removing the listeners stops the views holding the anonymous listeners, which reference
        // the activity through target.
        viewClearName.setOnClickListener(null);
        viewClearName = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
