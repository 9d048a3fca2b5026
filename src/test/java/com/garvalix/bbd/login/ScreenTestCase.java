package com.garvalix.bbd.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.welcome.WelcomeActivity;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the screens as the user does, from the launcher on. */
abstract class ScreenTestCase extends StandInTestCase {

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens left open would still answer app-wide events (LiveEventBus) in the next test. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        screens.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** The next screen the app started, brought up with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    static String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The screen shows again after the one above it closed. */
    static void comeBackTo(Activity a) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == a) {
                screen.pause().resume();
            }
        }
    }

    /** A tap on an enabled view; the main looper then runs. */
    static void tap(Activity a, int id) {
        assertTrue("disabled", a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for this toast. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static ApiService api() {
        return HttpServiceFactory.create(ApiService.class);
    }

    /** The launcher screen, past the agreement accepted earlier: the main screen after 2 s. */
    static MainActivity startApp() throws Exception {
        UserSession.setIsFirst(true);
        open(WelcomeActivity.class, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next();
    }

    static MainActivity mineTab() throws Exception {
        MainActivity main = startApp();
        tap(main, R.id.ll_mine);
        return main;
    }

    static Activity settings() throws Exception {
        tap(mineTab(), R.id.llSet);
        return next();
    }
}
