/*
 * Dialog click handler for the gallery picker, where the variant fixed at construction picks one
 * of four actions. Variant 0 asks for the image and video media read permissions, and variant 1
 * opens this app's system settings page. Variant 2 records an analytics event and opens friend
 * management. Any other value opens the more menu with TRIGGER_PROFILE_HINT set to true. The
 * clicked button index is not read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.ui.activities.AAdministrateFriends;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class GalleryPickerClickListener2 implements DialogInterface.OnClickListener {
    public final AGalleryPicker picker;
    public final byte variant;

    public GalleryPickerClickListener2(AGalleryPicker picker, byte variant) {
        this.variant = variant;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.variant) {
            default: {
                this.picker.startActivity(new Intent(this.picker, AMoreMenu.class).putExtra("TRIGGER_PROFILE_HINT", true));
                return;
            }
            case 2: {
                final AnalyticsEvents analyticsEvents = new AnalyticsEvents("FRIEND_PAIRING_CODE_HINT_DIALOG_SHOWN");
                analyticsEvents.bundle.putBoolean("FRIEND_PAIRING_CODE_HINT_CLICKED", true);
                analyticsEvents.track();
                this.picker.startActivity(new Intent(this.picker, AAdministrateFriends.class));
                return;
            }
            case 1: {
                final AGalleryPicker picker = this.picker;
                final int none = AGalleryPicker.NONE;
                picker.getClass();
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds "package:" followed by this app's package name, which
                // points the settings screen at this app.
                intent.setData(Uri.fromParts("package", picker.getPackageName(), null));
                picker.startActivity(intent);
                return;
            }
            case 0: {
                final AGalleryPicker picker = this.picker;
                final int none = AGalleryPicker.NONE;
                picker.getClass();
                // Both permissions go in one request with code 2056, and the result arrives in the
                // activity's permission-result callback under that code.
                ActivityCompat.requestPermissions(picker, new String[] { "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO" }, 2056);
                return;
            }
        }
    }
}
