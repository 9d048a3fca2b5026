/*
 * Maps LocalMessageIdBean to one SQLite table. createTable and dropTable build the SQL. bindValues
 * writes fields into statement parameters 1 to 4, and readKey and readEntity read cursor columns
 * offset+0 to offset+3. Property ordinals, column order in CREATE, bind indexes (ordinal plus one)
 * and cursor offsets must all stay in step, or values land in the wrong fields. A null id is left
 * unbound on insert so SQLite assigns it, and updateKeyAfterInsert copies that row id back into
 * the entity.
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
 * DAO for table "LOCAL_MESSAGE_ID_BEAN".
*/
public class LocalMessageIdBeanDao extends AbstractDao<LocalMessageIdBean, Long> {

    public static final String TABLENAME = "LOCAL_MESSAGE_ID_BEAN";

    /**
     * Properties of entity LocalMessageIdBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The constructor arguments are ordinal, Java type, field name, primary-key flag and
         * column name; only Id has the flag set, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        /**
         * Declared with the primitive long type, matching the NOT NULL column and the
         * unconditional bind and read.
         */
        public final static Property PushTime = new Property(2, long.class, "pushTime", false, "PUSH_TIME");
        public final static Property AccountId = new Property(3, String.class, "accountId", false, "ACCOUNT_ID");
    }


    public LocalMessageIdBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalMessageIdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the table name apart, so true yields CREATE TABLE IF NOT EXISTS
        // "LOCAL_MESSAGE_ID_BEAN" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_MESSAGE_ID_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"PUSH_TIME\" INTEGER NOT NULL ," + // 2: pushTime
                "\"ACCOUNT_ID\" TEXT );"); // 3: accountId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_MESSAGE_ID_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMessageIdBean entity) {
        // A prepared statement may be reused for many entities; clearing first makes a null field
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id becomes NULL, and for an INTEGER PRIMARY KEY column SQLite then picks the
        // next row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        // pushTime is bound with no null check because it is a primitive and its column is NOT
        // NULL.
        stmt.bindLong(3, entity.getPushTime());
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(4, accountId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMessageIdBean entity) {
        // Same bindings as the DatabaseStatement overload, for raw Android statements; the two
        // must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        stmt.bindLong(3, entity.getPushTime());
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(4, accountId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 4 the id is read
        // from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalMessageIdBean readEntity(Cursor cursor, int offset) {
        // Nullable columns pass through isNull and become null, while pushTime is read directly; a
        // NULL there would come back as a number, not null.
        LocalMessageIdBean entity = new LocalMessageIdBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.getLong(offset + 2), // pushTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // accountId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalMessageIdBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPushTime(cursor.getLong(offset + 2));
        entity.setAccountId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalMessageIdBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value, so storing it lets
        // later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalMessageIdBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalMessageIdBean entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this entity.
        return true;
    }
    
}
