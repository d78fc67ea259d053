package token;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.melnorex.app.api.PushApiInteractor;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.LogHelper;

/**
 * Takes the FCM token from Firebase's token task, stores it and subscribes to push with it. The
 * same body stands in unnamed.CallbackDispatcher#onComplete for a LocalData target.
 */
public final class FirebaseTokenTasksFirebaseToStorageToApi implements OnCompleteListener<String> {

    public final LocalData localData;

    public FirebaseTokenTasksFirebaseToStorageToApi(LocalData localData) {
        this.localData = localData;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            // An unchanged token returns early, so push subscription is not repeated.
            if (token.equals(localData.preferences.getString("FCM_TOKEN", null))) {
                return;
            }
            // The new token is stored before subscribing.
            localData.putString("FCM_TOKEN", token);
            PushApiInteractor.getInstance().subscribeToPush();
            return;
        }
        LogHelper.logWarning("FirebaseTokenDelegate", "Fetching FCM registration token failed" + task.getException());
    }
}
