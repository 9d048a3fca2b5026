/*
 * Runs the SMS-code login screen, which also finishes WeChat logins started from it. Tapping the
 * get-code button first asks BindPhonePresenter to send a code. The reply either reveals the
 * invite-code field for a second tap or jumps straight to LoginInputCodeActivity, and the codeSent
 * flag decides which of these a tap does. WeChat auth results arrive over LiveEventBus and go to
 * the presenter; its callbacks write UserSession before calling verifyLogin. An accepting verify
 * reply restarts messaging and finishes every activity in ActivityRegistry.mainActivities, which
 * this screen joins when its content view is set.
 */
package com.garvalix.bbd.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.ActivityRegistry;
import com.garvalix.bbd.database.EmptyTextWatcher;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.model.WechatRespBean;
import com.garvalix.bbd.model.eventBus.ChatFragmentEventMessage;
import com.garvalix.bbd.presenter.BindPhonePresenter;
import com.garvalix.bbd.presenter.WechatLoginPresenter;
import com.garvalix.bbd.view.BindPhoneView;
import com.garvalix.bbd.view.WechatLoginCallback;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.utils.AgreementLinkHelper;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.LinkedList;

public class LoginWithCodeActivity extends TempMainActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.view_line_invite_code)
    View viewLineInviteCode;

    /**
     * Trimmed phone text, refreshed on every edit of the phone field and read again by the
     * invite-code watcher; it stays null until the user first types.
     */
    private String phoneText;//记录手机号输入框值
    private String inviteCodeText;//记录邀请码输入框值
    /**
     * Number captured at tap time, after it passed isMobile; the code request uses it, and the
     * send-result callback forwards this same value to LoginInputCodeActivity even if the field
     * was edited while the request was pending.
     */
    private String phone;//请求验证码时输入的手机号
    /**
     * Two-step switch for the get-code button: false means the next valid tap requests a code,
     * true means it opens the code-entry screen. A successful send sets it, and opening the entry
     * screen from a tap clears it.
     */
    private boolean codeSent;//是否已发送验证码
    /**
     * Decides whether the invite code must be non-empty before the invite watcher enables the
     * button; while it is false, the invite-code clause of that check always passes.
     */
    private boolean inviteCodeRequired;//邀请码输入框是否必填
    private BindPhonePresenter presenter;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The invite-code field and its divider start hidden and are shown only once a send reply
        // has isData() true.
        etInviteCode.setVisibility(View.GONE);
        viewLineInviteCode.setVisibility(View.GONE);
        AgreementLinkHelper.getInstance().setAgreementText(this, tvAgreement);
        bindInputWatchers();
    }

    @Override
    protected void initEvents() {
        //订阅事件微信登录回调
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).observe(this, data -> {
            // Both login screens observe the same event key, so the state string tells which
            // screen the WeChat reply belongs to; replies tagged for another screen are dropped
            // here.
            if (!StringUtils.isEqual("LoginWithCode", data.getState()))//不是当前页面
                return;
            switch (data.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    //发送微信code至后台
                    presenter.wechatLogin(data.getCode(), "");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast(getString(R.string.wx_refuse_auth));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showToast(getString(R.string.wx_cancel_auth));
                    break;
                default:
                    break;
            }
        });

        // Only the code-send, WeChat-login and verify callbacks do any work; the others are empty
        // and getLoadingView returns null.
        BindPhoneView view = new BindPhoneView() {
            @Override
            public void onLoginInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onLoginCodeResult(MessageCodeBean messageCodeBean) {
                // A zero code means the send succeeded. Any other code shows the server message
                // and leaves codeSent as it was, so the next tap sends a new request.
                if (messageCodeBean.getCode() == 0) {
                    codeSent = true;
                    // isData() true keeps the user here with the invite field visible and the
                    // button relabelled, and the next tap sees codeSent true and passes the typed
                    // invite code on. False opens the entry screen at once with an empty invite
                    // code while codeSent stays true.
                    if (messageCodeBean.isData()) {
                        showToast(getString(R.string.get_message_code_success));
                        etInviteCode.setVisibility(View.VISIBLE);
                        viewLineInviteCode.setVisibility(View.VISIBLE);
                        tvGetCode.setText(getString(R.string.get_code_again));
                    } else {
                        showToast(getString(R.string.get_message_code_success_without_invite_code));
                        Intent intent = new Intent(LoginWithCodeActivity.this, LoginInputCodeActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("invite_code", "");
                        startActivity(intent);
                    }
                } else {
                    showToast(messageCodeBean.getMsg());
                }
            }

            @Override
            public void onBindPhoneCodeResult(MessageCodeBean messageCodeBean) {

            }

            @Override
            public void onCodeLoginResult(LoginBean loginBean) {

            }

            @Override
            public void onWechatLoginResult(LoginBean loginBean) {
                // On code 0, an account with a phone gets its session stored and then a verify
                // call. An account without one goes to BindPhoneActivity with alias and token
                // carried only in the intent, and nothing is written to UserSession.
                if (loginBean.getCode() == 0) {
                    if (loginBean.getData().isHavePhone()) {
                        UserSession.setAlias(loginBean.getData().getAlias());
                        UserSession.setToken(loginBean.getData().getToken());
                        UserSession.setNickName(loginBean.getData().getNickName());
                        UserSession.setAvatar(loginBean.getData().getAvatarUrl());
                        UserSession.setLoginType(true);
                        UserSession.setHavePhone(loginBean.getData().isHavePhone());
                        UserSession.setHaveWechat(loginBean.getData().isHaveWx());
                        UserSession.setIsHavePayPassword(loginBean.getData().isHasPayPass());
                        UserSession.setRealName(loginBean.getData().getRealName());
                        UserSession.setIdCard(loginBean.getData().getIdCard());
                        // Open-account status is only raised to true here, when both real name and
                        // ID card are non-empty; on this screen, false is written only by the
                        // rejecting branch of onVerifyLoginResult.
                        if (StringUtils.isNotEmpty(loginBean.getData().getRealName())
                                && StringUtils.isNotEmpty(loginBean.getData().getIdCard())) {//已开户
                            UserSession.setIsOpenAccount(true);
                        }
                        // Called only after every session field above is written; the reply
                        // arrives in onVerifyLoginResult.
                        presenter.verifyLogin();
                    } else {//跳转绑定手机号
                        Intent intent = new Intent(LoginWithCodeActivity.this, BindPhoneActivity.class);
                        intent.putExtra("alias", loginBean.getData().getAlias());
                        intent.putExtra("token", loginBean.getData().getToken());
                        startActivity(intent);
                    }
                } else {
                    showToast(loginBean.getMsg());
                }
            }

            @Override
            public void onPasswordLoginResult(LoginBean loginBean) {

            }

            @Override
            public void onVerifyLoginResult(VerifyLoginBean vBean) {
                if (vBean.getCode() == 0) {
                    // flag true accepts the login. False undoes the session writes made before
                    // verifyLogin and opens BanAccountActivity with the whole reply under "data".
                    if (vBean.getData().isFlag()) {

                        showToast(getString(R.string.login_success));
                        // A running socket service has its connection updated in place; otherwise
                        // the service is started, so an already running one is never started a
                        // second time from here.
                        if (ShuApplication.getInstance().isServiceRunning()) {
                            WebSocketClientService.getInstance().updateConnection(false);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                            getApplicationContext().startService(intent);
                        }
                        ShuApplication.getInstance().initAccount();

                        JPushInterface.resumePush(ShuApplication.getInstance().getApplicationContext());
                        // 3 * 24 * 60 * 60 * 1000 evaluates to 259,200,000, the number of
                        // milliseconds in three days, which stays below the int limit of
                        // 2,147,483,647.
                        ShuApplication.getInstance().deleteOldChats(3 * 24 * 60 * 60 * 1000);
                        // Observers of "refresh_chat" receive a type 1 message after the old chats
                        // have been pruned.
                        ChatFragmentEventMessage refreshChats = new ChatFragmentEventMessage();
                        refreshChats.setType(1);
                        LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).post(refreshChats);


                        // Every registered activity is finished, this one included because
                        // initContentView added it, which closes the whole login stack once
                        // verification is accepted.
                        for (Activity activity : ActivityRegistry.mainActivities)
                            activity.finish();
                    } else {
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
                        Intent intent = new Intent(LoginWithCodeActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", vBean);
                        startActivity(intent);
                    }
                } else {
                    showToast(vBean.getMsg());
                }
            }

            @Override
            public void onBindPhoneResult(ApiResult apiResult) {

            }

            @Override
            public void onBindWechatResult(ApiResult apiResult) {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String message) {

            }
        };

        presenter = new BindPhonePresenter(view);

        WechatLoginCallback wcallback = new WechatLoginCallback() {
            @Override
            public void onLoginInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String message) {

            }
        };
        new WechatLoginPresenter(wcallback);
    }


    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_pwd_login})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The agreement box is checked first and the phone format second; either failure shows
            // a toast and stops before any request or navigation.
            case R.id.tv_get_code:
                hideKeyboard(this);
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.confirm_agreement));
                    return;
                }
                if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    showToast(getString(R.string.invalid_phone_number));
                    return;
                }
                // Read from the field itself rather than from the trimmed phoneText, and only
                // after that same text passed isMobile.
                phone = etPhone.getText().toString();

                if (!codeSent)//未发送验证码，调用获取验证码接口
                    presenter.sendLoginCode(phone);
                else {
                    // Cleared before navigating, so coming back to this screen and tapping again
                    // requests a fresh code.
                    codeSent = false;
                    Intent intent = new Intent(this, LoginInputCodeActivity.class);
                    intent.putExtra("phone", phone);
                    // Trimmed invite code, which may be empty because this tap path does not check
                    // it.
                    intent.putExtra("invite_code", etInviteCode.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.tv_pwd_login:
                startActivity(new Intent(LoginWithCodeActivity.this, LoginWithPwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void bindInputWatchers() {
        etPhone.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneText = s.toString().trim();
                // The phone watcher enables the button on a valid number alone, while the invite
                // watcher also needs codeSent, so whichever field changed last decides the enabled
                // state.
                tvGetCode.setEnabled(StringUtils.isMobile(phoneText));
            }
        });

        etInviteCode.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inviteCodeText = s.toString().trim();
                tvGetCode.setEnabled(StringUtils.isMobile(phoneText)
                        && codeSent
                        && (!inviteCodeRequired || StringUtils.isNotEmpty(inviteCodeText)));
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.te_color);
        titleBarConfig.setNavigationBarColor(R.color.te_color);
        titleBarConfig.setFitsSystemWindows(true);
        // apply is called last so the two colours and the window-fit flag set above take effect
        // together.
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_with_code);
        // Whichever login screen is created first builds the shared list; every instance then adds
        // itself so an accepted verify can finish it.
        if (ActivityRegistry.mainActivities == null)
            ActivityRegistry.mainActivities = new LinkedList<>();
        ActivityRegistry.mainActivities.add(this);
    }
}
