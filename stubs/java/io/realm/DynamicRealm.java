// Stands in for io.realm.DynamicRealm: the handle given to RealmMigration.migrate. The in-memory
// store takes its schema from the entity classes, so a migration has no schema to edit.
package io.realm;

public class DynamicRealm {

    DynamicRealm() {
    }
}
