package com.garvalix.bbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.service.WebSocketClientService;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import standin.ServerStandIn;
import standin.StandIns;

/**
 * Tests against the stand-in backend and chat socket, started fresh for each test on this machine
 * (bbd.server and bbd.socket point the app at them).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestCase {
    protected StandIns standIns;
    protected ServerStandIn server;
    protected ServiceController<WebSocketClientService> socketService;

    @Before
    public void startStandIns() throws Exception {
        // ButterKnife drops clicks until a runnable it posts has run; a test that ended right after
        // a click would leave clicks off for the tests after it.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIns = StandIns.start();
        server = standIns.server;
    }

    @After
    public void stopStandIns() throws Exception {
        if (socketService != null) {
            socketService.destroy();
        }
        standIns.stop();
        // EventBus's default bus outlives the test (Robolectric resets only Android's state): the
        // next test gets a fresh one, without the subscribers of screens this test left open.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper (where answers arrive) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the chat socket service for the session (Robolectric only records startService) and
     * waits until the stand-in sees the alias online.
     */
    protected WebSocketClientService startSocketService() {
        socketService = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 1);
        waitFor(() -> standIns.socket.isOnline(UserSession.getAlias()));
        return socketService.get();
    }

    /**
     * Makes the account of this phone and logs in with an SMS code, keeping the answer in the
     * session the way the login screen does (the login screens have their own tests).
     */
    protected String signIn(String phone) {
        server.seedUser(phone, "用户" + phone.substring(phone.length() - 4));
        ApiService api = HttpServiceFactory.create(ApiService.class);
        api.sendSms(phone).toBlocking().first();
        LoginBean.DataBean data = api.loginByPhoneCode(phone, server.lastSmsCode(phone), "")
                .toBlocking().first().getData();
        UserSession.setAlias(data.getAlias());
        UserSession.setToken(data.getToken());
        UserSession.setNickName(data.getNickName());
        UserSession.setAvatar(data.getAvatarUrl());
        UserSession.setLoginType(true);
        UserSession.setHavePhone(data.isHavePhone());
        UserSession.setHaveWechat(data.isHaveWx());
        UserSession.setIsHavePayPassword(data.isHasPayPass());
        UserSession.setRealName(data.getRealName());
        UserSession.setIdCard(data.getIdCard());
        UserSession.setIsOpenAccount(data.getRealName() != null && !data.getRealName().isEmpty()
                && data.getIdCard() != null && !data.getIdCard().isEmpty());
        return data.getAlias();
    }

    /** Logs in on the SMS-code screen (the code typed in), as LoginWithCodeActivity hands the phone on. */
    protected void logInOnTheScreen(String phone) {
        server.seedUser(phone, "用户" + phone.substring(phone.length() - 4));
        HttpServiceFactory.create(ApiService.class).sendSms(phone).toBlocking().first();
        Activity login = Robolectric.buildActivity(
                com.garvalix.bbd.ui.activity.login.LoginInputCodeActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        ((TextView) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.tv_verify).performClick();
        waitFor(login::isFinishing);
    }

    /** As waitFor, with the main looper's clock going on (timers and animations run). */
    public static void waitForTimed(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the chat socket service (as the login screens do) and waits until it is connected. */
    protected void connectChat(String phone) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        socketService = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 1);
        waitForTimed(() -> standIns.socket.isOnline(server.alias(phone)));
    }

    /** The account of this phone logs in on its own (the app's session untouched) and writes to toAlias. */
    protected void sendAs(String phone, String toAlias, String text) {
        ApiService api = HttpServiceFactory.create(ApiService.class);
        api.sendSms(phone).toBlocking().first();
        LoginBean.DataBean from = api.loginByPhoneCode(phone, server.lastSmsCode(phone), "")
                .toBlocking().first().getData();
        Map<String, Object> message = new HashMap<>();
        message.put("alias", from.getAlias());
        message.put("token", from.getToken());
        message.put("to", toAlias);
        message.put("data", text);
        message.put("messageId", UUID.randomUUID().toString().replace("-", ""));
        assertEquals(0, api.sendUserMessage(message).toBlocking().first().getCode());
    }
}
