/*
 * Stores SoundEffectBean objects in the four-column SOUND_EFFECT_BEAN table through greenDAO's
 * AbstractDao, using the same hooks as MessageBeanDao. createTable and dropTable manage the
 * schema. bindValues writes the fields into statement parameters 1 to 4, readEntity reads them
 * back from cursor columns offset + 0 to offset + 3, and updateKeyAfterInsert records the
 * generated id. The column order _id, NAME, SOUND_PATH, IS_CHOOSE is shared by all of these
 * methods and must stay aligned across them.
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
 * DAO for table "SOUND_EFFECT_BEAN".
*/
public class SoundEffectBeanDao extends AbstractDao<SoundEffectBean, Long> {

    public static final String TABLENAME = "SOUND_EFFECT_BEAN";

    /**
     * Properties of entity SoundEffectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * soundPath is an int, so SOUND_PATH is an INTEGER NOT NULL column that is bound and read
         * as a number.
         */
        public final static Property SoundPath = new Property(2, int.class, "soundPath", false, "SOUND_PATH");
        public final static Property IsChoose = new Property(3, boolean.class, "isChoose", false, "IS_CHOOSE");
    }


    public SoundEffectBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SoundEffectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NAME (and _id, which AUTOINCREMENT fills on insert) may be NULL; the int and
        // boolean columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SOUND_EFFECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SOUND_PATH\" INTEGER NOT NULL ," + // 2: soundPath
                "\"IS_CHOOSE\" INTEGER NOT NULL );"); // 3: isChoose
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOUND_EFFECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SoundEffectBean entity) {
        // Earlier values are cleared first because a null id or name is skipped rather than bound.
        // Those columns must end up NULL instead of repeating the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSoundPath());
        // isChoose is written as 1L or 0L, and readEntity turns any nonzero value back into true.
        stmt.bindLong(4, entity.getIsChoose() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SoundEffectBean entity) {
        // Makes the same four bindings as the SQLiteStatement overload; keep both overloads in
        // step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSoundPath());
        stmt.bindLong(4, entity.getIsChoose() ? 1L: 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Takes the key from the first column of this entity's part of the row, returning null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SoundEffectBean readEntity(Cursor cursor, int offset) {
        // Passes the columns positionally to the constructor (id, name, soundPath, isChoose). A
        // row with _id 7, NAME NULL, SOUND_PATH 5 and IS_CHOOSE 1 gives a bean with id 7, name
        // null, soundPath 5 and isChoose true.
        SoundEffectBean entity = new SoundEffectBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // soundPath
            cursor.getShort(offset + 3) != 0 // isChoose
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SoundEffectBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSoundPath(cursor.getInt(offset + 2));
        entity.setIsChoose(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SoundEffectBean entity, long rowId) {
        // Writes SQLite's new row id into the bean, so later hasKey calls on it return true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SoundEffectBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SoundEffectBean entity) {
        return entity.getId() != null;
    }

}
