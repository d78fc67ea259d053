/*
 * Runs one action on a history detail screen, chosen by kind: 0 finishes with the screen's
 * transition, 1 rebinds its data, and any other value cancels the displayed delivery.
 */
package unnamed

import net.melnorex.app.data.DeliveryRepository
import net.melnorex.app.ui.activities.AHistoryItem
import net.melnorex.app.utilities.AnalyticsEvents

class ActivityActionRunnable(val item: AHistoryItem, val kind: Byte) : Runnable {
    override fun run() {
        when (this.kind.toInt()) {
            0 -> {
                this.item.supportFinishAfterTransition()
            }
            1 -> {
                this.item.bindData()
            }
            else -> {
                this.item.removeListeners()
                // The cancel event is logged before the delivery is deleted.
                AnalyticsEvents.logDeliveryCancelButtonPressed(this.item.delivery.deliveryId.modelId, "HISTORY_DETAIL_VIEW")
                DeliveryRepository.deleteDelivery(this.item.delivery.deliveryId)
                this.item.finishAfterTransition()
            }
        }
    }
}
