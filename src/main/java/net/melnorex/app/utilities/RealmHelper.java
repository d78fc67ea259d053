package net.melnorex.app.utilities;

import android.os.Looper;

import io.realm.Realm;

import java.util.concurrent.ConcurrentHashMap;

public class RealmHelper {
    /**
     * Helper class to manage Realm instances across threads. It tracks how many instances
     * each thread has open, keeps the main thread from dropping to zero, and wraps Realm#close().
     */

    public final ConcurrentHashMap<String, Integer> threadInstanceCounts = new ConcurrentHashMap<>();
    public static RealmHelper instance;

    public static synchronized RealmHelper getInstance() {
        if (instance == null) {
            instance = new RealmHelper();
        }
        return instance;
    }

    /**
     * Returns false only when a main-thread decrement is refused; closeRealm then leaves the Realm
     * open.
     */
    public final boolean updateInstanceCount(boolean addInstance) {
        long threadId = Thread.currentThread().getId();
        // Adding the id keeps apart threads that share a name.
        String key = Thread.currentThread().getName() + "(" + threadId + ")";
        Integer instances = this.threadInstanceCounts.get(key);
        if (instances == null) {instances = 0;}
        instances = addInstance ? (instances + 1) : (instances - 1);
        // A negative count is logged but still stored off the main thread.
        if (!addInstance && instances < 0) {
            LogHelper.e(6, "RealmHelper", "Number of Realm instances reached " + instances + " on thread " + key);
            LogHelper.d(new IllegalStateException("Realm instances below 0"));
        }
        // if we're on the main thread, we shouldn't allow realm instances to go <= 0
        if (Looper.getMainLooper().isCurrentThread() && instances <= 0) {
            LogHelper.d(new IllegalStateException("Prevented realm instances on main thread from hitting 0"));
            return false;
        }
        // Removing zero entries keeps finished threads out of the map.
        if (instances == 0) {
            this.threadInstanceCounts.remove(key);
        } else {
            this.threadInstanceCounts.put(key, instances);
        }
        return true;
    }

    /** Opens a Realm instance and counts it for the current thread. */
    public final Realm openRealm() {
        this.updateInstanceCount(true);
        return Realm.getDefaultInstance();
    }

    public final void closeRealm(Realm realm) {
        // Null is ignored without touching the count.
        if (realm == null) return;
        if (this.updateInstanceCount(false)) {
            realm.close();
        }
    }
}
