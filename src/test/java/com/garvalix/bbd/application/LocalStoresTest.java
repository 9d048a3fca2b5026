/*
 * Checks, under Robolectric, the two local stores the application keeps and the account state it
 * reads from them: the SQLite file built through DaoMaster and the Realm file. Each test seeds
 * rows through ChatDaoUtil under the alias set in UserSession. It then calls one application
 * method (initAccount, setSoundId, loadSoundEffects or deleteOldChats) and reads the result back
 * from the application or from a fresh ChatDaoUtil.
 */
package com.garvalix.bbd.application;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.daoBean.DaoMaster;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.model.realm.SoundEffectBeanRealm;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The local stores as ShuApplication opens and uses them. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    /**
     * Alias stamped on every seeded bean and set in UserSession, so account-scoped queries and
     * application state match these rows.
     */
    private static final String ME = "u100";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long suffix makes products such as 4 * DAY
     * (345,600,000) long values.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * The window id doubles as the partner id, and millis is the time used for ordering and
     * ageing; isTopping 1 marks a pinned conversation.
     */
    private static MessageBeanRealm message(long id, String window, int isTopping, long millis) {
        MessageBeanRealm message = new MessageBeanRealm();
        message.setId(id);
        message.setAccountId(ME);
        message.setWindowId(window);
        message.setPartnerId(window);
        message.setIsTopping(isTopping);
        message.setCreateTime("2024-05-0" + id + " 10:00:00");
        message.setCreateTimeMillis(millis);
        return message;
    }

    /**
     * A null groupId gives a chat with no group, which the ageing test shows is kept even when
     * old.
     */
    private static ChatBeanRealm chat(long id, String groupId, long millis) {
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setId(id);
        chat.setAccountId(ME);
        chat.setGroupId(groupId);
        chat.setCreateTimeMillis(millis);
        return chat;
    }

    /**
     * Keyed by alias rather than account id; soundPath holds a raw resource id, the value
     * getSoundId returns for the chosen sound.
     */
    private static SoundEffectBeanRealm sound(long id, int soundPath) {
        SoundEffectBeanRealm sound = new SoundEffectBeanRealm();
        sound.setId(id);
        sound.setAlias(ME);
        sound.setSoundPath(soundPath);
        return sound;
    }

    @Test
    public void startOpensTheStoresAndLoadsTheAccountState() {
        // This is the application Robolectric created for the test, so the store opening checked
        // below has already run.
        ShuApplication app = ShuApplication.getInstance();
        // greenDAO: DB_CHAT_LIST made at the current schema with its tables.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("DB_CHAT_LIST").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // A different version would mean the file was created or upgraded at another schema.
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        // A CHAT_BEAN row in sqlite_master shows the table exists, not just the file.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"CHAT_BEAN"})) {
            assertEquals(1, c.getCount());
        }
        db.close();
        // Realm: DB_CHAT is at schema 4, so an older schema can no longer open it.
        try {
            // Realm throws IllegalArgumentException when the requested schema version is lower
            // than the file's, so reaching the next line would mean DB_CHAT is still at version 3
            // or below.
            Realm.getInstance(new RealmConfiguration.Builder().name("DB_CHAT").schemaVersion(3L).build());
            throw new AssertionError("schema 3 opened DB_CHAT");
        } catch (IllegalArgumentException expected) {
        }
        // No chats are stored yet, so ids start at 1.
        assertEquals(1L, (long) app.nextChatId());

        UserSession.setAlias(ME);
        ChatDaoUtil util = new ChatDaoUtil();
        // Two messages in w1 and a pinned one in w2; the map keeps one entry per window, the newer
        // one, so it has size 2 and w1 maps to id 2.
        util.insertOrUpdateMessage(message(1, "w1", 0, 1));
        util.insertOrUpdateMessage(message(2, "w1", 0, 2));
        util.insertOrUpdateMessage(message(3, "w2", 1, 3));
        // The highest stored chat id is 41, so after initAccount nextChatId gives 41 + 1 = 42.
        util.insertOrUpdateChat(chat(41, null, 1));
        util.insert(Arrays.asList(sound(1, R.raw.default_wechat)));
        // A separate ChatDaoUtil marks sound 1 chosen, so the state initAccount loads reports that
        // sound's resource.
        new ChatDaoUtil().updateChooseSoundEffect(1L);

        app.initAccount();
        assertEquals(42L, (long) app.nextChatId());
        assertEquals(2, app.getMessageMap().size());
        assertEquals(2L, (long) app.getMessageMap().get("w1").getId());
        assertEquals(1, app.getTopMessageCount());
        assertEquals(1, app.getSoundEffects().size());
        assertEquals(R.raw.default_wechat, app.getSoundId());
    }

    @Test
    public void soundsAreKeptAndTheChosenOneFound() {
        UserSession.setAlias(ME);
        ShuApplication app = ShuApplication.getInstance();
        // Nothing chosen yet: the store's default sound.
        assertEquals(R.raw.music_rain_flowers, new ChatDaoUtil().queryChooseSoundPath());

        new ChatDaoUtil().insert(Arrays.asList(sound(7, R.raw.music_rain_flowers), sound(8, R.raw.default_wechat)));
        new ChatDaoUtil().updateChooseSoundEffect(8L);
        // Passing 0 and null reads the choice back from the store; sound 8 was just chosen, so its
        // resource is returned.
        app.setSoundId(0, null);
        assertEquals(R.raw.default_wechat, app.getSoundId());

        // Choosing 7 must also clear 8; the loop below checks that exactly sound 7 has isChoose
        // set.
        new ChatDaoUtil().updateChooseSoundEffect(7L);
        app.loadSoundEffects();
        assertEquals(R.raw.music_rain_flowers, app.getSoundId());
        List<SoundEffectBeanRealm> sounds = app.getSoundEffects();
        assertEquals(2, sounds.size());
        for (SoundEffectBeanRealm sound : sounds) {
            assertEquals(sound.getId() == 7L, sound.getIsChoose());
        }
    }

    @Test
    public void chatsOlderThanThreeDaysAreDropped() {
        UserSession.setAlias(ME);
        // Ages are relative to the real clock: 4 days exceeds the 3-day limit passed below, and 1
        // day does not.
        long now = System.currentTimeMillis();
        ChatDaoUtil util = new ChatDaoUtil();
        util.insertOrUpdateChat(chat(1, "g1", now - 4 * DAY));
        util.insertOrUpdateChat(chat(2, "g1", now - DAY));
        // The same age as chat 1 but with no group id; unlike chat 1, it survives.
        util.insertOrUpdateChat(chat(3, null, now - 4 * DAY));
        util.insertOrUpdateMessage(message(4, "w1", 0, now - 4 * DAY));
        util.insertOrUpdateMessage(message(5, "w2", 0, now - DAY));

        // The limit is 3 × 86,400,000 = 259,200,000 ms, which removes chat 1 and message 4.
        ShuApplication.getInstance().deleteOldChats(3 * DAY);

        ChatDaoUtil reader = new ChatDaoUtil();
        List<ChatBeanRealm> chats = reader.queryChatByAlias(ME);
        assertEquals(2, chats.size());
        // Survivors come back older first: chat 3 (4 days old) before chat 2 (1 day old).
        assertEquals(3L, (long) chats.get(0).getId());
        assertEquals(2L, (long) chats.get(1).getId());
        List<MessageBeanRealm> messages = reader.queryMessageByAlias(ME);
        assertEquals(1, messages.size());
        assertEquals(5L, (long) messages.get(0).getId());
    }
}
