package net.melnorex.app.utilities;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AHistoryItem;

/**
 * Card of an unsent history row (kind 3): opens the delivery in AHistoryItem with the row's image
 * as the shared element, once per visit of the list.
 */
public final class DeliveryClickListener implements View.OnClickListener {
    public final HistoryUnsentSection section;
    public final Delivery delivery;
    public final HistoryUnsentSection.ViewHolder holder;
    public final int kind;

    public DeliveryClickListener(HistoryUnsentSection section, Delivery delivery, HistoryUnsentSection.ViewHolder holder, int kind) {
        this.section = section;
        this.delivery = delivery;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (section.activity.isOpeningItem) {
            return;
        }
        section.activity.isOpeningItem = true;
        Intent intent = new Intent(section.activity, AHistoryItem.class);
        intent.putExtra("HISTORY_DELIVERY_ID", delivery.getDeliveryId().modelId);
        section.activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(section.activity, holder.imageView, "image").toBundle());
    }
}
