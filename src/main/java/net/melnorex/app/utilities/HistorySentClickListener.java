/*
 * Handles a tap on an entry in the sent-history list by dispatching on a fixed action code. Code 0
 * forwards the delivery through the section, 1 asks for confirmation before acting on it, and any
 * other value opens its detail screen. The section, row holder and delivery are captured at
 * construction and never change.
 */
package net.melnorex.app.utilities;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AHistoryEventItem;
import net.melnorex.app.ui.activities.AHistoryItem;

public final class HistorySentClickListener implements View.OnClickListener
{
    public final HistorySentSection section;
    public final HistorySentSection.ViewHolder holder;
    public final Delivery delivery;
    /**
     * Chosen once per listener; the three-argument constructor sets 2, which falls through to the
     * default branch.
     */
    public final int action;

    public HistorySentClickListener(HistorySentSection section, Delivery delivery, HistorySentSection.ViewHolder holder)
    {
        this.action = 2;
        this.section = section;
        this.delivery = delivery;
        this.holder = holder;

    }

    @Override
    public void onClick(View v)
    {
        switch (action)
        {
            case 0:
                section.forwardDelivery(holder, delivery);
                break;
            case 1:
                // Ask for confirmation before acting on the delivery
                DialogHelper.showCustomDialog(section.activity, R.string.delete_delivery_dialog_title, R.string.button_yes_delete, R.string.button_no_dont_delete, new NegativeClickListener(1, section, holder, delivery));
                break;
            default:
                // Open the delivery details with a shared image transition, once
                if(!section.activity.isOpeningItem)
                {
                    // Set before the activity starts, so further taps are ignored while the flag
                    // stays true; this class never clears it.
                    section.activity.isOpeningItem = true;

                    // Deliveries with calendar events open AHistoryEventItem and others open
                    // AHistoryItem; both receive only the delivery's model id.
                    Intent intent = new Intent(section.activity, net.melnorex.app.utilities.history.HistorySectionHelper.hasCalendarEvents(delivery) ? AHistoryEventItem.class : AHistoryItem.class);
                    intent.putExtra("HISTORY_DELIVERY_ID", delivery.getDeliveryId().modelId);

                    // The row's image view is the shared element, paired with the transition name
                    // "image".
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(section.activity,

                            holder.imageView,

                            "image");

                    section.activity.startActivity(intent, options.toBundle());
                }
                break;
        }
    }

    public HistorySentClickListener(HistorySentSection section, HistorySentSection.ViewHolder holder, Delivery delivery, int action)
    {
        this.action = action;
        this.section = section;
        this.holder = holder;
        this.delivery = delivery;
    }
}
