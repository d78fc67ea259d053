/*
 * Fills the date and note views shared by the history rows from a delivery's data.
 */
package net.melnorex.app.utilities;

import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;

public class HistorySectionHelper {

    // Shows the latest date among the delivery's items
    public static void setDeliveryDate(Delivery delivery, TextView dateView, DateFormat dateFormat) {
        Date date = null;
        Iterator iterator = delivery.getDeliverables().iterator();
        while(iterator.hasNext()) {
            Deliverable deliverable = (Deliverable)iterator.next();
            // Strict before keeps the earlier of two equal timestamps; for attempts at timestamps
            // 5, 9 and 7, the view shows 9.
            if (date == null || date.before(deliverable.getDeliveryInfo().getSendAttemptTimestamp())) {
                date = deliverable.getDeliveryInfo().getSendAttemptTimestamp();
            }
        }
        dateView.setText(dateFormat.format(date));
    }
    public static void setDeliveryNote(Delivery delivery, TextView noteView) {
        String note = DeliveryHelper.getTitle(delivery.getMediaDeliverables());
        // A note that is null, empty or only whitespace hides the view with GONE, so it takes no
        // space.
        if (note != null && !note.trim().isEmpty()) {
            noteView.setText(note);
            noteView.setVisibility(View.VISIBLE);
        } else {
            noteView.setVisibility(View.GONE);
        }
    }
}
