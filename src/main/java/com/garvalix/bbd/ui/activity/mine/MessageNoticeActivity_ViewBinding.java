/*
 * Binds MessageNoticeActivity's title text and sound switch to the inflated layout, and routes
 * clicks on the sound switch, the back button and the rl_down_message row to the activity's
 * OnViewClicked. The constructor does every lookup and wires every listener in one pass. unbind
 * reverses that work, and a second unbind throws because target is already null.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class MessageNoticeActivity_ViewBinding implements Unbinder {

    /**
     * Cleared first in unbind, so it also marks whether the bindings are still live.
     */
    private MessageNoticeActivity target;
    /**
     * The clicked views are kept here only so unbind can detach their listeners; the activity has
     * no field for the back button or the message row.
     */
    private View viewBack;
    private View viewDownMessage;
    private View viewSwitchSound;

    public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both the field and the click listener; findRequiredView throws with
        // this description if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.switchSound, "field 'switchSound' and method 'OnViewClicked'");
        target.switchSound = Utils.castView(view, R.id.switchSound, "field 'switchSound'", Switch.class);
        viewSwitchSound = view;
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
        view = Utils.findRequiredView(source, R.id.rl_down_message, "method 'OnViewClicked'");
        viewDownMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MessageNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.switchSound = null;

        viewSwitchSound.setOnClickListener(null);
        viewSwitchSound = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDownMessage.setOnClickListener(null);
        viewDownMessage = null;
    }
}
