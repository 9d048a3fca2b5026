/*
 * Maps MessageBean objects to rows of the MESSAGE_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates and loads entities. createTable and dropTable
 * issue the schema SQL. The two bindValues methods copy entity fields into a prepared statement,
 * the two readEntity methods copy a cursor row back, and updateKeyAfterInsert stores the generated
 * row id on the entity. Every step relies on one fixed order of 30 columns, from _id first to
 * DRAFT_CONTENT last, which is shared by the Properties ordinals, the CREATE TABLE text, the
 * 1-based bind indexes and the 0-based cursor offsets. Adding, removing or reordering a column
 * means changing all of these together, plus the positional argument order passed to the
 * MessageBean constructor in readEntity.
 */
package com.garvalix.bbd.model.daoBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_BEAN".
*/
public class MessageBeanDao extends AbstractDao<MessageBean, Long> {

    /**
     * The CREATE TABLE and DROP TABLE statements below spell the table name out instead of using
     * this constant, so it must stay equal to the quoted name written there.
     */
    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Properties of entity MessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, whether it is the
         * primary key and the column name. The ordinal is the 0-based cursor index past the row
         * offset and one less than the statement bind index: Code has ordinal 5, is read from
         * offset + 5 and is bound at index 6. Only Id is flagged as the key, and its column is
         * named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property AccountAvatar = new Property(2, String.class, "accountAvatar", false, "ACCOUNT_AVATAR");
        public final static Property AccountName = new Property(3, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property PartnerId = new Property(4, String.class, "partnerId", false, "PARTNER_ID");
        /**
         * Code is a primitive int, so its column is created NOT NULL and is always bound, never
         * left NULL.
         */
        public final static Property Code = new Property(5, int.class, "code", false, "CODE");
        /**
         * FROM is an SQL keyword; it works as a column name here because every statement in this
         * class wraps column names in double quotes.
         */
        public final static Property From = new Property(6, String.class, "from", false, "FROM");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property FriendRemark = new Property(8, String.class, "friendRemark", false, "FRIEND_REMARK");
        public final static Property GroupRemarkName = new Property(9, String.class, "groupRemarkName", false, "GROUP_REMARK_NAME");
        public final static Property Data = new Property(10, String.class, "data", false, "DATA");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property WindowId = new Property(12, String.class, "windowId", false, "WINDOW_ID");
        /**
         * Boolean fields such as IsRead are stored as INTEGER 1 or 0 by bindValues and turned back
         * into booleans by readEntity.
         */
        public final static Property IsRead = new Property(13, boolean.class, "isRead", false, "IS_READ");
        public final static Property MessageId = new Property(14, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property UnreadCount = new Property(15, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property NickName = new Property(16, String.class, "nickName", false, "NICK_NAME");
        public final static Property GroupAvatarUrl = new Property(17, String.class, "groupAvatarUrl", false, "GROUP_AVATAR_URL");
        public final static Property GroupPic = new Property(18, String.class, "groupPic", false, "GROUP_PIC");
        public final static Property GroupName = new Property(19, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupId = new Property(20, String.class, "groupId", false, "GROUP_ID");
        public final static Property AvatarUrl = new Property(21, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Remark = new Property(22, String.class, "remark", false, "REMARK");
        public final static Property Disturb = new Property(23, boolean.class, "disturb", false, "DISTURB");
        public final static Property SoundSeconds = new Property(24, String.class, "soundSeconds", false, "SOUND_SECONDS");
        public final static Property IsListen = new Property(25, boolean.class, "isListen", false, "IS_LISTEN");
        public final static Property ToMembers = new Property(26, String.class, "toMembers", false, "TO_MEMBERS");
        public final static Property IsSeeAt = new Property(27, boolean.class, "isSeeAt", false, "IS_SEE_AT");
        /**
         * IsTopping is an int rather than a boolean, so it is bound and read as a plain integer
         * and can hold values other than 0 and 1.
         */
        public final static Property IsTopping = new Property(28, int.class, "isTopping", false, "IS_TOPPING");
        public final static Property DraftContent = new Property(29, String.class, "draftContent", false, "DRAFT_CONTENT");
    }


    /**
     * Both constructors only hand the configuration, and optionally the session, to AbstractDao.
     */
    public MessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MESSAGE_BEAN"
        // (...). Running it on a database that already has the table then does nothing instead of
        // raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order. INTEGER PRIMARY KEY AUTOINCREMENT on _id makes
        // SQLite assign a new id whenever an insert leaves it NULL. The NOT NULL columns are
        // exactly those backed by Java int or boolean fields; all TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"ACCOUNT_AVATAR\" TEXT," + // 2: accountAvatar
                "\"ACCOUNT_NAME\" TEXT," + // 3: accountName
                "\"PARTNER_ID\" TEXT," + // 4: partnerId
                "\"CODE\" INTEGER NOT NULL ," + // 5: code
                "\"FROM\" TEXT," + // 6: from
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"FRIEND_REMARK\" TEXT," + // 8: friendRemark
                "\"GROUP_REMARK_NAME\" TEXT," + // 9: groupRemarkName
                "\"DATA\" TEXT," + // 10: data
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"WINDOW_ID\" TEXT," + // 12: windowId
                "\"IS_READ\" INTEGER NOT NULL ," + // 13: isRead
                "\"MESSAGE_ID\" TEXT," + // 14: messageId
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 15: unreadCount
                "\"NICK_NAME\" TEXT," + // 16: nickName
                "\"GROUP_AVATAR_URL\" TEXT," + // 17: groupAvatarUrl
                "\"GROUP_PIC\" TEXT," + // 18: groupPic
                "\"GROUP_NAME\" TEXT," + // 19: groupName
                "\"GROUP_ID\" TEXT," + // 20: groupId
                "\"AVATAR_URL\" TEXT," + // 21: avatarUrl
                "\"REMARK\" TEXT," + // 22: remark
                "\"DISTURB\" INTEGER NOT NULL ," + // 23: disturb
                "\"SOUND_SECONDS\" TEXT," + // 24: soundSeconds
                "\"IS_LISTEN\" INTEGER NOT NULL ," + // 25: isListen
                "\"TO_MEMBERS\" TEXT," + // 26: toMembers
                "\"IS_SEE_AT\" INTEGER NOT NULL ," + // 27: isSeeAt
                "\"IS_TOPPING\" INTEGER NOT NULL ," + // 28: isTopping
                "\"DRAFT_CONTENT\" TEXT);"); // 29: draftContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not throw. All rows are lost
        // whenever the drop succeeds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared insert or update statement, binding parameter n to the
     * column with ordinal n - 1. This assumes the statement's placeholders follow the createTable
     * column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        // Clearing first resets every parameter to NULL. Null fields below are skipped rather than
        // bound, so without this step a reused statement would keep the previous entity's value in
        // those columns.
        stmt.clearBindings();
 
        // A null id stays unbound (NULL), which on insert lets the AUTOINCREMENT key choose the
        // row id; a non-null id is written as is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
 
        String accountAvatar = entity.getAccountAvatar();
        if (accountAvatar != null) {
            stmt.bindString(3, accountAvatar);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(5, partnerId);
        }
        // Primitive fields are bound without a null check; code has ordinal 5 and therefore
        // parameter index 6.
        stmt.bindLong(6, entity.getCode());
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(7, from);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(9, friendRemark);
        }
 
        String groupRemarkName = entity.getGroupRemarkName();
        if (groupRemarkName != null) {
            stmt.bindString(10, groupRemarkName);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String windowId = entity.getWindowId();
        if (windowId != null) {
            stmt.bindString(13, windowId);
        }
        // Booleans are written as 1L for true and 0L for false, which matches the getShort(...) !=
        // 0 test in readEntity.
        stmt.bindLong(14, entity.getIsRead() ? 1L: 0L);
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(15, messageId);
        }
        stmt.bindLong(16, entity.getUnreadCount());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }
 
        String groupAvatarUrl = entity.getGroupAvatarUrl();
        if (groupAvatarUrl != null) {
            stmt.bindString(18, groupAvatarUrl);
        }
 
        String groupPic = entity.getGroupPic();
        if (groupPic != null) {
            stmt.bindString(19, groupPic);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(20, groupName);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(21, groupId);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(22, avatarUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(23, remark);
        }
        stmt.bindLong(24, entity.getDisturb() ? 1L: 0L);
 
        String soundSeconds = entity.getSoundSeconds();
        if (soundSeconds != null) {
            stmt.bindString(25, soundSeconds);
        }
        stmt.bindLong(26, entity.getIsListen() ? 1L: 0L);
 
        String toMembers = entity.getToMembers();
        if (toMembers != null) {
            stmt.bindString(27, toMembers);
        }
        stmt.bindLong(28, entity.getIsSeeAt() ? 1L: 0L);
        // isTopping is bound as its raw int and is not folded into 0 or 1.
        stmt.bindLong(29, entity.getIsTopping());
 
        // draftContent is the last parameter, index 30, which matches its ordinal 29.
        String draftContent = entity.getDraftContent();
        if (draftContent != null) {
            stmt.bindString(30, draftContent);
        }
    }

    /**
     * Binds exactly the same indexes as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper. When a column changes, both overloads must be changed in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL and not carry over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
 
        String accountAvatar = entity.getAccountAvatar();
        if (accountAvatar != null) {
            stmt.bindString(3, accountAvatar);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(5, partnerId);
        }
        stmt.bindLong(6, entity.getCode());
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(7, from);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(9, friendRemark);
        }
 
        String groupRemarkName = entity.getGroupRemarkName();
        if (groupRemarkName != null) {
            stmt.bindString(10, groupRemarkName);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String windowId = entity.getWindowId();
        if (windowId != null) {
            stmt.bindString(13, windowId);
        }
        stmt.bindLong(14, entity.getIsRead() ? 1L: 0L);
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(15, messageId);
        }
        stmt.bindLong(16, entity.getUnreadCount());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }
 
        String groupAvatarUrl = entity.getGroupAvatarUrl();
        if (groupAvatarUrl != null) {
            stmt.bindString(18, groupAvatarUrl);
        }
 
        String groupPic = entity.getGroupPic();
        if (groupPic != null) {
            stmt.bindString(19, groupPic);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(20, groupName);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(21, groupId);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(22, avatarUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(23, remark);
        }
        stmt.bindLong(24, entity.getDisturb() ? 1L: 0L);
 
        String soundSeconds = entity.getSoundSeconds();
        if (soundSeconds != null) {
            stmt.bindString(25, soundSeconds);
        }
        stmt.bindLong(26, entity.getIsListen() ? 1L: 0L);
 
        String toMembers = entity.getToMembers();
        if (toMembers != null) {
            stmt.bindString(27, toMembers);
        }
        stmt.bindLong(28, entity.getIsSeeAt() ? 1L: 0L);
        stmt.bindLong(29, entity.getIsTopping());
 
        String draftContent = entity.getDraftContent();
        if (draftContent != null) {
            stmt.bindString(30, draftContent);
        }
    }

    /**
     * Returning true tells AbstractDao that MessageBean instances may be changed in place, for
     * example when updateKeyAfterInsert sets the new id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from column offset + 0 (the _id column). The offset marks where this
        // entity's columns start in the cursor row. isNull is checked first so that a NULL key
        // comes back as null rather than whatever getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // Builds a new MessageBean from one row by passing columns offset + 0 through offset + 29
        // as positional arguments, so their order must match MessageBean's constructor parameters
        // as well as the column order. The key and the nullable TEXT columns are null-checked. The
        // NOT NULL columns are read directly: int columns through getInt, and booleans through
        // getShort(...) != 0, so any nonzero stored value reads as true. With offset 0, a row
        // whose CODE holds 3 and IS_READ holds 1 gives code 3 and isRead true.
        MessageBean entity = new MessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountAvatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // partnerId
            cursor.getInt(offset + 5), // code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // from
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // friendRemark
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // groupRemarkName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // data
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // windowId
            cursor.getShort(offset + 13) != 0, // isRead
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // messageId
            cursor.getInt(offset + 15), // unreadCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // nickName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // groupAvatarUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupPic
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // groupName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // groupId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // avatarUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // remark
            cursor.getShort(offset + 23) != 0, // disturb
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // soundSeconds
            cursor.getShort(offset + 25) != 0, // isListen
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // toMembers
            cursor.getShort(offset + 27) != 0, // isSeeAt
            cursor.getInt(offset + 28), // isTopping
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // draftContent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // Refreshes an existing instance instead of creating one, setting every field, id
        // included, from the same offsets as the constructor form. The two readEntity methods must
        // read identical columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartnerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCode(cursor.getInt(offset + 5));
        entity.setFrom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFriendRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGroupRemarkName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWindowId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsRead(cursor.getShort(offset + 13) != 0);
        entity.setMessageId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnreadCount(cursor.getInt(offset + 15));
        entity.setNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGroupAvatarUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGroupPic(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGroupName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGroupId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAvatarUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRemark(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDisturb(cursor.getShort(offset + 23) != 0);
        entity.setSoundSeconds(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsListen(cursor.getShort(offset + 25) != 0);
        entity.setToMembers(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsSeeAt(cursor.getShort(offset + 27) != 0);
        entity.setIsTopping(cursor.getInt(offset + 28));
        entity.setDraftContent(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MessageBean entity, long rowId) {
        // Receives SQLite's row id after an insert. Storing it on the entity makes later getKey
        // and hasKey calls see the row, and the same value is returned as the key. If the highest
        // id ever used in the table is 41, inserting a bean with a null id sets its id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageBean entity) {
        // Accepts null: a null entity gives null. An entity whose id is still null, for example
        // one not yet inserted, also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MessageBean entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null bean. It
        // returns true whenever the id is set, whether by updateKeyAfterInsert or by the caller.
        return entity.getId() != null;
    }

}
