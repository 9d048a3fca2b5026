package com.lf.tempcore.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void loginDataAndFlagsAreKeptInTheUserInfoFile() {
        UserSession.setAlias("u1001");
        UserSession.setToken("tok-1");
        UserSession.setNickName("小明");
        UserSession.setLoginType(true);
        UserSession.setIsHavePayPassword(true);

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertEquals("u1001", prefs.getString("alias", null));
        assertEquals("u1001", UserSession.getAlias());
        assertEquals("tok-1", UserSession.getToken());
        assertEquals("小明", UserSession.getNickName());
        assertTrue(UserSession.getLoginType());
        assertTrue(UserSession.getIsHavePayPassword());

        UserSession.setToken(null);
        assertEquals("", UserSession.getToken());
        assertFalse(UserSession.getIsOpenAccount());
    }
}
