// Stands in for io.realm.RealmAsyncTask: the handle of an executeTransactionAsync call.
package io.realm;

public class RealmAsyncTask {

    private volatile boolean cancelled;

    RealmAsyncTask() {
    }

    public void cancel() {
        // Only sets a flag; Realm's cancel also stops the pending transaction.
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
