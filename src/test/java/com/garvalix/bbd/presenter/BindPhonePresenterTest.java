/*
 * Checks that sendLoginCode, with no active network, neither answers nor reaches the server. The
 * test view collects results and error messages in two lists, and the shadowed ConnectivityManager
 * reports no network. After idle(), the only thing that may have arrived is the error message 网络异常
 * ("network error"), and no SMS code may be recorded for the phone.
 */
package com.garvalix.bbd.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.view.BindPhoneView;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class BindPhonePresenterTest extends StandInTestCase {

    @Test
    public void withoutNetworkNoRequestIsMadeAndTheErrorIsReported() {
        List<ApiResult> answers = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Robolectric's shadow makes getActiveNetworkInfo return null, which is the offline case.
        shadowOf(cm).setActiveNetworkInfo(null);
        String phone = "13800138001";
        new BindPhonePresenter(new BindPhoneView() {
            @Override
            public void onLoginCodeResult(MessageCodeBean bean) {
                answers.add(bean);
            }

            @Override
            public void onVerifyLoginResult(VerifyLoginBean bean) {
                answers.add(bean);
            }

            @Override
            public void onError(ApiError error, String msg) {
                errors.add(msg);
            }
        }).sendLoginCode(phone);
        idle();
        assertEquals("[网络异常]", errors.toString());
        assertTrue(answers.isEmpty());
        // A null code shows that no SMS request for this number reached the server.
        assertNull(server.lastSmsCode(phone));
    }
}
