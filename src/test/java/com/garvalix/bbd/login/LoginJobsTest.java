/*
 * Walks the login screens, reached from settings through log out. It covers code login, a wrong
 * code, password login, WeChat answers for new and bound accounts, a banned account, password
 * reset, binding WeChat to a signed-in account and the user agreement. Each screen is reached by
 * taps and taken with next, so the order of taps decides which activity next returns.
 * wechatAnswers plays the WeChat app by sending a real SDK response through the SDK's own channel.
 * assertLoggedIn then checks the success toast and the session the app kept.
 */
package com.garvalix.bbd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.ui.activity.login.BanAccountActivity;
import com.garvalix.bbd.ui.activity.login.BindPhoneActivity;
import com.garvalix.bbd.ui.activity.login.LoginInputCodeActivity;
import com.garvalix.bbd.ui.activity.login.LoginWithCodeActivity;
import com.garvalix.bbd.ui.activity.login.LoginWithPwdActivity;
import com.garvalix.bbd.wxapi.WXEntryActivity;
import com.lf.tempcore.storage.UserSession;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The login screens, reached from the start through settings and log out. */
public class LoginJobsTest extends ScreenTestCase {

    LoginWithCodeActivity openLogin() throws Exception {
        // Logging out from settings starts the code login screen.
        tap(settings(), R.id.btn_logout);
        // the logout is answered before the user goes on
        settle();
        return next();
    }

    /**
     * Code and password taps only go on once the agreement box is checked.
     */
    static void agree(Activity login) {
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
    }

    /** The WeChat app answers as it does on a phone: it starts the app's entry screen with the SDK's answer. */
    void wechatAnswers(int errCode, String code, String state) throws Exception {
        // The state picks which screen takes the answer: a BindWx answer on the password screen
        // starts nothing.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = errCode;
        answer.code = code;
        answer.state = state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Sends the bundle as the WeChat app would, which starts WXEntryActivity.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        WXEntryActivity entry = next();
        // The entry screen passes the answer on and finishes at once.
        assertTrue(entry.isFinishing());
        // Lets queued work run, so the passed-on answer reaches the screen before the test checks
        // it.
        idle();
    }

    void assertLoggedIn(String phone) {
        // Checks the success toast, the logged-in flag and that the session alias is the server's
        // alias for this phone.
        toast(RuntimeEnvironment.getApplication().getString(R.string.login_success));
        assertTrue(UserSession.getLoginType());
        assertEquals(server.alias(phone), UserSession.getAlias());
    }

    LoginInputCodeActivity askCode(LoginWithCodeActivity login, String phone) throws Exception {
        agree(login);
        type(login, R.id.et_phone, phone);
        tap(login, R.id.tv_get_code);
        // The code entry screen starts only once the server answers the request.
        waitFor(StandInTestCase::started);
        return next();
    }

    @Test
    public void codeLogin() throws Exception {
        LoginWithCodeActivity login = openLogin();
        // Seven digits keep the code button off; eleven turn it on.
        type(login, R.id.et_phone, "1380000");
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.et_phone, "13800000001");
        tap(login, R.id.tv_get_code);
        // Without agreement the tap only toasts.
        toast(login.getString(R.string.confirm_agreement));
        agree(login);
        tap(login, R.id.tv_get_code);
        // a phone with no account: the invite row shows, the next tap opens code entry
        waitFor(() -> login.findViewById(R.id.et_invite_code).getVisibility() == View.VISIBLE);
        // For a phone with no account, the first tap that goes through only reveals the invite
        // row, so a second tap is needed.
        tap(login, R.id.tv_get_code);
        LoginInputCodeActivity input = next();
        type(input, R.id.et_code, "12");
        assertFalse(input.findViewById(R.id.tv_verify).isEnabled());
        // The code the server last sent to this phone.
        type(input, R.id.et_code, server.lastSmsCode("13800000001"));
        tap(input, R.id.tv_verify);
        waitFor(input::isFinishing);
        assertLoggedIn("13800000001");
        assertEquals("用户0001", UserSession.getNickName());
        assertTrue(login.isFinishing());
        // A successful login starts the WebSocket service, the next started service.
        assertEquals(WebSocketClientService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
    }

    /** Login refused: a wrong code keeps the user on code entry, logged out. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        server.seedUser("13800000002", "老王");
        LoginInputCodeActivity input = askCode(openLogin(), "13800000002");
        // Types whichever of two codes differs from the real one, so the code is wrong whatever
        // was sent.
        type(input, R.id.et_code, "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
        tap(input, R.id.tv_verify);
        toast("验证码错误或已过期");
        assertFalse(UserSession.getLoginType());
        assertFalse(input.isFinishing());
    }

    @Test
    public void passwordLogin() throws Exception {
        signIn("13800000003");
        // Sets a password while signed in; the test then logs out and uses it.
        api().setLoginPassword(UserSession.getAlias(), UserSession.getToken(), "abc123").toBlocking().first();
        LoginWithCodeActivity login = openLogin();
        tap(login, R.id.tv_pwd_login);
        LoginWithPwdActivity pwd = next();
        type(pwd, R.id.et_phone, "13800000003");
        assertFalse(pwd.findViewById(R.id.tv_login).isEnabled());
        // abc124 differs from the set password in one character.
        type(pwd, R.id.et_pwd, "abc124");
        tap(pwd, R.id.tv_login);
        toast(pwd.getString(R.string.confirm_agreement));
        agree(pwd);
        tap(pwd, R.id.tv_login);
        toast("手机号或密码错误");
        type(pwd, R.id.et_pwd, "abc123");
        tap(pwd, R.id.tv_login);
        waitFor(pwd::isFinishing);
        assertLoggedIn("13800000003");
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatAnswerOpensPhoneBindingForANewAccount() throws Exception {
        tap(openLogin(), R.id.tv_pwd_login);
        LoginWithPwdActivity pwd = next();
        wechatAnswers(-2, null, "LoginWithPwd");
        toast(pwd.getString(R.string.wx_refuse_auth));
        wechatAnswers(-4, null, "LoginWithPwd");
        toast(pwd.getString(R.string.wx_cancel_auth));
        // A code the server wasn't given fails authorisation.
        wechatAnswers(0, "unknown", "LoginWithPwd");
        toast("微信授权失败，请重试");
        server.wechatCode("wx-1", "openid-1");
        // A BindWx answer isn't for the password screen, so nothing starts.
        wechatAnswers(0, "wx-1", "BindWx");
        assertFalse(started());
        wechatAnswers(0, "wx-1", "LoginWithPwd");
        waitFor(StandInTestCase::started);
        BindPhoneActivity bind = next();
        assertFalse(UserSession.getLoginType());
        // The binding screen gets a token while the session stays logged out.
        assertFalse(bind.getIntent().getStringExtra("token").isEmpty());
    }

    @Test
    public void bindPhoneToWechatAccountThenWechatLogsInDirectly() throws Exception {
        server.wechatCode("wx-2", "openid-2");
        LoginWithCodeActivity login = openLogin();
        wechatAnswers(0, "wx-2", "LoginWithCode");
        waitFor(StandInTestCase::started);
        BindPhoneActivity bind = next();
        type(bind, R.id.et_phone, "138000");
        assertFalse(bind.findViewById(R.id.btn_send_code).isEnabled());
        type(bind, R.id.et_phone, "13800000004");
        tap(bind, R.id.btn_send_code);
        // a new phone: the invite code is asked for
        waitFor(() -> bind.findViewById(R.id.et_invite_code).getVisibility() == View.VISIBLE);
        assertFalse(bind.findViewById(R.id.btn_send_code).isEnabled());
        type(bind, R.id.et_code, server.lastSmsCode("13800000004"));
        // Confirming also needs the invite code.
        assertFalse(bind.findViewById(R.id.tv_sure).isEnabled());
        type(bind, R.id.et_invite_code, "8888");
        tap(bind, R.id.tv_sure);
        waitFor(bind::isFinishing);
        toast("绑定手机号成功");
        assertTrue(UserSession.getHavePhone() && UserSession.getHaveWechat());
        assertTrue(login.isFinishing());

        LoginWithCodeActivity again = openLogin();
        // A fresh code for the same openid logs the bound account straight in.
        server.wechatCode("wx-3", "openid-2");
        wechatAnswers(0, "wx-3", "LoginWithCode");
        waitFor(again::isFinishing);
        assertLoggedIn("13800000004");
    }

    @Test
    public void bannedAccountSeesWhyAndCopiesTheContact() throws Exception {
        server.seedUser("13800000005", "小李");
        server.ban("13800000005", "发布违规内容");
        LoginInputCodeActivity input = askCode(openLogin(), "13800000005");
        type(input, R.id.et_code, server.lastSmsCode("13800000005"));
        tap(input, R.id.tv_verify);
        waitFor(StandInTestCase::started);
        BanAccountActivity ban = next();
        assertFalse(UserSession.getLoginType());
        // The refused login keeps no token.
        assertEquals("", UserSession.getToken());
        assertEquals("发布违规内容", text(ban, R.id.tv_account_status));
        String qq = text(ban, R.id.tv_num);
        assertFalse(qq.isEmpty());
        // The copy button puts the shown contact number on the clipboard.
        tap(ban, R.id.acb_qq);
        toast("已复制");
        ClipboardManager clipboard = (ClipboardManager) ban.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(qq, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        server.seedUser("13800000006", "小张");
        tap(openLogin(), R.id.tv_pwd_login);
        LoginWithPwdActivity pwd = next();
        tap(pwd, R.id.tv_forget_pwd);
        Activity forget = next();
        // A ten-digit number is refused as invalid.
        type(forget, R.id.et_phone, "1380000000");
        tap(forget, R.id.btn_send_code);
        toast(forget.getString(R.string.invalid_phone_number));
        type(forget, R.id.et_phone, "13800000006");
        tap(forget, R.id.btn_send_code);
        toast(forget.getString(R.string.tv_sendCode_success));
        type(forget, R.id.et_code, server.lastSmsCode("13800000006"));
        type(forget, R.id.et_pwd, "newpass1");
        type(forget, R.id.et_confirm_pwd, "newpass2");
        tap(forget, R.id.btn_confirm);
        // Passwords that don't match are refused with a toast.
        toast(forget.getString(R.string.confirm_inconformity));
        type(forget, R.id.et_confirm_pwd, "newpass1");
        tap(forget, R.id.btn_confirm);
        waitFor(forget::isFinishing);
        // Back on the password screen, the new password logs in.
        agree(pwd);
        type(pwd, R.id.et_phone, "13800000006");
        type(pwd, R.id.et_pwd, "newpass1");
        tap(pwd, R.id.tv_login);
        waitFor(pwd::isFinishing);
        assertLoggedIn("13800000006");
    }

    @Test
    public void bindWechatToTheCurrentAccount() throws Exception {
        signIn("13800000007");
        tap(settings(), R.id.ll_bind_wx);
        Activity bindWx = next();
        // Skipping before any WeChat answer only toasts.
        tap(bindWx, R.id.tv_skip);
        toast(bindWx.getString(R.string.no_wx_code));
        tap(bindWx, R.id.iv_choose_weChat);
        server.wechatCode("wx-4", "openid-4");
        wechatAnswers(0, "wx-4", "BindWx");
        // With the answer received, skip finishes the screen with RESULT_OK.
        tap(bindWx, R.id.tv_skip);
        waitFor(bindWx::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bindWx).getResultCode());
        // this WeChat now signs in to the account
        server.wechatCode("wx-5", "openid-4");
        // A fresh code for the bound openid signs in to this account through the API.
        assertEquals(server.alias("13800000007"), api().loginByWechat("wx-5", "").toBlocking().first().getData().getAlias());
    }

    @Test
    public void userAgreementOpensFromTheLoginScreen() throws Exception {
        TextView text = openLogin().findViewById(R.id.tv_agreement);
        Spanned spanned = (Spanned) text.getText();
        // Calls the first clickable span's onClick, as a tap on the agreement link would.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Activity agreement = next();
        assertEquals(agreement.getString(R.string.tv_agreement_6), text(agreement, R.id.tv_title));
        assertEquals("file:///android_asset/yhfwxy.html", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        // read returns the asset's first byte, so > 0 shows the file exists and is not empty.
        assertTrue(agreement.getAssets().open("yhfwxy.html").read() > 0);
    }
}
