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
 * One listener for several gallery picker controls. action 0 scrolls to the top, 1 starts the
 * media intent, 2 opens app settings, 3 requests media permissions, 4 continues to recipients, and
 * any other value opens the full-screen image picker.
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
        if (code != 0)
        {
            if (code == 1)
            {
                final int defaultCode = AGalleryPicker.DEFAULT_CODE;
                picker.getClass();
                IntentHelper.startMediaIntent(picker, 3);
            }
            else if (code != 2)
            {
                if (code == 3)
                {
                    final int defaultCode = AGalleryPicker.DEFAULT_CODE;
                    picker.requestMediaPermissions();
                }
                else if (code != 4)
                {
                    // Playback is paused before the full-screen picker opens. Its result returns
                    // with request code 8374.
                    picker.player.setPlayWhenReady(false);
                    picker.startActivityForResult(
                            new Intent(picker, AFullScreenImagePicker.class),
                            8374,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                            picker, picker.binding.previewImageView, "image")
                                    .toBundle());
                }
                else
                {
                    final int defaultCode = AGalleryPicker.DEFAULT_CODE;
                    picker.getClass();
                    // Only the first item the selection yields is checked, and the length rule
                    // applies only when that item is a video.
                    final Optional selection =
                            GallerySelectionManager.getInstance()
                                                    .getSelectedMedia().stream()
                                    .findFirst();
                    // The minimum is in milliseconds and is compared with the player's duration.
                    // With a minimum of 1000, a 600 ms clip shows the snackbar and stops here.
                    final int minDurationMillis =
                            picker.getResources().getInteger(R.integer.file_length_min_ms);
                    // If the selected media is a video, check its length
                    if (selection.isPresent())
                    {
                        final LocalMedia selectedMedia = (LocalMedia) selection.get();
                        if (selectedMedia != null && selectedMedia instanceof LocalVideo)
                        {
                            final Player player = picker.player;
                            // While the duration is unknown, media3 reports C.TIME_UNSET, a large
                            // negative value, which also counts as too short. A null player skips
                            // the check.
                            if (player != null && player.getDuration() < minDurationMillis)
                            {
                                SnackbarHelper.makeSnackbar(
                                                picker.getApplicationContext(),
                                                picker.binding.appBarLayout,
                                                picker.getString(
                                                        R.string.file_length_min_exceeded),
                                                Snackbar.LENGTH_SHORT)
                                        .show();
                                return;
                            }
                        }
                    }
                    DeliveryRepository.getInstance();
                    // Video playback stops before the picker hands over to the recipients screen.
                    picker.stopVideoPlayback();
                    final Intent intent = new Intent(picker, AAddRecipients.class);
                    intent.setAction("FROM_GALLERY_DELIVERY");
                    // The shared-element transition on the preview image is used only while the
                    // app bar is not collapsed. When collapsed, a plain start is used.
                    if (picker.state != AGalleryPicker.State.COLLAPSED)
                    {
                        picker.startActivity(
                                intent,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                picker, picker.binding.previewImageView, "image")
                                        .toBundle());
                    }
                    else
                    {
                        picker.startActivity(intent);
                    }
                }
            }
            else
            {
                final int defaultCode = AGalleryPicker.DEFAULT_CODE;
                picker.getClass();
                // Opens this app's system details page, where permissions can be changed. The
                // package URI chooses which app is shown.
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
            // Expands the app bar as well as scrolling, so both the header and the first items
            // show, then logs the event.
            picker.binding.appBarLayout.setExpanded(true);
            picker.binding.galleryRecyclerView.scrollToPosition(0);
            new AnalyticsEvents("GALLERY_SCROLL_TO_TOP").send();
        }
    }
}
