package com.garvalix.bbd.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.view.BindPhoneView;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.model.ApiResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class BindPhonePresenterTest extends StandInTestCase {

    private final List<ApiResult> answers = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private BindPhonePresenter presenter;

    /** Records the answers; a code login that succeeds goes on as LoginInputCodeActivity does. */
    private final BindPhoneView view = new BindPhoneView() {
        @Override
        public void onLoginCodeResult(MessageCodeBean bean) {
            answers.add(bean);
        }

        @Override
        public void onCodeLoginResult(LoginBean bean) {
            answers.add(bean);
            if (bean.getCode() == 0) {
                UserSession.setAlias(bean.getData().getAlias());
                UserSession.setToken(bean.getData().getToken());
                presenter.verifyLogin();
            }
        }

        @Override
        public void onVerifyLoginResult(VerifyLoginBean bean) {
            answers.add(bean);
        }

        @Override
        public void onError(ApiError error, String msg) {
            errors.add(msg);
        }
    };

    @Test
    public void smsCodeLoginGivesATokenThatValidateUserAccepts() {
        String phone = "13800138000";
        presenter = new BindPhonePresenter(view);
        presenter.sendLoginCode(phone);
        waitFor(() -> answers.size() == 1);
        assertEquals(0, answers.get(0).getCode());
        String code = server.lastSmsCode(phone);

        presenter.verifyAndLogin(phone, code.equals("000000") ? "111111" : "000000", "");
        waitFor(() -> answers.size() == 2);
        assertNotEquals(0, answers.get(1).getCode());
        assertEquals("", UserSession.getToken());

        presenter.verifyAndLogin(phone, code, "");
        waitFor(() -> answers.size() == 4);
        assertEquals(0, answers.get(2).getCode());
        VerifyLoginBean verified = (VerifyLoginBean) answers.get(3);
        assertEquals(0, verified.getCode());
        assertTrue(verified.getData().isFlag());
    }

    @Test
    public void withoutNetworkNoRequestIsMadeAndTheErrorIsReported() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        String phone = "13800138001";
        new BindPhonePresenter(view).sendLoginCode(phone);
        idle();
        assertEquals("[网络异常]", errors.toString());
        assertTrue(answers.isEmpty());
        assertNull(server.lastSmsCode(phone));
    }
}
