package com.garvalix.bbd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvalix.bbd.R;
import com.garvalix.bbd.ui.activity.chat.ChatActivity;
import com.garvalix.bbd.ui.activity.chat.ChooseMemberActivity;
import com.garvalix.bbd.ui.activity.chat.SendRedPacketActivity;
import com.garvalix.bbd.ui.activity.chat.SendRedPacketToFriendActivity;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Sending red packets to a group and to a friend. */
public class RedPacketSendTest extends ChatTestCase {
    private FragmentActivity screen;
    /**
     * Kept so sendOrdinaryPacket can recreate the activity as after a rotation.
     */
    private ActivityController<SendRedPacketActivity> sending;

    /** Bob, Carol and me (with this balance) in my group; its send screen, from the group's conversation. */
    private void sendScreen(String balance) {
        account(BOB);
        account(CAROL);
        account(ME);
        wallet(ME, balance);
        String groupId = String.valueOf(server.seedGroup(ME, "测试群", BOB, CAROL));
        // The conversation's extras carry the group id both as the friend and as the group, and
        // the more panel starts the send screen from them.
        Intent send = startedWhenDone(packetFromChat(new Intent().putExtra("friendId", groupId).putExtra("group_id", groupId)), SendRedPacketActivity.class);
        assertEquals(3, send.getIntExtra("content", 0));
        // setup takes the controller through create, start and resume, so the pages exist before
        // the test types into them.
        screen = (sending = controller(SendRedPacketActivity.class, send).setup()).get();
    }

    /** A conversation (these extras) whose more panel is asked for a red packet. */
    private Activity packetFromChat(Intent conversation) {
        Activity chat = open(ChatActivity.class, conversation);
        click(view(chat, R.id.iv_more));
        // The red packet entry is tapped only after the more panel is opened.
        click(view(chat, R.id.ll_red_packet));
        return chat;
    }

    /** The pay password, typed. */
    private static void pay() {
        enterPayPassword("123456");
    }

    private void sendAndPay(View button, String balanceAfter) {
        click(button);
        pay();
        // A finishing screen marks a successful payment, so the balance is read only after it.
        waitFor(screen::isFinishing);
        assertEquals(balanceAfter, server.balance(ME));
    }

    /**
     * Tabs in the server's order (lucky shown while the switch is off). A lucky packet of 3 for
     * 10.00: refused over the balance (10010, recharge opens), then sent.
     */
    @Test
    public void sendLuckyPacket() {
        sendScreen("5");
        // The strip holding the tabs is the tab layout's first child; its children are the tabs,
        // in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view(screen, R.id.tab_layout)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("拼手气红包", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("专属红包", ((TextView) tabs.getChildAt(2)).getText().toString());
        View lucky = page(screen, 0);
        type(lucky, R.id.et_red_picker_count, "3");
        type(lucky, R.id.et_total_amount, "10");
        // A lucky packet shows the total as typed, 10.00, not multiplied by the count.
        assertEquals("10.00", text(lucky, R.id.tv_amount));
        click(view(lucky, R.id.btn_send_picker));
        pay();
        waitFor(() -> toast() != null);
        assertEquals("余额不足，请先充值", toast());
        // A payment refused for the balance opens recharge.
        started(screen, RechargeActivity.class);
        server.seedBalance(ME, "95");
        // 90.00 is 5 + 95 − 10: the seeded 95 comes on top of the 5 already there.
        sendAndPay(view(lucky, R.id.btn_send_picker), "90.00");
    }

    /** Lucky packet limits: >100 packets, >200 or <0.01 a packet, no count or amount: sending stays off. */
    @Test
    public void luckyPacketLimits() {
        sendScreen("100");
        // 101 packets are over the cap of 100.
        limit("101", "10", "一次最多发100个红包");
        // 400.02 over 2 is 200.01 a packet.
        limit("2", "400.02", "单个红包金额不能超过200元");
        // 0.99 over 100 is 0.0099 a packet.
        limit("100", "0.99", "单个红包金额不能少于0.01元");
        // An empty amount, then an empty count, keeps sending off; no reminder text is checked for
        // these.
        limit("100", "", null);
        limit("", "5", null);
        type(page(screen, 0), R.id.et_red_picker_count, "2");
        type(page(screen, 0), R.id.et_total_amount, "400");
        assertTrue(view(page(screen, 0), R.id.btn_send_picker).isEnabled()); // 200 a packet is allowed
    }

    private void limit(String count, String amount, String reminder) {
        View lucky = page(screen, 0);
        type(lucky, R.id.et_red_picker_count, count);
        type(lucky, R.id.et_total_amount, amount);
        // Sending must be off in every case, whether or not a reminder is given.
        assertFalse(view(lucky, R.id.btn_send_picker).isEnabled());
        if (reminder != null) {
            assertEquals(reminder, text(lucky, R.id.tv_remind));
        }
    }

    /**
     * An ordinary packet of 7 × 1.15 sends 8.05; over 200 a packet keeps sending off. The screen is
     * recreated first (as after a rotation) and keeps the group.
     */
    @Test
    public void sendOrdinaryPacket() {
        sendScreen("100");
        // Recreation replaces the activity; the member count read next shows the group came
        // through it.
        screen = sending.recreate().get();
        View ordinary = page(screen, 1);
        assertEquals("本群共3人", text(ordinary, R.id.tv_group_member_count));
        View send = view(ordinary, R.id.btn_send_picker);
        type(ordinary, R.id.et_red_picker_count, "7");
        // For ordinary packets the typed amount is per packet, so 200.01 breaks the 200 limit
        // whatever the count.
        type(ordinary, R.id.et_total_amount, "200.01");
        assertFalse(send.isEnabled());
        assertEquals("单个红包金额不能超过200元", text(ordinary, R.id.tv_remind));
        type(ordinary, R.id.et_total_amount, "1.15");
        // 7 × 1.15 = 8.05, and 100 − 8.05 leaves 91.95.
        assertEquals("8.05", text(ordinary, R.id.tv_amount));
        sendAndPay(send, "91.95");
    }

    /** An exclusive packet needs a member; Carol, picked from the members, gets it. */
    @Test
    public void sendExclusivePacket() {
        sendScreen("100");
        View exclusive = page(screen, 2);
        type(exclusive, R.id.et_total_amount, "6.66");
        // With no member picked, sending only toasts.
        click(view(exclusive, R.id.btn_send_picker));
        assertEquals("请选择领取人", toast());
        click(view(exclusive, R.id.ll_choose_member));
        Intent choose = started(screen, ChooseMemberActivity.class);
        Activity chooser = open(ChooseMemberActivity.class, choose);
        View members = view(chooser, R.id.rvList);
        waitFor(() -> texts(members, R.id.tvUserNickName).contains("用户0003"));
        click(rows(members).get(texts(members, R.id.tvUserNickName).indexOf("用户0003")));
        // Hands the chooser's result code and intent back to the send screen, as a return from the
        // chooser would.
        shadowOf(screen).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("用户0003", text(exclusive, R.id.tv_name));
        click(view(exclusive, R.id.btn_send_picker));
        // the balance the screen loaded on opening
        assertEquals("余额：¥100.00", text(dialog(), R.id.tv_balance));
        pay();
        waitFor(screen::isFinishing);
        // 100 − 6.66.
        assertEquals("93.34", server.balance(ME));
    }

    /**
     * 8.88 to a friend from our conversation, after the gates (verified, pay password), zero, and not yet
     * friends; the packet then shows in the conversation.
     */
    @Test
    public void sendPacketToFriend() {
        String bob = account(BOB)[0];
        account(ME);
        connectChat();
        Activity chat = packetFromChat(new Intent().putExtra("friendId", bob));
        // The friend send screen is the activity the chat started next.
        screen = next(chat, SendRedPacketToFriendActivity.class);
        View send = view(screen, R.id.btn_send_picker);
        // A zero amount keeps sending off.
        type(screen, R.id.et_amount, "0.00");
        assertFalse(send.isEnabled());
        type(screen, R.id.et_amount, "8.88");
        click(send);
        // First gate: an unverified account opens verification.
        started(screen, VerifiedActivity.class);
        // Marks the account verified, so the next tap passes that gate.
        UserSession.setIsOpenAccount(true);
        click(send);
        // Second gate: the pay password setup opens.
        started(screen, PayPasswordActivity.class);
        wallet(ME, "20");
        click(send);
        pay();
        waitFor(() -> toast() != null);
        assertFalse(screen.isFinishing());
        server.makeFriends(ME, BOB);
        // 20 − 8.88 leaves 11.12.
        sendAndPay(send, "11.12");
        // The sent packet comes back as the conversation's only bubble.
        waitForTimed(() -> rows(view(chat, R.id.rv_chat)).size() == 1);
        assertEquals("红包", text(rows(view(chat, R.id.rv_chat)).get(0), R.id.tv_packet_type));
    }
}
