package net.melnorex.app.utilities;

import android.content.DialogInterface;

import net.melnorex.app.data.model.Delivery;

/**
 * Buttons of the sent section's dialog for a delivery of which only some files are still on the
 * phone (kind 1): the positive button forwards the delivery, the negative one only closes the
 * dialog.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final HistorySentSection section;
    public final HistorySentSection.ViewHolder holder;
    public final Delivery delivery;

    public NegativeClickListener(int kind, HistorySentSection section, HistorySentSection.ViewHolder holder, Delivery delivery) {
        this.kind = kind;
        this.section = section;
        this.holder = holder;
        this.delivery = delivery;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            section.forwardDelivery(holder, delivery);
        }
        dialog.dismiss();
    }
}
