/*
 * Drives the red-packet screens against the test server. Each test seeds accounts, wallets and a
 * group, then sends packets or transfers through the API. It then taps through the unfinished
 * list, the one-key dialog, the record pages or a conversation, and checks toasts, bubble states,
 * started screens and server balances. The screen and list fields are set by unfinishedList, so it
 * must run before grabListed or oneKeyDialog. Account arrays hold the alias at index 0 and the
 * token at index 1, which is how grab and transfer pass them on.
 */
package com.garvalix.bbd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.chat.ChatActivity;
import com.garvalix.bbd.ui.activity.chat.GrabRedPacketActivity;
import com.garvalix.bbd.ui.activity.chat.UnfinishedRedPickerActivity;
import com.garvalix.bbd.ui.activity.wallet.RedPacketRecordActivity;
import com.garvalix.bbd.util.text.TextUtil;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/** Grabbing a group's unfinished packets, one-key grab, packet records, packets and transfers in a chat. */
public class RedPacketGrabTest extends ChatTestCase {
    /**
     * Each holds alias then token, as account returns them.
     */
    private String[] bob, carol, me;
    private String groupId;
    /**
     * Set by unfinishedList; grabListed and oneKeyDialog act on it.
     */
    private Activity screen;
    private View list;

    /** Bob and Carol (100 each), me (10), all verified, in Bob's group; I am signed in. */
    private void group() {
        bob = account(BOB);
        wallet(BOB, "100");
        carol = account(CAROL);
        wallet(CAROL, "100");
        me = account(ME);
        wallet(ME, "10");
        // Bob owns the group, so a packet sent with groupId reaches both other members.
        groupId = String.valueOf(server.seedGroup(BOB, "测试群", ME, CAROL));
    }

    /**
     * A group packet of this type, count and total. The "2" and groupId aim it at the group, where
     * inChatActions passes "1" and a friend's alias instead.
     */
    private String packet(String[] from, int type, int count, String amount) {
        return packet(from, type, count, amount, "2", groupId);
    }

    private GrabRedPacketBean grab(String[] who, String serial) {
        // Grabs through the API rather than the screen, blocking for the first answer, so server
        // state changes behind a list that is already shown.
        return api().grabRedPacket(who[0], who[1], "", serial, 1, 0, 0, groupId).toBlocking().first();
    }

    private void unfinishedList(int count) {
        screen = open(UnfinishedRedPickerActivity.class, new Intent().putExtra("group_id", groupId));
        list = view(screen, R.id.rv_list);
        // Waits for exactly this many rows, so later indexes refer to a loaded list.
        waitFor(() -> rows(list).size() == count);
    }

    /** Taps the listed packet of this total, then "open". */
    private void grabListed(String total) {
        // Finds the row by its shown total, so listed totals must differ (indexOf takes the first
        // match). A total that isn't shown gives -1 and get throws.
        click(rows(list).get(texts(list, R.id.tv_money).indexOf("¥" + total)));
        // The open button sits in the dialog that the row tap shows.
        click(view(dialog(), R.id.iv_grab_packet));
    }

    /**
     * One that ran out shows the server's word; one I grabbed elsewhere (400) still opens; my grab of
     * Bob's lucky packet opens its details and my share reaches my balance.
     */
    @Test
    public void grabUnfinishedPackets() {
        group();
        packet(bob, 2, 2, "5.00");
        String single = packet(bob, 3, 1, "1.00");
        String grabbed = packet(bob, 2, 2, "4.00");
        unfinishedList(3);
        grab(carol, single);
        grab(me, grabbed);
        grabListed("1.00");
        waitFor(() -> toast() != null);
        assertEquals("手慢了，红包派完了", toast());
        // No details screen starts for the packet that ran out.
        assertNull(shadowOf(screen).getNextStartedActivity());
        grabListed("4.00");
        startedWhenDone(screen, GrabRedPacketActivity.class);
        // Read just before the grab, so the difference is exactly my share.
        BigDecimal before = new BigDecimal(server.balance(ME));
        grabListed("5.00");
        Activity detail = open(GrabRedPacketActivity.class, startedWhenDone(screen, GrabRedPacketActivity.class));
        assertTrue(text(detail, R.id.tv_summary).startsWith("已领取1/2"));
        // Drops the leading currency sign, so "¥2.37" becomes 2.37.
        BigDecimal mine = new BigDecimal(text(detail, R.id.tv_amount).substring(1));
        assertEquals(before.add(mine), new BigDecimal(server.balance(ME)));
    }

    /** One key grabs all listed packets of the typed amount; empty or unmatched amounts only say so. */
    @Test
    public void oneKeyGrab() {
        group();
        packet(bob, 2, 2, "5.00");
        packet(carol, 3, 5, "5.00");
        packet(bob, 2, 3, "3.00");
        unfinishedList(3);
        // A null previous dialog accepts any dialog that has an amount field.
        Dialog dialog = oneKeyDialog(null);
        click(view(dialog, R.id.tv_confirm));
        assertEquals("请输入金额", toast());
        type(dialog, R.id.et_amount, "7");
        click(view(dialog, R.id.tv_confirm));
        // 7 matches no listed total, so nothing is grabbed.
        assertEquals("当前无可领取红包", toast());
        // Passing the old dialog makes the wait hold until a new one opens.
        dialog = oneKeyDialog(dialog);
        type(dialog, R.id.et_amount, "5");
        click(view(dialog, R.id.tv_confirm));
        waitFor(() -> "一键领取完成".equals(toast()));
        // Both 5.00 packets left the list; only Bob's 3.00 packet of three remains.
        assertEquals(Arrays.asList("¥3.00"), texts(list, R.id.tv_money));
        BigDecimal gained = new BigDecimal(server.balance(ME)).subtract(new BigDecimal("10"));
        // The bounds fit two shares: 1.00 from Carol's 5.00 over 5, plus anything from 0.01 to
        // 4.99 out of Bob's 5.00 over 2.
        assertTrue(gained.compareTo(new BigDecimal("1.01")) >= 0 && gained.compareTo(new BigDecimal("5.99")) <= 0);
    }

    private Dialog oneKeyDialog(Dialog before) {
        click(view(screen, R.id.iv_one_key));
        // Waits for a dialog other than the one before, and one whose amount field exists, so the
        // old dialog is never returned.
        waitFor(() -> dialog() != before
                && view(dialog(), R.id.et_amount) != null);
        return dialog();
    }

    /** Received and sent packets, newest first; a row opens the packet's details. */
    @Test
    public void packetRecords() {
        group();
        // Bob's packet is grabbed first and Carol's second, so newest-first puts Carol's row at
        // index 0.
        grab(me, packet(bob, 2, 2, "5.00"));
        grab(me, packet(carol, 3, 2, "4.00"));
        packet(me, 3, 2, "2.00");
        packet(me, 2, 3, "3.00");
        FragmentActivity records = open(RedPacketRecordActivity.class);
        View got = view(page(records, 0), R.id.list_record);
        View sent = view(page(records, 1), R.id.list_record);
        // The two record pages load separately; this waits until both hold their two rows.
        waitFor(() -> rows(got).size() == 2 && rows(sent).size() == 2);
        assertEquals(Arrays.asList("用户0003", "用户0002"), texts(got, R.id.tv_wallet_sub_title));
        // Sent rows show totals, newest first, so 3.00 comes before 2.00.
        assertEquals(Arrays.asList("3.00元", "2.00元"), texts(sent, R.id.tv_record_price));
        // Index 1 is the older received row, Bob's packet.
        click(rows(got).get(1));
        Intent details = startedWhenDone(records, GrabRedPacketActivity.class);
        assertEquals("用户0002", ((GrabRedPacketBean) details.getSerializableExtra("content")).getData().getNickName());
    }

    private String transfer(String amount) {
        // Bob pays me. The pay password goes through TextUtil.encode, and the transfer's order
        // number is returned.
        return api().createTransfer(form("alias", bob[0], "token", bob[1], "amount", amount, "receivedId", me[0],
                "remark", "", "payPassword", TextUtil.encode("123456"))).toBlocking().first().getData().getOrderNo();
    }

    /**
     * In a conversation opened from the chat tab: Bob's packet opens (my share reaches my balance, its
     * details show), a second tap goes straight to the details; one transfer taken, another sent back. My own
     * packet, once Bob grabs it, shows taken (no notice bubble, also on reopening) and opens its details; the
     * conversation row shows its label.
     */
    @Test
    public void inChatActions() {
        group();
        server.makeFriends(ME, BOB);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.ll_chat));
        // The chat connection is up before the packet and transfers are sent, so they arrive as
        // messages.
        connectChat();
        // A 6.60 packet from Bob to me alone: "1" and my alias aim it at a person, not the group.
        packet(bob, 1, 1, "6.60", "1", me[0]);
        transfer("12.00");
        transfer("3.50");
        View conversations = view(main, R.id.rv_chat_list);
        // Waits for the three messages in the local chat store and for Bob's conversation row,
        // since both arrive asynchronously.
        waitForTimed(() -> new ChatDaoUtil().queryChatByAliasAndFriendId(me[0], bob[0]).size() == 3
                && texts(conversations, R.id.tv_name).contains("用户0002"));
        click(rows(conversations).get(texts(conversations, R.id.tv_name).indexOf("用户0002")));
        Activity chat = next(main, ChatActivity.class);
        View bubbles = view(chat, R.id.rv_chat);
        assertEquals(Arrays.asList("恭喜发财，大吉大利", "¥12.00", "¥3.50"), texts(bubbles, R.id.tv_packet_content));
        assertEquals(Arrays.asList("领取红包", "待收款", "待收款"), texts(bubbles, R.id.tv_packet_state));
        // Null as the dialog before accepts the first dialog shown.
        Dialog open = tap(bubbles, 0, null);
        click(view(open, R.id.iv_grab_packet));
        Activity detail = open(GrabRedPacketActivity.class, startedWhenDone(chat, GrabRedPacketActivity.class));
        assertEquals("¥6.60", text(detail, R.id.tv_amount));
        // 10 plus the 6.60 share.
        assertEquals("16.60", server.balance(ME));
        // Tapping the opened packet again starts its details with no new dialog, which assertSame
        // checks.
        click(rows(bubbles).get(0));
        startedWhenDone(chat, GrabRedPacketActivity.class);
        assertSame(open, dialog());
        // Accepts the 12.00 transfer; the dialog before is the packet's, so the wait needs a new
        // one.
        click(view(tap(bubbles, 1, open), R.id.btn_next));
        waitFor(() -> texts(bubbles, R.id.tv_packet_state).equals(Arrays.asList("已领取", "已收款", "待收款")));
        // Sends the 3.50 transfer back to Bob.
        click(view(tap(bubbles, 2, dialog()), R.id.btn_cancel));
        waitFor(() -> texts(bubbles, R.id.tv_packet_state).get(2).equals("已退还"));
        // Mine is 10 + 6.60 + 12.00. Bob's is 100 − 6.60 − 12.00, because the returned 3.50 came
        // back to him.
        assertEquals("28.60", server.balance(ME));
        assertEquals("81.40", server.balance(BOB));
        // My own one-packet gift to Bob; its bubble is the fourth.
        String mine = packet(me, 1, 1, "1.00", "1", bob[0]);
        waitForTimed(() -> texts(bubbles, R.id.tv_packet_state).size() == 4);
        // Bob grabs it through the API with an empty group id, as for a packet to a person.
        api().grabRedPacket(bob[0], bob[1], "", mine, 1, 0, 0, "").toBlocking().first();
        List<String> states = Arrays.asList("已领取", "已收款", "已退还", "已领完");
        waitForTimed(() -> texts(bubbles, R.id.tv_packet_state).equals(states));
        Dialog before = dialog();
        // Tapping my taken packet starts its details without a dialog.
        click(rows(bubbles).get(3));
        startedWhenDone(chat, GrabRedPacketActivity.class);
        assertSame(before, dialog());
        // Closing the chat returns to the conversation list, whose row content then shows the
        // packet label.
        chat.finish();
        waitFor(() -> texts(conversations, R.id.tv_content).contains("[红包]"));
        click(rows(conversations).get(texts(conversations, R.id.tv_content).indexOf("[红包]")));
        // Reopened from the list, the four states come back as they were.
        assertEquals(states, texts(view(next(main, ChatActivity.class), R.id.rv_chat), R.id.tv_packet_state));
    }

    /** Taps the bubble at this position; the dialog that opens after the one before. */
    private static Dialog tap(View bubbles, int position, Dialog before) {
        click(rows(bubbles).get(position));
        // Waits for a dialog other than the one before that is also showing, so a leftover dialog
        // is not taken for the new one.
        waitFor(() -> dialog() != before && dialog().isShowing());
        return dialog();
    }
}
