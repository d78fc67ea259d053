/*
 * When notified of an installation id change, returns early if the messaging object's h() is null.
 * Otherwise, holding the messaging object's monitor, it checks the l flag and calls k with 0L only
 * when that flag is false.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseFidListener implements FidListener {

    public final FirebaseMessaging messaging;

    public FirebaseFidListener(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void a() {
        if (messaging.h() == null) return;

        boolean isLoggable = Log.isLoggable("FirebaseMessaging", Log.DEBUG);

        synchronized (messaging) {
            if (messaging.l) return;

            messaging.k(0L);
        }
    }

}
