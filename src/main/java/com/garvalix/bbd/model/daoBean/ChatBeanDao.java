/*
 * Maps ChatBean objects to rows of the CHAT_BEAN SQLite table by filling in the hooks of
 * greenDAO's AbstractDao. Four lists follow one shared 53-column order: the Properties ordinals,
 * the column list in createTable, the 1-based parameter indexes in both bindValues overloads, and
 * the cursor offsets in both readEntity overloads. A column with ordinal n is created at position
 * n, bound at parameter n + 1 and read at offset + n. When an entity is written, AbstractDao calls
 * bindValues; when rows come back, it calls readEntity. After an insert, updateKeyAfterInsert
 * copies the new SQLite row id into the entity so that getKey and hasKey can see it. Nullable text
 * columns keep null in both directions, and booleans are stored as 0/1 integers.
 */
package com.garvalix.bbd.model.daoBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHAT_BEAN". */
public class ChatBeanDao extends AbstractDao<ChatBean, Long> {

    /**
     * Only the metadata uses this name; createTable and dropTable spell "CHAT_BEAN" literally in
     * their SQL, so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "CHAT_BEAN";

    /** Properties of entity ChatBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, an entity field name, a primary-key flag
         * and a column name. Id is the only one flagged as the key and maps to the "_id" column.
         * The ordinal must equal the column's position in createTable and its offset in
         * readEntity, or queries built from these properties will name the wrong column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Code has the primitive type int, so it can never be null; createTable declares it
         * INTEGER NOT NULL, and bindValues binds it without a null check.
         */
        public final static Property Code = new Property(1, int.class, "code", false, "CODE");
        /**
         * FROM, like TO at ordinal 11, is an SQL keyword, which is why createTable wraps every
         * column name in double quotes.
         */
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property FriendRemark = new Property(4, String.class, "friendRemark", false, "FRIEND_REMARK");
        public final static Property Data = new Property(5, String.class, "data", false, "DATA");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property WindowId = new Property(7, String.class, "windowId", false, "WINDOW_ID");
        /**
         * Boolean properties are stored as INTEGER NOT NULL columns that hold 1 for true and 0 for
         * false.
         */
        public final static Property IsRead = new Property(8, boolean.class, "isRead", false, "IS_READ");
        public final static Property AvatarUrl = new Property(9, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property GroupId = new Property(10, String.class, "groupId", false, "GROUP_ID");
        public final static Property To = new Property(11, String.class, "to", false, "TO");
        public final static Property MessageId = new Property(12, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property OldMessageId = new Property(13, String.class, "oldMessageId", false, "OLD_MESSAGE_ID");
        public final static Property IsLast = new Property(14, boolean.class, "isLast", false, "IS_LAST");
        public final static Property AccountId = new Property(15, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property AccountAvatar = new Property(16, String.class, "accountAvatar", false, "ACCOUNT_AVATAR");
        public final static Property AccountName = new Property(17, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property PartnerId = new Property(18, String.class, "partnerId", false, "PARTNER_ID");
        /**
         * UnreadCount is a primitive int, so a row always has a count; bindValues widens it to
         * long when binding.
         */
        public final static Property UnreadCount = new Property(19, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property GroupAvatarUrl = new Property(20, String.class, "groupAvatarUrl", false, "GROUP_AVATAR_URL");
        public final static Property GroupPic = new Property(21, String.class, "groupPic", false, "GROUP_PIC");
        public final static Property GroupName = new Property(22, String.class, "groupName", false, "GROUP_NAME");
        public final static Property IsFriend = new Property(23, boolean.class, "isFriend", false, "IS_FRIEND");
        public final static Property GroupRemarkName = new Property(24, String.class, "groupRemarkName", false, "GROUP_REMARK_NAME");
        public final static Property IsOpen = new Property(25, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property Amount = new Property(26, String.class, "amount", false, "AMOUNT");
        public final static Property SerialNumber = new Property(27, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Status = new Property(28, String.class, "status", false, "STATUS");
        public final static Property ShowType = new Property(29, String.class, "showType", false, "SHOW_TYPE");
        public final static Property ToId = new Property(30, String.class, "toId", false, "TO_ID");
        public final static Property Remark = new Property(31, String.class, "remark", false, "REMARK");
        public final static Property ReceiveIds = new Property(32, String.class, "receiveIds", false, "RECEIVE_IDS");
        public final static Property NickName = new Property(33, String.class, "nickName", false, "NICK_NAME");
        public final static Property IsSendError = new Property(34, boolean.class, "isSendError", false, "IS_SEND_ERROR");
        public final static Property SendErrorText = new Property(35, String.class, "sendErrorText", false, "SEND_ERROR_TEXT");
        public final static Property IsBannedSend = new Property(36, boolean.class, "isBannedSend", false, "IS_BANNED_SEND");
        /**
         * BannedSendTime is the only long column besides the key; it is bound with bindLong and
         * read back with getLong, so its full 64-bit range survives.
         */
        public final static Property BannedSendTime = new Property(37, long.class, "bannedSendTime", false, "BANNED_SEND_TIME");
        public final static Property IsBannedAllSend = new Property(38, boolean.class, "isBannedAllSend", false, "IS_BANNED_ALL_SEND");
        public final static Property IsBannedRedPacket = new Property(39, boolean.class, "isBannedRedPacket", false, "IS_BANNED_RED_PACKET");
        public final static Property IsBannedAd = new Property(40, boolean.class, "isBannedAd", false, "IS_BANNED_AD");
        public final static Property IsProtectMembers = new Property(41, boolean.class, "isProtectMembers", false, "IS_PROTECT_MEMBERS");
        public final static Property IsSendSuccess = new Property(42, boolean.class, "isSendSuccess", false, "IS_SEND_SUCCESS");
        public final static Property IsSending = new Property(43, boolean.class, "isSending", false, "IS_SENDING");
        public final static Property SoundSeconds = new Property(44, String.class, "soundSeconds", false, "SOUND_SECONDS");
        public final static Property IsListen = new Property(45, boolean.class, "isListen", false, "IS_LISTEN");
        public final static Property IsSave = new Property(46, boolean.class, "isSave", false, "IS_SAVE");
        public final static Property IsScreenNotice = new Property(47, boolean.class, "isScreenNotice", false, "IS_SCREEN_NOTICE");
        public final static Property ToMembers = new Property(48, String.class, "toMembers", false, "TO_MEMBERS");
        public final static Property IsSeeAt = new Property(49, boolean.class, "isSeeAt", false, "IS_SEE_AT");
        public final static Property Notice = new Property(50, String.class, "notice", false, "NOTICE");
        public final static Property IsSeeNotice = new Property(51, boolean.class, "isSeeNotice", false, "IS_SEE_NOTICE");
        /**
         * Although its name starts with "is", IsTopping has type int, not boolean. It is stored
         * and read as a plain integer, so values other than 0 and 1 are kept as they are rather
         * than folded to a flag.
         */
        public final static Property IsTopping = new Property(52, int.class, "isTopping", false, "IS_TOPPING");
    }


    /**
     * Builds the DAO with no session, so AbstractDao has no DaoSession to pass on.
     */
    public ChatBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession that owns it; AbstractDao keeps the session for use by
     * entities that need it.
     */
    public ChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the CREATE statement does nothing when the table already
        // exists instead of failing, so calling it twice is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns appear in ordinal order, 0 to 52, as the trailing comments show. Every
        // primitive field is declared NOT NULL, and every String field is left nullable. Because
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted with a NULL id gets a new row
        // id from SQLite, and ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" INTEGER NOT NULL ," + // 1: code
                "\"FROM\" TEXT," + // 2: from
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"FRIEND_REMARK\" TEXT," + // 4: friendRemark
                "\"DATA\" TEXT," + // 5: data
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"WINDOW_ID\" TEXT," + // 7: windowId
                "\"IS_READ\" INTEGER NOT NULL ," + // 8: isRead
                "\"AVATAR_URL\" TEXT," + // 9: avatarUrl
                "\"GROUP_ID\" TEXT," + // 10: groupId
                "\"TO\" TEXT," + // 11: to
                "\"MESSAGE_ID\" TEXT," + // 12: messageId
                "\"OLD_MESSAGE_ID\" TEXT," + // 13: oldMessageId
                "\"IS_LAST\" INTEGER NOT NULL ," + // 14: isLast
                "\"ACCOUNT_ID\" TEXT," + // 15: accountId
                "\"ACCOUNT_AVATAR\" TEXT," + // 16: accountAvatar
                "\"ACCOUNT_NAME\" TEXT," + // 17: accountName
                "\"PARTNER_ID\" TEXT," + // 18: partnerId
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 19: unreadCount
                "\"GROUP_AVATAR_URL\" TEXT," + // 20: groupAvatarUrl
                "\"GROUP_PIC\" TEXT," + // 21: groupPic
                "\"GROUP_NAME\" TEXT," + // 22: groupName
                "\"IS_FRIEND\" INTEGER NOT NULL ," + // 23: isFriend
                "\"GROUP_REMARK_NAME\" TEXT," + // 24: groupRemarkName
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 25: isOpen
                "\"AMOUNT\" TEXT," + // 26: amount
                "\"SERIAL_NUMBER\" TEXT," + // 27: serialNumber
                "\"STATUS\" TEXT," + // 28: status
                "\"SHOW_TYPE\" TEXT," + // 29: showType
                "\"TO_ID\" TEXT," + // 30: toId
                "\"REMARK\" TEXT," + // 31: remark
                "\"RECEIVE_IDS\" TEXT," + // 32: receiveIds
                "\"NICK_NAME\" TEXT," + // 33: nickName
                "\"IS_SEND_ERROR\" INTEGER NOT NULL ," + // 34: isSendError
                "\"SEND_ERROR_TEXT\" TEXT," + // 35: sendErrorText
                "\"IS_BANNED_SEND\" INTEGER NOT NULL ," + // 36: isBannedSend
                "\"BANNED_SEND_TIME\" INTEGER NOT NULL ," + // 37: bannedSendTime
                "\"IS_BANNED_ALL_SEND\" INTEGER NOT NULL ," + // 38: isBannedAllSend
                "\"IS_BANNED_RED_PACKET\" INTEGER NOT NULL ," + // 39: isBannedRedPacket
                "\"IS_BANNED_AD\" INTEGER NOT NULL ," + // 40: isBannedAd
                "\"IS_PROTECT_MEMBERS\" INTEGER NOT NULL ," + // 41: isProtectMembers
                "\"IS_SEND_SUCCESS\" INTEGER NOT NULL ," + // 42: isSendSuccess
                "\"IS_SENDING\" INTEGER NOT NULL ," + // 43: isSending
                "\"SOUND_SECONDS\" TEXT," + // 44: soundSeconds
                "\"IS_LISTEN\" INTEGER NOT NULL ," + // 45: isListen
                "\"IS_SAVE\" INTEGER NOT NULL ," + // 46: isSave
                "\"IS_SCREEN_NOTICE\" INTEGER NOT NULL ," + // 47: isScreenNotice
                "\"TO_MEMBERS\" TEXT," + // 48: toMembers
                "\"IS_SEE_AT\" INTEGER NOT NULL ," + // 49: isSeeAt
                "\"NOTICE\" TEXT," + // 50: notice
                "\"IS_SEE_NOTICE\" INTEGER NOT NULL ," + // 51: isSeeNotice
                "\"IS_TOPPING\" INTEGER NOT NULL );"); // 52: isTopping
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, the statement fails if the table is missing; when it is true,
        // the drop does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBean entity) {
        // The same compiled statement is reused for many entities. A null field skips its bind
        // call and leaves that parameter as it was. Clearing the bindings first makes each skipped
        // parameter NULL; without it, the previous entity's value would still be bound at that
        // index and would be written into this row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // row id. updateKeyAfterInsert later copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are 1-based and equal the property ordinal plus one; for example, Code
        // has ordinal 1 and is bound at index 2.
        stmt.bindLong(2, entity.getCode());
 
        // Each nullable String is bound only when it is non-null; otherwise the parameter stays
        // NULL after clearBindings and the column stores NULL.
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(5, friendRemark);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String windowId = entity.getWindowId();
        if (windowId != null) {
            stmt.bindString(8, windowId);
        }
        // A boolean becomes 1L or 0L. readEntity turns it back with a non-zero test, so true,
        // false, true round-trips as 1, 0, 1 and back.
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(10, avatarUrl);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(11, groupId);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(12, to);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(13, messageId);
        }
 
        String oldMessageId = entity.getOldMessageId();
        if (oldMessageId != null) {
            stmt.bindString(14, oldMessageId);
        }
        stmt.bindLong(15, entity.getIsLast() ? 1L: 0L);
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(16, accountId);
        }
 
        String accountAvatar = entity.getAccountAvatar();
        if (accountAvatar != null) {
            stmt.bindString(17, accountAvatar);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(18, accountName);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(19, partnerId);
        }
        // unreadCount is an int, widened to long by bindLong; it is written whatever its value,
        // because the column is NOT NULL.
        stmt.bindLong(20, entity.getUnreadCount());
 
        String groupAvatarUrl = entity.getGroupAvatarUrl();
        if (groupAvatarUrl != null) {
            stmt.bindString(21, groupAvatarUrl);
        }
 
        String groupPic = entity.getGroupPic();
        if (groupPic != null) {
            stmt.bindString(22, groupPic);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(23, groupName);
        }
        stmt.bindLong(24, entity.getIsFriend() ? 1L: 0L);
 
        String groupRemarkName = entity.getGroupRemarkName();
        if (groupRemarkName != null) {
            stmt.bindString(25, groupRemarkName);
        }
        stmt.bindLong(26, entity.getIsOpen() ? 1L: 0L);
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(27, amount);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(28, serialNumber);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(29, status);
        }
 
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(30, showType);
        }
 
        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(31, toId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(32, remark);
        }
 
        String receiveIds = entity.getReceiveIds();
        if (receiveIds != null) {
            stmt.bindString(33, receiveIds);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(34, nickName);
        }
        stmt.bindLong(35, entity.getIsSendError() ? 1L: 0L);
 
        String sendErrorText = entity.getSendErrorText();
        if (sendErrorText != null) {
            stmt.bindString(36, sendErrorText);
        }
        // From index 37 to index 44 every column is primitive and NOT NULL, so each one is bound
        // unconditionally with no null check.
        stmt.bindLong(37, entity.getIsBannedSend() ? 1L: 0L);
        // bannedSendTime is already a long and is bound without conversion, unlike the boolean
        // flags around it.
        stmt.bindLong(38, entity.getBannedSendTime());
        stmt.bindLong(39, entity.getIsBannedAllSend() ? 1L: 0L);
        stmt.bindLong(40, entity.getIsBannedRedPacket() ? 1L: 0L);
        stmt.bindLong(41, entity.getIsBannedAd() ? 1L: 0L);
        stmt.bindLong(42, entity.getIsProtectMembers() ? 1L: 0L);
        stmt.bindLong(43, entity.getIsSendSuccess() ? 1L: 0L);
        stmt.bindLong(44, entity.getIsSending() ? 1L: 0L);
 
        String soundSeconds = entity.getSoundSeconds();
        if (soundSeconds != null) {
            stmt.bindString(45, soundSeconds);
        }
        stmt.bindLong(46, entity.getIsListen() ? 1L: 0L);
        stmt.bindLong(47, entity.getIsSave() ? 1L: 0L);
        stmt.bindLong(48, entity.getIsScreenNotice() ? 1L: 0L);
 
        String toMembers = entity.getToMembers();
        if (toMembers != null) {
            stmt.bindString(49, toMembers);
        }
        stmt.bindLong(50, entity.getIsSeeAt() ? 1L: 0L);
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(51, notice);
        }
        stmt.bindLong(52, entity.getIsSeeNotice() ? 1L: 0L);
        // isTopping fills index 53, the last parameter, matching the 53 columns of createTable. It
        // is bound as its raw int value, not as a 0/1 flag.
        stmt.bindLong(53, entity.getIsTopping());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBean entity) {
        // Does the same job as the SQLiteStatement overload, but through greenDAO's Database
        // wrapper statement. Both overloads must bind the same values at the same indexes; a
        // change made to only one would make rows differ depending on which statement type
        // AbstractDao uses.
        stmt.clearBindings();
 
        // As in the other overload, a null id leaves parameter 1 as NULL so that SQLite assigns
        // the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCode());
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(5, friendRemark);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String windowId = entity.getWindowId();
        if (windowId != null) {
            stmt.bindString(8, windowId);
        }
        // The boolean becomes 1L or 0L here exactly as in the SQLiteStatement overload.
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(10, avatarUrl);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(11, groupId);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(12, to);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(13, messageId);
        }
 
        String oldMessageId = entity.getOldMessageId();
        if (oldMessageId != null) {
            stmt.bindString(14, oldMessageId);
        }
        stmt.bindLong(15, entity.getIsLast() ? 1L: 0L);
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(16, accountId);
        }
 
        String accountAvatar = entity.getAccountAvatar();
        if (accountAvatar != null) {
            stmt.bindString(17, accountAvatar);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(18, accountName);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(19, partnerId);
        }
        // As in the other overload, the int count is widened to long and always bound.
        stmt.bindLong(20, entity.getUnreadCount());
 
        String groupAvatarUrl = entity.getGroupAvatarUrl();
        if (groupAvatarUrl != null) {
            stmt.bindString(21, groupAvatarUrl);
        }
 
        String groupPic = entity.getGroupPic();
        if (groupPic != null) {
            stmt.bindString(22, groupPic);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(23, groupName);
        }
        stmt.bindLong(24, entity.getIsFriend() ? 1L: 0L);
 
        String groupRemarkName = entity.getGroupRemarkName();
        if (groupRemarkName != null) {
            stmt.bindString(25, groupRemarkName);
        }
        stmt.bindLong(26, entity.getIsOpen() ? 1L: 0L);
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(27, amount);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(28, serialNumber);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(29, status);
        }
 
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(30, showType);
        }
 
        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(31, toId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(32, remark);
        }
 
        String receiveIds = entity.getReceiveIds();
        if (receiveIds != null) {
            stmt.bindString(33, receiveIds);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(34, nickName);
        }
        stmt.bindLong(35, entity.getIsSendError() ? 1L: 0L);
 
        String sendErrorText = entity.getSendErrorText();
        if (sendErrorText != null) {
            stmt.bindString(36, sendErrorText);
        }
        stmt.bindLong(37, entity.getIsBannedSend() ? 1L: 0L);
        // bannedSendTime is bound as a raw long here as well, so both statement paths store the
        // same value.
        stmt.bindLong(38, entity.getBannedSendTime());
        stmt.bindLong(39, entity.getIsBannedAllSend() ? 1L: 0L);
        stmt.bindLong(40, entity.getIsBannedRedPacket() ? 1L: 0L);
        stmt.bindLong(41, entity.getIsBannedAd() ? 1L: 0L);
        stmt.bindLong(42, entity.getIsProtectMembers() ? 1L: 0L);
        stmt.bindLong(43, entity.getIsSendSuccess() ? 1L: 0L);
        stmt.bindLong(44, entity.getIsSending() ? 1L: 0L);
 
        String soundSeconds = entity.getSoundSeconds();
        if (soundSeconds != null) {
            stmt.bindString(45, soundSeconds);
        }
        stmt.bindLong(46, entity.getIsListen() ? 1L: 0L);
        stmt.bindLong(47, entity.getIsSave() ? 1L: 0L);
        stmt.bindLong(48, entity.getIsScreenNotice() ? 1L: 0L);
 
        String toMembers = entity.getToMembers();
        if (toMembers != null) {
            stmt.bindString(49, toMembers);
        }
        stmt.bindLong(50, entity.getIsSeeAt() ? 1L: 0L);
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(51, notice);
        }
        stmt.bindLong(52, entity.getIsSeeNotice() ? 1L: 0L);
        // isTopping again goes to the last index, 53, as a raw int.
        stmt.bindLong(53, entity.getIsTopping());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin within the cursor row; it is 0 for a plain
        // select and larger when the row also carries other columns before them. A NULL "_id"
        // gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatBean readEntity(Cursor cursor, int offset) {
        // The arguments are passed in the order the ChatBean constructor declares its parameters,
        // which is also ordinal order. Nullable text columns are tested with isNull first, so a
        // NULL column gives a null field. Primitive columns are read directly, because createTable
        // declares them NOT NULL.
        ChatBean entity = new ChatBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // friendRemark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // data
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // windowId
            cursor.getShort(offset + 8) != 0, // isRead
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatarUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // to
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // messageId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // oldMessageId
            cursor.getShort(offset + 14) != 0, // isLast
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // accountId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // accountAvatar
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // accountName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // partnerId
            cursor.getInt(offset + 19), // unreadCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // groupAvatarUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // groupPic
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // groupName
            cursor.getShort(offset + 23) != 0, // isFriend
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // groupRemarkName
            cursor.getShort(offset + 25) != 0, // isOpen
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // amount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // serialNumber
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // status
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // showType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // toId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // remark
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // receiveIds
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // nickName
            cursor.getShort(offset + 34) != 0, // isSendError
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // sendErrorText
            cursor.getShort(offset + 36) != 0, // isBannedSend
            cursor.getLong(offset + 37), // bannedSendTime
            cursor.getShort(offset + 38) != 0, // isBannedAllSend
            cursor.getShort(offset + 39) != 0, // isBannedRedPacket
            cursor.getShort(offset + 40) != 0, // isBannedAd
            cursor.getShort(offset + 41) != 0, // isProtectMembers
            cursor.getShort(offset + 42) != 0, // isSendSuccess
            cursor.getShort(offset + 43) != 0, // isSending
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // soundSeconds
            cursor.getShort(offset + 45) != 0, // isListen
            cursor.getShort(offset + 46) != 0, // isSave
            cursor.getShort(offset + 47) != 0, // isScreenNotice
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // toMembers
            cursor.getShort(offset + 49) != 0, // isSeeAt
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // notice
            cursor.getShort(offset + 51) != 0, // isSeeNotice
            cursor.getInt(offset + 52) // isTopping
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatBean entity, int offset) {
        // Refills an existing instance instead of creating a new one. Every field is overwritten,
        // including the id, so nothing from the entity's earlier state survives. The offsets and
        // null handling are the same as in the constructing overload, and the two must be changed
        // together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFriendRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWindowId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A non-zero test is used here as in the constructing overload, so both read paths agree
        // on what counts as true.
        entity.setIsRead(cursor.getShort(offset + 8) != 0);
        entity.setAvatarUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMessageId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOldMessageId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsLast(cursor.getShort(offset + 14) != 0);
        entity.setAccountId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAccountAvatar(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAccountName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPartnerId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The unread count comes straight from the NOT NULL integer column.
        entity.setUnreadCount(cursor.getInt(offset + 19));
        entity.setGroupAvatarUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGroupPic(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGroupName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsFriend(cursor.getShort(offset + 23) != 0);
        entity.setGroupRemarkName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsOpen(cursor.getShort(offset + 25) != 0);
        entity.setAmount(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSerialNumber(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStatus(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setShowType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setToId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRemark(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setReceiveIds(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setNickName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIsSendError(cursor.getShort(offset + 34) != 0);
        entity.setSendErrorText(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIsBannedSend(cursor.getShort(offset + 36) != 0);
        // The banned-send time is copied as a long, with no null check, because its column is NOT
        // NULL.
        entity.setBannedSendTime(cursor.getLong(offset + 37));
        entity.setIsBannedAllSend(cursor.getShort(offset + 38) != 0);
        entity.setIsBannedRedPacket(cursor.getShort(offset + 39) != 0);
        entity.setIsBannedAd(cursor.getShort(offset + 40) != 0);
        entity.setIsProtectMembers(cursor.getShort(offset + 41) != 0);
        entity.setIsSendSuccess(cursor.getShort(offset + 42) != 0);
        entity.setIsSending(cursor.getShort(offset + 43) != 0);
        entity.setSoundSeconds(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setIsListen(cursor.getShort(offset + 45) != 0);
        entity.setIsSave(cursor.getShort(offset + 46) != 0);
        entity.setIsScreenNotice(cursor.getShort(offset + 47) != 0);
        entity.setToMembers(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setIsSeeAt(cursor.getShort(offset + 49) != 0);
        entity.setNotice(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIsSeeNotice(cursor.getShort(offset + 51) != 0);
        // isTopping is restored as a raw int, keeping any stored value, including ones other than
        // 0 and 1.
        entity.setIsTopping(cursor.getInt(offset + 52));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Setting it on the entity means hasKey and
        // getKey report it from now on, so later updates or deletes of the same object can find
        // its row. For example, after inserting a ChatBean whose id is null into an empty table,
        // the id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatBean entity) {
        // Returns null both for a null entity and for an entity that has not yet been given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatBean entity) {
        // An id is present only when the caller set one or when updateKeyAfterInsert filled it
        // after an insert, so a false result means the entity has no row id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this table in place, using the "_id" key
        // to find them.
        return true;
    }
    
}
