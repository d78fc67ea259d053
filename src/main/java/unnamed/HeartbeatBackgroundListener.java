/*
 * Listens for the Firebase app's background state. Each time the app comes to the foreground, it
 * fetches the heartbeat controller from the app and calls one of its methods, while moving to the
 * background does nothing.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class HeartbeatBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public HeartbeatBackgroundListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override // com.google.firebase.FirebaseApp.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean inBackground) {
        Object obj = FirebaseApp.k;
        if (inBackground) {
            return;
        }
        ((DefaultHeartBeatController) this.app.h.get()).c();
    }
}
