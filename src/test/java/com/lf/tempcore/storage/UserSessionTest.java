/*
 * Logs in through the welcome screen and then reads user_info.xml straight from disk, not through
 * UserSession. It checks that every login value and flag was written for the next start. It also
 * checks that photos are stored under the cache folder.
 */
package com.lf.tempcore.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.QueuedWork;

import com.android.internal.util.XmlUtils;
import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.AppConstants;
import com.garvalix.bbd.ui.activity.welcome.WelcomeActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

/** What the app writes into "user_info" is on disk for the next start. */
public class UserSessionTest extends StandInTestCase {

    @Test
    public void loginDataFlagsAndPathsAreKeptForTheNextStart() throws Exception {
        ShuApplication app = ShuApplication.getInstance();
        // Before any login, the login type is false and the avatar falls back to the default URL.
        assertFalse(UserSession.getLoginType());
        assertEquals(AppConstants.defaultHeadUrl, UserSession.getAvatar());

        open(WelcomeActivity.class);
        dialog().findViewById(R.id.tv_confirm).performClick();
        server.seedUser("13800000000", "小明");
        server.seedVerified("13800000000", "张三", "110101199003074514");
        logInOnTheScreen("13800000000");
        // The file is read only after privacyLoaded is set following reconnect.
        app.reconnect();
        waitFor(() -> app.privacyLoaded);

        // SharedPreferences apply() writes to disk asynchronously, and waitToFinish blocks until
        // queued writes are done. Without it, the file read below could be stale.
        QueuedWork.waitToFinish();
        Map<?, ?> kept;
        try (InputStream in = new FileInputStream(new File(app.getDataDir(), "shared_prefs/user_info.xml"))) {
            // readMapXml parses the SharedPreferences XML format, so booleans come back as Boolean
            // values and can be compared with true and false.
            kept = XmlUtils.readMapXml(in);
        }
        assertEquals(server.alias("13800000000"), kept.get("alias"));
        assertEquals(UserSession.getToken(), kept.get("token"));
        assertEquals("小明", kept.get("nick_name"));
        assertEquals(AppConstants.defaultHeadUrl, kept.get("avatar"));
        assertEquals("张三", kept.get("real_name"));
        assertEquals("110101199003074514", kept.get("id_card"));
        assertEquals(true, kept.get("login_type"));
        assertEquals(true, kept.get("have_phone"));
        assertEquals(false, kept.get("have_wechat"));
        assertEquals(false, kept.get("is_have_pay_password"));
        assertEquals(true, kept.get("is_open_account"));
        assertEquals(true, kept.get("is_first"));
        assertEquals(true, kept.get("message_notice"));

        // Photos are kept under the cache folder that the cache size and clearing cover.
        assertEquals(AppConstants.imageDir, StoragePaths.imagePath);
        assertTrue(AppConstants.imageDir.startsWith(AppConstants.cacheDir + "/"));
    }
}
