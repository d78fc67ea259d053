package net.melnorex.app.data.helper;

import android.util.Log;

import io.realm.Realm;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.melnorex.app.data.RealmController;
import net.melnorex.app.utilities.LogHelper;

/**
 * Keeps a per-instance count of opens. Every openControllerRealm or openDefaultRealm has to be
 * paired with closeRealm so the count returns to zero.
 */
public class RealmHelper {

    public static RealmHelper instance;

    public final ConcurrentHashMap<Realm, Integer> openRealms = new ConcurrentHashMap<>();

    public static RealmHelper getInstance() {
        if(instance == null) {
            instance = new RealmHelper();
        }
        return instance;
    }

    /** The cache realm (frame media), whose configuration MainApplication sets. */
    public Realm openControllerRealm() {
        Realm realm = Realm.getInstance(RealmController.getInstance().cacheConfiguration);
        updateRefCount(realm, true);
        return realm;
    }

    public Realm openDefaultRealm() {
        Realm realm = Realm.getDefaultInstance();
        updateRefCount(realm, true);
        return realm;
    }

    /** The default realm under the names callers use: openRealm, getRealm, open. */
    public Realm openRealm() {
        return openDefaultRealm();
    }

    public Realm getRealm() {
        return openDefaultRealm();
    }

    public Realm open() {
        return openDefaultRealm();
    }

    /** The default realm and the controller realm under the names the Kotlin repository uses. */
    public Realm getPrimaryRealm() {
        return openDefaultRealm();
    }

    public Realm getSecondaryRealm() {
        return openControllerRealm();
    }

    public Realm openCacheRealm() {
        return openControllerRealm();
    }

    public void close(Realm realm) {
        closeRealm(realm);
    }

    /**
     * Runs the function on the default realm, opened for the call and closed after it, and hands
     * back its result. Callers use it under the names below.
     */
    public static Object query(Function<Realm, ?> function) {
        Realm realm = getInstance().openDefaultRealm();
        try {
            return function.apply(realm);
        } finally {
            getInstance().closeRealm(realm);
        }
    }

    public static Object execute(Function function) {
        return query(function);
    }

    public static Object executeQuery(Function function) {
        return query(function);
    }

    public static Object read(Function function) {
        return query(function);
    }

    public static Object queryRealm(Function function) {
        return query(function);
    }

    public static Object runInRealm(Function function) {
        return query(function);
    }

    /** A server-sent text as stored: trimmed, with null kept as an empty string. */
    public static String sanitize(String value) {
        return value == null ? "" : value.trim();
    }

    /** Runs the transaction on the default realm, opened for the call and closed after it. */
    public static void executeTransaction(Realm.Transaction transaction) {
        Realm realm = getInstance().openDefaultRealm();
        try {
            realm.executeTransaction(transaction);
        } finally {
            getInstance().closeRealm(realm);
        }
    }

    public void closeRealm(Realm realm) {
        if(realm == null) {
            return;
        }
        // An already closed Realm is skipped, so the count is not lowered twice for it.
        if(!realm.isClosed()) {
            updateRefCount(realm, false);
            realm.close();
        }
    }

    public void updateRefCount(Realm realm, boolean open) {
        int prevCount = openRealms.getOrDefault(realm, 0);
        int newCount = open ? prevCount + 1 : prevCount - 1;

        // More closes than counted opens is only logged. The entry is removed, so a negative count
        // is never stored.
        if(newCount < 0 && !open) {
            LogHelper.e(Log.ERROR, "RealmHelper", "Number of Realm instances reached " + newCount);
            LogHelper.d(new IllegalStateException("Realm instances below 0"));
        }

        // Map entries exist only for instances with a count above zero.
        if(newCount <= 0) {
            openRealms.remove(realm);
        } else {
            openRealms.put(realm, newCount);
        }
    }
}
