/*
 * Handles clicks on gallery picker controls by the action code passed to the constructor, each
 * action working on the given AGalleryPicker.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.media3.common.Player;

import com.google.android.material.snackbar.Snackbar;

import java.util.Optional;

import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

/**
 * One listener for several gallery picker controls. action 0 scrolls to the top, 2 opens app
 * settings and 3 requests media permissions. Actions 1 (media intent), 4 (continue to recipients)
 * and the full-screen picker served another version's picker and are left out.
 */
public final class ClickActionListener implements View.OnClickListener
{
    public final int action;
    public final AGalleryPicker picker;

    public ClickActionListener(AGalleryPicker picker, int action)
    {
        this.action = action;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v)
    {
        final int code = action;
        final AGalleryPicker picker = this.picker;
        // A code other than 0, 2 or 3 falls through every branch and the click does nothing.
        if (code != 0)
        {
            if (code != 2)
            {
                if (code == 3)
                {
                    picker.requestMediaPermissions();
                }
            }
            else
            {
                // Opens this app's details page in the system settings. The package URI, built
                // from the picker's package name, selects which app is shown.
                final Intent setupPermissions =
                        new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                setupPermissions.setData(
                        Uri.fromParts("package", picker.getPackageName(), null));
                picker.startActivity(setupPermissions);
            }
        }
        else
        {
            // Expands the app bar and jumps to position 0 without animation, then sends a
            // GALLERY_SCROLL_TO_TOP analytics event.
            picker.binding.appBarLayout.setExpanded(true);
            picker.binding.galleryRecyclerView.scrollToPosition(0);
            new AnalyticsEvents("GALLERY_SCROLL_TO_TOP").send();
        }
    }
}
