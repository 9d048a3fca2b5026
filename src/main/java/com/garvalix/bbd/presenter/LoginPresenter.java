package com.garvalix.bbd.presenter;

import android.app.Activity;

import com.garvalix.bbd.view.PrivacySettingView;
import com.lf.tempcore.storage.UserSession;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * WeChat authorisation and binding, and edits of the user's base info.
 */
public class LoginPresenter {

    private PrivacySettingView view;

    public LoginPresenter(PrivacySettingView view) {
        this.view = view;
    }

    /**
     * Asks the WeChat app for an authorisation code; its answer comes back on the LiveEventBus key
     * "wx_auth_to_login". The state names the asking screen.
     */
    public void loginWeChat(Activity activity) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, null);
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the scope that includes the user's profile info, not just the login.
        req.scope = "snsapi_userinfo";
        // For example, "LoginActivity" gives "Login". Every "Activity" in the simple name is
        // removed, not just a trailing one.
        req.state = activity.getClass().getSimpleName().replace("Activity", "");
        wxApi.sendReq(req);
    }

    /** Binds the WeChat account of the authorisation code. */
    public void updateProfile(String alias, String token, String wxCode) {
        // The call made is bindWechat; alias and token come from the caller, not the session.
        run(view, api().bindWechat(alias, token, wxCode), bean -> view.onBindWxResult(bean));
    }

    /** type 2: avatar URL. */
    public void submitRecordWithText(String alias, String token, int type, String value) {
        // alias and token come from the caller. type and value go to the server as given.
        run(view, api().updateBaseInfo(alias, token, type, value), bean -> view.onSubmitRecord(bean));
    }

    /** The login password goes in the code field, as typed. */
    public void setLoginPassword(String password) {
        // This shares onSubmitRecord with submitRecordWithText, so both replies land on one
        // callback.
        run(view, api().setLoginPassword(UserSession.getAlias(), UserSession.getToken(), password), bean -> view.onSubmitRecord(bean));
    }
}
