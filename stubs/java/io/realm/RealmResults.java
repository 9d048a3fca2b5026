// Stands in for io.realm.RealmResults: the rows a RealmQuery found. Its elements are the stored
// objects, so changing them inside a transaction changes the store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    /**
     * A fixed list: unlike Realm's live results, it never reflects later commits.
     */
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** A fixed copy of the list, safe to iterate while its objects are changed or deleted. */
    public RealmResults<E> createSnapshot() {
        return new RealmResults<>(realm, new ArrayList<>(rows));
    }

    public boolean load() {
        return true;
    }

    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            realm.remove(row);
        }
        rows.clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.remove(rows.get(location));
        rows.remove(location);
    }
}
