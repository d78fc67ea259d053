package net.melnorex.app.data.helper;

import android.util.Log;

import io.realm.Realm;

import java.util.concurrent.ConcurrentHashMap;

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

    public Realm openControllerRealm() {
        Realm realm = Realm.getInstance(RealmController.getInstance().configuration);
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

    public Realm openCacheRealm() {
        Realm realm = Realm.getInstance(RealmController.getInstance().cacheConfiguration);
        updateRefCount(realm, true);
        return realm;
    }

    public void close(Realm realm) {
        closeRealm(realm);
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
