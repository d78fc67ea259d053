// Stand-in for Realm Java's io.realm.RealmAsyncTask: handle of an executeTransactionAsync call.
package io.realm;

import java.util.concurrent.Future;

public class RealmAsyncTask {
    private final Future<?> future;

    RealmAsyncTask(Future<?> future) {
        this.future = future;
    }
}
