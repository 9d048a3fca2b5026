/*
 * Drives MainActivity and the application through Robolectric and checks that the chat socket
 * service connects and disconnects with them, and that socket frames reach the screen. setUp signs
 * in one account and sets up MainActivity. startRecordedService turns the start request the app
 * recorded into a running WebSocketClientService and lists it with ActivityManager, so later
 * lifecycle and screen events act on it. Online state is read from ChatSocketServer, which also
 * delivers frames. The last test skips the socket and hands ChatBroadcastReceiver a ChatListBean
 * directly, to check how each code is routed.
 */
package com.garvalix.bbd.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.ChatListBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.ui.activity.MainActivity;

import org.java_websocket.enums.ReadyState;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.ChatSocketServer;

/** The socket as MainActivity and the app's lifecycle join it. */
public class SocketReceiversTest extends StandInTestCase {
    private Application app;
    /**
     * The server the service connects to; isOnline, received and deliver read and drive it.
     */
    private ChatSocketServer socket;
    /**
     * Alias returned by signIn, the identity the server knows the socket by.
     */
    private String alias;
    private ActivityController<MainActivity> main;
    /**
     * Set only by startRecordedService, so waitForClosed must come after it.
     */
    private ServiceController<WebSocketClientService> socketService;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        socket = standIns.socket;
        alias = signIn("13800000001");
        main = controller(MainActivity.class, null).setup();
    }

    /** Starts the service from the intent the app handed to startService, and lists it as running. */
    private void startRecordedService() {
        // Robolectric only records startService calls; the intent is taken from that record and
        // started by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WebSocketClientService.class.getName(), started.getComponent().getClassName());
        socketService = startService(started);
        // Waiting until the server sees the alias online makes sure the socket actually connected
        // before later steps.
        waitFor(() -> socket.isOnline(alias));
        // Robolectric lists no running services by itself; adding this entry lets a
        // running-service lookup through ActivityManager find WebSocketClientService.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, WebSocketClientService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
    }

    private void waitForClosed() {
        // Closed on both ends: the server no longer lists the alias, and the client reports
        // CLOSED.
        waitFor(() -> !socket.isOnline(alias) && socketService.get().socketClient.getReadyState() == ReadyState.CLOSED);
    }

    /**
     * Only code and messageId vary; the listener records messageId as the label of each call.
     */
    private static ChatBeanRealm chat(int code, String messageId) {
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setCode(code);
        chat.setMessageId(messageId);
        chat.setWindowId("w1");
        return chat;
    }

    @Test
    public void socketFollowsTheAppToTheFront() {
        // Setup already brought MainActivity to the front, yet no start was recorded.
        assertNull("the first start after launch is skipped", shadowOf(app).getNextStartedService());
        // A round trip to the background and back is what produces the first recorded start.
        main.pause().stop();
        main.restart().resume();
        startRecordedService();

        // Going to the background closes the socket, and returning reconnects it through the same
        // service, with no new start to record.
        main.pause().stop();
        waitForClosed();
        main.restart().resume();
        waitFor(() -> socket.isOnline(alias));
    }

    @Test
    public void screenOffAndOnSwitchTheSocket() {
        // idle runs the main looper so the receiver handles the broadcast before the recorded
        // start is read.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        startRecordedService();

        // Screen off closes the socket and screen on reconnects it, as with the activity
        // lifecycle.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitForClosed();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> socket.isOnline(alias));
    }

    @Test
    public void chatBeanBroadcastReachesMainActivity() {
        connectChat();
        // A code 1 text frame from user 100099 into window w-x, addressed to this alias.
        socket.deliver(alias, "{\"code\":1,\"from\":\"100099\",\"to\":\"" + alias + "\",\"messageId\":\"x1\","
                + "\"windowId\":\"w-x\",\"data\":\"你好\",\"createTime\":\"2030-01-01 10:00:00\"}");
        waitFor(() -> socket.received(alias).size() >= 2);
        // filed; the service hands it on at its next tick (every 0.5 s)
        settle();
        idleFor(500);
        // Badge on the chat tab showing the unread count; the single text makes it 1.
        TextView badge = main.get().findViewById(R.id.tv_chat_bot);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // code 52: the window is deleted at once, from the store and from the conversation list
        socket.deliver(alias, "{\"code\":52,\"from\":\"100099\",\"to\":\"" + alias + "\",\"windowId\":\"w-x\"}");
        // The badge hides once the only conversation is gone.
        waitFor(() -> badge.getVisibility() == View.GONE);
        assertTrue(new ChatDaoUtil().queryChatByWindowId(alias, "w-x").isEmpty());
        assertTrue(ShuApplication.getInstance().getMessageMap().isEmpty());
    }

    @Test
    public void receiverRoutesEachCode() {
        List<String> calls = new ArrayList<>();
        // The receiver is built and registered by hand, so only the listener below sees what it
        // routes.
        ChatBroadcastReceiver receiver = new ChatBroadcastReceiver();
        receiver.setListener(new ChatMessageListener() {
            public void onMessagesReceived(List<ChatBeanRealm> list) {
                for (ChatBeanRealm chat : list) {
                    calls.add("batch " + chat.getMessageId());
                }
            }
            public void onWindowDeleted(ChatBeanRealm chat) { calls.add("window " + chat.getMessageId()); }
            public void onMessageDeleted(ChatBeanRealm chat) { calls.add("deleted " + chat.getMessageId()); }
            public void onMessageRead(ChatBeanRealm chat) { calls.add("read " + chat.getMessageId()); }
            public void onNotifyMessage(ChatBeanRealm chat) { calls.add("notify " + chat.getMessageId()); }
            public void onSpecialMessage(ChatBeanRealm chat) { calls.add("special " + chat.getMessageId()); }
            public void onClearAll() { calls.add("clear"); }
        });
        // Registered under the same action that the broadcast below uses, with its data carried in
        // the chat_bean extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new android.content.IntentFilter("com.garvalix.bbd"));
        // Code 4 with receiveIds equal to this alias goes to onNotifyMessage; the same code
        // without receiveIds ends up in the batch.
        ChatBeanRealm grabbed = chat(4, "g");
        grabbed.setReceiveIds(alias);
        // Traced against the expected list: 10000 is dropped; 11 clears all; 32 deletes; 33 marks
        // read; 7 and the addressed 4 notify; 26 is special and is also batched; the plain 4 and 1
        // are only batched.
        List<ChatBeanRealm> beans = new ArrayList<>(List.of(chat(10000, "skip"), chat(11, "c"), chat(32, "m"),
                chat(33, "r"), chat(7, "t"), grabbed, chat(4, "own"), chat(26, "s"), chat(1, "text")));
        ChatListBean list = new ChatListBean();
        list.setData(beans);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.garvalix.bbd").putExtra("chat_bean", list));
        idle();
        // The single callbacks fire in list order, and the batch comes last with the beans still
        // left.
        assertEquals(List.of("clear", "deleted m", "read r", "notify t", "notify g", "special s",
                "batch own", "batch s", "batch text"), calls);

        calls.clear();
        // A list holding only a skipped code leaves nothing, and then onMessagesReceived is not
        // called at all.
        list.setData(new ArrayList<>(List.of(chat(10000, "skip"))));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.garvalix.bbd").putExtra("chat_bean", list));
        idle();
        assertTrue("nothing left, no batch", calls.isEmpty());
    }
}
