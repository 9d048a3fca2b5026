/*
 * Checks the main screen's bottom bar through the UI: the order and labels of the four tabs, which
 * fragment each tab shows, the start tab when the mall is hidden, and that a guest browsing
 * contacts sees no dialog. After each tab click the test calls idle() before reading fragments.
 * shownFragment then walks the support fragment manager for the one visible fragment, and fails if
 * two are visible at once.
 */
package com.garvalix.bbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.ui.fragment.BookFragment;
import com.garvalix.bbd.ui.fragment.ChatFragment;
import com.garvalix.bbd.ui.fragment.HomFragment;
import com.garvalix.bbd.ui.fragment.MineFragment;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;

/** The four tabs of the main screen (the chat badge: ConversationJobsTest). */
public class MainActivityTest extends StandInTestCase {

    @Test
    public void fourTabsInOrderEachShowsItsFragment() {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        int[] tabs = {R.id.ll_mall, R.id.ll_chat, R.id.ll_book, R.id.ll_mine};
        int[] labels = {R.id.tv_mall, R.id.tv_chat, R.id.tv_book, R.id.tv_mine};
        String[] names = {"商城", "消息", "通讯录", "我的"};
        Class<?>[] fragments = {HomFragment.class, ChatFragment.class, BookFragment.class, MineFragment.class};
        // The bar is taken as the parent of the mall tab, so the order check compares the bar's
        // children by index: child 0 must be ll_mall and child 3 ll_mine.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_mall).getParent();
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], bar.getChildAt(i).getId());
            assertEquals(names[i], ((TextView) main.findViewById(labels[i])).getText().toString());
            main.findViewById(tabs[i]).performClick();
            // A fragment commit runs later on the main looper, so the shown fragment is read only
            // after idle().
            idle();
            assertEquals(fragments[i], shownFragment(main).getClass());
            for (int j = 0; j < labels.length; j++) {
                // Only the clicked tab's label is selected; after the second click (i = 1) only
                // tv_chat reports true and the other three false.
                assertEquals(i == j, main.findViewById(labels[j]).isSelected());
            }
        }
    }

    @Test
    public void withoutMallStartsOnChat() {
        // The flag is set before the activity opens and with no sign-in, so with ll_mall gone the
        // first page shown is ChatFragment instead of HomFragment.
        UserSession.setShowMall(false);
        MainActivity main = open(MainActivity.class);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_mall).getVisibility());
        assertEquals(ChatFragment.class, shownFragment(main).getClass());
    }

    /** A guest on the contacts tab sends no request, so no "logged in elsewhere" dialog. */
    @Test
    public void guestOnContactsGetsNoDialog() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_book);
        settle();
        assertNull(dialog());
        // ll_new_friend sits on the contacts page; after its screen comes up the guest must again
        // see no dialog.
        click(main, R.id.ll_new_friend);
        next();
        settle();
        assertNull(dialog());
    }

    private static Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // A second visible fragment fails here; with none, null is returned and the
                // caller's getClass() fails the test instead.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
