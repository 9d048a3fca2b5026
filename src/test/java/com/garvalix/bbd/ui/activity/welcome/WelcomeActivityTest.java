/*
 * Checks the launch screen's two paths. On first run an agreement dialog that touching outside
 * cannot dismiss must be accepted, directly or through a second confirmation dialog, before
 * MainActivity opens. On later runs the screen hands over by itself after about two seconds.
 * UserSession.getIsFirst stays false until either dialog's confirm is pressed and is true
 * afterwards; setting it true beforehand skips the dialog. assertMainOpened requires both that
 * MainActivity was started and that the welcome screen is finishing.
 */
package com.garvalix.bbd.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;

/** The start screen, its agreement dialog and the hand-over to MainActivity. */
public class WelcomeActivityTest extends StandInTestCase {

    @Test
    public void firstRunAcceptOpensMainAndKeepsConsent() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertMainOpened(welcome);
        assertTrue(UserSession.getIsFirst());
    }

    @Test
    public void declineAsksAgainAndContinueOpensMain() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        Dialog agreement = dialog();
        agreement.findViewById(R.id.tv_cancel).performClick();
        Dialog sure = dialog();
        // Cancelling swaps the dialogs: the agreement closes and the confirmation is now the one
        // dialog() returns.
        assertFalse(agreement.isShowing());
        assertTrue(sure.isShowing());
        assertFalse(shadowOf(sure).isCancelableOnTouchOutside());
        assertEquals("退出应用", text(sure, R.id.tv_cancel));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(UserSession.getIsFirst());
        sure.findViewById(R.id.tv_confirm).performClick();
        assertMainOpened(welcome);
        assertTrue(UserSession.getIsFirst());
    }

    @Test
    public void laterRunHandsOverAfterTwoSeconds() {
        UserSession.setIsFirst(true);
        WelcomeActivity welcome = open(WelcomeActivity.class);
        assertNull(dialog());
        // The 1900 ms and then a further 200 ms bracket the delay: nothing is started before 1.9
        // s, and MainActivity is started by 2.1 s.
        idleFor(1900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        idleFor(200);
        assertMainOpened(welcome);
        // a launch that only brings the running task forward ends at once
        Intent toFront = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(controller(WelcomeActivity.class, toFront).create().get().isFinishing());
    }

    private static void assertMainOpened(Activity welcome) {
        started(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }
}
