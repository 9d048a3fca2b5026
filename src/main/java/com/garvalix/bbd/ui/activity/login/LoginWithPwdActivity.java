/*
 * Runs the phone-and-password login screen, which also finishes WeChat logins started from it. Two
 * text watchers cache the trimmed phone and password and enable the login button only when both
 * are usable. A tap checks the agreement box and sends the cached values through
 * BindPhonePresenter. Password and WeChat replies write the account into UserSession and then call
 * verifyLogin. An accepting verify reply restarts messaging, saves a Realm copy of the session and
 * finishes every activity in ActivityRegistry.mainActivities; a rejecting one clears the session
 * and opens BanAccountActivity.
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
import com.garvalix.bbd.config.AppConstants;
import com.garvalix.bbd.database.EmptyTextWatcher;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.model.WechatRespBean;
import com.garvalix.bbd.model.eventBus.ChatFragmentEventMessage;
import com.garvalix.bbd.model.realm.AccountBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.presenter.BindPhonePresenter;
import com.garvalix.bbd.view.BindPhoneView;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.ui.activity.mine.ForgetPasswordActivity;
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

import pub.devrel.easypermissions.EasyPermissions;

public class LoginWithPwdActivity extends TempMainActivity {

    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Trimmed phone text kept by the phone watcher; the login tap sends this cached value rather
     * than reading the field again.
     */
    private String phoneText;//记录手机号输入框值
    /**
     * Trimmed password kept by the password watcher, so spaces typed at either end are not part of
     * what passwordLogin receives.
     */
    private String password;//记录密码输入框值
    private BindPhonePresenter presenter;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        AgreementLinkHelper.getInstance().setAgreementText(this, tvAgreement);
        bindInputWatchers();
    }

    @Override
    protected void initEvents() {
        //订阅事件微信登录回调
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).observe(this, data -> {
            // Both login screens observe this key, so the state string picks out replies meant for
            // this screen and the rest are dropped.
            if (!StringUtils.isEqual("LoginWithPwd"
                    , data.getState()))//不是当前页面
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

        // Only the login-invalid, WeChat, password and verify callbacks do any work; the others
        // are empty and getLoadingView returns null.
        BindPhoneView view = new BindPhoneView() {

            @Override
            public void onLoginInvalid() {
                showToast(getString(R.string.login_invalid));
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onLoginCodeResult(MessageCodeBean messageCodeBean) {

            }

            @Override
            public void onBindPhoneCodeResult(MessageCodeBean messageCodeBean) {

            }

            @Override
            public void onCodeLoginResult(LoginBean loginBean) {
            }

            @Override
            public void onWechatLoginResult(LoginBean loginBean) {
                // On code 0, an account with a phone is stored in the session and verified. An
                // account without one goes to BindPhoneActivity with alias and token carried only
                // in the intent, and the session is left untouched.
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
                        // Without braces, only the setIsOpenAccount call depends on the check: it
                        // runs when real name and ID card are both non-empty, and nothing on this
                        // path writes false.
                        if (StringUtils.isNotEmpty(loginBean.getData().getRealName())
                                && StringUtils.isNotEmpty(loginBean.getData().getIdCard()))//已开户
                            UserSession.setIsOpenAccount(true);
                        // Called only after every session field is written; the reply arrives in
                        // onVerifyLoginResult.
                        presenter.verifyLogin();
                    } else {//跳转绑定手机号
                        Intent intent = new Intent(LoginWithPwdActivity.this, BindPhoneActivity.class);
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
                // Same session writes as the WeChat branch but with no phone check: a password
                // login on code 0 always goes on to verifyLogin.
                if (loginBean.getCode() == 0) {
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
                    if (StringUtils.isNotEmpty(loginBean.getData().getRealName())
                            && StringUtils.isNotEmpty(loginBean.getData().getIdCard()))//已开户
                        UserSession.setIsOpenAccount(true);
                    presenter.verifyLogin();
                } else {
                    showToast(loginBean.getMsg());
                }
            }

            @Override
            public void onVerifyLoginResult(VerifyLoginBean verifyLoginBean) {
                if (verifyLoginBean.getCode() == 0) {
                    // flag true accepts the login. False clears every session field written before
                    // verifyLogin and opens BanAccountActivity with the whole reply under "data".
                    if (verifyLoginBean.getData().isFlag()) {
                        showToast(getString(R.string.login_success));

                        // A running socket service is updated in place; otherwise it is started,
                        // so it is never started twice from here.
                        if (ShuApplication.getInstance().isServiceRunning()) {
                            WebSocketClientService.getInstance().updateConnection(false);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                            getApplicationContext().startService(intent);
                        }
                        ShuApplication.getInstance().initAccount();

                        JPushInterface.resumePush(ShuApplication.getInstance().getApplicationContext());
                        // 3 * 24 * 60 * 60 * 1000 is 259,200,000, the number of milliseconds in
                        // three days, and fits in an int.
                        ShuApplication.getInstance().deleteOldChats(3 * 24 * 60 * 60 * 1000);
                        ChatFragmentEventMessage refreshChats = new ChatFragmentEventMessage();
                        refreshChats.setType(1);
                        LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).post(refreshChats);
                        //存入本地Realm数据库中
                        AccountBeanRealm realm = new AccountBeanRealm();
                        // Values are read back from UserSession, so they hold what the login reply
                        // just stored; gender is whatever the session already held, since neither
                        // reply handler here sets it.
                        realm.setAlias(UserSession.getAlias());
                        realm.setToken(UserSession.getToken());
                        realm.setNickname(UserSession.getNickName());
                        realm.setAvatar(UserSession.getAvatar());
                        realm.setHavePhone(UserSession.getHavePhone());
                        realm.setHaveWx(UserSession.getHaveWechat());
                        realm.setGender(UserSession.getGender());
                        realm.setHasPayPass(UserSession.getIsHavePayPassword());
                        realm.setRealName(UserSession.getRealName());
                        realm.setIdCard(UserSession.getIdCard());
                        realm.setOpenAccount(UserSession.getIsOpenAccount());
                        // The account row is written before the registered activities are
                        // finished, this screen among them.
                        new ChatDaoUtil().insertAccount(realm);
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
                        Intent intent = new Intent(LoginWithPwdActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", verifyLoginBean);
                        startActivity(intent);
                    }
                } else {
                    showToast(verifyLoginBean.getMsg());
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

    }


    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_forget_pwd})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only the agreement box is checked at tap time; phone format and a non-empty password
            // are enforced by the watchers, which keep the button disabled otherwise.
            case R.id.tv_login:
                hideKeyboard(this);
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.confirm_agreement));
                    return;
                }
                presenter.passwordLogin(phoneText, password, "");
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从应用设置页返回
        if (requestCode == 16061 && EasyPermissions.hasPermissions(this, AppConstants.mediaPermissions))
            cbAgreement.setChecked(true);
    }


    private void bindInputWatchers() {
        etPhone.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneText = s.toString().trim();
                // Both watchers compute the same condition because either edit can change it: a
                // valid number keeps the button disabled until the password watcher sees non-empty
                // trimmed text.
                tvLogin.setEnabled(StringUtils.isMobile(phoneText)
                        && !StringUtils.isEmpty(password));
            }
        });
        etPwd.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString().trim();
                tvLogin.setEnabled(StringUtils.isMobile(phoneText)
                        && !StringUtils.isEmpty(password));
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.te_color);
        titleBarConfig.setNavigationBarColor(R.color.te_color);
        titleBarConfig.setFitsSystemWindows(true);
        // apply comes after the setters so the two colours and the window-fit flag take effect
        // together.
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_with_pwd);
        // Whichever login screen is created first builds the shared list; each instance adds
        // itself so an accepted verify can finish it.
        if (ActivityRegistry.mainActivities == null)
            ActivityRegistry.mainActivities = new LinkedList<>();
        ActivityRegistry.mainActivities.add(this);

    }
}
