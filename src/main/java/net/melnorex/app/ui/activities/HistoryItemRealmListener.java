/*
 * Reacts to Realm change notifications for the history item screen, with the mode set at
 * construction choosing what to refresh on the AHistoryItem activity. Modes 1 and 4 only redraw
 * the recipients adapter, mode 3 recomputes its selection first, mode 0 refreshes the menu, mode 2
 * the delivery note and mode 5 the caption. Any other mode treats the changed object as a
 * reactions result list.
 */
package net.melnorex.app.ui.activities;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.utilities.HistorySectionHelper;

public final class HistoryItemRealmListener implements RealmChangeListener {

    public final int mode;
    public final AHistoryItem activity;

    public HistoryItemRealmListener(AHistoryItem activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChange(Object type) {
        // The order of the cases has no effect: default runs only for modes outside 0 to 5, even
        // though it is written second.
        switch (mode) {
            case 1:
                activity.recipientsAdapter.notifyDataSetChanged();
                break;
            default:
                // The cast means a default-mode listener must be registered on a RealmResults, or
                // this line throws ClassCastException.
                RealmResults rList = (RealmResults) type;
                // When the reported list equals the stored snapshot, nothing is refreshed.
                // Otherwise a new snapshot is stored first, so the next notification is compared
                // against current data.
                if (!rList.equals(activity.reactionSnapshot)) {
                    activity.reactionSnapshot = activity.reactionResults.createSnapshot();
                    activity.recipientsAdapter.reactions = rList;
                    activity.recipientsAdapter.notifyDataSetChanged();

                    activity.updateReactionCount();
                    activity.updateCheckedItems();
                }
                break;
            case 2:
                HistorySectionHelper.setDeliveryNote(activity.delivery, activity.binding.deliveryNote);
                break;
            case 0:
                activity.updateMenuItems();
                break;
            case 5:
                activity.updateCaption();
                break;
            case 3:
                activity.recipientsAdapter.selectedRecipients =
                        activity.collectRecipients();
                activity.recipientsAdapter.notifyDataSetChanged();
                break;
            case 4:
                activity.recipientsAdapter.notifyDataSetChanged();
                break;
        }
    }
}
