package com.garvalix.bbd.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * 聊天数据库 DB_CHAT 的升级（当前 schema 4）
 */
public class ChatRealmMigration implements RealmMigration {

    /**
     * Runs on every version change and alters nothing.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // The entity classes in model.realm already carry every field of schema 4, and the store
        // takes its schema from them, so no older schema is left to change.
    }
}
