/*
 * Binds VerifiedActivity's five view fields and routes clicks on the verify button and the back
 * view to its OnViewClicked handler, keeping those two views so unbind can later remove their
 * listeners. Lookups throw if an id is missing or has the wrong type, so binding fails early
 * rather than leaving a null field.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
    private VerifiedActivity target;

    private View btnVerifiedView;
    private View backView;

    public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
        this.target = target;

        View view;
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.etActualName = Utils.findRequiredViewAsType(source, R.id.et_actual_name, "field 'etActualName'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // The button is both a field and a click target, so the one view is looked up, cast and
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_verified, "field 'btnVerified' and method 'OnViewClicked'");
        target.btnVerified = Utils.castView(view, R.id.btn_verified, "field 'btnVerified'", Button.class);
        btnVerifiedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // The back view is only a click target; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw; afterwards the activity's fields are
        // null and both listeners, which capture the activity, are detached.
        VerifiedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.etActualName = null;
        target.etIdCard = null;
        target.tvRemind = null;
        target.btnVerified = null;

        btnVerifiedView.setOnClickListener(null);
        btnVerifiedView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
