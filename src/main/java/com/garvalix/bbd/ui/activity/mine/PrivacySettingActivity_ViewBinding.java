/*
 * Attaches PrivacySettingActivity's title and its five privacy switches to the layout. Clicks on
 * those switches, the back button and the black-list row go to the activity's OnViewClicked. Each
 * switch is found once, cast to Switch for the activity field, and kept in a View field for
 * unbind. The back button and black-list row are kept only for their listeners. unbind clears the
 * six activity fields, then detaches all seven listeners, and throws if called again.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {

    private PrivacySettingActivity target;
    /**
     * One field per clicked view, seven in all, so unbind can remove every listener added here.
     */
    private View viewGroupChat;
    private View viewBlackList;
    private View viewPhone;
    private View viewQRCode;
    private View viewNeedVerify;
    private View viewJoinGroup;
    private View viewBack;

    public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description names both the field and the method, so a missing id reports what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.switchPhone, "field 'switchPhone' and method 'OnViewClicked'");
        target.switchPhone = Utils.castView(view, R.id.switchPhone, "field 'switchPhone'", Switch.class);
        viewPhone = view;
        // All seven listeners call the same OnViewClicked, which tells the views apart by id; the
        // debouncing base class drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // Each remaining switch repeats the same find, cast, keep and listen steps as switchPhone.
        view = Utils.findRequiredView(source, R.id.switchQRCode, "field 'switchQRCode' and method 'OnViewClicked'");
        target.switchQRCode = Utils.castView(view, R.id.switchQRCode, "field 'switchQRCode'", Switch.class);
        viewQRCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchNeedVerify, "field 'switchNeedVerify' and method 'OnViewClicked'");
        target.switchNeedVerify = Utils.castView(view, R.id.switchNeedVerify, "field 'switchNeedVerify'", Switch.class);
        viewNeedVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchGroupChat, "field 'switchGroupChat' and method 'OnViewClicked'");
        target.switchGroupChat = Utils.castView(view, R.id.switchGroupChat, "field 'switchGroupChat'", Switch.class);
        viewGroupChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchJoinGroup, "field 'switchJoinGroup' and method 'OnViewClicked'");
        target.switchJoinGroup = Utils.castView(view, R.id.switchJoinGroup, "field 'switchJoinGroup'", Switch.class);
        viewJoinGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // The back button and black-list row are only wired for clicks; the activity has no field
        // for them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_black_list, "method 'OnViewClicked'");
        viewBlackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw above instead of running on cleared
        // fields.
        this.target = null;

        // Clearing the activity's view fields drops its references to the layout once the bindings
        // end.
        target.tv_title = null;
        target.switchPhone = null;
        target.switchQRCode = null;
        target.switchNeedVerify = null;
        target.switchGroupChat = null;
        target.switchJoinGroup = null;

        // The listeners are detached so the views stop calling into the activity after unbind.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewQRCode.setOnClickListener(null);
        viewQRCode = null;
        viewNeedVerify.setOnClickListener(null);
        viewNeedVerify = null;
        viewGroupChat.setOnClickListener(null);
        viewGroupChat = null;
        viewJoinGroup.setOnClickListener(null);
        viewJoinGroup = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBlackList.setOnClickListener(null);
        viewBlackList = null;
    }
}
