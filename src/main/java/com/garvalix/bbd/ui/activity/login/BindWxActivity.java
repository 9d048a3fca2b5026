/*
 * Shows the WeChat binding screen. Tapping the WeChat icon starts authorization through
 * LoginPresenter, and the result arrives on the "wx_auth_to_login" LiveEventBus channel, where a
 * success stores its code in wxCode. Tapping tv_skip then sends that code, together with the
 * session alias and token, to updateProfile. The presenter reports back through onBindWxResult,
 * which closes the screen with RESULT_OK on success. The right title button closes the screen
 * without binding, and the other view callbacks are left empty.
 */
package com.garvalix.bbd.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.WechatRespBean;
import com.garvalix.bbd.presenter.LoginPresenter;
import com.garvalix.bbd.view.PrivacySettingView;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.keyboard.TitleBarConfig;

/**
 * 微信绑定页面
 */

public class BindWxActivity extends TempMainActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_choose_weChat)
    ImageView ivChooseWeChat;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Null until an authorization event with error code 0 arrives; any later successful event
     * overwrites it.
     */
    private String wxCode;

    private LoginPresenter presenter;

    /**
     * presenter is assigned in initPresenter, so it must already be set when a click arrives, or
     * the WeChat and skip branches throw.
     */
    @OnClick({R.id.tv_right, R.id.iv_choose_weChat, R.id.tv_skip})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_choose_weChat:
                presenter.loginWeChat(this);
                break;
            case R.id.tv_skip:
                // Submitting is refused with a toast until authorization has produced a code, for
                // example after the user cancelled and error code -2 arrived instead.
                if (StringUtils.isEmpty(wxCode)) {
                    showToast(getString(R.string.no_wx_code));
                    return;
                }
                presenter.updateProfile(UserSession.getAlias(), UserSession.getToken(), wxCode);
                break;
        }

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initTitleBar() {
        ivBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        // The back icon is hidden, so this right-hand text button is the title bar's only way out,
        // and it finishes without this class setting a result code.
        tvRight.setText("跳过");
    }

    @Override
    protected void initPresenter() {
        // Delivery follows this activity's lifecycle because the activity is the owner. Error
        // codes other than 0, -2 and -4 fall through the switch and have no effect.
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class)
                .observe(this, (value) -> {
                    WechatRespBean respBean = value;

                    // 0: success, -2: cancelled by user, -4: authorization denied
                    switch (respBean.getErrCode()) {
                        case 0: {
                            wxCode = respBean.getCode();
                            break;
                        }
                        case -2: {
                            showToast(getString(R.string.login_wx_cancel));
                            break;
                        }
                        case -4: {
                            showToast(getString(R.string.login_wx_fail));
                            break;
                        }
                    }
                });
        PrivacySettingView privacySettingView = new PrivacySettingView() {
            @Override
            public void onPrivacySetting(PrivacySettingBean bean) {

            }

            @Override
            public void onPrivacyResult(ApiResult bean) {

            }

            @Override
            public void onBindWxResult(ApiResult bean) {
                // Only code 0 counts as bound. Any other code shows the server message and keeps
                // the screen open, so the user can try again.
                if (bean.getCode()==0) {
                    setResult(RESULT_OK);
                    finish();
                }else{
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onPrivacyStatusResult(ApiResult bean) {

            }

            // No loading view is supplied, and showLoading and hideLoading do nothing, so the
            // presenter's requests show no progress UI on this screen.
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onError(ApiError error, String msg) {

            }
        };
        presenter = new LoginPresenter(privacySettingView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        TitleBarConfig config = titleBarConfig;
        config.setBackgroundColor(R.color.white);
        config.setTitleBarColor(R.color.white);
        config.setShowDivider(true);
        config.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wx);
    }
}
