// Stands in for io.realm.RealmObject: the base class of the entities kept by the in-memory Realm.
package io.realm;

/**
 * Empty here; Realm's class has methods such as deleteFromRealm and isValid.
 */
public abstract class RealmObject {
}
