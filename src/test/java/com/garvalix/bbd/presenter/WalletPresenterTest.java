/*
 * Checks that a token dropped by a second login of the same phone makes the wallet screen sign the
 * user out: the login type becomes false, the token is emptied and a dialog shows the
 * remote-logout string.
 */
package com.garvalix.bbd.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.ui.activity.mine.WalletActivity;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WalletPresenterTest extends StandInTestCase {

    @Test
    public void answer6007LogsTheSessionOut() {
        String phone = "13800138000";
        signIn(phone);
        // the same account logs in elsewhere: this session's token is no longer valid
        api().sendSms(phone).toBlocking().first();
        api().loginByPhoneCode(phone, server.lastSmsCode(phone), "").toBlocking().first();

        // The screen is opened only after the second login, so its first request already carries
        // the outdated token.
        open(WalletActivity.class);
        waitFor(() -> !UserSession.getLoginType());
        assertEquals("", UserSession.getToken());
        // The dialog is looked up after the wait, so it has already been shown when its text is
        // read.
        Dialog kick = dialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.logout_remote),
                text(kick, R.id.tv_dialog_desc));
    }
}
