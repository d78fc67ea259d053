/*
 * On a broadcast, deletes the files in two private app directories and stores in the
 * CLEANED_UP_OLD_CACHES preference whether every deletion succeeded.
 */
package net.melnorex.app.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.io.File;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.LocalData;

public class AppUpdatedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Once the flag is true, later broadcasts do nothing.
        if (LocalData.getInstance().preferences.getBoolean("CLEANED_UP_OLD_CACHES", false)) {
            return;
        }
        final ContextWrapper cw = new ContextWrapper(MainApplication.appContext);
        // getDir creates the directory when it does not exist yet.
        File directory = cw.getDir("sending_cache", Context.MODE_PRIVATE);

        boolean success = true;

        // Clear the contents of the directory:
        File[] files = directory.listFiles();
        for (File file : files) {
            // success && delete() short-circuits. After the first failed delete, the remaining
            // files in both directories are skipped and the flag stays false, so the next
            // broadcast tries again.
            success = success && file.delete();
        }

        // Gotta clear out the copy directory as well:
        directory = cw.getDir("imageCopyDir", Context.MODE_PRIVATE);
        files = directory.listFiles();
        for (File file : files) {
            success = success && file.delete();
        }

        LocalData.getInstance().putBoolean("CLEANED_UP_OLD_CACHES", success);
    }
}
