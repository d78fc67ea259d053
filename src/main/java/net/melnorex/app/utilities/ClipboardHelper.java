/*
 * Puts plain text with a label on the system clipboard. On API levels up to S_V2 it also shows a
 * toast confirming the copy.
 */
package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import net.melnorex.app.R;

public class ClipboardHelper {
    public static void copyToClipboard(Activity activity, String content, String label) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, content);
        // If the clipboard service is unavailable, nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);

            // Newer releases show their own system confirmation for copies, so the toast is
            // limited to older ones.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                Toast.makeText(activity, R.string.copy_to_clipboard_toast, Toast.LENGTH_LONG).show();
            }
        }
    }
}
