/*
 * Holds one shared gallery selection: the focused item, whether selection mode is on, and the
 * selected items kept in date order under a cap that depends on the subscription. Every change
 * calls the registered SelectionListeners synchronously, in registration order, on the calling
 * thread, and adapters redraw from these calls. onMediaClick and toggleSelection handle taps,
 * while clearSelection and setSelectionMode reset state.
 */
package net.melnorex.app.utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeSet;

import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

public class GallerySelectionManager {
    /**
     * Created lazily in the synchronized getInstance.
     */
    public static GallerySelectionManager instance;

    public volatile LocalMedia focusedMedia;
    public boolean selectionModeEnabled = false;
    /**
     * Makes onSelectionLimitReached fire at most once until onMediaClick resets it, so repeated
     * adds at the cap through a non-focusing toggleSelection stay silent after the first.
     */
    public boolean limitReachedNotified = false;
    /**
     * A TreeSet uses the SortByDate comparator, not equals, for contains and remove, so two items
     * that compare equal occupy one entry.
     */
    public final TreeSet<LocalMedia> selectedMedia = new TreeSet<>(new LocalMedia.SortByDate());
    public final ArrayList<SelectionListener> listeners = new ArrayList<>();

    public static synchronized GallerySelectionManager getInstance() {
        if (instance == null) {
            instance = new GallerySelectionManager();
        }
        return instance;
    }

    public static int maxSelectionCount() {
        SubscriptionRepository.getInstance();
        // Read on every add, so a subscription change applies to the next add; items already
        // selected above a lowered cap stay selected.
        return SubscriptionRepository.isSubscribed() ? 100 : 10;
    }

    public final void setFocusedMedia(LocalMedia media) {
        LocalMedia previous = this.focusedMedia;
        this.focusedMedia = media;
        // Identity comparison: an equal but distinct object still notifies, while setting the same
        // object again, or null twice, does not.
        if (previous != this.focusedMedia) {
            LocalMedia current = this.focusedMedia;
            for (SelectionListener listener : this.listeners) {
                listener.onFocusChanged(current);
            }
        }
    }

    public final boolean hasSelection() {
        return !this.selectedMedia.isEmpty();
    }

    // Clicking the focused item while it is selected deselects it; any other click selects and focuses.
    public final void onMediaClick(LocalMedia media) {
        this.limitReachedNotified = false;
        // Outside selection mode, and for videos in any mode, a click only moves the focus.
        if (!this.selectionModeEnabled || (media != null && (media instanceof LocalVideo))) {
            setFocusedMedia(media);
            return;
        }
        // In selection mode a null media reaches addToSelection, which only logs, and the focus
        // then becomes null.
        if (!this.selectedMedia.contains(media) || this.focusedMedia == null || media == null || !media.equals(this.focusedMedia)) {
            addToSelection(media);
            setFocusedMedia(media);
            return;
        }
        // E.g. with A selected and focused, a click on A removes it; if the set is now empty,
        // selection mode is switched off, and setting the focus to A again notifies nobody since
        // it did not change.
        removeFromSelection(media);
        if (this.selectedMedia.isEmpty()) {
            setSelectionMode(!this.selectionModeEnabled);
            notifySelectionCleared();
        }
        setFocusedMedia(media);
    }

    public final void addToSelection(LocalMedia media) {
        // Null is logged, not thrown, and an item already present changes nothing.
        if (media == null) {
            LogHelper.recordException(new IllegalArgumentException("trying to add null as media to selectedItems"));
        } else if (!this.selectedMedia.contains(media)) {
            // At the cap, e.g. the 11th item without a subscription, the item is not added and
            // listeners are told once per limitReachedNotified cycle.
            if (this.selectedMedia.size() < maxSelectionCount()) {
                this.selectedMedia.add(media);
                for (SelectionListener listener : this.listeners) {
                    listener.onItemToggled(media);
                }
                return;
            }
            if (!this.limitReachedNotified) {
                for (SelectionListener listener2 : this.listeners) {
                    listener2.onSelectionLimitReached();
                }
                this.limitReachedNotified = true;
            }
        }
    }

    public final void removeFromSelection(LocalMedia media) {
        if (this.selectedMedia.contains(media)) {
            this.selectedMedia.remove(media);
            for (SelectionListener listener : this.listeners) {
                listener.onItemToggled(media);
            }
        }
    }

    // A focusing toggle follows the click rules of onMediaClick; otherwise the item only flips.
    public final void toggleSelection(LocalMedia media, boolean focus) {
        if (focus) {
            onMediaClick(media);
        } else if (this.selectedMedia.contains(media)) {
            removeFromSelection(media);
        } else {
            addToSelection(media);
        }
    }

    // Drops the selection and the focus, e.g. when another folder is shown.
    public final void clearSelection() {
        // Selection mode is left as it is; focus listeners hear of it only if something was
        // focused.
        this.selectedMedia.clear();
        setFocusedMedia(null);
        notifySelectionCleared();
    }

    public final void setSelectionMode(boolean enabled) {
        if (enabled != this.selectionModeEnabled) {
            this.selectionModeEnabled = enabled;
            // Leaving selection mode empties the set without onItemToggled calls; in either
            // direction listeners get onSelectionCleared.
            if (!this.selectionModeEnabled) {
                this.selectedMedia.clear();
            }
            notifySelectionCleared();
        }
    }

    // Falls back to the focused item when nothing is explicitly selected.
    public final Collection<LocalMedia> getSelectedItems() {
        if (!this.selectedMedia.isEmpty()) {
            // The live set is returned, not a copy, so changes made through it reach no listener.
            return this.selectedMedia;
        }
        if (this.focusedMedia != null) {
            return Collections.singletonList(this.focusedMedia);
        }
        return Collections.emptyList();
    }

    public final void addListener(SelectionListener listener) {
        // A listener equal to one already registered is not added twice; since listeners are
        // walked with for-each, adding or removing one during a notification can throw
        // ConcurrentModificationException.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(SelectionListener listener) {
        this.listeners.remove(listener);
    }

    public final void notifySelectionCleared() {
        for (SelectionListener listener : this.listeners) {
            listener.onSelectionCleared();
        }
    }

    public interface SelectionListener {
        void onFocusChanged(LocalMedia media);

        void onItemToggled(LocalMedia media);

        void onSelectionCleared();

        void onSelectionLimitReached();
    }
}
