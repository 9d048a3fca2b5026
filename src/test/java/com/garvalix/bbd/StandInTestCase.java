/*
 * Base class for Robolectric tests that run the app against StandIns (an HTTP server and a chat
 * socket) started for each test. Before a test it resets app and library singletons, turns crashes
 * on the main thread into failures, and starts StandIns. After a test it closes screens newest
 * first, destroys socket services, stops StandIns and the app's thread pools, waits until no
 * thread runs app code, and resets the singletons again. In between, helpers drive the main looper
 * (waitFor, settle, idle), open screens through controllers recorded in screens so teardown closes
 * them, read views, toasts and dialogs, lay lists out to reach their rows, and log in either over
 * the API or on the login screen. Subclasses may use server and standIns only after startStandIns
 * has run.
 */
package com.garvalix.bbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.ActivityRegistry;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.ui.activity.login.LoginInputCodeActivity;
import com.garvalix.bbd.util.CountdownHelper;
import com.garvalix.bbd.views.DatePicker;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.realm.Realm;
import okhttp3.OkHttpClient;
import standin.ServerStandIn;
import standin.StandIns;

/**
 * Tests against the stand-in backend and chat socket, started fresh for each test on this machine
 * (bbd.server and bbd.socket point the app at them), and the steps a user takes on the screens.
 * <p>
 * Robolectric runs every test in one process and resets only Android's own state. So after each
 * test the app's process ends here as it would on a device: its screens and socket service close,
 * its work in the background runs out, and the singletons it keeps start fresh for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestCase {
    /**
     * Limit in milliseconds for waitFor and runOut.
     */
    private static final long TIMEOUT = 10_000;
    /** Code of these packages on another thread means the app is still at work (answers, pools, stand-ins). */
    private static final String[] AT_WORK = {"com.garvalix.", "com.lf.", "retrofit2.", "standin."};

    /**
     * Set in startStandIns and stopped in stopStandIns; server is standIns.server.
     */
    protected StandIns standIns;
    protected ServerStandIn server;
    /**
     * Every controller built through controller(), in order of creation; stopStandIns closes them
     * from last to first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Every socket service from startService; each is destroyed after the test.
     */
    private final List<ServiceController<WebSocketClientService>> services = new ArrayList<>();

    @Before
    public void startStandIns() throws Exception {
        freshSingletons();
        // a crash on the main thread ends the test, as it ends the app on a device
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("crashed", e);
        });
        // any sound the app plays is found (each test may count them with its own provider)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        standIns = StandIns.start();
        server = standIns.server;
    }

    @After
    public void stopStandIns() throws Exception {
        // The handler goes first, so that it does not stay on the thread for later tests.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        try {
            // The DatePicker singleton may still hold a dialog opened by a closed screen.
            DatePicker.getInstance().dismiss();
            // Newest first, as a back stack unwinds.
            for (int i = screens.size() - 1; i >= 0; i--) {
                screens.get(i).close();
            }
            for (ServiceController<WebSocketClientService> service : services) {
                service.destroy();
            }
        } finally {
            // In finally, so StandIns stop and the pools end even when closing a screen throws.
            standIns.stop();
            ShuApplication.threadPool.shutdown();
            ShuApplication.getInstance().stopSingleThread();
            try {
                // runOut is in its own try, so the singletons and Realm stores are reset even when
                // it times out.
                runOut();
            } finally {
                freshSingletons();
                // the stores of the in-memory Realm go with the process
                ((Map<?, ?>) get(Realm.class, "STORES", null)).clear();
            }
        }
    }

    /** Waits until what is under way (answers, the socket closing, pool tasks) has ended: it must not reach the next test. */
    private static void runOut() throws InterruptedException {
        // Three checks in a row, 10 ms apart, must find no thread in AT_WORK or org.java_websocket
        // code. A busy check sets calm to -1, and the loop's increment makes it 0, so three more
        // clean checks are needed. The deadline is checked only on a busy check, and its message
        // names the busy thread and frame.
        long end = System.currentTimeMillis() + TIMEOUT;
        for (int calm = 0; calm < 3; calm++) {
            String busy = atWork("org.java_websocket.");
            if (busy != null) {
                assertTrue("still at work: " + busy, System.currentTimeMillis() < end);
                calm = -1;
            }
            Thread.sleep(10);
        }
    }

    /** The singletons of the app and its libraries as a new process starts them (also left by tests not based here). */
    private static void freshSingletons() throws Exception {
        // ButterKnife drops clicks until a runnable it posts has run
        set(DebouncingOnClickListener.class, "enabled", null, true);
        // buses and the broadcast manager would still reach the screens of earlier tests
        set(EventBus.class, "defaultInstance", null, null);
        // Both LiveEventBus maps are emptied in its existing singleton, since only the maps hold
        // earlier observers.
        for (String map : new String[]{"bus", "observableConfigs"}) {
            ((Map<?, ?>) get(LiveEventBusCore.class, map, LiveEventBusCore.get())).clear();
        }
        set(LocalBroadcastManager.class, "mInstance", null, null);
        // The old client's pooled connections are closed before it is dropped, so none stay open
        // to the previous test's server.
        OkHttpClient client = (OkHttpClient) get(HttpServiceFactory.class, "client", null);
        if (client != null) {
            client.connectionPool().evictAll();
        }
        set(HttpServiceFactory.class, "client", null, null);
        set(HttpServiceFactory.class, "retrofit", null, null);
        set(WebSocketClientService.class, "instance", null, null);
        // The registry of main screens would otherwise still point at screens of an earlier test.
        ActivityRegistry.mainActivities = null;
        // A running countdown would keep posting to screens that are gone.
        CountdownHelper.getInstance().stop();
        ((android.util.LruCache<?, ?>) get(ImageLoader.class, "CACHE", null)).evictAll();
        ((Map<?, ?>) get(ImageLoader.class, "REQUESTS", null)).clear();
    }

    /**
     * Reads a declared field by name, even a private one; in is null for static fields. A renamed
     * field throws NoSuchFieldException and fails setup or teardown.
     */
    private static Object get(Class<?> type, String name, Object in) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(in);
    }

    /**
     * Writes a declared field by name; in is null for static fields.
     */
    private static void set(Class<?> type, String name, Object in, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(in, value);
    }

    /** Another thread that runs the app's code (or the stand-ins', or a request, or code of these packages): "thread at frame". */
    private static String atWork(String... alsoAtWork) {
        // Looks at a snapshot of all live threads' stacks and returns the first frame whose class
        // starts with a listed prefix. An idle pool worker has only JDK frames, so it does not
        // count; only a running task does.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // The calling thread is skipped, since it runs the test itself, whose classes are in
            // com.garvalix.
            for (StackTraceElement frame : thread.getKey() == Thread.currentThread() ? new StackTraceElement[0] : thread.getValue()) {
                for (String[] packages : new String[][]{AT_WORK, alsoAtWork}) {
                    for (String p : packages) {
                        if (frame.getClassName().startsWith(p)) {
                            return thread.getKey().getName() + " at " + frame;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Runs the main looper (where answers arrive) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Each pass checks the condition, fails past the deadline, runs what is due on the main
        // looper, then sleeps 10 ms so other threads can post. The final idle runs what is left
        // queued after the last check. The deadline is checked only while the condition is false.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    /** As waitFor, with the main looper's clock going on (timers and animations run). */
    public static void waitForTimed(BooleanSupplier condition) {
        // Every check first moves the looper clock on by 100 ms. With the 10 s limit and at least
        // 10 ms of sleep per pass, at most about 1000 passes run, so the clock can move on by at
        // most about 100 s.
        waitFor(() -> {
            idleFor(100);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the app has nothing left to do now: no answer, socket message or pool task under way, none due on the main looper. */
    public static void settle() {
        // The array lets the lambda keep a count of clean checks in a row: no other thread in app
        // code and nothing due on the main looper. Any busy check resets it to 0, and three clean
        // checks end the wait. Since waitFor idles between checks, each check sees the looper
        // after what was posted has run.
        int[] calm = {0};
        waitFor(() -> (calm[0] = atWork() == null && shadowOf(Looper.getMainLooper()).isIdle() ? calm[0] + 1 : 0) >= 3);
    }

    public static void idle() {
        // Runs what is due now on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main looper's clock goes on by this much; what falls due runs. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A screen as the app starts it (not yet created); it is closed after the test. */
    protected <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // a screen that finished is gone once the next one shows
        for (ActivityController<?> screen : screens) {
            // Only screens that called finish and are not yet destroyed are closed, which takes
            // them through destroy.
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.close();
            }
        }
        // An intent taken from a started-activity queue already names its class; a bare intent
        // gets the type given.
        if (intent != null && intent.getComponent() == null) {
            intent.setClass(RuntimeEnvironment.getApplication(), type);
        }
        // buildActivity only constructs the screen; the caller drives the lifecycle.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen through create, start, resume and visible.
        return controller(type, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** The next screen the app started, brought up with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() throws Exception {
        // Takes the intent off the application's queue, so a second call sees the one after it;
        // fails when none was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The next screen started, which must be of this class, brought up. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** The intent of the next screen started (of this class, when given). */
    protected static Intent started(Activity from, Class<?> type) {
        // Takes the intent off this screen's queue, unlike the peek used in startedWhenDone.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (type != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Waits until a screen is started (of this class, when given); its intent. */
    protected static Intent startedWhenDone(Activity from, Class<?> type) {
        // Peeks while waiting, so started() below still finds the intent and takes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, type);
    }

    protected static boolean started() {
        // Only peeks: the intent stays queued for next() or nextName().
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The simple class name of the next screen started, or null. */
    protected static String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The regex removes everything up to the last dot, so com.garvalix.bbd.X becomes X; the
        // intent is taken off the queue.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The screen shows again after the one above it closed. */
    protected void comeBackTo(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                // Pause then resume is what the screen goes through when the one above it closes.
                screen.pause().resume();
            }
        }
    }

    /** A tap: the click, then what it posts. */
    protected static void click(View view) {
        view.performClick();
        // ButterKnife re-enables clicks through a posted runnable, so the idle also lets the next
        // click through.
        idle();
    }

    protected static void click(Object in, int id) {
        click(view(in, id));
    }

    /** A view of a screen, dialog or view. */
    protected static <V extends View> V view(Object in, int id) {
        // Anything that is not an Activity or a Dialog must be a View, or the cast throws.
        return in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    protected static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    /**
     * setText triggers the view's text watchers; the idle runs what they post.
     */
    protected static void type(Object in, int id, String text) {
        ((TextView) view(in, id)).setText(text);
        idle();
    }

    protected static Dialog dialog() {
        // Idles first so that a dialog posted by earlier work has been created; null when none has
        // been.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        // Text of the newest toast, or null when none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for this toast. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Types the six digits (pay password or SMS code) into the pay dialog once it shows. */
    protected static void enterPayPassword(String digits) {
        // dialog() idles on each call, so the wait also runs what shows the pay dialog.
        waitFor(() -> dialog() instanceof ShowPayPasswordDialog && dialog().isShowing());
        type(dialog(), R.id.et_password, digits);
    }

    /** The first list under the view (or the view itself). */
    protected static RecyclerView list(View root) {
        // Depth first over the children, stopping at the first RecyclerView found and never
        // searching inside one. It returns null when there is none, and rows() then fails.
        for (int i = 0; root instanceof ViewGroup && !(root instanceof RecyclerView) && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return root instanceof RecyclerView ? (RecyclerView) root : null;
    }

    protected static RecyclerView list(Object in, int id) {
        return list(view(in, id));
    }

    /** The bound rows of the list under the view, laid out on a tall screen so that every row shows. */
    protected static List<View> rows(View root) {
        RecyclerView list = list(root);
        idle();
        // A 1080x20000 exact layout makes the list bind every row that fits; rows of 200 px, for
        // example, give up to 100 rows, and rows past 20000 px stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        // The children are the bound rows, in layout order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static View row(RecyclerView list, int position) {
        // The position must be among the rows laid out, or findViewHolderForAdapterPosition
        // returns null and this throws.
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view in each row. */
    protected static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** Items of the list (-1 before it has an adapter). */
    protected static int count(RecyclerView list) {
        // -1 tells a list with no adapter yet apart from an empty one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Drags the view from y0 to y1 (a pull, or a picker wheel turned). */
    protected static void drag(View view, float y0, float y1) {
        // Down at y0, a move to the midpoint, a move to y1, then up at y1, all at x = 10 and
        // stamped with one time t.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    protected static ApiService api() {
        // Built by HttpServiceFactory, as the app's own calls are, so it reaches the same server.
        return HttpServiceFactory.create(ApiService.class);
    }

    /**
     * Makes the account of this phone and logs in with an SMS code, keeping the answer in the
     * session the way the login screen does (the login screens have their own tests).
     */
    protected String signIn(String phone) {
        // The nickname is a fixed prefix plus the phone's last four digits: 13800000000 gives the
        // prefix followed by 0000.
        server.seedUser(phone, "用户" + phone.substring(phone.length() - 4));
        // The SMS request makes the server issue the code that lastSmsCode then reads.
        api().sendSms(phone).toBlocking().first();
        LoginBean.DataBean data = api().loginByPhoneCode(phone, server.lastSmsCode(phone), "")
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
        // The account counts as open only when both real name and ID card are non-empty.
        UserSession.setIsOpenAccount(data.getRealName() != null && !data.getRealName().isEmpty()
                && data.getIdCard() != null && !data.getIdCard().isEmpty());
        return data.getAlias();
    }

    /** Logs in on the SMS-code screen (the code typed in), as LoginWithCodeActivity hands the phone on. */
    protected void logInOnTheScreen(String phone) {
        server.seedUser(phone, "用户" + phone.substring(phone.length() - 4));
        api().sendSms(phone).toBlocking().first();
        // The phone is passed in the phone extra, as LoginWithCodeActivity passes it on.
        Activity login = open(LoginInputCodeActivity.class, new Intent().putExtra("phone", phone));
        type(login, R.id.et_code, server.lastSmsCode(phone));
        login.findViewById(R.id.tv_verify).performClick();
        // The click is not idled here; waitFor runs the looper until the screen finishes.
        waitFor(login::isFinishing);
    }

    /** The chat socket service, created and started with this intent (null: none); stopped after the test. */
    protected ServiceController<WebSocketClientService> startService(Intent intent) {
        // Created, then given one start command with flags 0 and start id 1; recorded so teardown
        // destroys it.
        ServiceController<WebSocketClientService> service = (intent == null
                ? Robolectric.buildService(WebSocketClientService.class)
                : Robolectric.buildService(WebSocketClientService.class, intent)).create().startCommand(0, 1);
        services.add(service);
        return service;
    }

    /** Starts the chat socket service (as the login screens do) and waits until the session is online. */
    protected WebSocketClientService connectChat() {
        WebSocketClientService service = startService(null).get();
        // Online as the socket of StandIns sees it for the session's alias.
        waitFor(() -> standIns.socket.isOnline(UserSession.getAlias()));
        return service;
    }

    /** The account of this phone logs in on its own (the app's session untouched) and writes to toAlias; the message id. */
    protected String sendAs(String phone, String toAlias, String text) {
        // The login answer is used only to build the message, so UserSession keeps the app's own
        // account.
        api().sendSms(phone).toBlocking().first();
        LoginBean.DataBean from = api().loginByPhoneCode(phone, server.lastSmsCode(phone), "")
                .toBlocking().first().getData();
        Map<String, Object> message = new HashMap<>();
        message.put("alias", from.getAlias());
        message.put("token", from.getToken());
        message.put("to", toAlias);
        message.put("data", text);
        // A random UUID without its dashes: 32 hex characters.
        String messageId = UUID.randomUUID().toString().replace("-", "");
        message.put("messageId", messageId);
        // The send must be accepted with code 0.
        assertEquals(0, api().sendUserMessage(message).toBlocking().first().getCode());
        return messageId;
    }
}
