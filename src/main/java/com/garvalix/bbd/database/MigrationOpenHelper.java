/*
 * Moves the rows of five greenDAO SQLite tables into Realm when the database version rises.
 * onUpgrade walks the DAO classes in tableDaoClasses, takes each one's table name and hands it to
 * the matching load method, which reads every row through a cursor into a list of Realm objects.
 * That list is written to Realm in a single transaction, and only then is the SQLite table dropped
 * with the statement from dropTableStatement. One Realm instance is shared by all tables of one
 * upgrade and closed when the loop ends.
 */
package com.garvalix.bbd.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.daoBean.ChatBeanDao;
import com.garvalix.bbd.model.daoBean.DaoMaster;
import com.garvalix.bbd.model.daoBean.LocalMessageIdBeanDao;
import com.garvalix.bbd.model.daoBean.MemberBeanDao;
import com.garvalix.bbd.model.daoBean.MessageBeanDao;
import com.garvalix.bbd.model.daoBean.SoundEffectBeanDao;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.LocalMessageIdBeanRealm;
import com.garvalix.bbd.model.realm.MemberBeanRealm;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.model.realm.SoundEffectBeanRealm;

import com.lf.tempcore.storage.UserSession;

import io.realm.Realm;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：数据库升级
 */
public class MigrationOpenHelper extends DaoMaster.DevOpenHelper {
    /**
     * Sets both which tables are handled and their order: each entry's table name picks a case in
     * onUpgrade, and an entry whose name matches no case falls to the default branch and is
     * skipped.
     */
    Class<? extends AbstractDao<?, ?>>[] tableDaoClasses = new Class[]{
            ChatBeanDao.class,
            MemberBeanDao.class,
            LocalMessageIdBeanDao.class,
            MessageBeanDao.class,
            SoundEffectBeanDao.class
    };

    /**
     * Only forwards to the generated DevOpenHelper; the database name and cursor factory are
     * chosen by the caller.
     */
    public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Moves every listed table into Realm and then drops the SQLite copy, before this method
     * returns. If it throws, the SQLite changes are rolled back and the version is not raised, so
     * the next start migrates again.
     */
    @Override
    public void onUpgrade(final Database db, int oldVersion, int newVersion) {
        // A downgrade or an unchanged version does nothing here, and no Realm instance is opened
        // in that case.
        if (oldVersion < newVersion) {
            // This Realm instance is opened on the upgrading thread, and closed on it below.
            Realm mRealm = Realm.getInstance(ShuApplication.getInstance().getRealmConfig());
            // Tables are handled one after another; a failed load only breaks out of the switch,
            // so the loop still moves on to the next DAO class.
            for (Class<? extends AbstractDao<?, ?>> entityClass : tableDaoClasses) {
                // The DaoConfig is built only to learn the table name that the DAO class declares;
                // nothing else from it is used.
                DaoConfig daoConfig = new DaoConfig(db, entityClass);
                String tableName = daoConfig.tablename;
                // Taken before the load, so the logged durations below are cumulative: with a 120
                // ms load and an 80 ms insert, the two chat log lines read about 120 and 200.
                long startTime = System.currentTimeMillis();

                // Every case follows the same order: load all rows, write them to Realm in one
                // transaction, then drop the table. The drop comes after commitTransaction, so
                // a table is only removed once its rows are saved in Realm. A loader returns
                // null on a failed read and that table is kept.
                switch (tableName) {
                    case "CHAT_BEAN":
                        // The load returns null if the query or any row fails. In that case
                        // nothing is inserted and the table is kept.
                        List<ChatBeanRealm> chatList = loadChatBeans(db, tableName);
                        // The check comes before beginTransaction, so a failed read never leaves a
                        // Realm transaction open.
                        if (chatList == null) break;

                        // Only the chat and member cases log row counts and timings, both under
                        // the same tag.
                        Log.i("TAG111111", "onUpgrade: chatList.size = " + chatList.size());
                        Log.i("TAG111111", "migrateChatData时间: " + (System.currentTimeMillis() - startTime));
                        //插入到realm；插入或者更新（如果已存在主键则更新其他字段）
                        mRealm.beginTransaction();
                        mRealm.insertOrUpdate(chatList);
                        Log.i("TAG111111", "mRealm.insertOrUpdate(chatList)时间: " + (System.currentTimeMillis() - startTime));
                        // The commit has to succeed before the DROP below runs; if it throws,
                        // control leaves onUpgrade and the table is not dropped.
                        mRealm.commitTransaction();

                        //删除原数据表
                        db.execSQL(dropTableStatement(tableName));
                        break;
                    // Same load, write and drop sequence as the chat case, applied to member rows.
                    case "MEMBER_BEAN":
                        List<MemberBeanRealm> memberList = loadMemberBeans(db, tableName);
                        if (memberList == null) break;

                        Log.i("TAG111111", "onUpgrade: memberList.size = " + memberList.size());
                        Log.i("TAG111111", "migrateMemberData时间: " + (System.currentTimeMillis() - startTime));
                        //插入到realm；插入或者更新（如果已存在主键则更新其他字段）
                        mRealm.beginTransaction();
                        mRealm.insertOrUpdate(memberList);
                        Log.i("TAG111111", "mRealm.insertOrUpdate(memberList)时间: " + (System.currentTimeMillis() - startTime));
                        mRealm.commitTransaction();

                        //删除原数据表
                        db.execSQL(dropTableStatement(tableName));
                        break;
                    // Same sequence without logging; an empty list still leads to a commit and to
                    // the table being dropped.
                    case "LOCAL_MESSAGE_ID_BEAN":
                        List<LocalMessageIdBeanRealm> localMessageIds = loadLocalMessageIds(db, tableName);
                        if (localMessageIds == null) break;

                        //插入到realm；插入或者更新（如果已存在主键则更新其他字段）
                        mRealm.beginTransaction();
                        mRealm.insertOrUpdate(localMessageIds);
                        mRealm.commitTransaction();

                        //删除原数据表
                        db.execSQL(dropTableStatement(tableName));
                        break;
                    // Message rows follow the same load, write and drop order as the chat rows.
                    case "MESSAGE_BEAN":
                        List<MessageBeanRealm> messageBeans = loadMessageBeans(db, tableName);
                        if (messageBeans == null) break;

                        //插入到realm；插入或者更新（如果已存在主键则更新其他字段）
                        mRealm.beginTransaction();
                        mRealm.insertOrUpdate(messageBeans);
                        mRealm.commitTransaction();

                        //删除原数据表
                        db.execSQL(dropTableStatement(tableName));
                        break;
                    // Sound effect rows also take their alias from the current session during the
                    // load rather than from the table.
                    case "SOUND_EFFECT_BEAN":
                        List<SoundEffectBeanRealm> soundEffectBeans = loadSoundEffectBeans(db, tableName);
                        if (soundEffectBeans == null) break;

                        //插入到realm；插入或者更新（如果已存在主键则更新其他字段）
                        mRealm.beginTransaction();
                        mRealm.insertOrUpdate(soundEffectBeans);
                        mRealm.commitTransaction();

                        //删除原数据表
                        db.execSQL(dropTableStatement(tableName));
                        break;
                    // Reached only by a table name outside the five cases; such a table is neither
                    // read nor dropped.
                    default:
                        break;
                }
            }
            // Closes the shared instance once, after every table has been handled; the isClosed
            // check keeps a second close from being attempted.
            if (mRealm != null && !mRealm.isClosed()) {
                mRealm.close();
            }
        }
    }

    /**
     * Builds the drop statement from the table name; for CHAT_BEAN the parts passed to
     * StringUtils.concat are "DROP TABLE IF EXISTS ", "CHAT_BEAN" and ";". IF EXISTS keeps a table
     * that is already gone from raising an SQL error.
     */
    private String dropTableStatement(String tableName) {
        return StringUtils.concat("DROP TABLE IF EXISTS ", tableName, ";");
    }

    /**
     * Copies every CHAT_BEAN row into a ChatBeanRealm. SQLite integer flags become booleans, where
     * any non-zero value is true. Any exception ends the loop and returns null, and in that case
     * the cursor is not closed.
     */
    private List<ChatBeanRealm> loadChatBeans(Database db, String tableName) {
        List<ChatBeanRealm> chatBeanRealmList = new ArrayList<>();
        try {
            // Selects every column so that each one can be looked up by name below; the column
            // order in the table does not matter.
            String sql = "select * from " + tableName;
            Cursor cursor = db.rawQuery(sql, new String[0]);
            // A null cursor yields the empty list rather than null, so onUpgrade treats it as a
            // table with no rows: it writes nothing to Realm and still drops the table.
            if (cursor == null) {
                return chatBeanRealmList;
            }
            // On an empty result moveToFirst fails and isAfterLast is true, so the loop body never
            // runs and the empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ChatBeanRealm beanRealm = new ChatBeanRealm();
                // getColumnIndex returns -1 for a column the old table lacks, and reading index -1
                // throws, which sends control to the catch and makes the whole table's load return
                // null.
                beanRealm.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                beanRealm.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
                beanRealm.setFrom(cursor.getString(cursor.getColumnIndex("FROM")));
                beanRealm.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                beanRealm.setFriendRemark(cursor.getString(cursor.getColumnIndex("FRIEND_REMARK")));
                beanRealm.setData(cursor.getString(cursor.getColumnIndex("DATA")));
                beanRealm.setCreateTime(cursor.getString(cursor.getColumnIndex("CREATE_TIME")));
                // The millisecond value is worked out from the stored string, so it depends on the
                // CREATE_TIME format that DateUtils.toMillis accepts.
                beanRealm.setCreateTimeMillis(DateUtils.toMillis(beanRealm.getCreateTime()));
                beanRealm.setWindowId(cursor.getString(cursor.getColumnIndex("WINDOW_ID")));
                // A NULL in an integer column reads as 0 and so becomes false.
                beanRealm.setIsRead(cursor.getInt(cursor.getColumnIndex("IS_READ")) != 0);
                beanRealm.setAvatarUrl(cursor.getString(cursor.getColumnIndex("AVATAR_URL")));
                beanRealm.setGroupId(cursor.getString(cursor.getColumnIndex("GROUP_ID")));
                beanRealm.setTo(cursor.getString(cursor.getColumnIndex("TO")));
                beanRealm.setMessageId(cursor.getString(cursor.getColumnIndex("MESSAGE_ID")));
                beanRealm.setOldMessageId(cursor.getString(cursor.getColumnIndex("OLD_MESSAGE_ID")));
                beanRealm.setIsLast(cursor.getInt(cursor.getColumnIndex("IS_LAST")) != 0);
                beanRealm.setAccountId(cursor.getString(cursor.getColumnIndex("ACCOUNT_ID")));
                beanRealm.setAccountAvatar(cursor.getString(cursor.getColumnIndex("ACCOUNT_AVATAR")));
                beanRealm.setAccountName(cursor.getString(cursor.getColumnIndex("ACCOUNT_NAME")));
                beanRealm.setPartnerId(cursor.getString(cursor.getColumnIndex("PARTNER_ID")));
                beanRealm.setUnreadCount(cursor.getInt(cursor.getColumnIndex("UNREAD_COUNT")));
                beanRealm.setGroupAvatarUrl(cursor.getString(cursor.getColumnIndex("GROUP_AVATAR_URL")));
                beanRealm.setGroupPic(cursor.getString(cursor.getColumnIndex("GROUP_PIC")));
                beanRealm.setGroupName(cursor.getString(cursor.getColumnIndex("GROUP_NAME")));
                beanRealm.setIsFriend(cursor.getInt(cursor.getColumnIndex("IS_FRIEND")) != 0);
                beanRealm.setGroupRemarkName(cursor.getString(cursor.getColumnIndex("GROUP_REMARK_NAME")));
                beanRealm.setIsOpen(cursor.getInt(cursor.getColumnIndex("IS_OPEN")) != 0);
                beanRealm.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT")));
                beanRealm.setSerialNumber(cursor.getString(cursor.getColumnIndex("SERIAL_NUMBER")));
                beanRealm.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                beanRealm.setShowType(cursor.getString(cursor.getColumnIndex("SHOW_TYPE")));
                beanRealm.setToId(cursor.getString(cursor.getColumnIndex("TO_ID")));
                beanRealm.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
                beanRealm.setReceiveIds(cursor.getString(cursor.getColumnIndex("RECEIVE_IDS")));
                beanRealm.setNickName(cursor.getString(cursor.getColumnIndex("NICK_NAME")));
                beanRealm.setIsSendError(cursor.getInt(cursor.getColumnIndex("IS_SEND_ERROR")) != 0);
                beanRealm.setSendErrorText(cursor.getString(cursor.getColumnIndex("SEND_ERROR_TEXT")));
                beanRealm.setIsBannedSend(cursor.getInt(cursor.getColumnIndex("IS_BANNED_SEND")) != 0);
                beanRealm.setBannedSendTime(cursor.getLong(cursor.getColumnIndex("BANNED_SEND_TIME")));
                beanRealm.setIsBannedAllSend(cursor.getInt(cursor.getColumnIndex("IS_BANNED_ALL_SEND")) != 0);
                beanRealm.setIsBannedRedPacket(cursor.getInt(cursor.getColumnIndex("IS_BANNED_RED_PACKET")) != 0);
                beanRealm.setIsBannedAd(cursor.getInt(cursor.getColumnIndex("IS_BANNED_AD")) != 0);
                beanRealm.setIsProtectMembers(cursor.getInt(cursor.getColumnIndex("IS_PROTECT_MEMBERS")) != 0);
                beanRealm.setIsSendSuccess(cursor.getInt(cursor.getColumnIndex("IS_SEND_SUCCESS")) != 0);
                beanRealm.setIsSending(cursor.getInt(cursor.getColumnIndex("IS_SENDING")) != 0);
                beanRealm.setSoundSeconds(cursor.getString(cursor.getColumnIndex("SOUND_SECONDS")));
                beanRealm.setIsListen(cursor.getInt(cursor.getColumnIndex("IS_LISTEN")) != 0);
                beanRealm.setIsSave(cursor.getInt(cursor.getColumnIndex("IS_SAVE")) != 0);
                beanRealm.setIsScreenNotice(cursor.getInt(cursor.getColumnIndex("IS_SCREEN_NOTICE")) != 0);
                beanRealm.setToMembers(cursor.getString(cursor.getColumnIndex("TO_MEMBERS")));
                beanRealm.setIsSeeAt(cursor.getInt(cursor.getColumnIndex("IS_SEE_AT")) != 0);
                beanRealm.setNotice(cursor.getString(cursor.getColumnIndex("NOTICE")));
                beanRealm.setIsSeeNotice(cursor.getInt(cursor.getColumnIndex("IS_SEE_NOTICE")) != 0);
                // IS_TOPPING is copied as an int, not turned into a boolean like every other IS_
                // column here, so a stored 2 stays 2.
                beanRealm.setIsTopping(cursor.getInt(cursor.getColumnIndex("IS_TOPPING")));

                chatBeanRealmList.add(beanRealm);
                cursor.moveToNext();
            }
            // Closed only on the normal path, after the last row has been read.
            cursor.close();
        } catch (Exception ignored) {
            // Rows already read are discarded along with the partial list, so Realm receives all
            // of a table or none of it.
            return null;
        }
        // Holds one Realm object per row, in cursor order.
        return chatBeanRealmList;
    }

    /**
     * Reads MEMBER_BEAN rows into MemberBeanRealm objects with the same cursor walk, empty-list
     * and null returns as loadChatBeans.
     */
    private List<MemberBeanRealm> loadMemberBeans(Database db, String tableName) {
        List<MemberBeanRealm> memberBeanRealmList = new ArrayList<>();
        try {
            String sql = "select * from " + tableName;
            Cursor cursor = db.rawQuery(sql, new String[0]);
            if (cursor == null) {
                return memberBeanRealmList;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MemberBeanRealm beanRealm = new MemberBeanRealm();
                // The row id goes to dataId here, where the other loaders set id.
                beanRealm.setDataId(cursor.getLong(cursor.getColumnIndex("_id")));
                beanRealm.setAccountId(cursor.getString(cursor.getColumnIndex("ACCOUNT_ID")));
                beanRealm.setFriendId(cursor.getString(cursor.getColumnIndex("FRIEND_ID")));
                beanRealm.setFriendRemark(cursor.getString(cursor.getColumnIndex("FRIEND_REMARK")));
                beanRealm.setFriendDesc(cursor.getString(cursor.getColumnIndex("FRIEND_DESC")));
                beanRealm.setNickName(cursor.getString(cursor.getColumnIndex("NICK_NAME")));
                beanRealm.setAvatarUrl(cursor.getString(cursor.getColumnIndex("AVATAR_URL")));
                beanRealm.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                beanRealm.setIsFriend(cursor.getInt(cursor.getColumnIndex("IS_FRIEND")) != 0);
                beanRealm.setDisturb(cursor.getInt(cursor.getColumnIndex("DISTURB")) != 0);
                // GROUP_ID is read as a long for members, while the chat and message loaders read
                // that column as a string.
                beanRealm.setGroupId(cursor.getLong(cursor.getColumnIndex("GROUP_ID")));
                beanRealm.setGroupName(cursor.getString(cursor.getColumnIndex("GROUP_NAME")));
                beanRealm.setGroupPic(cursor.getString(cursor.getColumnIndex("GROUP_PIC")));
                beanRealm.setUserId(cursor.getString(cursor.getColumnIndex("USER_ID")));
                // STATUS becomes a boolean here, any non-zero value being true, whereas the chat
                // loader keeps STATUS as a string.
                beanRealm.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")) != 0);
                beanRealm.setNotice(cursor.getString(cursor.getColumnIndex("NOTICE")));
                beanRealm.setCreateTime(cursor.getString(cursor.getColumnIndex("CREATE_TIME")));
                beanRealm.setPartnerId(cursor.getString(cursor.getColumnIndex("PARTNER_ID")));
                // IS_TOPPING stays an int, as in the chat loader.
                beanRealm.setIsTopping(cursor.getInt(cursor.getColumnIndex("IS_TOPPING")));

                memberBeanRealmList.add(beanRealm);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ignored) {
            return null;
        }
        return memberBeanRealmList;
    }

    /**
     * Copies the four columns of LOCAL_MESSAGE_ID_BEAN, with the same empty-list and null returns
     * as the other loaders.
     */
    private List<LocalMessageIdBeanRealm> loadLocalMessageIds(Database db, String tableName) {
        List<LocalMessageIdBeanRealm> localMessageIdBeanRealmList = new ArrayList<>();
        try {
            String sql = "select * from " + tableName;
            Cursor cursor = db.rawQuery(sql, new String[0]);
            if (cursor == null) {
                return localMessageIdBeanRealmList;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LocalMessageIdBeanRealm beanRealm = new LocalMessageIdBeanRealm();
                beanRealm.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                beanRealm.setMessageId(cursor.getString(cursor.getColumnIndex("MESSAGE_ID")));
                // PUSH_TIME is read as a long, so a NULL value becomes 0.
                beanRealm.setPushTime(cursor.getLong(cursor.getColumnIndex("PUSH_TIME")));
                beanRealm.setAccountId(cursor.getString(cursor.getColumnIndex("ACCOUNT_ID")));

                localMessageIdBeanRealmList.add(beanRealm);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ignored) {
            return null;
        }
        return localMessageIdBeanRealmList;
    }

    /**
     * Reads MESSAGE_BEAN rows into MessageBeanRealm objects by the same cursor walk and failure
     * rule as loadChatBeans.
     */
    private List<MessageBeanRealm> loadMessageBeans(Database db, String tableName) {
        List<MessageBeanRealm> messageBeanRealmList = new ArrayList<>();
        try {
            String sql = "select * from " + tableName;
            Cursor cursor = db.rawQuery(sql, new String[0]);
            if (cursor == null) {
                return messageBeanRealmList;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MessageBeanRealm beanRealm = new MessageBeanRealm();
                beanRealm.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                beanRealm.setAccountId(cursor.getString(cursor.getColumnIndex("ACCOUNT_ID")));
                beanRealm.setAccountName(cursor.getString(cursor.getColumnIndex("ACCOUNT_NAME")));
                beanRealm.setAccountAvatar(cursor.getString(cursor.getColumnIndex("ACCOUNT_AVATAR")));
                beanRealm.setPartnerId(cursor.getString(cursor.getColumnIndex("PARTNER_ID")));
                beanRealm.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
                beanRealm.setFrom(cursor.getString(cursor.getColumnIndex("FROM")));
                beanRealm.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                beanRealm.setFriendRemark(cursor.getString(cursor.getColumnIndex("FRIEND_REMARK")));
                beanRealm.setGroupRemarkName(cursor.getString(cursor.getColumnIndex("GROUP_REMARK_NAME")));
                beanRealm.setData(cursor.getString(cursor.getColumnIndex("DATA")));
                beanRealm.setCreateTime(cursor.getString(cursor.getColumnIndex("CREATE_TIME")));
                // Derived from the CREATE_TIME string just read, as in the chat loader; it has to
                // run after setCreateTime so that getCreateTime returns this row's value.
                beanRealm.setCreateTimeMillis(DateUtils.toMillis(beanRealm.getCreateTime()));
                beanRealm.setWindowId(cursor.getString(cursor.getColumnIndex("WINDOW_ID")));
                beanRealm.setIsRead(cursor.getInt(cursor.getColumnIndex("IS_READ")) != 0);
                beanRealm.setMessageId(cursor.getString(cursor.getColumnIndex("MESSAGE_ID")));
                beanRealm.setUnreadCount(cursor.getInt(cursor.getColumnIndex("UNREAD_COUNT")));
                beanRealm.setNickName(cursor.getString(cursor.getColumnIndex("NICK_NAME")));
                beanRealm.setGroupAvatarUrl(cursor.getString(cursor.getColumnIndex("GROUP_AVATAR_URL")));
                beanRealm.setGroupPic(cursor.getString(cursor.getColumnIndex("GROUP_PIC")));
                beanRealm.setGroupName(cursor.getString(cursor.getColumnIndex("GROUP_NAME")));
                beanRealm.setGroupId(cursor.getString(cursor.getColumnIndex("GROUP_ID")));
                beanRealm.setAvatarUrl(cursor.getString(cursor.getColumnIndex("AVATAR_URL")));
                beanRealm.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
                beanRealm.setDisturb(cursor.getInt(cursor.getColumnIndex("DISTURB")) != 0);
                beanRealm.setSoundSeconds(cursor.getString(cursor.getColumnIndex("SOUND_SECONDS")));
                beanRealm.setIsListen(cursor.getInt(cursor.getColumnIndex("IS_LISTEN")) != 0);
                beanRealm.setToMembers(cursor.getString(cursor.getColumnIndex("TO_MEMBERS")));
                beanRealm.setIsSeeAt(cursor.getInt(cursor.getColumnIndex("IS_SEE_AT")) != 0);
                beanRealm.setIsTopping(cursor.getInt(cursor.getColumnIndex("IS_TOPPING")));
                // DRAFT_CONTENT is read only for messages; no other loader looks at it.
                beanRealm.setDraftContent(cursor.getString(cursor.getColumnIndex("DRAFT_CONTENT")));

                messageBeanRealmList.add(beanRealm);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ignored) {
            return null;
        }
        return messageBeanRealmList;
    }

    /**
     * Reads SOUND_EFFECT_BEAN rows into SoundEffectBeanRealm objects, with the same cursor walk
     * and failure handling as the other loaders.
     */
    private List<SoundEffectBeanRealm> loadSoundEffectBeans(Database db, String tableName) {
        List<SoundEffectBeanRealm> soundEffectBeanRealmList = new ArrayList<>();
        try {
            String sql = "select * from " + tableName;
            Cursor cursor = db.rawQuery(sql, new String[0]);
            if (cursor == null) {
                return soundEffectBeanRealmList;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SoundEffectBeanRealm beanRealm = new SoundEffectBeanRealm();
                beanRealm.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                beanRealm.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                // Every row gets the alias of the current session, fetched from UserSession once
                // per row, not from any column of the table.
                beanRealm.setAlias(UserSession.getAlias());
                // SOUND_PATH is read with getInt, so it is kept as a number.
                beanRealm.setSoundPath(cursor.getInt(cursor.getColumnIndex("SOUND_PATH")));
                beanRealm.setIsChoose(cursor.getInt(cursor.getColumnIndex("IS_CHOOSE")) != 0);

                soundEffectBeanRealmList.add(beanRealm);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ignored) {
            // As in every loader, null tells onUpgrade to keep this table in SQLite.
            return null;
        }
        return soundEffectBeanRealmList;
    }
}
