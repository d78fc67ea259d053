/*
 * Lists an event's recipients in a RecyclerView, in two groups: friends found in ongoingFriends
 * and everyone else, with each non-empty group under its own header. Every adapter callback
 * rebuilds the row list from the live Realm collections through buildRows, so the item count, the
 * view types and the bound data all come from the same derivation. A recipient row compares the
 * friend's last-seen time with the latest delivery time to pick a seen or delivered icon, and
 * shows the friend's calendar answer.
 */
package net.melnorex.app.utilities.history

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.realm.RealmList
import io.realm.RealmResults
import net.melnorex.app.R
import net.melnorex.app.data.model.CalendarEventResponse
import net.melnorex.app.data.model.Friend
import net.melnorex.app.ui.activities.AHistoryEventItem
import net.melnorex.app.utilities.FriendHelper

class EventRecipientsAdapter(
    item: AHistoryEventItem,
    val recipients: RealmList<Friend>,
    val ongoingFriends: RealmList<Friend>,
    val calendarEvents: RealmResults<CalendarEventResponse>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // When the event was handed to the frames; a frame seen after it has seen the event.
    private val lastDelivered = HistorySectionHelper.getLatestDeliveryDate(item.delivery)?.time ?: 0L

    sealed class Row {
        object OngoingHeader : Row()
        object DeliveredHeader : Row()
        data class Recipient(val friend: Friend) : Row()
    }

    /**
     * Rows within each group keep the order of recipients, and friends that appear only in
     * ongoingFriends are not shown. For example, recipients [A, B, C] with ongoingFriends [B] give
     * OngoingHeader, B, DeliveredHeader, A, C, which is five rows. An invalid recipients list,
     * such as one that was deleted or comes from a closed Realm, yields no rows, so the list shows
     * empty.
     */
    fun buildRows(): List<Row> {
        if (recipients.isValid) {
            val ongoing = recipients.filter { ongoingFriends.contains(it) }
            val delivered = recipients.filter { !ongoingFriends.contains(it) }
            return buildList {
                if (ongoing.isNotEmpty()) {
                    add(Row.OngoingHeader)
                    ongoing.forEach { add(Row.Recipient(friend = it)) }
                }
                if (delivered.isNotEmpty()) {
                    add(Row.DeliveredHeader)
                    delivered.forEach { add(Row.Recipient(friend = it)) }
                }
            }
        } else return emptyList()
    }

    override fun getItemCount(): Int = buildRows().size

    /**
     * These numbers must match the cases in onCreateViewHolder: 0 and 1 pick the two header
     * layouts, and any other value falls through to the recipient layout.
     */
    override fun getItemViewType(position: Int): Int = when (buildRows()[position]) {
        is Row.OngoingHeader -> 0
        is Row.DeliveredHeader -> 1
        is Row.Recipient -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(inflater.inflate(R.layout.row_sending_to_title, parent, false))
            1 -> HeaderViewHolder(inflater.inflate(R.layout.row_recipients_title, parent, false))
            else -> ViewHolder(inflater.inflate(R.layout.row_recipient, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows have no data to bind. The cast to ViewHolder below holds only because view
        // type 2 always receives that holder in onCreateViewHolder.
        when (val row = buildRows()[position]) {
            is Row.OngoingHeader, is Row.DeliveredHeader -> { /* Data se nepodsouvají */ }
            is Row.Recipient -> {
                val viewHolder = holder as ViewHolder
                val friend = row.friend

                viewHolder.titleView.text = friend.name
                // With no delivery date lastDelivered is 0, so any recipient with a positive
                // last-seen time shows the eye. For example, with delivery at 1000, a last-seen
                // time of 1500 shows the eye, while 900 shows the success icon.
                if (friend.lastSeenMillis > lastDelivered)
                    viewHolder.stateIcon.setImageResource(R.drawable.vd_state_eye)
                else viewHolder.stateIcon.setImageResource(R.drawable.vd_state_success)

                // Pozadí avataru
                viewHolder.avatarBackground.backgroundTintList = ColorStateList.valueOf(viewHolder.avatarBackground.context.getColor(when {
                    FriendHelper.isOnline(friend) -> R.color.melnorex_accent
                    else -> R.color.accent_grayscale
                }))

                viewHolder.subtitleView.text = friend.place

                viewHolder.detailView.text = FriendHelper.getStatusText(viewHolder.titleView.context, friend)

                // Vypisuje informace o kalendářní akci
                val answer = calendarEvents.find { it.id == friend.peerId }?.eventType ?: 0
                // A friend who has not answered gets 0 (EventAnswer UNKNOWN), 1 is accepted, 2
                // declined. Every branch sets both views, since a recycled holder keeps the
                // previous row's icon and text.
                when (answer) {
                    1 -> {
                        viewHolder.eventIcon.setImageResource(R.drawable.calendar_response_accepted)
                        viewHolder.eventLabel.setText(R.string.calendar_event_answer_accepted)
                    }
                    2 -> {
                        viewHolder.eventIcon.setImageResource(R.drawable.calendar_response_declined)
                        viewHolder.eventLabel.setText(R.string.calendar_event_answer_declined)
                    }
                    else -> {
                        viewHolder.eventIcon.setImageResource(R.drawable.vd_calendar_special)
                        viewHolder.eventLabel.setText(R.string.calendar_event_answer_none)
                    }
                }
            }
        }
    }

    /**
     * View holder řádku specifické položky
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Titulek plného jména uživatele
        val titleView: TextView = itemView.findViewById(R.id.user_name_text)!!

        // Popisek
        val subtitleView: TextView = itemView.findViewById(R.id.recognisable_nickname_text)!!

        // Pomocný text
        val detailView: TextView = itemView.findViewById(R.id.synchronization_text)!!

        // Pozadí avataru
        val avatarBackground: View = itemView.findViewById(R.id.background_view)!!

        // Ikona stavu zprávy
        val stateIcon: ImageView = itemView.findViewById(R.id.state_icon)!!

        // Ikona kalendářní akce
        val eventIcon: ImageView = itemView.findViewById(R.id.event_icon)!!

        // Text kalendářní akce
        val eventLabel: TextView = itemView.findViewById(R.id.event_text)!!

        /**
         * The row_recipient layout also holds a reactions view, which this adapter never fills, so
         * each holder hides it once here. Using findViewById with !! means a layout that lacks any
         * of these ids fails as soon as the holder is created.
         */
        init {
            // Nepoužito
            itemView.findViewById<View>(R.id.reactions_view)!!.visibility = View.GONE
        }
    }
}
