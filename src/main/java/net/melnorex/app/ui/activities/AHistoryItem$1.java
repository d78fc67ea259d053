package net.melnorex.app.ui.activities;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import io.realm.Realm;

import unnamed.RealmDeliveryTransaction;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigatorAdapter;

/**
 * Enabled from construction, so it always replaces the default back action for AHistoryItem.
 */
class AHistoryItem$1 extends OnBackPressedCallback {
    public final AHistoryItem activity;

    public AHistoryItem$1(AHistoryItem item) {
        super(true);
        this.activity = item;
    }

    @Override 
    public final void handleOnBackPressed() {
        AHistoryItem item = activity;
        item.binding.actionButton.hide();
        Delivery.DeliveryId deliveryId = item.delivery.getDeliveryId();
        Realm defaultRealm = RealmHelper.getInstance().openDefaultRealm();
        // Every back press marks this delivery's reactions seen. The write goes through a default
        // realm that is opened and closed here.
        defaultRealm.executeTransaction(new RealmDeliveryTransaction(deliveryId, (byte) 5));
        RealmHelper.getInstance().closeRealm(defaultRealm);
        if (item.binding.navigator.getVisibility() == View.VISIBLE) {
            // Reset the navigator selection to the first item
            HorizontalMultiThumbnailNavigatorAdapter adapter = item.binding.navigator.adapter;
            if (!adapter.hidePlaceholder) {
                int selectedPosition = adapter.focusedPosition;
                // The old position is redrawn only when it is not 0, since position 0 is redrawn
                // just below.
                if (selectedPosition != 0) {
                    adapter.notifyItemChanged(selectedPosition);
                }
                adapter.focusedPosition = 0;
                adapter.navigator.scrollToPosition(0);
                adapter.notifyItemChanged(0);
                adapter.updateSelection(0);
            }
            // Delay the finish for the thumbnail navigator animation
            item.binding.navigator.postDelayed(new ActivityRunnable(item, 2), 150L);
        } else {
            // A single media has no navigator to reset, so the shared element return transition
            // runs at once.
            item.supportFinishAfterTransition();
        }
    }
}
