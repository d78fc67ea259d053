/*
 * Dispatches clicks on an AGalleryPicker screen by the kind byte: opening this app's system
 * settings page, asking again for media permission, toggling greetings mode, dismissing the
 * picker, opening the subscription screen, handing the selection to the send flow, scrolling to
 * the top, and toggling multi-select. Every branch reads or changes state held by the picker and
 * its selection manager; the listener keeps nothing beyond the picker and the kind.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

public final class GalleryUndoListener implements View.OnClickListener {
    /**
     * Values 0 through 7 each pick a branch; 8 and every other value take the default branch.
     */
    public final byte kind;
    public final AGalleryPicker picker;

    public GalleryUndoListener(AGalleryPicker aGalleryPicker, byte b) {
        this.kind = b;
        this.picker = aGalleryPicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AGalleryPicker picker = this.picker;
                // The settings screen is aimed at this app through a "package:" URI built from the
                // picker's package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", picker.getPackageName(), null));
                picker.startActivity(intent);
                return;
            }
            case 1: {
                AGalleryPicker picker = this.picker;
                picker.requestMediaPermission();
                return;
            }
            case 2: {
                AGalleryPicker picker = this.picker;
                picker.requestMediaPermission();
                return;
            }
            case 3: {
                AGalleryPicker picker = this.picker;
                // A focused video blocks the toggle and only shows a toast; otherwise the mode
                // flips, so any mode other than GREETINGS leads to GREETINGS and GREETINGS leads
                // to DEFAULT.
                if (picker.selectionManager.focusedMedia instanceof LocalVideo) {
                    Toast.makeText(picker.getApplicationContext(), 2131952337, 0).show();
                } else {
                    AGalleryPicker.Mode mode = picker.mode;
                    AGalleryPicker.Mode greetingsMode = AGalleryPicker.Mode.GREETINGS;
                    picker.setMode(mode == greetingsMode ? AGalleryPicker.Mode.DEFAULT : greetingsMode);
                }
                // Ends any pending state-change drawable animation on the clicked view at once.
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 4: {
                AGalleryPicker picker = this.picker;
                picker.dismissPicker();
                return;
            }
            case 5: {
                AGalleryPicker picker = this.picker;
                IntentHelper.openSubscription(picker, SubscriptionFeature.MORE_PHOTOS);
                return;
            }
            case 6: {
                AGalleryPicker picker = this.picker;
                // The selection is read from the shared GallerySelectionManager instance, while
                // the focus checks below use the picker's own selectionManager field.
                Collection items = GallerySelectionManager.getInstance().getSelectedItems();
                Optional first = items.stream().findFirst();
                // With nothing selected the click only selects the adapter's first item, or does
                // nothing if the adapter is null, and never reaches the send flow.
                if (!first.isPresent()) {
                    if (picker.adapter != null) {
                        picker.adapter.selectFirstItem();
                    }
                    return;
                }
                if (first.isPresent()) {
                    // Only the first selected item's type is checked; the duration, in
                    // milliseconds, comes from the video that mediaDisplay is showing.
                    LocalMedia media = (LocalMedia) first.get();
                    // Videos shorter than three seconds cannot be sent
                    if (media instanceof LocalVideo && picker.binding.mediaDisplay.getVideoDuration() < 3000) {
                        SnackbarHelper.makeSnackbar(picker, picker.binding.appBar, picker.getString(2131952670), -1).k();
                        return;
                    }
                }
                // The template id is passed only in GREETINGS mode, and the source label depends
                // on whether the last selected folder was imported.
                String templateId = picker.mode == AGalleryPicker.Mode.GREETINGS ? picker.binding.greetingView.getTemplateId() : null;
                String source = LocalData.getInstance().getLastSelectedFolder().isImported() ? "imported" : "allphotos";
                SendFlowViewModel sendFlowViewModel = picker.sendFlowViewModel;
                ArrayList adapterItems = picker.adapter.items;
                // prepareDelivery is called before the recipients screen starts, with a consumer
                // holding the selected items, template id, source label and all adapter items.
                sendFlowViewModel.prepareDelivery(Delivery.MediaSource.SOURCE_INTERNAL, new SendFlowAnalyticsConsumer(items, templateId, source, adapterItems));
                picker.galleryActive = false;
                if (picker.selectionManager.hasSelection()) {
                    GallerySelectionManager manager = picker.selectionManager;
                    // Focus counts as inside the selection when it is non-null and the set is
                    // empty or contains it; for example with {A, B} selected and C focused, focus
                    // moves to whichever item getSelectedItems yields first.
                    boolean focusInSelection = true;
                    if (manager.focusedMedia == null) {
                        focusInSelection = false;
                    } else if (!manager.selectedSet.isEmpty()) {
                        focusInSelection = manager.selectedSet.contains(manager.focusedMedia);
                    }
                    if (!focusInSelection) {
                        picker.selectionManager.setFocusedMedia((LocalMedia) picker.selectionManager.getSelectedItems().stream().findFirst().get());
                    }
                }
                Intent intent = new Intent(picker, AAddRecipients.class);
                intent.setAction("FROM_GALLERY_DELIVERY");
                // When not collapsed, the greeting view in GREETINGS mode, else the video or image
                // view for the focused media, becomes a shared element named "image"; when
                // collapsed, no shared element is used.
                if (picker.state != AGalleryPicker.State.COLLAPSED) {
                    picker.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(picker, picker.mode == AGalleryPicker.Mode.GREETINGS ? picker.binding.greetingView : picker.selectionManager.focusedMedia instanceof LocalVideo ? picker.binding.mediaDisplay.binding.videoView : picker.binding.mediaDisplay.binding.imageView, "image").toBundle());
                    return;
                } else {
                    picker.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(picker).toBundle());
                    return;
                }
            }
            case 7: {
                AGalleryPicker picker = this.picker;
                picker.binding.appBar.setExpanded(true);
                picker.binding.galleryList.scrollToPosition(0);
                new AnalyticsEvents("GALLERY_SCROLL_TO_TOP").track();
                return;
            }
            default: {
                AGalleryPicker picker = this.picker;
                // Outside selection mode a focused video cannot start multi-select: one toast is
                // shown when a selection exists and another when it does not. Otherwise selection
                // mode flips and listeners are told the selection was cleared.
                if (!picker.selectionManager.selectionMode && picker.selectionManager.focusedMedia instanceof LocalVideo) {
                    if (picker.selectionManager.hasSelection()) {
                        Toast.makeText(picker.getApplicationContext(), 2131952630, 0).show();
                    } else {
                        Toast.makeText(picker.getApplicationContext(), 2131952631, 0).show();
                    }
                } else {
                    GallerySelectionManager manager = picker.selectionManager;
                    manager.setSelectionMode(!manager.selectionMode);
                    manager.notifySelectionCleared();
                }
                view.jumpDrawablesToCurrentState();
                return;
            }
        }
    }
}
