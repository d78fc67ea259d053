/*
 * Runnable that passes the stored context to one of four static helpers on AppCompatDelegate or
 * ProfileInstallerInitializer, chosen by the type byte.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class StartupTask implements Runnable {
    public final Context context;
    public final byte type;

    public StartupTask(Context context, byte b) {
        this.type = b;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0 and 1 go to AppCompatDelegate, type 2 to ProfileInstallerInitializer.b, and
        // every other value to ProfileInstallerInitializer.a.
        switch (this.type) {
            case 0:
                AppCompatDelegate.a(this.context);
                return;
            case 1:
                AppCompatDelegate.b(this.context);
                return;
            case 2:
                ProfileInstallerInitializer.b(this.context);
                return;
            default:
                ProfileInstallerInitializer.a(this.context);
                return;
        }
    }
}
