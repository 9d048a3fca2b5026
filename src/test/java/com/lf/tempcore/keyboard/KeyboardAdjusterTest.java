/*
 * Tests KeyboardAdjuster under Robolectric. It builds a plain activity with a text field and
 * enables the adjuster, then simulates a keyboard by shrinking the shadow display and forcing a
 * global layout pass. The adjuster's listener records each change in changes as "show height". A
 * window with a translucent status bar gets bottom padding equal to the keyboard height, while an
 * opaque window gets no padding and no listener calls.
 */
package com.lf.tempcore.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * No screen of the app uses KeyboardAdjuster: create and setConfig are protected and
 * KeyboardConfig's fields package-private, so only this package can reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardAdjusterTest {
    /**
     * The list is compared as a whole, so it shows both the order of the calls and that there are
     * no extra ones.
     */
    private final List<String> changes = new ArrayList<>();
    private LinearLayout content;
    private Display display;
    private int screenHeight;

    /** A screen with a text field, its window translucent or not, adjusted with the status bar left out. */
    private void open(boolean translucent) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        content = new LinearLayout(activity);
        content.addView(new EditText(activity));
        activity.setContentView(content);
        controller.start().resume().visible();
        display = activity.getWindowManager().getDefaultDisplay();
        // The full height is kept so that keyboard(h) can set the display to that height minus h.
        screenHeight = display.getHeight();

        KeyboardAdjuster adjuster = KeyboardAdjuster.create(activity, activity.getWindow());
        KeyboardConfig config = new KeyboardConfig();
        config.listener = (show, height) -> changes.add(show + " " + height);
        adjuster.setConfig(config);
        adjuster.enable(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs pending main-looper work so that anything set up while enabling is done before the
        // first simulated keyboard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The soft keyboard takes the bottom of the visible frame; the window keeps its size. */
    private void keyboard(int height) {
        // keyboard(0) restores the full height, which the first test expects to report as "false
        // 0".
        shadowOf(display).setHeight(screenHeight - height);
        // Changing the display height fires no layout by itself, so the global layout callback is
        // dispatched by hand.
        content.getRootView().getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTranslucentScreensContentIsPaddedAboveTheKeyboard() {
        open(true);
        assertEquals(screenHeight, content.getHeight());
        assertEquals(0, content.getPaddingBottom());

        keyboard(200);
        assertEquals(200, content.getPaddingBottom());
        // A change from 200 to 260 is reported as another "true" event with the new height, and
        // the padding follows it exactly.
        keyboard(260);
        assertEquals(260, content.getPaddingBottom());
        keyboard(0);
        assertEquals(0, content.getPaddingBottom());
        assertEquals(List.of("true 200", "true 260", "false 0"), changes);
    }

    @Test
    public void anOpaqueScreenIsLeftAlone() {
        open(false);
        keyboard(200);
        assertEquals(0, content.getPaddingBottom());
        assertTrue(changes.isEmpty());
    }
}
