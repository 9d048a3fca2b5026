/*
 * Binds a phone number to the account named by the alias and token extras, in two server steps. A
 * valid mobile number enables sending an SMS code, and the send result may ask for an invite code.
 * Confirm calls bindPhone; on success the returned session is stored in UserSession and
 * verifyLogin follows. If verification allows the account, the chat socket service is refreshed or
 * started, the account is saved locally, and every activity in ActivityRegistry.mainActivities is
 * finished. If not, the session is cleared and BanAccountActivity opens. The text watchers and the
 * presenter callbacks share phone, code, inviteCode, codeSent and inviteRequired.
 */
package com.garvalix.bbd.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.ActivityRegistry;
import com.garvalix.bbd.database.EmptyTextWatcher;
import com.garvalix.bbd.presenter.BindPhonePresenter;
import com.garvalix.bbd.view.BindPhoneView;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.model.eventBus.ChatFragmentEventMessage;
import com.garvalix.bbd.model.realm.AccountBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.WHawkTimerBtn;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

import java.util.LinkedList;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends TempMainActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_inviteCode)
    EditText etInviteCode;

    @BindView(R.id.view_line_inviteCode)
    View viewLineInviteCode;
    @BindView(R.id.btn_sendCode)
    WHawkTimerBtn btnSendCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * alias and token come from the intent and are passed unchanged to bindPhone.
     */
    private String token;
    private String alias;
    /**
     * phone, code and inviteCode hold trimmed field text. The watchers in initView update them on
     * every change, and they are null until the first edit.
     */
    private String phone;
    private String code;
    private String inviteCode;
    /**
     * Set from the send-code response. When true, confirm also needs a non-empty invite code.
     */
    private boolean inviteRequired;
    /**
     * Becomes true when a send-code call succeeds. It is reset to false just before a new request,
     * which lets the next successful response recompute the invite-field visibility.
     */
    private boolean codeSent;
    private BindPhonePresenter presenter;

    @OnClick({R.id.iv_back, R.id.btn_sendCode, R.id.tv_sure})
    protected void OnViewClicked(View view) {

        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.btn_send_code) {
            hideKeyboard(this);
            codeSent = false;
            presenter.sendCode(phone, 1);
        } else if (view.getId() == R.id.tv_sure) {
            hideKeyboard(this);
            // Sends the values as last typed. tvSure is enabled only when they pass the rule in
            // the watchers.
            presenter.bindPhone(alias,
                    token,
                    phone,
                    code,
                    inviteCode);

        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that starts after a successful send.
        btnSendCode.stopTimer();
    }

    @Override
    protected void initView() {
        // The invite field starts hidden until a send-code result sets inviteRequired.
        etInviteCode.setVisibility(View.GONE);
        viewLineInviteCode.setVisibility(View.GONE);

        // All three watchers repeat the same confirm rule: phone is a mobile number, a code was
        // sent, the code is non-empty, and an invite code is present whenever one is required. For
        // example, a valid phone with codeSent true, code "1234" and inviteRequired false enables
        // confirm. The button state is recomputed only when one of the three fields changes.
        etPhone.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString().trim();
                // The send button follows phone validity alone, whatever codeSent is.
                btnSendCode.setEnabled(StringUtils.isMobile(phone));
                tvSure.setEnabled(
                        StringUtils.isMobile(phone) && codeSent && !StringUtils.isEmpty(code) && (!inviteRequired || StringUtils.isNotEmpty(inviteCode))
                );
            }
        });
        etCode.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = s.toString().trim();
                tvSure.setEnabled(StringUtils.isMobile(phone) && codeSent && !StringUtils.isEmpty(code) && (!inviteRequired || StringUtils.isNotEmpty(inviteCode)));
            }
        });
        etInviteCode.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inviteCode = s.toString().trim();
                tvSure.setEnabled(StringUtils.isMobile(phone) && codeSent && !StringUtils.isEmpty(code) && (!inviteRequired || StringUtils.isNotEmpty(inviteCode)));
            }
        });
    }

    @Override
    protected void initPresenter() {

        BindPhoneView bindPhoneView = new BindPhoneView() {

            @Override
            public void onVerifyLoginResult(VerifyLoginBean verifyLoginBean) {
                // A code of 0 means the request succeeded. data.flag then separates an allowed
                // account from a blocked one.
                if (verifyLoginBean.getCode() == 0) {
                    if (verifyLoginBean.getData().isFlag()) {
                        showToast("绑定手机号成功");
                        // A running service gets its connection updated in place; otherwise the
                        // service is started from the application context.
                        if (ShuApplication.getInstance().isServiceRunning()) {
                            // 绑定手机号连接服务
                            WebSocketClientService.getInstance().updateConnection(false);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                            getApplicationContext().startService(intent);

                        }

                        ShuApplication.getInstance().initAccount();
                        ChatFragmentEventMessage refreshEvent = new ChatFragmentEventMessage();
                        JPushInterface.resumePush(ShuApplication.getInstance().getApplicationContext());
                        // 1000*60*60*24*3 is 259,200,000 ms, which is three days and fits within
                        // int range.
                        ShuApplication.getInstance().deleteOldChats(1000 * 60 * 60 * 24 * 3);
                        refreshEvent.setType(1);
                        // Posts a type-1 event on the "refresh_chat" key of LiveEventBus.
                        LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).post(refreshEvent);
                        // Copies the account just saved to UserSession by onBindPhoneResult into the
                        // local database.
                        AccountBeanRealm accountBeanRealm = new AccountBeanRealm();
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
                        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                        chatDaoUtil.insertAccount(accountBeanRealm);
                        // This activity added itself to the list in initContentView, so the loop
                        // finishes it along with the others.
                        for (Activity activity : ActivityRegistry.mainActivities) {
                            activity.finish();
                        }

                    } else {
                        // Blocked account: the session written by onBindPhoneResult is reset to
                        // empty strings and false. The ban screen then opens and reads
                        // verifyLoginBean from the "data" extra.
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
                        Intent intent = new Intent(BindPhoneActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", verifyLoginBean);
                        BindPhoneActivity.this.startActivity(intent);
                    }
                } else {
                    showToast(verifyLoginBean.getMsg());
                }

            }


            @Override
            public void onSendCodeResult(MessageCodeBean messageCodeBean) {
                if (messageCodeBean.getCode() == 0) {
                    // isData() reports whether this phone needs an invite code.
                    inviteRequired = messageCodeBean.isData();
                    // Visibility changes only while codeSent is still false, that is, on the first
                    // successful response after a send request cleared it.
                    if (!codeSent) {
                        if (inviteRequired) {
                            etInviteCode.setVisibility(View.VISIBLE);
                            viewLineInviteCode.setVisibility(View.VISIBLE);

                        } else {
                            viewLineInviteCode.setVisibility(View.GONE);
                            etInviteCode.setVisibility(View.GONE);

                        }
                    }
                    codeSent = true;
                    // The countdown starts only after a successful send.
                    btnSendCode.startTimer();
                    showToast(getString(R.string.tv_sendCode_success));
                } else {

                    showToast(messageCodeBean.getMsg());
                }
            }

            @Override
            public void onCheckCodeResult(MessageCodeBean messageCodeBean) {

            }

            @Override
            public void onBindPhoneResult(LoginBean loginBean) {
                if (loginBean.getCode() == 0) {
                    // The new session is stored before verifyLogin, whose request presumably reads
                    // it from UserSession.
                    LoginBean.DataBean dataBean = loginBean.getData();
                    UserSession.setAlias(dataBean.getAlias());
                    UserSession.setToken(dataBean.getToken());
                    UserSession.setNickName(dataBean.getNickName());
                    UserSession.setAvatar(dataBean.getAvatarUrl());
                    UserSession.setLoginType(true);
                    UserSession.setHavePhone(loginBean.getData().isHavePhone());
                    UserSession.setHaveWechat(loginBean.getData().isHaveWx());
                    UserSession.setIsHavePayPassword(loginBean.getData().isHasPayPass());
                    UserSession.setRealName(loginBean.getData().getRealName());
                    UserSession.setIdCard(loginBean.getData().getIdCard());
                    // The open-account flag is set only when both real name and ID card are
                    // non-empty. Otherwise the stored value is left as it was.
                    if (StringUtils.isNotEmpty(loginBean.getData().getRealName())
                            && StringUtils.isNotEmpty(loginBean.getData().getIdCard())) {
                        UserSession.setIsOpenAccount(true);
                    }
                    // Verification runs only after the bind succeeded. Its outcome arrives in
                    // onVerifyLoginResult.
                    presenter.verifyLogin();
                } else {
                    showToast(loginBean.getMsg());
                }


            }

            @Override
            public void onLoginResult(LoginBean loginBean) {

            }

            @Override
            public void onRegisterResult(LoginBean loginBean) {

            }

            @Override
            public void onTokenInvalid(ApiResult mainBaseBean) {

            }

            @Override
            public LoadingView getLoadingView() {
                // No LoadingView is supplied. The base callbacks below are empty, so errors and
                // loading states show nothing on this screen.
                return null;
            }

            @Override
            public void onError(ApiError errorType, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onRequestFailed(ApiResult mainBaseBean) {

            }

        };
        // OnViewClicked calls presenter, so it has to exist before the first click.
        presenter = new BindPhonePresenter(bindPhoneView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.color_white);
        titleBarConfig.setNavigationBarColor(R.color.color_white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        alias = getIntent().getStringExtra("alias");
        token = getIntent().getStringExtra("token");
        // The shared list is created on first use, by whichever screen registers first.
        if (ActivityRegistry.mainActivities == null) {
            ActivityRegistry.mainActivities = new LinkedList<>();
        }
        ActivityRegistry.mainActivities.add(this);
    }


}
