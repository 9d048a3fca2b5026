/*
 * Tests ChatDaoUtil's local store under Robolectric. The signed-in alias is set to ME before each
 * test because reads filter by account id. Builders make message, chat and member rows: message
 * ids are "m"+id, chat ids are "c"+id, and window ids equal partner ids. ids() reduces query
 * results to their numeric ids so ordering can be compared. Writes go through one ChatDaoUtil, and
 * reads often use a new instance, so the asserted state must come from the store and not from the
 * instance that wrote it.
 */
package com.garvalix.bbd.model.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lf.tempcore.storage.UserSession;

import io.realm.RealmObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local account, conversation, chat and member rows, through ChatDaoUtil. */
@RunWith(RobolectricTestRunner.class)
public class ChatDaoUtilTest {
    /**
     * The account every builder stamps on its rows and the alias every query passes in.
     */
    private static final String ME = "u100";

    @Before
    public void signedIn() {
        // Set before every test so the session alias matches the account id of the rows built.
        UserSession.setAlias(ME);
    }

    /**
     * The window id doubles as the partner id, so per-window and per-partner updates reach the
     * same conversation row.
     */
    private static MessageBeanRealm message(long id, String account, String window, String time, String userName) {
        MessageBeanRealm message = new MessageBeanRealm();
        message.setId(id);
        message.setAccountId(account);
        message.setWindowId(window);
        message.setPartnerId(window);
        message.setMessageId("m" + id);
        message.setCreateTime(time);
        message.setUserName(userName);
        return message;
    }

    /**
     * Rows always belong to ME. A code of 11 marks a system chat, which the unread count leaves
     * out.
     */
    private static ChatBeanRealm chat(long id, String partner, String data, boolean isRead, int code) {
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setId(id);
        chat.setAccountId(ME);
        chat.setPartnerId(partner);
        chat.setWindowId(partner);
        chat.setMessageId("c" + id);
        chat.setData(data);
        chat.setIsRead(isRead);
        chat.setCode(code);
        return chat;
    }

    private static MemberBeanRealm member(long dataId, String partner, String nickName) {
        MemberBeanRealm member = new MemberBeanRealm();
        member.setDataId(dataId);
        member.setAccountId(ME);
        member.setFriendId(partner);
        member.setPartnerId(partner);
        member.setNickName(nickName);
        return member;
    }

    /**
     * Only chat and message rows are accepted. Any row that is not a ChatBeanRealm is cast to
     * MessageBeanRealm.
     */
    private static List<Long> ids(List<? extends RealmObject> rows) {
        List<Long> ids = new ArrayList<>();
        for (RealmObject row : rows) {
            ids.add(row instanceof ChatBeanRealm ? ((ChatBeanRealm) row).getId() : ((MessageBeanRealm) row).getId());
        }
        return ids;
    }

    @Test
    public void accountsAreKeptUpdatedAndDeleted() {
        AccountBeanRealm first = new AccountBeanRealm();
        first.setAlias(ME);
        first.setToken("t1");
        new ChatDaoUtil().insertAccount(first);
        AccountBeanRealm other = new AccountBeanRealm();
        other.setAlias("u200");
        other.setToken("t9");
        new ChatDaoUtil().insertAccount(other);
        // The same alias again replaces the row.
        first.setToken("t2");
        // Re-inserting alias ME with token t2 replaces its row. updateAccount then sets t3 with
        // the avatar and nickname, and u200's row is deleted, leaving exactly one account.
        new ChatDaoUtil().insertAccount(first);
        new ChatDaoUtil().updateAccount(ME, "t3", "a.png", "小明");
        new ChatDaoUtil().deleteAccount("u200");

        List<AccountBeanRealm> accounts = new ChatDaoUtil().queryAllAccount();
        assertEquals(1, accounts.size());
        assertEquals("t3", accounts.get(0).getToken());
        assertEquals("小明", accounts.get(0).getNickname());
        assertEquals("a.png", accounts.get(0).getAvatar());
    }

    @Test
    public void conversationsListToppedFirstThenNewestAndKeepTheirFlags() {
        ChatDaoUtil util = new ChatDaoUtil();
        // Window w1 is the oldest, w2 the newest and w3 in between. Id 4 belongs to another
        // account and must never be listed for ME.
        util.insertOrUpdateMessage(message(1, ME, "w1", "2024-05-01 10:00:00", "张三"));
        util.insertOrUpdateMessage(message(2, ME, "w2", "2024-05-03 10:00:00", "李四"));
        util.insertOrUpdateMessage(message(3, ME, "w3", "2024-05-02 10:00:00", "张五"));
        util.insertOrUpdateMessage(message(4, "u200", "w4", "2024-05-04 10:00:00", "张六"));

        util.updateIsToppingByPartnerId(ME, "w1", 1);
        // Setting an unread count of 5 also marks the conversation unread.
        util.updateMessageByPartnerIdAndUnreadCount(ME, "w2", 5);
        util.updateMessageByMessageIdAndIsDisturb(ME, "m3", true);
        util.updateMessageInfo(ME, "w3", false, true, 0);

        ChatDaoUtil reader = new ChatDaoUtil();
        List<MessageBeanRealm> list = reader.queryMessageByAlias(ME);
        // w1 is topped, so it comes first, and the rest follow newest first: w2, then w3.
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(list));
        assertEquals(1, list.get(0).getIsTopping());
        assertEquals(5, list.get(1).getUnreadCount());
        assertFalse(list.get(1).getIsRead());
        assertTrue(list.get(2).getDisturb());
        assertTrue(list.get(2).getIsRead());
        // An empty keyword counts every topped conversation of the account, which is just w1.
        assertEquals(1, reader.queryTopMessageCount(ME, ""));
        // Search looks at names of this account only, topped first.
        assertEquals(Arrays.asList(1L, 3L), ids(reader.queryMemberByAliasAndKeyword(ME, "张")));
        // w3 matches the keyword but is not topped, so the count is 0.
        assertEquals(0, reader.queryTopMessageCount(ME, "张五"));

        util.updateIsToppingByPartnerId(ME, "w1", 0);
        // Once untopped, w1 falls to the end as the oldest: [2, 3, 1].
        assertEquals(Arrays.asList(2L, 3L, 1L), ids(new ChatDaoUtil().queryMessageByAlias(ME)));
    }

    @Test
    public void oneConversationPerWindowIsKept() {
        ChatDaoUtil util = new ChatDaoUtil();
        util.insertOrUpdateMessage(message(1, ME, "w1", "2024-05-01 10:00:00", "张三"));
        util.insertOrUpdateMessage(message(2, ME, "w1", "2024-05-03 10:00:00", "张三"));
        util.insertOrUpdateMessage(message(3, ME, "w1", "2024-05-02 10:00:00", "张三"));
        util.insertOrUpdateMessage(message(4, ME, "w2", "2024-05-02 10:00:00", "李四"));
        // w1 holds ids 1, 2 and 3. Only id 2 survives, the one with the latest create time.
        util.removeDuplicateData(ME);
        assertEquals(Arrays.asList(2L, 4L), ids(util.queryMessageByAlias(ME)));

        // A new message of a window replaces what the window held.
        util.insertOrUpdateMessageDelete(message(5, ME, "w2", "2024-05-05 10:00:00", "李四"));
        // Id 5 took w2's place, and the account still has two conversations.
        assertEquals(5L, (long) util.queryOneMessageByAliasAndWindowId(ME, "w2").getId());
        assertEquals(2, util.queryMessageByAlias(ME).size());
    }

    @Test
    public void messagesArePagedSearchedAndCounted() {
        List<ChatBeanRealm> chats = new ArrayList<>();
        for (long id = 1; id <= 10; id++) {
            // Ids 1 to 7 are read and 8 to 10 unread. Ids 3 and 7 contain the search keyword.
            chats.add(chat(id, "p1", id == 3 || id == 7 ? "发红包了" : "你好" + id, id <= 7, 1));
        }
        chats.add(chat(11, "p1", "系统通知", false, 11));
        chats.add(chat(12, "p2", "红包", false, 1));
        ChatDaoUtil util = new ChatDaoUtil();
        assertTrue(util.insertOrUpdateChatSocket(chats));

        // With 3 as the argument, the query returns the three highest ids of p1 in ascending
        // order, including system row 11.
        assertEquals(Arrays.asList(9L, 10L, 11L), ids(util.queryChatByAliasAndPartnerIdOnPage(ME, "p1", 3)));
        // Matches come newest first. Id 12 also matches, but it belongs to partner p2.
        assertEquals(Arrays.asList(7L, 3L), ids(util.queryChatByPartnerIdAndKey(ME, "p1", "红包")));
        assertEquals(11, util.queryChatCountByAliasAndPartnerId(ME, "p1"));
        // Unread chats of the account, system code 11 left out.
        assertEquals(4, util.queryChatCountByIsRead(ME, false));
        assertEquals(12L, (long) util.queryMaxChatId());

        // Marking p1 read leaves only p2's id 12 unread, so the account count drops from 4 to 1.
        util.updateChatIsReadByWindowId(ME, "p1", false, true);
        assertEquals(0, util.queryChatCountByWindowIdAndIsRead(ME, "p1", false));
        assertEquals(1, util.queryChatCountByIsRead(ME, false));
    }

    @Test
    public void chatSendStateAndDeletesFollowTheMessageId() {
        ChatDaoUtil util = new ChatDaoUtil();
        assertTrue(util.insertOrUpdateChat(chat(1, "p1", "a", true, 1)));
        assertTrue(util.insertOrUpdateChat(chat(2, "p1", "b", true, 1)));
        // A null row is refused with false instead of being written.
        assertFalse(util.insertOrUpdateChat(null));

        // A send failure sets the error flag and text and clears the sending flag.
        util.updateChatSendFailByMessageId(ME, "c1", "发送失败");
        // The status update stores its last argument as the chat's show type.
        util.updateChatStatusByMessageId(ME, "c2", "1", "已领取");
        ChatBeanRealm failed = util.querySingleChatByMessageId(ME, "c1");
        assertTrue(failed.getIsSendError());
        assertFalse(failed.getIsSending());
        assertEquals("发送失败", failed.getSendErrorText());
        assertEquals("已领取", util.querySingleChatByMessageId(ME, "c2").getShowType());

        // A later success clears the error flag set above.
        util.updateChatSendSuccessByMessageId(ME, "c1", "");
        assertTrue(util.querySingleChatByMessageId(ME, "c1").getIsSendSuccess());
        assertFalse(util.querySingleChatByMessageId(ME, "c1").getIsSendError());

        util.deleteChatByMessageId(ME, "c1");
        assertNull(util.querySingleChatByMessageId(ME, "c1"));
        // Clears every chat and message row, so ME has no chats afterwards.
        assertTrue(util.deleteChatAndMessage());
        assertEquals(0, util.queryChatByAlias(ME).size());
    }

    @Test
    public void membersAreDeduplicatedAndKeepRemarkAndFriendFlag() {
        // Friend sync: a friend not yet stored is inserted, a known one refreshed.
        ChatDaoUtil util = new ChatDaoUtil();
        MemberBeanRealm friend = member(1, "f1", "小王");
        friend.setIsFriend(true);
        // Insert only when the friend is not yet stored, as the friend sync does.
        if (util.queryMemberByFriendAlias(ME, "f1").isEmpty()) {
            util.insertOrUpdateMember(friend);
        }
        assertFalse(util.queryMemberByFriendAlias(ME, "f1").isEmpty());
        // The name passed here is read back as the remark, not as the nickname.
        util.updateFriendInfoByFriendId(ME, "f1", "老王", true);

        // Member sync stores strangers once per partner; the own account is never stored.
        util.insertMemberToDeduplicate(member(2, "s1", "路人"));
        // Same partner s1 again: one row is kept, and it carries the later nickname.
        util.insertMemberToDeduplicate(member(3, "s1", "路人甲"));
        // A member whose partner is the signed-in account itself is not stored.
        util.insertMemberToDeduplicate(member(4, ME, "我"));
        MemberBeanRealm group = new MemberBeanRealm();
        group.setDataId(5);
        group.setAccountId(ME);
        group.setGroupId(88);
        group.setPartnerId("88");
        group.setGroupName("家人群");
        util.insertOrUpdateMember(group);

        // Three rows: friend f1, stranger s1 and the group.
        assertEquals(3, util.queryMemberByAlias(ME).size());
        assertEquals("路人甲", util.queryMemberNickNameByFriendId(ME, "s1"));
        assertEquals("老王", util.queryMemberRemarkByFriendId(ME, "f1"));
        assertTrue(util.queryMemberByFriendAliasISFriend(ME, "f1"));
        assertFalse(util.queryMemberByFriendAliasISFriend(ME, "s1"));
        List<MemberBeanRealm> groups = util.queryMemberByGroup(ME);
        assertEquals(1, groups.size());
        assertEquals("家人群", groups.get(0).getGroupName());

        // Unfriending clears the friend flag but keeps the remark.
        util.updateIsFriendByFriendId(ME, "f1", false);
        // Matched by partner id "88", so the flag lands on the group row.
        util.updatePartnerDisturb(ME, "88", true);
        assertFalse(util.queryMemberByFriendAliasISFriend(ME, "f1"));
        assertEquals("老王", util.queryMemberRemarkByFriendId(ME, "f1"));
        assertTrue(util.queryMemberByGroup(ME).get(0).getDisturb());

        // The members of another account are not listed with this account's.
        MemberBeanRealm others = member(6, "f9", "别人的好友");
        others.setAccountId("u200");
        util.insertOrUpdateMember(others);
        List<String> partners = new ArrayList<>();
        // The listing includes stranger s1 as well as friend f1, so it is not limited to rows
        // flagged as friends.
        for (MemberBeanRealm row : util.queryMemberByFriend(ME)) {
            partners.add(row.getPartnerId());
        }
        assertTrue(partners.containsAll(Arrays.asList("s1", "f1")));
        // The partner list is the failure message, showing what was listed.
        assertFalse(partners.toString(), partners.contains("f9"));
    }
}
