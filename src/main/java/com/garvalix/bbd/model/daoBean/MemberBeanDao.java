/*
 * Maps MemberBean to the MEMBER_BEAN table for greenDAO. createTable and dropTable emit the DDL.
 * The two bindValues overloads copy the nineteen fields into statement parameters 1 to 19 for
 * insert and update. readKey and both readEntity forms turn a cursor row, starting at a given
 * offset, back into fields. The Properties ordinals, the CREATE column order, the bind indexes
 * (ordinal plus one) and the cursor offsets form one shared layout, so adding or moving a field
 * means changing all of them together. On insert a null id is left for SQLite to assign, and
 * updateKeyAfterInsert writes it back.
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
 * DAO for table "MEMBER_BEAN".
*/
public class MemberBeanDao extends AbstractDao<MemberBean, Long> {

    /**
     * Same name as the one quoted in createTable and dropTable; both must change together.
     */
    public static final String TABLENAME = "MEMBER_BEAN";

    /**
     * Properties of entity MemberBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The constructor arguments are ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal is the column's position in CREATE and its cursor offset, and
         * its bind index is one higher, so Id is column 0 and parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property FriendId = new Property(2, String.class, "friendId", false, "FRIEND_ID");
        public final static Property FriendRemark = new Property(3, String.class, "friendRemark", false, "FRIEND_REMARK");
        public final static Property FriendDesc = new Property(4, String.class, "friendDesc", false, "FRIEND_DESC");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property AvatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        /**
         * Declared as boolean but held in an INTEGER column, so queries built from this property
         * compare against 1 or 0.
         */
        public final static Property IsFriend = new Property(8, boolean.class, "isFriend", false, "IS_FRIEND");
        public final static Property Disturb = new Property(9, boolean.class, "disturb", false, "DISTURB");
        /**
         * A primitive long; its column is NOT NULL, so a member with no group still stores a
         * number.
         */
        public final static Property GroupId = new Property(10, long.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(11, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupPic = new Property(12, String.class, "groupPic", false, "GROUP_PIC");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        /**
         * Another boolean kept as INTEGER 1 or 0.
         */
        public final static Property Status = new Property(14, boolean.class, "status", false, "STATUS");
        public final static Property Notice = new Property(15, String.class, "notice", false, "NOTICE");
        public final static Property CreateTime = new Property(16, String.class, "createTime", false, "CREATE_TIME");
        public final static Property PartnerId = new Property(17, String.class, "partnerId", false, "PARTNER_ID");
        /**
         * The last ordinal, 18, so IS_TOPPING is the last column and parameter 19.
         */
        public final static Property IsTopping = new Property(18, int.class, "isTopping", false, "IS_TOPPING");
    }


    /**
     * Builds the DAO with no session; DaoSession uses the two-argument form below.
     */
    public MemberBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MemberBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds "IF NOT EXISTS " with its trailing space when asked, so repeat calls with true do
        // not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five primitive fields (IS_FRIEND, DISTURB, GROUP_ID, STATUS, IS_TOPPING) are the
        // only NOT NULL columns; every TEXT column and the id accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"FRIEND_ID\" TEXT," + // 2: friendId
                "\"FRIEND_REMARK\" TEXT," + // 3: friendRemark
                "\"FRIEND_DESC\" TEXT," + // 4: friendDesc
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"AVATAR_URL\" TEXT," + // 6: avatarUrl
                "\"GENDER\" TEXT," + // 7: gender
                "\"IS_FRIEND\" INTEGER NOT NULL ," + // 8: isFriend
                "\"DISTURB\" INTEGER NOT NULL ," + // 9: disturb
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 10: groupId
                "\"GROUP_NAME\" TEXT," + // 11: groupName
                "\"GROUP_PIC\" TEXT," + // 12: groupPic
                "\"USER_ID\" TEXT," + // 13: userId
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"NOTICE\" TEXT," + // 15: notice
                "\"CREATE_TIME\" TEXT," + // 16: createTime
                "\"PARTNER_ID\" TEXT," + // 17: partnerId
                "\"IS_TOPPING\" INTEGER NOT NULL );"); // 18: isTopping
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberBean entity) {
        // Statements may be reused between entities, so clearing first makes each skipped null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, and SQLite then gives the INTEGER PRIMARY KEY the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accountId = entity.getAccountId();
        // Each string is bound only when non-null; skipping it leaves the parameter as NULL, which
        // the TEXT columns allow.
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(3, friendId);
        }
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(4, friendRemark);
        }
        String friendDesc = entity.getFriendDesc();
        if (friendDesc != null) {
            stmt.bindString(5, friendDesc);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
        // Booleans become 1L or 0L, so a friend that is muted binds 1 at index 9 and 1 at index
        // 10.
        stmt.bindLong(9, entity.getIsFriend() ? 1L: 0L);
        stmt.bindLong(10, entity.getDisturb() ? 1L: 0L);
        // groupId is bound as is, with no null check, since the primitive cannot be null.
        stmt.bindLong(11, entity.getGroupId());
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(12, groupName);
        }
        String groupPic = entity.getGroupPic();
        if (groupPic != null) {
            stmt.bindString(13, groupPic);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
        // status sits at index 15, between userId at 14 and notice at 16, following the column
        // order.
        stmt.bindLong(15, entity.getStatus() ? 1L: 0L);
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(16, notice);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(17, createTime);
        }
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(18, partnerId);
        }
        // isTopping is bound as its raw int value, widened to long, at the final index, 19.
        stmt.bindLong(19, entity.getIsTopping());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberBean entity) {
        // Same bindings as the DatabaseStatement overload, for raw Android statements; any change
        // to one must be copied to the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(3, friendId);
        }
        String friendRemark = entity.getFriendRemark();
        if (friendRemark != null) {
            stmt.bindString(4, friendRemark);
        }
        String friendDesc = entity.getFriendDesc();
        if (friendDesc != null) {
            stmt.bindString(5, friendDesc);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
        stmt.bindLong(9, entity.getIsFriend() ? 1L: 0L);
        stmt.bindLong(10, entity.getDisturb() ? 1L: 0L);
        stmt.bindLong(11, entity.getGroupId());
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(12, groupName);
        }
        String groupPic = entity.getGroupPic();
        if (groupPic != null) {
            stmt.bindString(13, groupPic);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
        stmt.bindLong(15, entity.getStatus() ? 1L: 0L);
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(16, notice);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(17, createTime);
        }
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(18, partnerId);
        }
        stmt.bindLong(19, entity.getIsTopping());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so greenDAO can look up a cached entity before
        // building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MemberBean readEntity(Cursor cursor, int offset) {
        // Nullable text columns go through isNull and come back as null. The three flags are read
        // with getShort and compared with 0, so any stored value other than 0 becomes true: 1 or 2
        // both give true. groupId and isTopping are read directly, with no null check.
        MemberBean entity = new MemberBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // friendId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // friendRemark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // friendDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatarUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
            cursor.getShort(offset + 8) != 0, // isFriend
            cursor.getShort(offset + 9) != 0, // disturb
            cursor.getLong(offset + 10), // groupId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // groupName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupPic
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userId
            cursor.getShort(offset + 14) != 0, // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // notice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // createTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // partnerId
            cursor.getInt(offset + 18) // isTopping
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MemberBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets and
        // conversions as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriendId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFriendRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFriendDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Same nonzero test as above: a stored 0 gives false and any other number gives true.
        entity.setIsFriend(cursor.getShort(offset + 8) != 0);
        entity.setDisturb(cursor.getShort(offset + 9) != 0);
        entity.setGroupId(cursor.getLong(offset + 10));
        entity.setGroupName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupPic(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getShort(offset + 14) != 0);
        entity.setNotice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPartnerId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsTopping(cursor.getInt(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MemberBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the _id value, so setting it here lets
        // the entity be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MemberBean entity) {
        // Returns null for a null entity and for an entity that has not been inserted, since both
        // leave no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemberBean entity) {
        // Dereferences the entity, so unlike getKey a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write updates for existing MEMBER_BEAN rows.
        return true;
    }
    
}
