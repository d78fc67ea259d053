/*
 * Runnable whose run either calls onSuccess on a fetched-settings callback or only checks that
 * callback for null, depending on which constructor built it.
 */
package unnamed;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public final class SettingsCallbackRunnable implements Runnable {
    public final byte classId;
    public final FetchedAppSettingsManager.FetchedAppSettingsCallback callback;

    /**
     * Sets classId 0: run then only dereferences the callback, throwing on null, and calls nothing
     * on it.
     */
    public SettingsCallbackRunnable(FetchedAppSettingsManager.FetchedAppSettingsCallback callback) {
        this.classId = 0;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FetchedAppSettingsManager.FetchedAppSettingsCallback fetchedAppSettingsCallback;
        switch (this.classId) {
            case 0:
                FetchedAppSettingsManager fetchedAppSettingsManager = FetchedAppSettingsManager.a;
                fetchedAppSettingsCallback = this.callback;
                fetchedAppSettingsCallback.getClass();
                return;
            default:
                FetchedAppSettingsManager settingsManager = FetchedAppSettingsManager.a;
                fetchedAppSettingsCallback = this.callback;
                fetchedAppSettingsCallback.onSuccess();
                return;
        }
    }

    /**
     * Sets classId 1, so run calls onSuccess on the callback.
     */
    public SettingsCallbackRunnable(FetchedAppSettingsManager.FetchedAppSettingsCallback callback, FetchedAppSettings settings) {
        this.classId = (byte) 1;
        this.callback = callback;
    }
}
