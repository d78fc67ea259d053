package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Collection;
import java.util.List;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.activities.AFullScreenImagePicker;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

/**
 * Click handler for the full-screen picker. Mode 0 starts sending the selection, mode 1 toggles
 * the current item, and any other mode opens the subscription page for MORE_PHOTOS.
 */
public final class FullScreenPickerClickListener implements View.OnClickListener {
    public final byte mode;
    public final AFullScreenImagePicker picker;

    public FullScreenPickerClickListener(AFullScreenImagePicker aFullScreenImagePicker, byte mode) {
        this.mode = mode;
        this.picker = aFullScreenImagePicker;
    }

    @Override
    public final void onClick(View view) {
        String folderSource;
        byte currentMode = this.mode;
        AFullScreenImagePicker aFullScreenImagePicker = this.picker;
        switch (currentMode) {
            case 0:
                // sendStarted is set before any work and never cleared here, so repeated taps
                // start only one delivery.
                if (!aFullScreenImagePicker.sendStarted) {
                    aFullScreenImagePicker.sendStarted = true;
                    // Source label for the analytics consumer: "imported" for an imported folder,
                    // "allphotos" otherwise.
                    if (LocalData.getInstance().getLastSelectedFolder().isImported()) {
                        folderSource = "imported";
                    } else {
                        folderSource = "allphotos";
                    }
                    Collection<LocalMedia> selection = GallerySelectionManager.getInstance().getSelectedItems();
                    SendFlowViewModel sendFlowViewModel = aFullScreenImagePicker.sendFlowViewModel;
                    String friendId = aFullScreenImagePicker.friendId;
                    List<LocalMedia> mediaList = aFullScreenImagePicker.mediaList;
                    SendFlowAnalyticsConsumer analyticsConsumer = new SendFlowAnalyticsConsumer(selection, friendId, folderSource, mediaList);
                    sendFlowViewModel.prepareDelivery(Delivery.MediaSource.SOURCE_INTERNAL, analyticsConsumer);
                    Intent intent = new Intent(aFullScreenImagePicker, AAddRecipients.class);
                    intent.setAction("FROM_FULL_SCREEN_GALLERY_DELIVERY");
                    // Treats the pager's first child as a RecyclerView and takes the holder at the
                    // current page, to use as the shared element for the transition.
                    View view2 = AFullScreenImagePicker.getSharedImageView(((RecyclerView) aFullScreenImagePicker.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(aFullScreenImagePicker.binding.viewPager.getCurrentItem()));
                    // If no view is found, the transition runs without the shared "image" element.
                    if (view2 != null) {
                        aFullScreenImagePicker.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(aFullScreenImagePicker, view2, "image").toBundle());
                    } else {
                        aFullScreenImagePicker.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(aFullScreenImagePicker).toBundle());
                    }
                }
                break;
            case 1:
                LocalMedia selectedMedia = aFullScreenImagePicker.getCurrentMedia();
                // Videos are never toggled here. Which of two messages appears depends on whether
                // anything is already selected.
                if (selectedMedia instanceof LocalVideo) {
                    if (aFullScreenImagePicker.selectionManager.selectedMedia.size() > 0) {
                        Snackbar snackbar = SnackbarHelper.makeSnackbar(aFullScreenImagePicker, aFullScreenImagePicker.binding.snackbarAnchor, aFullScreenImagePicker.getString(2131952630), 0);
                        snackbar.setAnchorView(aFullScreenImagePicker.binding.snackbarAnchor);
                        snackbar.show();
                    } else {
                        Snackbar snackbar2 = SnackbarHelper.makeSnackbar(aFullScreenImagePicker, aFullScreenImagePicker.binding.snackbarAnchor, aFullScreenImagePicker.getString(2131952631), 0);
                        snackbar2.setAnchorView(aFullScreenImagePicker.binding.snackbarAnchor);
                        snackbar2.show();
                    }
                } else {
                    // limitReached is cleared before every toggle of a non-video item.
                    aFullScreenImagePicker.selectionManager.limitReached = false;
                    if (aFullScreenImagePicker.selectionManager.selectedMedia.contains(selectedMedia)) {
                        GallerySelectionManager gallerySelectionManager = aFullScreenImagePicker.selectionManager;
                        gallerySelectionManager.removeFromSelection(selectedMedia);
                    } else {
                        GallerySelectionManager gallerySelectionManager2 = aFullScreenImagePicker.selectionManager;
                        gallerySelectionManager2.addToSelection(selectedMedia);
                    }
                    // Removing the last selected item also leaves selection mode.
                    if (!aFullScreenImagePicker.selectionManager.hasSelection()) {
                        aFullScreenImagePicker.selectionManager.setSelectionMode(false);
                    }
                    aFullScreenImagePicker.refreshSelection();
                }
                break;
            default:
                IntentHelper.openSubscriptionPage(aFullScreenImagePicker, SubscriptionFeature.MORE_PHOTOS);
                break;
        }
    }
}
