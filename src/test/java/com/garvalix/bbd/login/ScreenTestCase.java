/*
 * Shared navigation for the screen tests: taps that must land on enabled views, plus the launcher
 * route to the mine tab and to settings, each call starting a fresh launcher.
 */
package com.garvalix.bbd.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.welcome.WelcomeActivity;
import com.lf.tempcore.storage.UserSession;

/** Drives the screens as the user does, from the launcher on. */
abstract class ScreenTestCase extends StandInTestCase {

    /** A tap on an enabled view; the main looper then runs. */
    static void tap(Activity activity, int id) {
        // click alone does not check this, so tests call click to press a disabled view on
        // purpose.
        assertTrue("disabled", activity.findViewById(id).isEnabled());
        click(activity, id);
    }

    /** The launcher screen, past the agreement accepted earlier: the main screen after 2 s, on the mine tab. */
    MainActivity mineTab() throws Exception {
        UserSession.setIsFirst(true);
        open(WelcomeActivity.class);
        // Advances the main looper clock by the launcher's 2 second delay.
        idleFor(2000);
        MainActivity main = next();
        tap(main, R.id.ll_mine);
        return main;
    }

    Activity settings() throws Exception {
        tap(mineTab(), R.id.llSet);
        return next();
    }
}
