// Stands in for io.realm.Realm (Realm's library needs its Android-only native core): an in-memory
// object store per configuration, shared by every Realm instance of that configuration.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    /**
     * Stores live only in this process's memory, so every row is lost when the process ends,
     * unlike Realm, which keeps the data in a file that outlives the app's process.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    static File directory;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;
    // State at beginTransaction, put back by cancelTransaction.
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> savedTables;
    private Map<RealmObject, RealmObject> savedValues;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    /** The data of one configuration: a table per class, rows keyed by their primary key. */
    static final class Store {
        final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        long version;
        int open;

        LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
        }
    }

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.path);
            if (store == null) {
                // A new store starts at the configured schema version, as a new Realm file does.
                store = new Store();
                store.version = configuration.schemaVersion;
                STORES.put(configuration.path, store);
            }
        }
        synchronized (store) {
            if (store.version > configuration.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + store.version + ".");
            }
            if (store.version < configuration.schemaVersion) {
                if (configuration.migration == null) {
                    throw new IllegalStateException("Migration is required, but no migration block was set");
                }
                configuration.migration.migrate(new DynamicRealm(), store.version, configuration.schemaVersion);
                store.version = configuration.schemaVersion;
            }
            store.open++;
        }
        return new Realm(store, configuration);
    }

    /** There is no file to compact in memory; like Realm it refuses while an instance is open. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.path);
        }
        if (store == null) {
            return true;
        }
        synchronized (store) {
            return store.open == 0;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        if (savedTables != null) {
            cancelTransaction();
        }
        closed = true;
        synchronized (store) {
            store.open--;
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (savedTables != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        synchronized (store) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> entry : store.tables.entrySet()) {
                savedTables.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
                for (RealmObject object : entry.getValue().values()) {
                    savedValues.put(object, copy(object));
                }
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.tables.clear();
            store.tables.putAll(savedTables);
            for (Map.Entry<RealmObject, RealmObject> entry : savedValues.entrySet()) {
                copyInto(entry.getValue(), entry.getKey());
            }
        }
        endTransaction();
    }

    private void endTransaction() {
        savedTables = null;
        savedValues = null;
        store.writeLock.unlock();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null);
    }

    /** Runs the transaction at once on the calling thread, in its own instance, then onSuccess. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        checkOpen();
        Realm realm = getInstance(configuration);
        try {
            realm.beginTransaction();
            transaction.execute(realm);
            realm.commitTransaction();
        } finally {
            // Closing inside a failed transaction rolls it back.
            realm.close();
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
        // The transaction has already run by the time this returns, so cancelling the returned
        // task changes nothing, unlike Realm, where cancel can stop a transaction that is still
        // waiting to run.
        return new RealmAsyncTask();
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return put(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(put(object));
        }
        return stored;
    }

    public void insertOrUpdate(RealmObject object) {
        put(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            put(object);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.table(clazz).clear();
        }
    }

    /** Stores a copy of the object under its primary key, or updates the row that has that key. */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E put(E object) {
        checkInTransaction();
        Object key = primaryKey(object);
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> table = store.table(object.getClass());
            RealmObject row = table.get(key);
            if (row == null) {
                row = copy(object);
                table.put(key, row);
            } else if (row != object) {
                copyInto(object, row);
            }
            return (E) row;
        }
    }

    void remove(RealmObject object) {
        checkInTransaction();
        synchronized (store) {
            store.table(object.getClass()).remove(primaryKey(object), object);
        }
    }

    /**
     * These are the stored objects themselves, so a field set on them outside a transaction
     * changes the store at once, unlike Realm, which throws when a managed object is changed
     * outside a write transaction.
     */
    List<RealmObject> rows(Class<?> clazz) {
        checkOpen();
        synchronized (store) {
            return new ArrayList<>(store.table(clazz).values());
        }
    }

    /**
     * Only the closed flag is checked here, unlike Realm, which also throws when an instance is
     * used from a thread other than the one that opened it.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (savedTables == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return get(object, field);
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                + object.getClass());
    }

    /** Entities hold only values (no links), so a field-by-field copy is a full copy. */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyInto(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyInto(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
