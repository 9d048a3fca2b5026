/*
 * Privacy settings screen with five switches (phone number, QR code, friend verification, group
 * chat, and joining by group chat) plus a link to the black list. initData loads the current
 * values through PrivacySettingPresenter into five boolean fields that hold the stored state.
 * Tapping a switch sends the opposite of its stored value, locks that switch, and records in
 * pendingSwitchType which switch is waiting. The reply in onSetPrivacyResult, or a failure in
 * onError, either flips the stored flag or puts the switch back to it. It then clears the pending
 * mark so another switch can be changed.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.mvp.presenter.PrivacySettingPresenter;
import com.garvalix.bbd.view.PrivacySettingView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.switchPhone)
    Switch switchPhone;//手机号
    @BindView(R.id.switchQRCode)
    Switch switchQRCode;//二维码
    @BindView(R.id.switchNeedVerify)
    Switch switchNeedVerify;//添加好友是否需要验证
    @BindView(R.id.switchGroupChat)
    Switch switchGroupChat;//群聊
    @BindView(R.id.switchJoinGroup)
    Switch switchJoinGroup;//允许别人通过群聊加入


    /**
     * Built in initPresenter; initData already uses it, so initPresenter has to run first.
     */
    private PrivacySettingPresenter privacySettingPresenter;


    //标记状态 1手机号，2二维码，3添加好友，4群聊，5允许别人通过群聊加入
    private int pendingSwitchType = -1;

    //是否隐藏手机号
    private boolean hidePhone;

    //是否隐藏二维码
    private boolean hideQrcode;

    //是否添加好友验证
    private boolean friendVerify;

    //是否隐藏群聊
    private boolean hideGroup;

    //是否允许别人被加入
    private boolean groupVerify;

    @OnClick({R.id.btn_back, R.id.switchPhone, R.id.switchQRCode, R.id.switchNeedVerify,
            R.id.switchGroupChat, R.id.switchJoinGroup, R.id.rl_black_list})
    protected void OnViewClicked(View view) {
        // A Switch has already toggled its own check mark when this runs, so flipping it back
        // restores what it showed before the tap.
        if (pendingSwitchType != -1 && view instanceof Switch) {
            // Only one change is sent at a time; the tap is undone until the reply arrives.
            ((Switch) view).setChecked(!((Switch) view).isChecked());
            return;
        }
        // Each switch case sends the inverse of its stored flag; for example, hidePhone false
        // sends value 1 with type 1. The stored flag changes only after a successful reply, and
        // disabling the switch stops it being tapped again in the meantime.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.switchPhone://设置手机号
                // The mark is set before the request is sent, so even a fast reply knows which
                // switch to update.
                pendingSwitchType = 1;
                switchPhone.setClickable(false);
                switchPhone.setEnabled(false);
                privacySettingPresenter.setPrivacySetting(UserSession.getToken(), UserSession.getAlias(),1, !hidePhone ? 1 : 0);
                break;
            case R.id.switchQRCode://设置二维码
                pendingSwitchType = 2;
                switchQRCode.setClickable(false);
                switchQRCode.setEnabled(false);
                privacySettingPresenter.setPrivacySetting(UserSession.getToken(), UserSession.getAlias(),2, !hideQrcode ? 1 : 0);
                break;
            case R.id.switchNeedVerify://设置是否需要验证
                pendingSwitchType = 3;
                switchNeedVerify.setClickable(false);
                switchNeedVerify.setEnabled(false);
                privacySettingPresenter.setPrivacySetting(UserSession.getToken(), UserSession.getAlias(),3, !friendVerify ? 1 : 0);
                break;
            case R.id.switchGroupChat://设置群聊是否需要
                pendingSwitchType = 4;
                switchGroupChat.setClickable(false);
                switchGroupChat.setEnabled(false);
                privacySettingPresenter.setPrivacySetting(UserSession.getToken(), UserSession.getAlias(), 4,!hideGroup ? 1 : 0);
                break;
            case R.id.switchJoinGroup://是否允许
                pendingSwitchType = 5;
                switchJoinGroup.setClickable(false);
                switchJoinGroup.setEnabled(false);
                privacySettingPresenter.setPrivacySetting(UserSession.getToken(), UserSession.getAlias(), 5,!groupVerify ? 1 : 0);
                break;
            case R.id.rl_black_list:
                // The black-list row opens BlackListActivity without touching the pending state.
                startActivity(new Intent(this, BlackListActivity.class));
                break;
        }
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_secret);

    }

    @Override
    protected void initData() {
        // Loads the current settings; the switches keep their layout state until onPrivacySetting
        // gets a zero code.
        privacySettingPresenter.getPrivacySetting(UserSession.getToken(), UserSession.getAlias());
    }

    @Override
    protected void initView() {
        tv_title.setText(getString(R.string.secret_title));
    }

    @Override
    protected void initPresenter() {
        PrivacySettingView privacySettingView = new PrivacySettingView() {
            @Override
            public void onPrivacySetting(PrivacySettingBean privacySettingBean) {
                // The stored flags and the switches are set from the same data, so they agree
                // until the next tap. A nonzero code leaves both as they were, with the flags at
                // their default of false.
                if (privacySettingBean.getCode() == 0) {
                    hidePhone = privacySettingBean.getData().isHidePhone();
                    hideQrcode = privacySettingBean.getData().isHideQrcode();
                    friendVerify = privacySettingBean.getData().isFriendVerify();
                    hideGroup = privacySettingBean.getData().isHideGroup();
                    groupVerify = privacySettingBean.getData().isGroupVerify();
                    switchPhone.setChecked(privacySettingBean.getData().isHidePhone());
                    switchQRCode.setChecked(privacySettingBean.getData().isHideQrcode());
                    switchNeedVerify.setChecked(privacySettingBean.getData().isFriendVerify());
                    switchGroupChat.setChecked(privacySettingBean.getData().isHideGroup());
                    switchJoinGroup.setChecked(privacySettingBean.getData().isGroupVerify());

                }
            }

            // The black-list callbacks do nothing on this screen.
            @Override
            public void onRemoveBlackListResult(ApiResult apiResult) {
            }

            @Override
            public void onSetPrivacyResult(ApiResult apiResult) {
                // On a nonzero code the pending switch is enabled again and shows the stored
                // state.
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.set_success));
                    // Only the switch named by pendingSwitchType is updated; a single request is
                    // in flight at a time.
                    if (pendingSwitchType == 1) {
                        switchPhone.setClickable(true);
                        switchPhone.setEnabled(true);
                        // Flipping the flag mirrors the value that was sent: hidePhone false was
                        // sent as 1 and becomes true here. The switch is then set from the flag
                        // rather than left as it was tapped.
                        hidePhone = !hidePhone;
                        switchPhone.setChecked(hidePhone);
                    } else if (pendingSwitchType == 2) {
                        switchQRCode.setClickable(true);
                        switchQRCode.setEnabled(true);
                        hideQrcode = !hideQrcode;
                        switchQRCode.setChecked(hideQrcode);
                    } else if (pendingSwitchType == 3) {
                        switchNeedVerify.setClickable(true);
                        switchNeedVerify.setEnabled(true);
                        friendVerify = !friendVerify;
                        switchNeedVerify.setChecked(friendVerify);
                    } else if (pendingSwitchType == 4) {
                        switchGroupChat.setClickable(true);
                        switchGroupChat.setEnabled(true);
                        hideGroup = !hideGroup;
                        switchGroupChat.setChecked(hideGroup);
                    } else if (pendingSwitchType == 5) {
                        switchJoinGroup.setClickable(true);
                        switchJoinGroup.setEnabled(true);
                        groupVerify = !groupVerify;
                        switchJoinGroup.setChecked(groupVerify);
                    }
                    // Clearing the mark lets the guard in OnViewClicked accept taps again.
                    pendingSwitchType = -1;
                } else {
                    showToast(apiResult.getMsg());
                    // restoreSwitch must run before the mark is cleared, because it uses
                    // pendingSwitchType to find the switch.
                    restoreSwitch(pendingSwitchType);
                    pendingSwitchType = -1;
                }
            }

            @Override
            public void onBlackListResult(ApiResult apiResult) {
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(final ApiError apiError, String errorMsg) {
                // An error after a switch tap is undone like a rejected reply. An error with
                // nothing pending only shows the message, because restoreSwitch ignores -1.
                showToast(errorMsg);
                onRequestError();
            }

            @Override
            public void onRequestError() {
                restoreSwitch(pendingSwitchType);
                pendingSwitchType = -1;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        };

        privacySettingPresenter = new PrivacySettingPresenter(privacySettingView);
    }

    /**
     * The arrays are in type order, so type n maps to index n-1; for type 3 that is
     * switchNeedVerify, set from friendVerify. Types outside 1 to 5, including -1, change nothing.
     * The chosen switch is enabled again and shows the stored flag, not the tapped state.
     */
    private void restoreSwitch(int type) {
        Switch[] switches = {switchPhone, switchQRCode, switchNeedVerify, switchGroupChat, switchJoinGroup};
        // The flags are read at call time, so the switch shows the stored value as it stands now.
        boolean[] flags = {hidePhone, hideQrcode, friendVerify, hideGroup, groupVerify};
        if (type < 1 || type > switches.length) {
            return;
        }
        switches[type - 1].setClickable(true);
        switches[type - 1].setEnabled(true);
        switches[type - 1].setChecked(flags[type - 1]);
    }

    @Override
    protected void initStatusBar() {
        // Same status bar setup as the other screens: base setup first, then transparent bars and
        // fitsSystemWindows before apply().
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.transparent);
        titleBarConfig.setNavigationBarColor(R.color.transparent);
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.apply();
    }
}
