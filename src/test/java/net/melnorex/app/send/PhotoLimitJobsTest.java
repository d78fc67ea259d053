package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetia.sdk.Dornetia;

import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The free photo limit: a guest who picks more photos than it allows is offered the plans. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp") // a phone's screen, as SendScreens: the grid shows under the picture
public class PhotoLimitJobsTest {
    private final UserJourney user = new UserJourney();

    @After
    public void leave() {
        user.leave();
    }

    @Test
    public void pickingPastThePhotoLimitOffersThePlans() throws Exception {
        ApiServerStandIn.onDefaultPort();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Robolectric.setupContentProvider(SendScreens.MediaRows.class, "media");
        for (int i = 0; i < 11; i++) SendScreens.photo("IMG_" + i + ".jpg", i);
        AGalleryPicker picker = (AGalleryPicker) user.guest("Ann");
        RecyclerView grid = picker.binding.galleryRecyclerView;
        assertTrue(UserJourney.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 12)); // the camera tile and the 11 photos, listed on the gallery's media thread
        user.tap("Select");
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            UserJourney.idle();
            View item = grid.getLayoutManager().findViewByPosition(i);
            if (item.findViewById(R.id.selection_indicator) != null) { // not the camera tile
                UserJourney.touch(item.findViewById(R.id.selection_indicator)); // a tap, without waiting past the snackbar's time
            }
        }
        assertEquals(10, picker.selectionManager.getSelectedItems().size());
        assertTrue(UserJourney.texts().contains("You can select up to 10 photos at a time."));
        user.tap("See plans");
        List<Dornetia.Placement> placements = Dornetia.getInstance().getPlacements();
        assertEquals("gallery_photos_limit_reached", placements.get(placements.size() - 1).getEvent());
    }
}
