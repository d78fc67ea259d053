/*
 * Handles taps on an entry of the sent-history list: variant 0 opens the send screen to forward
 * the entry's delivery, and any other variant opens that delivery's detail screen. In both cases
 * the delivery's model id travels to the next activity as an intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.AHistoryEventItem;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.history.HistorySentSection;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final byte variant;
    public final HistorySentSection section;
    public final Delivery delivery;

    /**
     * variant picks the action: 0 forwards, and any other value opens the detail screen.
     */
    public HistoryItemClickListener(HistorySentSection historySentSection, Delivery delivery, byte variant) {
        this.variant = variant;
        this.section = historySentSection;
        this.delivery = delivery;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte variant = this.variant;
        Delivery delivery = this.delivery;
        HistorySentSection historySentSection = this.section;
        switch (variant) {
            // Starts the send screen with this delivery's id as the item to forward, then logs
            // that the forward button was pressed on the history overview.
            case 0:
                Intent intent = new Intent(historySentSection.activity, (Class<?>) ASendEventTo.class);
                intent.putExtra("extra_forward_delivery_id", delivery.getDeliveryId().modelId);
                historySentSection.activity.startActivity(intent);
                AnalyticsEvents.Companion.logHistoryForwardButtonPressed("HISTORY_OVERVIEW");
                return;
            default:
                AHistory aHistory = historySentSection.activity;
                // Guards against opening the item twice
                if (!aHistory.isOpeningItem) {
                    // Set before the activity starts; until the flag is cleared, taps on any item
                    // in this activity do nothing.
                    aHistory.isOpeningItem = true;
                    Intent intent2 = new Intent(aHistory, (Class<?>) AHistoryEventItem.class);
                    intent2.putExtra("HISTORY_DELIVERY_ID", delivery.getDeliveryId().modelId);
                    aHistory.startActivity(intent2);
                    return;
                }
                return;
        }
    }
}
