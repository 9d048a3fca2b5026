/*
 * Keeps the new-message sound switch in step with the server. A tap disables the switch and sends
 * privacy setting 6 with 1 or 0. Every response path (success, error code, ApiError, request
 * failure) ends in resetSwitch, which re-enables the switch and redraws it from UserSession. Only
 * a code-0 reply writes the new state into UserSession first, so a failed save snaps the switch
 * back. The sound row opens SoundEffectActivity, and onResume shows the name of the sound marked
 * chosen when the user returns.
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
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.realm.SoundEffectBeanRealm;
import com.garvalix.bbd.mvp.presenter.PrivacySettingPresenter;
import com.garvalix.bbd.view.PrivacySettingView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;

/**
 * 新消息通知：提示音开关（随隐私设置 noticeSoundsTip 存到服务端）、选择提示音
 */
public class MessageNoticeActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.switchSound)
    Switch switchSound;

    private PrivacySettingPresenter presenter;

    @OnClick({R.id.switchSound, R.id.btn_back, R.id.rl_down_message})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.switchSound:
                // 开关已切换，服务端确认后才保存
                switchSound.setEnabled(false);
                // isChecked already holds the toggled state here; for example, turning the switch
                // on sends value 1 for setting 6.
                presenter.setPrivacySetting(UserSession.getToken(), UserSession.getAlias(), 6, switchSound.isChecked() ? 1 : 0);
                break;
            case R.id.rl_down_message:
                startActivity(new Intent(this, SoundEffectActivity.class));
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_message_notice);
    }

    @Override
    protected void initView() {
        // Starts from the locally stored value, not from a server query.
        switchSound.setChecked(UserSession.getMessageNotice());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView tvSoundName = findViewById(R.id.tv_sound_name);
        // Runs on every resume, so a choice made in SoundEffectActivity shows on return. If
        // several sounds are marked chosen the last one wins, and if none is, the label keeps its
        // previous text.
        for (SoundEffectBeanRealm sound : ShuApplication.getInstance().getSoundEffects()) {
            if (sound.getIsChoose()) {
                tvSoundName.setText(sound.getName());
            }
        }
    }

    /**
     * Shared by all result paths. The switch is redrawn from UserSession's value, so after a
     * failure it returns to the state it had before the tap.
     */
    private void resetSwitch() {
        switchSound.setChecked(UserSession.getMessageNotice());
        switchSound.setEnabled(true);
    }

    @Override
    protected void initPresenter() {
        presenter = new PrivacySettingPresenter(new PrivacySettingView() {
            @Override
            public void onPrivacySetting(PrivacySettingBean data) {

            }

            @Override
            public void onSetPrivacyResult(ApiResult result) {
                if (result.getCode() == 0) {
                    // Must run before resetSwitch, which would otherwise revert the switch to the
                    // old stored value.
                    UserSession.setMessageNotice(switchSound.isChecked());
                    showToast(getString(R.string.set_success));
                } else {
                    showToast(result.getMsg());
                }
                resetSwitch();
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
                resetSwitch();
            }

            @Override
            public void onRequestError() {
                resetSwitch();
            }
        });
    }
}
