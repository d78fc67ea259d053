/*
 * Runnable that does background work on one FirebaseInstallations instance. Flags 0 and 1 both
 * call d. Any other flag refreshes the entry returned by f, passes the result to g, notifies
 * FidListener objects when the ID changes, caches the ID in i, and finally hands the outcome to k
 * or l. In this class, the fields i and j are read and written only while holding the instance's
 * monitor.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.IOException;
import java.util.HashSet;

public final class FirebaseInstallationsRunnable implements Runnable {
    private final byte $flag;
    private final FirebaseInstallations installations;

    public FirebaseInstallationsRunnable(FirebaseInstallations firebaseInstallations, byte flag) {
        this.$flag = flag;
        this.installations = firebaseInstallations;
    }

    @Override
    public final void run() {
        byte flag = this.$flag;
        FirebaseInstallations firebaseInstallations = this.installations;
        switch (flag) {
            case 0:
                Object object = FirebaseInstallations.l;
                firebaseInstallations.d();
                return;
            case 1:
                Object object2 = FirebaseInstallations.l;
                firebaseInstallations.d();
                return;
            default:
                Object object3 = FirebaseInstallations.l;
                PersistedInstallationEntry persistedInstallationEntry = firebaseInstallations.f();
                boolean z;
                PersistedInstallationEntry updatedEntry;
                try {
                    PersistedInstallation.RegistrationStatus status = persistedInstallationEntry.f();
                    z = false;
                    // An entry whose status is REGISTER_ERROR or UNREGISTERED goes to j. Any other
                    // status is first checked with d.a; if that returns false, the run ends
                    // without calling g, notifying listeners, or reaching k or l.
                    if (status != PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                            && persistedInstallationEntry.f() != PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                        if (!firebaseInstallations.d.a(persistedInstallationEntry)) {
                            return;
                        }
                        updatedEntry = firebaseInstallations.e(persistedInstallationEntry);
                    } else {
                        updatedEntry = firebaseInstallations.j(persistedInstallationEntry);
                    }
                } catch (FirebaseInstallationsException exception) {
                    firebaseInstallations.k(exception);
                    return;
                }
                // g receives the updated entry before listeners are notified and before the ID is
                // cached.
                firebaseInstallations.g(updatedEntry);
                // Example: if the old entry returns false from h() and the new one returns true
                // with the same non-empty ID, listeners are still notified; an empty ID never
                // notifies, because z stays false.
                synchronized (firebaseInstallations) {
                    // Notify listeners when a registered entry carries a new installation ID
                    if (updatedEntry.h() && !TextUtils.isEmpty(updatedEntry.c())
                            ? !TextUtils.equals(persistedInstallationEntry.c(), updatedEntry.c()) || !persistedInstallationEntry.h()
                            : z) {
                        for (FidListener fidListener : (HashSet<FidListener>) firebaseInstallations.j) {
                            fidListener.a();
                        }
                    }
                }
                // The cached ID is replaced only when h() is true, so an entry whose h() is false
                // leaves the previous value in place.
                if (updatedEntry.h()) {
                    String fid = updatedEntry.c();
                    synchronized (firebaseInstallations) {
                        firebaseInstallations.i = fid;
                    }
                }
                // There are three outcomes: REGISTER_ERROR yields a new
                // FirebaseInstallationsException, NOT_GENERATED or ATTEMPT_MIGRATION yield an
                // IOException asking for a retry, and every other status goes to l.
                if (updatedEntry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
                    firebaseInstallations.k(new FirebaseInstallationsException());
                } else if (updatedEntry.f() != PersistedInstallation.RegistrationStatus.NOT_GENERATED
                        && updatedEntry.f() != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                    firebaseInstallations.l(updatedEntry);
                } else {
                    firebaseInstallations.k(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
        }
    }
}
