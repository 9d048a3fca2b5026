/*
 * Tests WebSocketClientService against a local chat socket server. That server records every frame
 * the client sends, per alias, and can deliver frames, pings and closes. Each test signs in two
 * friends, connects the service as the second account, and checks three things: the codes the
 * service sends back, the chat, conversation and member rows it files through ChatDaoUtil, and
 * whether it plays a sound. Frames with code 1002 carrying a message id acknowledge a processed
 * batch, so tests wait for one before reading the store. Sounds are counted through Robolectric's
 * media player shadow.
 */
package com.garvalix.bbd.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.eventBus.SocketEventMessage;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MemberBeanRealm;
import com.google.gson.JsonObject;
import com.lf.tempcore.storage.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.enums.ReadyState;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;
import standin.ChatSocketServer;

/** The chat socket service against the socket stand-in. */
public class WebSocketClientServiceTest extends StandInTestCase {
    /**
     * Incremented by the media-info provider each time a sound is loaded. Each test gets a fresh
     * instance, so the count starts at 0.
     */
    private final AtomicInteger sounds = new AtomicInteger();
    private ChatSocketServer socket;
    private String bob;
    private String alias;

    @Before
    public void setUp() {
        socket = standIns.socket;
        // Robolectric asks this provider whenever a MediaPlayer is given a data source. Counting
        // calls here counts the sounds the service plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    private void signInFriends() {
        bob = signIn("13800000002");
        // Signed in second, so the session belongs to this account, and the service connects with
        // its alias.
        alias = signIn("13800000001");
        server.makeFriends("13800000001", "13800000002");
    }

    /**
     * The window id is derived from the sender as "w-"+from, and every frame has the same create
     * time.
     */
    private static Map<String, Object> bean(int code, String from, String messageId, String data) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("code", code);
        bean.put("from", from);
        bean.put("messageId", messageId);
        bean.put("windowId", "w-" + from);
        bean.put("createTime", "2030-01-01 10:00:00");
        bean.put("data", data);
        return bean;
    }

    private List<Integer> codesSent() {
        List<Integer> codes = new ArrayList<>();
        for (JsonObject frame : socket.received(alias)) {
            codes.add(frame.get("code").getAsInt());
        }
        return codes;
    }

    /** Waits until the service has acknowledged the batch that ends with this message. */
    private void waitForAck(String messageId) {
        // Matches only an acknowledgement (code 1002) for this exact message id. A later batch's
        // acknowledgement does not satisfy an earlier wait.
        waitFor(() -> socket.received(alias).stream().anyMatch(f -> f.get("code").getAsInt() == 1002
                && messageId.equals(f.get("messageId").getAsString())));
    }

    @Test
    public void connectsWithTheSessionAliasAndAnswersHeartbeatAndPing() {
        ServiceController<WebSocketClientService> socketService = startService(null);
        // With no alias in the session, starting the service opens no client at all.
        assertNull("no alias, no connection", socketService.get().socketClient);

        signInFriends();
        socketService.startCommand(0, 2);
        waitFor(() -> socket.isOnline(alias));
        WebSocket conn = socket.getConnections().iterator().next();
        // The connection path joins the alias and the push registration id of the app.
        assertEquals("/chat/" + alias + "_android_" + JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                conn.getResourceDescriptor());

        waitFor(() -> {
            // Each poll advances the clock by a second until the service has sent a frame with
            // code 9.
            idleFor(1000);
            return codesSent().contains(9);
        });
        assertEquals(alias, socket.received(alias).get(0).get("from").getAsString());
        socket.ping(alias);
        // A server ping gets a code 1000 answer, and neither that answer nor the connect frames
        // are stored as chats.
        waitFor(() -> codesSent().contains(1000));
        assertTrue("heartbeat answers and pings are not filed", new ChatDaoUtil().queryChatByAlias(alias).isEmpty());
    }

    @Test
    public void closedConnectionIsReopened() {
        signInFriends();
        WebSocketClientService service = connectChat();
        // twice: each close shuts the pending-id reset pool, each reopening schedules on it again
        for (int i = 0; i < 2; i++) {
            for (WebSocket conn : socket.getConnections()) {
                conn.close();
            }
            // Waits for the client to notice the close, then lets ten seconds pass so it
            // reconnects.
            waitFor(() -> service.socketClient.getReadyState() == ReadyState.CLOSED);
            idleFor(10000);
            waitFor(() -> socket.isOnline(alias));
        }
        // After two reopenings, a message still arrives and is acknowledged.
        waitForAck(sendAs("13800000002", alias, "还在吗"));

        // logged out: the next heartbeat closes the socket for good
        UserSession.setLoginType(false);
        // The first heartbeat after logout drops the connection. Twenty more seconds pass without
        // a reconnect.
        idleFor(10000);
        waitFor(() -> !socket.isOnline(alias));
        idleFor(20000);
        assertFalse(socket.isOnline(alias));
    }

    @Test
    public void messageFromAFriendIsFiledAndUpdatesItsConversation() {
        signInFriends();
        connectChat();
        String m1 = sendAs("13800000002", alias, "你好");
        waitForAck(m1);
        // A single message yields exactly two frames from the service: 1001, then the 1002
        // acknowledgement.
        assertEquals(List.of(1001, 1002), codesSent());
        ChatDaoUtil dao = new ChatDaoUtil();
        ChatBeanRealm chat = dao.querySingleChatByMessageId(alias, m1);
        assertEquals("你好", chat.getData());
        assertEquals(bob, chat.getPartnerId());
        // Filed unread because no chat with the sender is open.
        assertFalse(chat.getIsRead());
        String windowId = chat.getWindowId();
        // The conversation row is written after the chat row, so it is waited for instead of read
        // at once.
        waitFor(() -> dao.queryOneMessageByAliasAndWindowId(alias, windowId) != null);
        assertEquals("你好", dao.queryOneMessageByAliasAndWindowId(alias, windowId).getData());
        assertEquals(1, sounds.get());

        waitForAck(sendAs("13800000002", alias, "在吗"));
        waitFor(() -> "在吗".equals(dao.queryOneMessageByAliasAndWindowId(alias, windowId).getData()));
        // The second message updates the same conversation: one conversation, two chats and a
        // second sound.
        assertEquals(1, dao.queryMessageByAlias(alias).size());
        assertEquals(2, dao.queryChatByWindowId(alias, windowId).size());
        assertEquals(2, sounds.get());
    }

    @Test
    public void sameMessageIdIsFiledOnce() {
        signInFriends();
        connectChat();
        socket.deliver(alias, bean(1, bob, "dup", "一次"));
        waitForAck("dup");
        // The duplicate and the next message go out in order. The acknowledgement of "next" shows
        // the duplicate was handled, and it still yields one row.
        socket.deliver(alias, bean(1, bob, "dup", "一次"));
        socket.deliver(alias, bean(1, bob, "next", "下一条"));
        waitForAck("next");
        assertEquals(1, new ChatDaoUtil().queryChatByMessageId(alias, "dup").size());
    }

    @Test
    public void noSoundWhenMutedInTheOpenChatOrForALargeBatch() {
        signInFriends();
        connectChat();
        // With the chat open on bob, his message is filed as already read and plays no sound.
        UserSession.setIsChating(true);
        UserSession.setChatPartnerId(bob);
        socket.deliver(alias, bean(1, bob, "open", "看着呢"));
        waitForAck("open");
        assertTrue(new ChatDaoUtil().querySingleChatByMessageId(alias, "open").getIsRead());

        UserSession.setIsChating(false);
        UserSession.setChatPartnerId("");
        List<Map<String, Object>> batch = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            batch.add(bean(1, bob, "b" + i, "第" + i + "条"));
        }
        // Six messages in one batch are filed without a sound.
        socket.deliver(alias, batch);
        waitForAck("b5");

        MemberBeanRealm muted = new MemberBeanRealm();
        muted.setDisturb(true);
        // A member map entry flagged do-not-disturb for bob silences his message.
        ShuApplication.getInstance().getMemberMap().put(bob, muted);
        socket.deliver(alias, bean(1, bob, "muted", "免打扰"));
        waitForAck("muted");
        assertEquals(0, sounds.get());
        // One plus six plus one messages are filed (8 chats), and no sound played at all.
        assertEquals(8, new ChatDaoUtil().queryChatByAlias(alias).size());
    }

    @Test
    public void packetAndNoticeDataAreParsed() {
        signInFriends();
        connectChat();
        List<Map<String, Object>> batch = new ArrayList<>();
        // Code 3 data is JSON whose amount, serial number and remark are copied onto the chat row.
        batch.add(bean(3, bob, "p1", "{\"amount\":\"8.88\",\"serialNumber\":\"SN1\",\"status\":\"0\",\"showType\":\"1\","
                + "\"remark\":\"恭喜发财\",\"nickName\":\"bob\",\"messageId\":\"p1\"}"));
        // For code 19, the tip becomes the chat data and the content becomes the notice. The group
        // id "77" becomes the partner.
        Map<String, Object> notice = bean(19, bob, "n1", "{\"tip\":\"群公告\",\"content\":\"周五聚餐\"}");
        notice.put("groupId", "77");
        notice.put("windowId", "77");
        batch.add(notice);
        // Code 23 with a group id and name adds a group member row.
        Map<String, Object> joined = bean(23, bob, "j1", "你已加入群聊");
        joined.put("groupId", "88");
        joined.put("groupName", "新群");
        batch.add(joined);
        socket.deliver(alias, batch);
        waitForAck("j1");
        ChatDaoUtil dao = new ChatDaoUtil();
        ChatBeanRealm packet = dao.querySingleChatByMessageId(alias, "p1");
        assertEquals("8.88", packet.getAmount());
        assertEquals("SN1", packet.getSerialNumber());
        assertEquals("恭喜发财", packet.getRemark());
        ChatBeanRealm filedNotice = dao.querySingleChatByMessageId(alias, "n1");
        assertEquals("群公告", filedNotice.getData());
        assertEquals("周五聚餐", filedNotice.getNotice());
        assertEquals("77", filedNotice.getPartnerId());
        // The group row is written after the acknowledgement, so it is waited for.
        waitFor(() -> dao.queryMemberByGroup(alias).size() == 1);
        assertEquals(88, dao.queryMemberByGroup(alias).get(0).getGroupId());
        assertEquals("新群", dao.queryMemberByGroup(alias).get(0).getGroupName());

        // a group made on the backend reaches me as code 23; the next sync finds its row by partner id
        String group = String.valueOf(server.seedGroup("13800000002", "周末群", "13800000001"));
        Map<String, MemberBeanRealm> members = ShuApplication.getInstance().getMemberMap();
        // The new group's id appears as a member map key once its code 23 arrives.
        waitFor(() -> members.containsKey(group));
        ShuApplication.getInstance().reconnect();
        // After reconnecting, the map also gains the key "CHKFF". The store still holds just the
        // two group rows, 88 and the new one.
        waitFor(() -> members.containsKey("CHKFF"));
        assertEquals(2, dao.queryMemberByGroup(alias).size());
        // No entry was added under a null partner id.
        assertFalse(members.containsKey(null));
    }

    @Test
    public void socketEventsChangeTheStore() {
        signInFriends();
        connectChat();
        socket.deliver(alias, List.of(bean(3, bob, "p2", "{\"amount\":\"1.00\",\"serialNumber\":\"SN2\",\"status\":\"0\"}"),
                bean(1, bob, "t2", "删掉我")));
        waitForAck("t2");
        SocketEventMessage status = new SocketEventMessage();
        // Type 4 carries a new status for p2. Type 5 deletes t2.
        status.setType(4);
        status.setMessageId("p2");
        status.setStatus("1");
        EventBus.getDefault().post(status);
        SocketEventMessage delete = new SocketEventMessage();
        delete.setType(5);
        delete.setMessageId("t2");
        EventBus.getDefault().post(delete);
        ChatDaoUtil dao = new ChatDaoUtil();
        // Both events are handled asynchronously, so the test waits for both effects together.
        waitFor(() -> dao.querySingleChatByMessageId(alias, "t2") == null
                && "1".equals(dao.querySingleChatByMessageId(alias, "p2").getStatus()));
        // Status "1" also changes p2's show type to "2".
        assertEquals("2", dao.querySingleChatByMessageId(alias, "p2").getShowType());
    }
}
