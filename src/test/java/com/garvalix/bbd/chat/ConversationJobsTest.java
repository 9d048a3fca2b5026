/*
 * Exercises the chat and contacts tabs of MainActivity against the test server and chat socket:
 * conversations arrive as socket frames and are listed, filtered, opened and deleted, and friend
 * applies are handled from the contacts tab. The @Before method creates the three accounts with me
 * last, the one signed in, and each test opens MainActivity on a tab through mainScreen. Rows and
 * texts are read from RecyclerViews through the base helpers. waitFor and waitForTimed poll until
 * socket or server work shows in the views, and results are checked both on screen and in the
 * local store through ChatDaoUtil.
 */
package com.garvalix.bbd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.chat.AddFriendActivity;
import com.garvalix.bbd.ui.activity.chat.BuildGroupActivity;
import com.garvalix.bbd.ui.activity.chat.ChatActivity;
import com.garvalix.bbd.ui.activity.chat.NewFriendActivity;
import com.garvalix.bbd.ui.activity.chat.SystemNoticeActivity;
import com.garvalix.bbd.ui.activity.welcome.WelcomeActivity;
import com.lf.tempcore.storage.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The chat and contacts tabs of the main screen. */
public class ConversationJobsTest extends ChatTestCase {
    private String me, bob, carol;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The conversation list, set by twoConversations.
     */
    private View list;

    /** Bob, Carol and me (signed in). */
    @Before
    public void accounts() {
        bob = account(BOB)[0];
        carol = account(CAROL)[0];
        me = account(ME)[0];
    }

    /** The main screen on this tab. */
    private void mainScreen(int tab) {
        // setup runs the activity through to resumed before the tab is clicked.
        controller = controller(MainActivity.class, null).setup();
        main = controller.get();
        click(main.findViewById(tab));
    }

    /** The chat tab after Bob (10:00) and Carol (11:00) wrote through the chat socket. */
    private void twoConversations() {
        mainScreen(R.id.ll_chat);
        connectChat();
        // Both frames arrive in one delivery; Carol's later time puts her in the top row.
        standIns.socket.deliver(me, Arrays.asList(frame(1, bob, me, "Bob", "你好", "2024-05-01 10:00:00"),
                frame(1, carol, me, "Carol", "在吗", "2024-05-01 11:00:00")));
        list = view(main, R.id.rv_chat_list);
        // Row order is only read once both conversations are listed.
        waitForTimed(() -> rows(list).size() == 2);
    }

    /** Newest first, a new message moves up, topped first; the search box filters. */
    @Test
    public void conversationListOrderAndFilter() {
        twoConversations();
        assertEquals(Arrays.asList("Carol", "Bob"), texts(list, R.id.tv_name));
        // Only Bob's name matches the typed text.
        type(main, R.id.etSearch, "Bo");
        assertEquals(Arrays.asList("Bob"), texts(list, R.id.tv_name));
        type(main, R.id.etSearch, "");
        // Bob's new message at 12:00 is later than Carol's at 11:00, so he moves above her.
        standIns.socket.deliver(me, frame(1, bob, me, "Bob", "晚上好", "2024-05-01 12:00:00"));
        waitForTimed(() -> texts(list, R.id.tv_content).get(0).equals("晚上好"));
        assertEquals(Arrays.asList("Bob", "Carol"), texts(list, R.id.tv_name));
        // The pin is written straight to the store, and the search box is then typed into and
        // cleared so the list is rebuilt; Carol comes first although Bob's message is newer.
        new ChatDaoUtil().updateIsToppingByPartnerId(me, carol, 1); // as the chat settings store it
        type(main, R.id.etSearch, "C");
        type(main, R.id.etSearch, "");
        assertEquals(Arrays.asList("Carol", "Bob"), texts(list, R.id.tv_name));
    }

    /**
     * A row opens its chat screen, the badge counts one unread less; a system notice opens the notice
     * screen; an unknown kind (503) and a code-13 row only say so. A text to Bob, not a friend, is refused
     * and stays typed.
     */
    @Test
    public void openConversation() {
        twoConversations();
        // One unread conversation from each of the two frames.
        assertEquals("2", text(main, R.id.tv_chat_bot));
        // Row 1 is Bob, the older conversation.
        click(rows(list).get(1));
        Intent intent = started(main, ChatActivity.class);
        assertEquals(bob, intent.getStringExtra("friendId"));
        ChatActivity chat = open(ChatActivity.class, intent);
        assertEquals(Arrays.asList("你好"), texts(view(chat, R.id.rv_chat), R.id.tv_receive_content));
        // Pausing and resuming the main screen makes it recount; Bob's chat was opened, which
        // leaves 1.
        controller.pause().resume();
        waitForTimed(() -> "1".equals(text(main, R.id.tv_chat_bot)));
        Map<String, Object> notice = frame(500, "system", me, "系统通知", "账户已认证", "2024-05-01 12:00:00");
        // With these three the list holds five rows, newest first: row 0 is the 503 frame (12:40),
        // row 1 the code-13 frame (12:30) and row 2 the notice (12:00).
        standIns.socket.deliver(me, Arrays.asList(notice, frame(13, "tip", me, "提示", "对方已开启好友验证", "2024-05-01 12:30:00"),
                frame(503, "other", me, "其他", "?", "2024-05-01 12:40:00")));
        waitForTimed(() -> rows(list).size() == 5);
        click(rows(list).get(0));
        assertEquals("未知错误", toast());
        click(rows(list).get(1));
        assertEquals("对方已开启好友验证", toast());
        // Neither of the first two rows started an activity; they only toasted.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(rows(list).get(2));
        // The notice's window id is handed to the notice screen as window_id.
        assertEquals(notice.get("windowId"), started(main, SystemNoticeActivity.class).getStringExtra("window_id"));
        // chat is the ChatActivity opened for Bob earlier, still alive.
        type(chat, R.id.et_message, "明天见");
        click(chat, R.id.btn_send);
        toast("对方不是你的好友");
        assertEquals("明天见", text(chat, R.id.et_message));
    }

    /** Long press, confirm: gone from the list and the store; cancel keeps it. */
    @Test
    public void deleteConversation() {
        twoConversations();
        // Row 0 is Carol, the newest; cancel leaves both rows.
        rows(list).get(0).performLongClick();
        click(view(dialog(), R.id.delete_menu_cancel));
        assertEquals(2, rows(list).size());
        rows(list).get(0).performLongClick();
        click(view(dialog(), R.id.delete_menu_ok));
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("Bob"), texts(list, R.id.tv_name));
        // The store keeps only Bob's member row and no chat rows with Carol.
        assertEquals(1, new ChatDaoUtil().queryMemberByAliasAndKeyword(me, "").size());
        assertEquals(0, new ChatDaoUtil().queryChatByAliasAndFriendId(me, carol).size());
    }

    /** "+": add friend; without the right to build groups apply for it (once); with it, build one. */
    @Test
    public void plusMenuEntries() {
        mainScreen(R.id.ll_chat);
        // Each entry is picked from a newly opened popup, which plusMenu waits for.
        click(view(plusMenu(), R.id.ll_add_friend));
        started(main, AddFriendActivity.class);
        View menu = plusMenu();
        // Without the right to build groups, the entry offers to apply for it.
        assertEquals("申请建群", text(menu, R.id.group_txt));
        click(view(menu, R.id.ll_build_group));
        // The first click sends the application and toasts.
        waitFor(() -> toast() != null);
        click(view(plusMenu(), R.id.ll_build_group));
        // The second click only toasts, so two toasts in all and no screen opened: the application
        // is not sent twice.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The right is granted on the server; the next opening of the menu shows the build label,
        // and the entry opens BuildGroupActivity.
        server.allowGroupBuild(ME);
        menu = plusMenu();
        assertEquals("创建群聊", text(menu, R.id.group_txt));
        click(view(menu, R.id.ll_build_group));
        started(main, BuildGroupActivity.class);
    }

    private View plusMenu() {
        // The popup shown before the click, so the wait below can tell when a new one has
        // appeared.
        PopupWindow before = shadowOf(main.getApplication()).getLatestPopupWindow();
        click(view(main, R.id.iv_right));
        waitFor(() -> shadowOf(main.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The contacts tab lists friends (and customer service); a friend opens a chat. */
    @Test
    public void contacts() {
        server.makeFriends(ME, BOB);
        server.makeFriends(ME, CAROL);
        mainScreen(R.id.ll_book);
        View friends = view(main, R.id.rv_list);
        // Three rows: the two friends and the customer service entry.
        waitFor(() -> rows(friends).size() == 3);
        List<String> names = texts(friends, R.id.tv_nickname);
        // The names are put in the failure message so that a failure shows the actual list.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("用户0002", "用户0003")));
        // The row is found by name, because the list order is not checked.
        click(rows(friends).get(names.indexOf("用户0003")));
        assertEquals(carol, started(main, ChatActivity.class).getStringExtra("friendId"));
    }

    /**
     * I verify friend adds; Bob's add waits as an apply (contacts badge 1), accepted he is my friend
     * (list and local rows); Carol's, refused, is gone.
     */
    @Test
    public void newFriendApplies() throws Exception {
        // In each array, [0] is passed as the alias and [1] as the token of API calls made as that
        // user.
        String[] bobAccount = account(BOB), carolAccount = account(CAROL), myAccount = account(ME);
        // 0 is the success code that every direct API call in these tests is checked against.
        assertEquals(0, api().setPrivacyConfig(myAccount[0], myAccount[1], 3, 1).toBlocking().first().getCode());
        assertEquals(0, api().addFriend(bobAccount[0], bobAccount[1], me, "", "").toBlocking().first().getCode());
        // With the first-launch flag set, WelcomeActivity is opened; after 2 s of idle it has
        // moved on, and next() returns the MainActivity it started.
        UserSession.setIsFirst(true);
        open(WelcomeActivity.class);
        idleFor(2000);
        main = next();
        waitFor(() -> view(main, R.id.tv_book_bot).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tv_book_bot));
        click(main, R.id.ll_book);
        View friends = view(main, R.id.rv_list);
        // Only the customer service row, since Bob is not a friend yet.
        waitFor(() -> rows(friends).size() == 1);
        click(main, R.id.ll_new_friend);
        View applies = view(next(main, NewFriendActivity.class), R.id.rv_list);
        waitFor(() -> texts(applies, R.id.tv_nickname).equals(Arrays.asList("用户0002")));
        click(rows(applies).get(0).findViewById(R.id.tv_accept));
        // Accepting empties the apply list and adds Bob to the application's member map.
        waitFor(() -> rows(applies).isEmpty() && ShuApplication.getInstance().getMemberMap().containsKey(bob));
        comeBackTo(main);
        // Back on the main screen, Bob is listed and the contacts badge is hidden.
        waitFor(() -> texts(friends, R.id.tv_nickname).contains("用户0002") && view(main, R.id.tv_book_bot).getVisibility() == View.GONE);
        assertEquals(0, api().addFriend(carolAccount[0], carolAccount[1], me, "", "").toBlocking().first().getCode());
        click(main, R.id.ll_new_friend);
        View second = view(next(main, NewFriendActivity.class), R.id.rv_list);
        waitFor(() -> rows(second).size() == 1);
        click(rows(second).get(0).findViewById(R.id.tv_refuse));
        waitFor(() -> rows(second).isEmpty());
        // The refused apply is gone on the server as well, not only from the screen.
        assertTrue(api().getFriendApplyList(myAccount[0], myAccount[1]).toBlocking().first().getData().getList().isEmpty());
    }
}
