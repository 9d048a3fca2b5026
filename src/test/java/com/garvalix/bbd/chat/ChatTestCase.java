package com.garvalix.bbd.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.util.text.TextUtil;
import com.garvalix.bbd.view.RedPacketView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Several users, the chat socket, screens started by intent, rows of lists. */
public abstract class ChatTestCase extends StandInTestCase {
    protected static final String ME = "13800000001", BOB = "13800000002", CAROL = "13800000003";
    /** What a chat screen's RedPacketView was told, in order. */
    protected final List<Object> answers = new ArrayList<>();
    protected final RedPacketView chatView = (RedPacketView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{RedPacketView.class}, (proxy, method, args) -> {
                if (method.isDefault()) {
                    return InvocationHandler.invokeDefault(proxy, method, args);
                }
                answers.addAll(Arrays.asList(args));
                return null;
            });

    /** Runs what clicks left (ButterKnife re-enables clicks there). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in (the last one stays); {alias, token}. */
    protected String[] account(String phone) {
        String alias = signIn(phone);
        return new String[]{alias, UserSession.getToken()};
    }

    /** Verified, pay password 123456, this balance (the session too). */
    protected void wallet(String phone, String balance) {
        server.seedVerified(phone, "张三", "11010519491231002X");
        server.seedPayPassword(phone, "123456");
        server.seedBalance(phone, balance);
        UserSession.setIsOpenAccount(true);
        UserSession.setIsHavePayPassword(true);
    }

    protected static ApiService api() {
        return HttpServiceFactory.create(ApiService.class);
    }

    /** A form of name, value, ... pairs. */
    protected static Map<String, Object> form(Object... pairs) {
        Map<String, Object> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put((String) pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** A packet from this user's app (gp "1" friend, "2" group); its serial number. */
    protected static String packet(String[] from, int type, int count, String amount, String gp, String to) {
        String single = type == 3 ? new BigDecimal(amount).divide(BigDecimal.valueOf(count)).toString() : "";
        return api().createRedPacket(form("alias", from[0], "token", from[1], "packetType", type, "packetCount", count,
                "amount", amount, "singleAmount", single, "gp", gp, "receivedId", to, "remark", "",
                "payPassword", TextUtil.encode("123456"))).toBlocking().first().getData().getOrderNo();
    }

    /** Starts the chat socket service as after login; waits until it is online. */
    protected void connectSocket() {
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(10, 0));
        Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 1);
        waitFor(() -> standIns.socket.isOnline(UserSession.getAlias()));
    }

    /** A message frame as the backend pushes it. */
    protected static Map<String, Object> frame(int code, String from, String to, String name, String data, String time) {
        return form("code", code, "from", from, "to", to, "windowId", from.compareTo(to) < 0 ? from + "_" + to : to + "_" + from,
                "messageId", "m" + System.nanoTime(), "createTime", time, "userName", name, "data", data);
    }

    /** A screen started by intent with these extras. */
    protected static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen this one started last (of this class). */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view of a fragment (page, tab) of this screen. */
    protected static View page(FragmentActivity screen, int index) {
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap: the click, then what it posts. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a list shows, laid out. */
    protected static List<View> rows(View list) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) list).getChildAt(0);
        rv.measure(View.MeasureSpec.EXACTLY | 1080, View.MeasureSpec.EXACTLY | 4000);
        rv.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The text of one view in each row. */
    protected static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A view of a screen, dialog or view. */
    protected static <V extends View> V view(Object in, int id) {
        return in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    protected static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    protected static void type(Object in, int id, String text) {
        ((TextView) view(in, id)).setText(text);
    }

    /** waitFor, with the main looper's clock running on (timers). */
    protected static void await(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
