/*
 * Drives ShuApplication through the events around a session and checks what its background work
 * leaves behind: the thread pool, the socket service, the Realm account, member and message rows,
 * the UserSession values, push state and the kick dialog. Each test signs in, or logs in on a
 * screen, through the base-class helpers. It then either re-runs onCreate on the one application
 * instance to act as a later start, or triggers a login, a logout or a socket message. Because
 * sync and logout finish off the calling thread, results are polled with waitFor or settle. Member
 * counts depend on exactly what each test seeds on the server.
 */
package com.garvalix.bbd.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.model.realm.AccountBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MemberBeanRealm;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.mine.SettingActivity;
import com.garvalix.bbd.ui.activity.welcome.WelcomeActivity;
import com.lf.tempcore.storage.UserSession;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

/** What ShuApplication does at start, after login and at logout. */
public class BackgroundJobsTest extends StandInTestCase {
    /**
     * The phone number every test here signs in with; the seeding calls use the same number so the
     * server's rows belong to this account.
     */
    private static final String ME = "13800000000";

    /**
     * The single application instance; tests read its public flags (connected, privacyLoaded) and
     * its member and message maps directly from it.
     */
    private final ShuApplication app = ShuApplication.getInstance();

    /** The process starts again with the stored session (ShuApplication.onCreate). */
    private void restart() {
        // Re-runs onCreate on the existing instance instead of building a new one, so what was
        // stored in UserSession and Realm, plus the instance's own fields, carries into the new
        // start.
        app.onCreate();
    }

    /**
     * Member rows stored in Realm under the currently signed-in alias; they are read fresh on each
     * call, so this can be polled inside waitFor.
     */
    private List<MemberBeanRealm> members() {
        return new ChatDaoUtil().queryMemberByAlias(UserSession.getAlias());
    }

    /**
     * Counts rows for one partner id, and the duplicate checks need exactly 1; calling equals on
     * the argument means a row with a null partner id is skipped instead of throwing.
     */
    private static long count(List<MemberBeanRealm> rows, String partnerId) {
        return rows.stream().filter(m -> partnerId.equals(m.getPartnerId())).count();
    }

    /**
     * Returns the first row for a partner id; get() throws NoSuchElementException when there is
     * none, which fails the test.
     */
    private static MemberBeanRealm row(List<MemberBeanRealm> rows, String partnerId) {
        return rows.stream().filter(m -> partnerId.equals(m.getPartnerId())).findFirst().get();
    }

    @Test
    public void aLoggedInStartOpensThePoolAndKeepsTheAccount() throws Exception {
        String alias = signIn(ME);

        restart();

        // A task that counts down the latch proves the pool exists and runs work; if it does not,
        // await returns false after 5 seconds and the assertion fails.
        CountDownLatch ran = new CountDownLatch(1);
        ShuApplication.threadPool.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The start writes exactly one account row, holding the signed-in alias and the session's
        // token.
        List<AccountBeanRealm> accounts = new ChatDaoUtil().queryAllAccount();
        assertEquals(1, accounts.size());
        assertEquals(alias, accounts.get(0).getAlias());
        assertEquals(UserSession.getToken(), accounts.get(0).getToken());
        // The first service started since the restart must be the chat socket service.
        assertEquals(WebSocketClientService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        waitFor(() -> app.privacyLoaded);
    }

    @Test
    public void afterLoginFriendsGroupsAndMembersAreSyncedAndASecondSyncAddsWithoutDuplicates() {
        String a = server.seedUser("13900000001", "甲");
        String b = server.seedUser("13900000002", "乙");
        String c = server.seedUser("13900000003", "丙");
        String me = server.seedUser(ME, "我");
        server.makeFriends(ME, "13900000001");
        server.makeFriends(ME, "13900000002");
        String g1 = String.valueOf(server.seedGroup(ME, "群一", "13900000001", "13900000003"));
        String g2 = String.valueOf(server.seedGroup("13900000002", "群二", ME));

        // Not logged in yet: the main screen starts no sync.
        ActivityController<MainActivity> main = controller(MainActivity.class, null).setup();
        // With no session, the main screen does not connect.
        assertFalse(app.connected);
        // Pausing before the login and resuming after it makes the resume, not setup, the point
        // where the logged-in screen starts its sync.
        main.pause();
        logInOnTheScreen(ME);
        // The privacy config is written on the server before the resume so the sync reads it; the
        // getMessageNotice check further down depends on this write.
        api().setPrivacyConfig(me, UserSession.getToken(), 6, 0).toBlocking().first();
        main.resume();
        // Six members: the two groups, the CHKFF row, friends a and b, and c, who comes in only as
        // a member of the first group; the signed-in user has no row of its own.
        waitFor(() -> app.privacyLoaded && app.getMemberMap().size() == 6);

        List<MemberBeanRealm> rows = members();
        assertEquals(6, rows.size());
        assertEquals("群一", row(rows, g1).getGroupName());
        assertEquals(Long.parseLong(g2), row(rows, g2).getGroupId());
        // CHKFF is stored as a friend even though it was never seeded as one.
        for (String friend : new String[]{"CHKFF", a, b}) {
            assertTrue(friend, row(rows, friend).getIsFriend());
        }
        // c shares a group but is not a friend, and the row still carries c's nickname from the
        // server.
        assertFalse(row(rows, c).getIsFriend());
        assertEquals("丙", row(rows, c).getNickName());
        // The in-memory map and the stored rows must hold the same set of partner ids.
        assertEquals(app.getMemberMap().keySet(), rows.stream().map(MemberBeanRealm::getPartnerId)
                .collect(java.util.stream.Collectors.toSet()));
        assertFalse(UserSession.getMessageNotice());

        // Second run (a later start): one new friend and one new group, nothing doubled.
        String d = server.seedUser("13900000004", "丁");
        server.makeFriends(ME, "13900000004");
        String g3 = String.valueOf(server.seedGroup("13900000003", "群三", ME));
        restart();
        // Eight is the earlier six plus the new friend d and the new group g3.
        waitFor(() -> app.getMemberMap().size() == 8 && members().size() == 8);
        rows = members();
        // Every partner, old and new, appears exactly once after the second sync.
        for (String partner : new String[]{g1, g2, g3, "CHKFF", a, b, c, d}) {
            assertEquals(partner, 1, count(rows, partner));
        }
        assertTrue(row(rows, d).getIsFriend());
        assertEquals("群三", app.getMemberMap().get(g3).getGroupName());
    }

    @Test
    public void aFailedSyncPageStopsItsChainAndKeepsTheSession() throws Exception {
        signIn(ME);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system choose a free port; every path gets status 500 with length -1,
        // which sends no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // The property is restored in the finally block so that later requests reach the usual
        // server again.
        String standIn = System.getProperty("bbd.server");
        System.setProperty("bbd.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            app.reconnect();
            // Only the two group requests are expected; settle gives any further request time to
            // arrive. The two requests may come in either order, so the list is sorted before it
            // is compared.
            waitFor(() -> asked.size() == 2);
            settle();
        } finally {
            System.setProperty("bbd.server", standIn);
            failing.stop(0);
        }
        // The friends and privacy pages follow only a stored page; the session stays.
        assertEquals(Arrays.asList("/group/getGroupList", "/group/getUserAllGroupMembersInfo"),
                asked.stream().sorted().collect(java.util.stream.Collectors.toList()));
        // Neither the rows nor the in-memory map are filled and privacy stays unloaded, yet the
        // user stays logged in and no dialog appears.
        assertTrue(members().isEmpty());
        assertTrue(app.getMemberMap().isEmpty());
        assertFalse(app.privacyLoaded);
        assertTrue(UserSession.getLoginType());
        assertNull(dialog());

        // Against the usual server, where this account has no friends or groups, the retry stores
        // only the CHKFF row.
        app.reconnect();
        waitFor(() -> app.privacyLoaded && members().size() == 1);
        assertEquals("CHKFF", members().get(0).getFriendId());
    }

    @Test
    public void theUserLogsOutFromSettings() {
        server.seedUser(ME, "我");
        // With a verified identity seeded, the sign-in leaves getIsOpenAccount true and fills the
        // id card field that logout must empty.
        server.seedVerified(ME, "张三", "110101199003074514");
        String alias = signIn(ME);
        String token = UserSession.getToken();
        assertTrue(UserSession.getIsOpenAccount());
        // One stored message, so the restart loads one entry into the message map, which logout
        // must then empty.
        MessageBeanRealm message = new MessageBeanRealm();
        message.setId(1L);
        message.setAccountId(alias);
        message.setWindowId("w1");
        new ChatDaoUtil().insertOrUpdateMessage(message);
        restart();
        assertEquals(1, app.getMessageMap().size());
        shadowOf(app).clearStartedServices();
        // the user opens settings once the start's sync is done
        settle();

        // The logout button opens the login screen first; the rest of logout finishes later, so
        // the test polls for the login flag.
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.btn_logout).performClick();
        assertEquals("LoginWithCodeActivity", nextName());
        waitFor(() -> !UserSession.getLoginType());

        // Every session field is emptied, the account rows and message map are cleared, and push
        // is stopped.
        assertEquals("", UserSession.getAlias());
        assertEquals("", UserSession.getToken());
        assertEquals("", UserSession.getNickName());
        assertEquals("", UserSession.getIdCard());
        assertFalse(UserSession.getIsOpenAccount());
        assertTrue(new ChatDaoUtil().queryAllAccount().isEmpty());
        assertTrue(app.getMessageMap().isEmpty());
        assertTrue(JPushInterface.isPushStopped(app));
        assertNull(dialog());
        // the token is gone on the server too
        assertEquals(6007, api().getPrivacySettings(alias, token).toBlocking().first().getCode());
    }

    @Test
    public void aKickAfterAnEarlierUserLogoutShowsTheDialogAndLoginOpensFromIt() {
        signIn(ME);
        // A user-requested logout comes first, so the later kick is checked against a session that
        // has already been logged out once.
        app.requestLogout();
        waitFor(() -> !UserSession.getLoginType());

        // Logged in again; the chat socket then says the session is over (code 0).
        signIn(ME);
        // The socket must be connected for the message below to reach the app.
        connectChat();
        ActivityController<MainActivity> screen = controller(MainActivity.class, null).setup();
        MainActivity main = screen.get();
        // the session ends after the main screen's sync, while the app is in the background
        settle();
        // Pausing and stopping puts the screen in the background before the kick arrives.
        screen.pause().stop();
        String alias = UserSession.getAlias();
        // A socket message with code 0 ends the session, and the app then drops its socket
        // connection.
        standIns.socket.deliver(alias, "{\"code\":0}");
        waitFor(() -> !UserSession.getLoginType());
        assertFalse(standIns.socket.isOnline(alias));
        // the dialog shows when the app comes back
        screen.restart().resume();

        // The dialog exists only after restart and resume, and it offers a single button because
        // the cancel view is gone.
        Dialog kick = dialog();
        assertTrue(kick.isShowing());
        assertEquals(app.getString(R.string.kick_by_server), text(kick, R.id.tv_dialog_desc));
        assertEquals(View.GONE, kick.findViewById(R.id.tv_dialog_cancel).getVisibility());
        // The dialog is four fifths of the display width; on a 1080-pixel display that is 1080 * 4
        // / 5 = 864, with integer division rounding down.
        assertEquals(main.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5,
                kick.getWindow().getAttributes().width);
        // Drains every activity start recorded so far, so the next nextName returns the screen
        // opened by the dialog's button.
        while (nextName() != null) { }
        kick.findViewById(R.id.tv_dialog_upd).performClick();
        assertFalse(kick.isShowing());
        assertEquals("LoginWithCodeActivity", nextName());
    }

    @Test
    public void pushIsSetUpAtConsentStoppedAtLogoutAndResumedAtLogin() {
        // Declining, then going on, keeps push off; accepting sets it up.
        ActivityController<WelcomeActivity> first = controller(WelcomeActivity.class, null).setup();
        dialog().findViewById(R.id.tv_cancel).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        // After declining, the app still counts as on its first run, and push has written no
        // preferences.
        assertTrue(UserSession.getIsFirst());
        assertTrue(app.getSharedPreferences("jpush", 0).getAll().isEmpty());
        first.destroy();
        // With the first-run flag cleared, the reopened welcome screen shows the consent dialog
        // again; confirming it registers push and stores a registration id.
        UserSession.setIsFirst(false);
        open(WelcomeActivity.class);
        dialog().findViewById(R.id.tv_confirm).performClick();
        String id = app.getSharedPreferences("jpush", 0).getString("registration_id", null);
        assertTrue(id != null && !id.isEmpty());

        logInOnTheScreen(ME);
        // Logout stops push asynchronously, and the next login resumes it at once.
        app.requestLogout();
        waitFor(() -> JPushInterface.isPushStopped(app));
        logInOnTheScreen(ME);
        assertFalse(JPushInterface.isPushStopped(app));
        // A later start keeps the same registration id.
        restart();
        assertEquals(id, JPushInterface.getRegistrationID(app));
        waitFor(() -> app.privacyLoaded);
    }
}
