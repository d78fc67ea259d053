/*
 * Forwards Realm change notifications to an AHistoryItem screen, with mode choosing what gets
 * refreshed. Mode 0 swaps in new recipient results, mode 4 rebuilds recipient states, mode 1
 * updates the delivery views, modes 2 and 5 only redraw the adapter, and mode 3 and every other
 * value refresh the media info.
 */
package unnamed

import io.realm.RealmChangeListener
import io.realm.RealmResults
import net.melnorex.app.ui.activities.AHistoryItem

class HistoryRealmListener(
    @JvmField val item: AHistoryItem,
    @JvmField val mode: Byte
) : RealmChangeListener<Any> {
    override fun onChange(data: Any) {
        when (mode.toInt()) {
            0 -> {
                val owner0 = item
                val results = data as RealmResults<*>
                // Results equal to the stored snapshot are ignored, so an unchanged notification
                // neither redraws nor recounts.
                if (results != owner0.recipientSnapshot) {
                    val recipientResults = owner0.recipientResults
                    owner0.recipientSnapshot = recipientResults?.m()

                    val adapter = owner0.adapter
                    adapter.recipients = results
                    adapter.notifyDataSetChanged()

                    owner0.updateRecipientSummary()
                }
            }
            1 -> {
                item.updateDeliveryViews()
            }
            2 -> {
                item.adapter.notifyDataSetChanged()
            }
            3 -> {
                item.updateMediaInfo()
            }
            4 -> {
                val adapter = item.adapter
                // States are rebuilt before the redraw, so the rows bind the new values.
                adapter.recipientStates = item.buildRecipientStates()
                adapter.notifyDataSetChanged()
            }
            5 -> {
                item.adapter.notifyDataSetChanged()
            }
            else -> {
                item.updateMediaInfo()
            }
        }
    }
}
