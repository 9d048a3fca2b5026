/*
 * Covers group and chat tools against the test server: muting members, searching inside a group
 * chat, inactive and departed members, and saved collections. group() creates Bob, Carol and then
 * the signed-in owner, and seeds a group of all three. Screens are opened with extras, and
 * fragments with no screen of their own are hosted in a plain FragmentActivity. Actions go through
 * the UI, while setup and final checks call the server API directly with each account's alias and
 * token.
 */
package com.garvalix.bbd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.ui.activity.chat.AddBannedMemberActivity;
import com.garvalix.bbd.ui.activity.chat.FriendInfoActivity;
import com.garvalix.bbd.ui.activity.chat.SearchAllChatActivity;
import com.garvalix.bbd.ui.activity.chat.SearchGroupChatActivity;
import com.garvalix.bbd.ui.activity.chat.SingleImagePreviewActivity;
import com.garvalix.bbd.ui.fragment.CollectionFragment;
import com.garvalix.bbd.ui.fragment.InactiveMembersFragment;
import com.garvalix.bbd.ui.fragment.MemberLeaveListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Muting, searching a chat, members who left, inactive members, collections. */
public class GroupToolsTest extends ChatTestCase {
    /**
     * Each array holds the alias at [0] and the token at [1], as account returns them.
     */
    private String[] bob, carol, me;
    /**
     * The seeded group's id as a string, the form the intents and API calls take.
     */
    private String groupId;

    /** Bob and Carol, then me (signed in), owner of a group with both. */
    private void group() {
        bob = account(BOB);
        carol = account(CAROL);
        me = account(ME);
        groupId = String.valueOf(server.seedGroup(ME, "测试群", BOB, CAROL));
    }

    /** A fragment with no host in the app, in a plain FragmentActivity. */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = open(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views can be looked up as soon as host
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * user_identity is 0 for a plain member and 1 for the owner in these tests.
     */
    private Activity banScreen(int identity) {
        return open(AddBannedMemberActivity.class, new Intent().putExtra("group_id", groupId).putExtra("user_identity", identity));
    }

    /** Not for a plain member; the owner searches, ticks two, picks a duration, mutes them. */
    @Test
    public void muteMembers() {
        group();
        // A plain member pressing the action button gets only the no-permission toast.
        click(view(banScreen(0), R.id.tv_right));
        assertEquals("没有操作权限", toast());
        Activity screen = banScreen(1);
        View list = view(screen, R.id.rvList);
        // Two rows, Bob and Carol; the owner is not offered for muting.
        waitFor(() -> rows(list).size() == 2);
        // Only Carol's nickname contains 0003.
        type(screen, R.id.etSearch, "0003");
        waitFor(() -> rows(list).size() == 1);
        type(screen, R.id.etSearch, "");
        waitFor(() -> rows(list).size() == 2);
        click(view(screen, R.id.tv_right));
        click(view(dialog(), R.id.tvSubmit));
        assertEquals("请选择禁言时长", toast()); // nobody ticked
        click(rows(list).get(0));
        click(rows(list).get(1));
        click(view(screen, R.id.tv_right));
        click(view(dialog(), R.id.tvSubmit));
        // The third toast: two members are ticked but no duration was picked, and the server
        // refuses.
        waitFor(() -> ShadowToast.shownToastCount() == 3); // no duration: the server's refusal
        click(view(screen, R.id.tv_right));
        // Picks row 1 of the dialog's duration list; with members and a duration set, the screen
        // finishes with RESULT_OK.
        click(rows(view(dialog(), R.id.rvList)).get(1));
        click(view(dialog(), R.id.tvSubmit));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, api().getBannedMembers(me[0], me[1], groupId, "1", "").toBlocking().first().getData().getList().size());
    }

    /** Members who wrote, the chat's packets (trades), and a full-text search of the chat. */
    @Test
    public void searchInsideChat() {
        group();
        connectChat();
        say(bob, "明天见");
        say(carol, "好的明天");
        // Bob is credited 10 so that the packet below can be paid.
        wallet(BOB, "10");
        packet(bob, 3, 2, "2.00", "2", groupId);
        // Two texts and one packet make three stored chats for the group.
        waitForTimed(() -> new ChatDaoUtil().queryChatByAliasAndGroupId(me[0], groupId).size() == 3);
        FragmentActivity screen = open(SearchGroupChatActivity.class, new Intent().putExtra("group_id", groupId).putExtra("is_group", true));
        // Page 0 lists the members who wrote and page 1 the packets, shown with their default
        // text.
        List<String> writers = texts(view(page(screen, 0), R.id.rv_list), R.id.tv_nickname);
        assertEquals(2, writers.size());
        assertTrue(writers.containsAll(Arrays.asList("用户0002", "用户0003")));
        assertEquals(Arrays.asList("恭喜发财，大吉大利"), texts(view(page(screen, 1), R.id.rv_list), R.id.tv_content));
        click(view(screen, R.id.tv_search));
        Activity search = next(screen, SearchAllChatActivity.class);
        type(search, R.id.et_search, "明天");
        // The search term is in both texts, so two rows.
        assertEquals(2, rows(view(search, R.id.rv_list)).size());
    }

    private void say(String[] from, String text) {
        // System.nanoTime makes each messageId distinct, so repeated calls store separate
        // messages.
        api().sendGroupMessage(form("alias", from[0], "token", from[1], "groupId", groupId, "code", 1, "data", text,
                "messageId", "m" + System.nanoTime(), "toMembers", "")).toBlocking().first();
    }

    /**
     * The inactive members a host hands in are listed, a row opens that member's profile. Members
     * removed from the group are listed; one record is removed after confirming.
     */
    @Test
    public void inactiveAndLeftMembers() {
        group();
        InactiveMembersFragment inactive = InactiveMembersFragment.newInstance(groupId);
        FragmentActivity host = host(inactive);
        // The fragment does not fetch for itself; members are handed in through setMembers, here
        // the leave-list API's type 2 list.
        inactive.setMembers(api().getMemberLeaveList(me[0], me[1], groupId, 2, "").toBlocking().first().getData().getList());
        View list = view(host, R.id.rvList);
        assertEquals(2, rows(list).size());
        // The row is found by nickname, because the list order is not checked.
        click(rows(list).get(texts(list, R.id.tv_nick_name).indexOf("用户0003")));
        assertEquals(carol[0], started(host, FriendInfoActivity.class).getStringExtra("friendId"));

        // Removing both members gives the type 1 leave list two records.
        api().removeGroupMember(me[0], me[1], groupId, bob[0]).toBlocking().first();
        api().removeGroupMember(me[0], me[1], groupId, carol[0]).toBlocking().first();
        View left = view(host(MemberLeaveListFragment.newInstance(groupId, 1)), R.id.rvList);
        waitFor(() -> rows(left).size() == 2);
        click(rows(left).get(0));
        // Cancel leaves both records, which is why the name is read only after it.
        click(view(dialog(), R.id.tvCancel));
        String name = texts(left, R.id.tv_nick_name).get(0);
        click(rows(left).get(0));
        click(view(dialog(), R.id.tvConfirm));
        waitFor(() -> rows(left).size() == 1);
        assertFalse(texts(left, R.id.tv_nick_name).contains(name));
        assertEquals(1, api().getMemberLeaveList(me[0], me[1], groupId, 1, "").toBlocking().first().getData().getList().size());
    }

    /** A text goes back to the chat; one is deleted; a picture is previewed, fetched and sent. */
    @Test
    public void collections() {
        me = account(ME);
        // Items starting with http are saved as type 2, the picture; the others as type 1, texts.
        for (String item : new String[]{"第一条", "https://cdn.example/img/banner1.png", "第二条"}) {
            api().saveCollection(me[0], me[1], item.startsWith("http") ? 2 : 1, item).toBlocking().first();
        }
        // Type 1 lists only texts, two of the three items, newest first.
        FragmentActivity texts = host(CollectionFragment.newInstance(1, "我", ""));
        View textList = view(texts, R.id.rv_list);
        waitFor(() -> rows(textList).size() == 2);
        assertEquals(Arrays.asList("第二条", "第一条"), texts(textList, R.id.tv_msg));
        // The list's third child, which shows while a pull-down is loading.
        View spinner = ((ViewGroup) textList).getChildAt(2);
        // The first pass drags with nothing new and the second after adding a third text; each
        // time the indicator shows, then hides when loading ends.
        for (String added : new String[]{null, "第三条"}) {
            if (added != null) {
                api().saveCollection(me[0], me[1], 1, added).toBlocking().first();
            }
            drag(textList, 10, 400);
            assertEquals(View.VISIBLE, spinner.getVisibility());
            waitFor(() -> spinner.getVisibility() == View.GONE);
        }
        assertEquals(Arrays.asList("第三条", "第二条", "第一条"), texts(textList, R.id.tv_msg));
        // Row 2 is the oldest text; confirming finishes the host and returns the text with code 1.
        click(rows(textList).get(2));
        click(view(dialog(), R.id.tv_ok));
        assertTrue(texts.isFinishing());
        assertEquals("第一条", shadowOf(texts).getResultIntent().getStringExtra("content"));
        assertEquals(1, shadowOf(texts).getResultIntent().getIntExtra("code", 0));

        // Type 0 lists all four items, newest first.
        FragmentActivity all = host(CollectionFragment.newInstance(0, "我", ""));
        View list = view(all, R.id.rv_list);
        waitFor(() -> rows(list).size() == 4);
        rows(list).get(0).performLongClick();
        click(view(dialog(), R.id.tv_cancel));
        assertEquals(4, rows(list).size());
        rows(list).get(0).performLongClick();
        click(view(dialog(), R.id.tv_ok));
        waitFor(() -> rows(list).size() == 3);
        assertEquals("已取消收藏", toast());
        assertEquals(3, api().getCollectionList(me[0], me[1], 0, 1, 10).toBlocking().first().getData().getList().size());
        // After the newest text was deleted, the rows are the second text, the picture and the
        // first text, so row 1 is the picture.
        click(rows(list).get(1));
        click(view(dialog(), R.id.iv_show_pic));
        started(all, SingleImagePreviewActivity.class);
        click(view(dialog(), R.id.tv_ok));
        waitFor(all::isFinishing); // after the fetched picture was decoded and posted
        // A picture comes back with code 2, a text with 1.
        assertEquals(2, shadowOf(all).getResultIntent().getIntExtra("code", 0));
    }
}
