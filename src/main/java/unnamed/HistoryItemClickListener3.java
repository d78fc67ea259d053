/*
 * Opens the history detail screen for one unsent delivery when its row is clicked. The activity's
 * isOpeningItem flag guards against double taps. The first click sets the flag and launches either
 * the event detail or the plain item detail, both given the delivery's model id under
 * HISTORY_DELIVERY_ID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.AHistoryEventItem;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.app.utilities.HistoryUnsentSection;

public final class HistoryItemClickListener3 implements View.OnClickListener {

    public final HistoryUnsentSection section;

    public final boolean isEvent;
    public final Delivery delivery;
    public final HistoryUnsentSection.ViewHolder viewHolder;

    public HistoryItemClickListener3(HistoryUnsentSection historyUnsentSection, boolean isEvent, Delivery delivery, HistoryUnsentSection.ViewHolder viewHolder) {
        this.section = historyUnsentSection;
        this.isEvent = isEvent;
        this.delivery = delivery;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AHistory aHistory = this.section.activity;
        // Ignore further clicks while an item is already being opened.
        if (aHistory.isOpeningItem) {
            return;
        }
        // The flag is set before the activity starts and is not cleared in this listener, so later
        // taps stay ignored while it remains true.
        aHistory.isOpeningItem = true;
        boolean isEvent = this.isEvent;
        Delivery delivery = this.delivery;
        if (isEvent) {
            Intent intent = new Intent(aHistory, (Class<?>) AHistoryEventItem.class);
            intent.putExtra("HISTORY_DELIVERY_ID", delivery.getDeliveryId().modelId);
            aHistory.startActivity(intent);
        } else {
            // Non-event items animate the row's image into the next screen through a
            // shared-element transition named image. The target screen's view needs the same
            // transition name for the animation to match.
            Intent intent2 = new Intent(aHistory, (Class<?>) AHistoryItem.class);
            intent2.putExtra("HISTORY_DELIVERY_ID", delivery.getDeliveryId().modelId);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(aHistory, this.viewHolder.imageView, "image");
            options.getClass();
            aHistory.startActivity(intent2, options.toBundle());
        }
    }
}
