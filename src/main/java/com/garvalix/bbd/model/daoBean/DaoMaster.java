/*
 * Sets up the greenDAO schema at version 2. Static helpers create or drop the five entity tables
 * in one fixed order. The constructor registers the same five DAO classes so the base class can
 * build a config for each. newSession passes those configs to a DaoSession. OpenHelper builds
 * every table when the database file is first created, while DevOpenHelper answers an upgrade by
 * dropping every table and recreating it empty, so all stored rows are lost.
 */
package com.garvalix.bbd.model.daoBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 * Databases of version 1 hold the chat tables that MigrationOpenHelper moves into Realm.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base DAO master and to the open helper; a database file stamped with a
     * lower number is routed through onUpgrade when opened.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each CREATE fails if its table is already present, which is why
        // only a brand-new file should take this path with false.
        ChatBeanDao.createTable(db, ifNotExists);
        MemberBeanDao.createTable(db, ifNotExists);
        LocalMessageIdBeanDao.createTable(db, ifNotExists);
        MessageBeanDao.createTable(db, ifNotExists);
        SoundEffectBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatBeanDao.dropTable(db, ifExists);
        MemberBeanDao.dropTable(db, ifExists);
        LocalMessageIdBeanDao.dropTable(db, ifExists);
        MessageBeanDao.dropTable(db, ifExists);
        SoundEffectBeanDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO must be registered here before newSession runs, because DaoSession looks each DAO
     * class up in daoConfigMap; an unregistered class returns null there and the session
     * constructor fails.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatBeanDao.class);
        registerDaoClass(MemberBeanDao.class);
        registerDaoClass(LocalMessageIdBeanDao.class);
        registerDaoClass(MessageBeanDao.class);
        registerDaoClass(SoundEffectBeanDao.class);
    }

    /**
     * Uses the Session identity scope, so within one session, loading the same key twice returns
     * the cached entity object rather than a new one.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with ifExists true lets a missing table pass without error, and onCreate
            // then rebuilds every table at the new version with no rows.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
