/*
 * Shows the code-entry step of phone login. initContentView reads the phone number and invite code
 * from the intent and registers the activity in ActivityRegistry.mainActivities. initView starts a
 * 60-second resend countdown and watches the code input. Tapping verify sends the phone, code and
 * invite code to BindPhonePresenter.verifyAndLogin. A successful onCodeLoginResult copies the user
 * data into UserSession and then calls verifyLogin, whose result either completes the login or
 * clears the session and opens BanAccountActivity. Completing the login covers the socket service,
 * push, the stored account record and closing every registered activity.
 */
package com.garvalix.bbd.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.ActivityRegistry;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.model.eventBus.ChatFragmentEventMessage;
import com.garvalix.bbd.model.realm.AccountBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.presenter.BindPhonePresenter;
import com.garvalix.bbd.view.BindPhoneView;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.util.CountdownHelper;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.SubsectionTextView;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.VerificationCodeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.keyboard.TitleBarConfig;

import java.util.LinkedList;

/**
 * 登录输入验证码页面
 *
 */

public class LoginInputCodeActivity extends TempMainActivity {

    @BindView(R.id.tv_phone_tip)
    SubsectionTextView tvPhoneTip;
    @BindView(R.id.et_code)
    VerificationCodeView etCode;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_get_code_again)
    SubsectionTextView tvGetCodeAgain;

    /**
     * Created in initPresenter; each click on verify relies on it being set.
     */
    private BindPhonePresenter presenter;
    /**
     * Holds the code only after the input reports it finished, since partial edits do not update
     * it, so it is still null if verify is tapped before then.
     */
    private String verifyCode;
    /**
     * Replaced in initContentView by the intent extra, which is null when the caller passed no
     * "phone".
     */
    private String phone = "";
    private String inviteCode;

    /**
     * False from construction until the countdown's onFinish runs, and set back to false on each
     * tick of a restarted countdown.
     */
    private boolean canResend;

    /**
     * Runs the shared CountdownHelper for 60 seconds. Each tick shows the remaining seconds: 42
     * gives the main text "42s" next to the reget label. onFinish empties the number and switches
     * to the get-again label. A second call, as onCodeSent makes, starts a fresh countdown on the
     * same helper.
     */
    private void startCountdown() {
        CountdownHelper.getInstance().start(60L, new CountdownHelper.CountdownListener() {
            @Override
            public void onTick(long seconds) {
                tvGetCodeAgain.setMainText(String.format("%ss", seconds));
                tvGetCodeAgain.setSubText(getString(R.string.reget_code));
                canResend = false;
            }

            @Override
            public void onFinish() {
                tvGetCodeAgain.setMainText("");
                tvGetCodeAgain.setSubText(getString(R.string.login_get_code_again));
                canResend = true;
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_verify, R.id.tv_get_code_again})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_verify:
                hideKeyboard(this);
                // verifyCode and inviteCode may be null here, and the presenter receives them as
                // they are.
                presenter.verifyAndLogin(phone, verifyCode, inviteCode);
                break;
            case R.id.tv_get_code_again:
                hideKeyboard(this);
                // While the countdown runs this tap does nothing. After it ends, the tap only
                // clears the entered code and shows a toast.
                if (canResend) {
                    etCode.clear();
                    showToast("再次获取验证码");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is a shared singleton whose listener writes to this activity's views, so the
        // countdown is stopped when the activity is destroyed.
        CountdownHelper.getInstance().stop();
    }

    @Override
    protected void initView() {
        startCountdown();
        // The number is masked before it is shown; phone may be null when the extra was absent.
        tvPhoneTip.setSubText(StringUtils.maskPhone(phone));

        etCode.setOnCodeFinishListener(new VerificationCodeView.CodeFinishListener() {
            @Override
            public void onCodeChanged(View view, String content) {
                // Verify is enabled only for four or more characters. "123" leaves it disabled,
                // "1234" enables it, and deleting back to three characters disables it again.
                tvVerify.setEnabled(!StringUtils.isEmpty(content) && content.length() >= 4);
            }

            @Override
            public void onCodeFinished(View view, String content) {
                verifyCode = content;
            }
        });

    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initPresenter() {
        final BindPhoneView bindPhoneView = new BindPhoneView() {

            @Override
            public void onCodeSentAlternate(MessageCodeBean bean) {

            }

            @Override
            public void onVerifyError(ApiResult bean) {

            }

            @Override
            public void onLoginPrepared(LoginBean bean) {

            }

            @Override
            public void onLoginAlternate(LoginBean bean) {

            }

            @Override
            public void onCodeSent(MessageCodeBean bean) {
                // Code 0 means a new code was sent, so the countdown restarts and the old input is
                // cleared. Any other code shows the server message and leaves the countdown as it
                // is.
                if (bean.getCode() == 0) {
                    //获取验证码成功
                    startCountdown();
                    etCode.clear();
                    showToast(getString(R.string.resent_verify_code));
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onCodeLoginResult(LoginBean bean) {
                // Only code 0 writes the session; on failure this method changes nothing in
                // UserSession.
                if (bean.getCode() == 0) {
                    // 登录成功，将用户信息更新至UserSession部分字段
                    LoginBean.DataBean data = bean.getData();
                    UserSession.setAlias(data.getAlias());
                    UserSession.setToken(data.getToken());
                    UserSession.setNickName(data.getNickName());
                    UserSession.setAvatar(data.getAvatarUrl());
                    UserSession.setLoginType(true);   //标识为登录成功

                    UserSession.setHavePhone(bean.getData().isHavePhone());
                    UserSession.setHaveWechat(bean.getData().isHaveWx());

                    UserSession.setIsHavePayPassword(bean.getData().isHasPayPass());

                    UserSession.setRealName(bean.getData().getRealName());
                    UserSession.setIdCard(bean.getData().getIdCard());
                    // The account counts as opened only when both the real name and the ID card
                    // are non-empty; otherwise the flag keeps whatever value it had before.
                    if (StringUtils.isNotEmpty(bean.getData().getRealName()) && StringUtils.isNotEmpty(bean.getData().getIdCard())){
                        UserSession.setIsOpenAccount(true);
                    }

                    // Login continues in verifyLogin, after the session fields above are already
                    // written.
                    presenter.verifyLogin();
                } else {
                    showToast(bean.getMsg()); //登录失败
                }
            }

            @Override
            public void onVerifyLoginResult(final VerifyLoginBean bean) {
                // Code 0 with flag true completes the login. Code 0 with flag false undoes the
                // session written earlier and shows the ban screen.
                if (bean.getCode() == 0) {
                    if (bean.getData().isFlag()) {
                        showToast(getString(R.string.login_success));
                        //链接Socket通道
                        if (ShuApplication.getInstance().isServiceRunning()) {
                            // A socket service that is already running is asked to update its
                            // connection, instead of a second one being started.
                            WebSocketClientService.getInstance().updateConnection(false);
                        } else {
                            Intent intent = new Intent(LoginInputCodeActivity.this.getApplicationContext(), WebSocketClientService.class);
                            LoginInputCodeActivity.this.getApplicationContext().startService(intent);
                        }
                        ShuApplication.getInstance().initAccount();
                        JPushInterface.resumePush(ShuApplication.getInstance().getApplicationContext());
                        // 3 days in milliseconds
                        ShuApplication.getInstance().deleteOldChats(3 * 24 * 60 * 60 * 1000L);
                        //通知刷新界面
                        ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                        chatFragmentEventMessage.setType(1);
                        LiveEventBus
                                .get("refresh_chat", ChatFragmentEventMessage.class)
                                .post(chatFragmentEventMessage);
                        // The stored account is built from UserSession, so fields not set by
                        // onCodeLoginResult, such as gender, keep their earlier values.
                        AccountBeanRealm accountBeanRealm = new AccountBeanRealm();
                        // These reads follow the writes in onCodeLoginResult, so the record
                        // matches the data just returned by the server.
                        accountBeanRealm.setAlias(UserSession.getAlias());
                        accountBeanRealm.setToken(UserSession.getToken());
                        accountBeanRealm.setNickname(UserSession.getNickName());
                        accountBeanRealm.setAvatar(UserSession.getAvatar());
                        accountBeanRealm.setHavePhone(UserSession.getHavePhone());
                        accountBeanRealm.setHaveWx(UserSession.getHaveWechat());
                        accountBeanRealm.setGender(UserSession.getGender());
                        accountBeanRealm.setHasPayPass(UserSession.getIsHavePayPassword());
                        accountBeanRealm.setRealName(UserSession.getRealName());
                        accountBeanRealm.setIdCard(UserSession.getIdCard());
                        accountBeanRealm.setOpenAccount(UserSession.getIsOpenAccount());
                        new ChatDaoUtil().insertAccount(accountBeanRealm);
                        // Finishes every activity registered in mainActivities, including this one
                        // because initContentView added it, so the whole login flow closes
                        // together.
                        for (Activity temp : ActivityRegistry.mainActivities) {
                            temp.finish();
                        }
                    } else {
                        // Resets every session field that onCodeLoginResult writes.
                        UserSession.setAlias("");
                        UserSession.setToken("");
                        UserSession.setNickName("");
                        UserSession.setAvatar("");
                        UserSession.setLoginType(false);
                        UserSession.setHavePhone(false);
                        UserSession.setHaveWechat(false);
                        UserSession.setIsHavePayPassword(false);
                        UserSession.setRealName("");
                        UserSession.setIdCard("");
                        UserSession.setIsOpenAccount(false);
                        // The whole VerifyLoginBean is passed to BanAccountActivity under the
                        // "data" key.
                        Intent intent = new Intent(LoginInputCodeActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", bean);
                        LoginInputCodeActivity.this.startActivity(intent);
                        //弹出违规窗口
                    }
                } else {
                    showToast(bean.getMsg());//登录失败
                }
            }

            @Override
            public void onLoginError(ApiResult bean) {

            }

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
        // The presenter reports to the anonymous view above, where only onCodeSent,
        // onCodeLoginResult and onVerifyLoginResult do anything.
        presenter = new BindPhonePresenter(bindPhoneView);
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
        setContentView(R.layout.activity_login_input_code);

        // Overwrites the empty default. getStringExtra returns null for an absent key, and this
        // code does not check for that.
        phone = getIntent().getStringExtra("phone");
        inviteCode = getIntent().getStringExtra("invite_code");

        // The shared list is created on first use, and this activity is appended each time its
        // content is set, so a recreated activity adds another entry.
        if (ActivityRegistry.mainActivities == null) {
            ActivityRegistry.mainActivities = new LinkedList<>();
        }
        ActivityRegistry.mainActivities.add(this);
    }
}
