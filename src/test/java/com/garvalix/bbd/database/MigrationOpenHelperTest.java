/*
 * Checks the move from the old greenDAO chat database to Realm. The test writes one row of each
 * old bean type into a fresh DB_CHAT_LIST file through the greenDAO classes, marks the file as
 * version 1 and closes it. It then calls createDatabase and reads everything back through
 * ChatDaoUtil and Realm. The checks cover both halves: the data arrives in Realm with its values,
 * and the old tables are gone from the SQLite file.
 */
package com.garvalix.bbd.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.daoBean.ChatBean;
import com.garvalix.bbd.model.daoBean.DaoMaster;
import com.garvalix.bbd.model.daoBean.DaoSession;
import com.garvalix.bbd.model.daoBean.LocalMessageIdBean;
import com.garvalix.bbd.model.daoBean.MemberBean;
import com.garvalix.bbd.model.daoBean.MessageBean;
import com.garvalix.bbd.model.daoBean.SoundEffectBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.LocalMessageIdBeanRealm;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.utils.DateUtils;
import com.lf.tempcore.storage.UserSession;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;

/** An install from before Realm keeps its chats when the greenDAO database is upgraded. */
@RunWith(RobolectricTestRunner.class)
public class MigrationOpenHelperTest {
    private static final String ME = "u100";
    private static final String DB = "DB_CHAT_LIST";

    /**
     * Counts SQLite tables whose names end in BEAN; in LIKE the underscore matches any single
     * character, so the pattern means any name with at least one character before BEAN. The
     * database is opened read-only and closed in finally, after try-with-resources has closed the
     * cursor.
     */
    private static int tableCount(ShuApplication app) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DB).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name LIKE ?",
                new String[]{"table", "%_BEAN"})) {
            return c.getCount();
        } finally {
            db.close();
        }
    }

    @Test
    public void oldGreenDaoRowsMoveIntoRealmAndTheTablesGo() {
        ShuApplication app = ShuApplication.getInstance();
        // The alias set here is the one the migrated rows are queried under, and the one the sound
        // rows end up with.
        UserSession.setAlias(ME);
        // A database as the version-1 app left it.
        app.deleteDatabase(DB);
        // Deleting the file first means it starts empty, so createAllTables can run with false,
        // using plain CREATE TABLE, without meeting tables from an earlier run.
        SQLiteDatabase old = app.openOrCreateDatabase(DB, 0, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        DaoSession session = new DaoMaster(new StandardDatabase(old)).newSession();
        ChatBean chat = new ChatBean();
        chat.setId(7L);
        chat.setAccountId(ME);
        chat.setFrom("f1");
        chat.setPartnerId("f1");
        chat.setData("你好");
        chat.setCreateTime("2024-05-01 10:00:00");
        chat.setIsRead(true);
        chat.setIsTopping(1);
        session.insert(chat);
        MessageBean message = new MessageBean();
        message.setId(3L);
        message.setAccountId(ME);
        message.setWindowId("f1");
        message.setCreateTime("2024-05-01 10:00:00");
        message.setUnreadCount(2);
        session.insert(message);
        MemberBean member = new MemberBean();
        member.setAccountId(ME);
        member.setFriendId("f1");
        member.setFriendRemark("老王");
        member.setIsFriend(true);
        member.setGroupId(0);
        session.insert(member);
        LocalMessageIdBean pushed = new LocalMessageIdBean();
        pushed.setMessageId("m9");
        pushed.setPushTime(1234L);
        pushed.setAccountId(ME);
        session.insert(pushed);
        session.insert(new SoundEffectBean(5L, "花雨", 42, true));
        // The file is stamped as version 1 and closed, so createDatabase opens it itself and sees
        // the old version.
        old.setVersion(1);
        old.close();

        // moved before the app reads the chats
        app.createDatabase();
        // No table ending in BEAN is left once createDatabase returns.
        assertEquals(0, tableCount(app));

        ChatDaoUtil util = new ChatDaoUtil();
        List<ChatBeanRealm> chats = util.queryChatByAlias(ME);
        assertEquals(1, chats.size());
        assertEquals(7L, (long) chats.get(0).getId());
        assertEquals("f1", chats.get(0).getFrom());
        assertEquals("你好", chats.get(0).getData());
        assertTrue(chats.get(0).getIsRead());
        assertEquals(1, chats.get(0).getIsTopping());
        // The old text timestamp is stored as milliseconds, the same value DateUtils.toMillis
        // gives for that text.
        assertEquals(DateUtils.toMillis("2024-05-01 10:00:00"), chats.get(0).getCreateTimeMillis());
        List<MessageBeanRealm> messages = util.queryMessageByAlias(ME);
        assertEquals(1, messages.size());
        assertEquals(2, messages.get(0).getUnreadCount());
        assertEquals("老王", util.queryMemberRemarkByFriendId(ME, "f1"));
        assertTrue(util.queryMemberByFriendAliasISFriend(ME, "f1"));
        // Sound rows take the signed-in alias.
        assertEquals(1, util.queryAllByAlias().size());
        assertEquals(42, util.queryChooseSoundPath());
        // The pushed-message id is read straight from the default Realm by its message id, and
        // that Realm is closed afterwards.
        Realm realm = Realm.getDefaultInstance();
        LocalMessageIdBeanRealm id = realm.where(LocalMessageIdBeanRealm.class).equalTo("messageId", "m9").findFirst();
        assertEquals(1234L, id.getPushTime());
        realm.close();
    }
}
