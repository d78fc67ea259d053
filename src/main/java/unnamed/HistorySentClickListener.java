/*
 * Handles clicks on an entry in the sent-history section, with one listener class serving three
 * actions picked by a byte. Selector 0 forwards the delivery directly. Selector 1 shows a dialog
 * instead and hands a DialogClickListener built from the same section, holder and delivery to the
 * dialog helper. Any other selector opens the history item screen for the delivery, with a
 * shared-element transition from the holder's image; the three-argument constructor always picks
 * this action.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.history.HistorySentSection;

public final class HistorySentClickListener implements View.OnClickListener {
    public final byte i;
    public final HistorySentSection section;
    public final Delivery delivery;
    public final HistorySentSection.ViewHolder holder;

    /**
     * The caller chooses the selector here: 0 forwards, 1 shows the dialog, and any other value
     * opens the item.
     */
    public HistorySentClickListener(HistorySentSection historySentSection, HistorySentSection.ViewHolder viewHolder, Delivery delivery, byte b) {
        this.i = b;
        this.section = historySentSection;
        this.holder = viewHolder;
        this.delivery = delivery;
    }

    public HistorySentClickListener(HistorySentSection historySentSection, Delivery delivery, HistorySentSection.ViewHolder viewHolder) {
        this.i = 2;
        this.section = historySentSection;
        this.delivery = delivery;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        HistorySentSection.ViewHolder viewHolder = this.holder;
        Delivery delivery = this.delivery;
        HistorySentSection historySentSection = this.section;
        switch (this.i) {
            case 0:
                historySentSection.forwardDelivery(viewHolder, delivery);
                return;
            case 1:
                DialogClickListener dialogClickListener = new DialogClickListener(historySentSection, viewHolder, delivery, (byte) 0);
                // The dialog uses the incomplete-forward title and message with an OK button; what
                // happens on confirm is left to the DialogClickListener built above with selector
                // 0.
                DialogHelper.f(historySentSection.activity, R.string.ok_btn, R.string.history_forward_incomplete_title, R.string.history_forward_incomplete_message, dialogClickListener);
                return;
            default:
                AHistory aHistory = historySentSection.activity;
                // Guards against opening the item screen twice
                if (aHistory.isOpeningItem) {
                    return;
                }
                // The flag is set before startActivity, so a second tap that arrives while it is
                // still true returns early; nothing in this class clears it again.
                aHistory.isOpeningItem = true;
                Intent intent = new Intent(aHistory, AHistoryItem.class);
                // Only the delivery's model id is passed, under the key HISTORY_DELIVERY_ID, not
                // the Delivery object itself.
                intent.putExtra("HISTORY_DELIVERY_ID", delivery.getDeliveryId().modelId);
                // The transition name "image" must match the shared element name on the target
                // screen for the image to animate across.
                ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(aHistory, viewHolder.selectImage, "image");
                makeSceneTransitionAnimation.getClass();
                aHistory.startActivity(intent, makeSceneTransitionAnimation.toBundle());
                return;
        }
    }
}
