/*
 * Runnable that carries a CrashlyticsCore and a SettingsController so that
 * core.c(settingsController) can run later, on whatever thread executes it. Both tag branches make
 * the identical call, so the tag does not change behaviour.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class CrashlyticsSettingsRunnable implements Runnable {
    public final byte tag;
    public final CrashlyticsCore core;
    public final SettingsController settingsController;

    public CrashlyticsSettingsRunnable(final CrashlyticsCore core, final SettingsController settingsController, final byte tag) {
        this.tag = tag;
        this.core = core;
        this.settingsController = settingsController;
    }

    @Override
    public final void run() {
        final byte tag = this.tag;
        final SettingsController settingsController = this.settingsController;
        final CrashlyticsCore core = this.core;
        switch (tag) {
            case 0:
                // The fields are final and set once, so the same pair is used however many times
                // run is called.
                core.c(settingsController);
                return;
            default:
                core.c(settingsController);
                return;
        }
    }
}
