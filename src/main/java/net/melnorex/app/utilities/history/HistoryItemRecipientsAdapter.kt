/*
 * Shows the recipients of a history item in a RecyclerView, in two groups: friends found in
 * reactingFriends and the rest, with each non-empty group under its own header. Every adapter
 * callback recomputes the rows from the Realm collections through buildRows, so after
 * reactingFriends or reactions is reassigned, the next query reflects the new lists. A recipient
 * row gets an eye icon when any reaction comes from that friend, a reaction counter filled with
 * that friend's reactions, and primary-colored texts when one of those reactions is still unseen.
 */
package net.melnorex.app.utilities.history

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.google.android.material.resources.MaterialAttributes
import io.realm.RealmList
import io.realm.RealmResults
import net.melnorex.app.R
import net.melnorex.app.data.model.Friend
import net.melnorex.app.data.model.Reaction
import net.melnorex.app.ui.activities.AHistoryItem
import net.melnorex.app.ui.views.ReactionCounterView
import net.melnorex.app.utilities.ColorHelper
import net.melnorex.app.utilities.FriendHelper

/**
 * Naplňuje RecyclerView s příjemci rozdělenými na odesílané a doručené
 */
class HistoryItemRecipientsAdapter(
    val item: AHistoryItem,
    val recipients: RealmList<Friend>,
    var reactingFriends: RealmList<Friend>,
    var reactions: RealmResults<Reaction>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class Row {
        object OngoingHeader : Row()
        object DeliveredHeader : Row()
        data class Recipient(val friend: Friend) : Row()
    }

    /**
     * For example, recipients [A, B, C] with reactingFriends [C] give OngoingHeader, C,
     * DeliveredHeader, A, B. Friends that appear only in reactingFriends are not listed, and an
     * invalid recipients list gives no rows. Because nothing is cached, every call filters
     * recipients against reactingFriends again.
     */
    fun buildRows(): List<Row> {
        if (recipients.isValid) {
            val ongoing = recipients.filter { reactingFriends.contains(it) }
            val delivered = recipients.filter { !reactingFriends.contains(it) }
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
     * Values 0 and 1 must match the header cases in onCreateViewHolder, and any other value
     * inflates the recipient layout.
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
        when (val row = buildRows()[position]) {
            is Row.OngoingHeader, is Row.DeliveredHeader -> { /* Data se nepodsouvají */ }
            is Row.Recipient -> {
                // This cast holds because only view type 2 creates a ViewHolder, and
                // getItemViewType returns 2 only for Recipient rows.
                val viewHolder = holder as ViewHolder
                val friend = row.friend

                // A friend who has reacted has seen the delivery.
                if (this.reactions.any { it.friend.peerId == friend.peerId })
                    viewHolder.avatar.setImageResource(R.drawable.vd_state_eye)
                else viewHolder.avatar.setImageResource(R.drawable.vd_state_success)

                // This local list shadows the reactions property, so the loop below reaches the
                // property through this.reactions and copies out only this friend's reactions,
                // matched by peer id. For example, with three reactions where two come from this
                // friend and one of those two is unseen, the list holds two entries and
                // ownFriendReaction becomes true.
                val reactions = ArrayList<Reaction>()
                var ownFriendReaction = false

                this.reactions.forEach { reaction ->
                    if (friend.peerId == reaction.friend.peerId) {
                        reactions.add(reaction)
                        if (reaction.isUnseen) ownFriendReaction = true
                    }
                }

                // The item is itself a Context, and it is used for the theme and color lookups, so
                // the colors follow that item's theme.
                val context: Context = item
                // Both branches set all three text colors and the avatar tint, because a recycled
                // holder would otherwise keep the highlight from the row it showed before.
                if (ownFriendReaction) {
                    val tint = MaterialColors.getColor(
                            context,
                            androidx.appcompat.R.attr.colorPrimary,
                            ""
                    )
                    viewHolder.titleView.setTextColor(tint)
                    viewHolder.subtitleView.setTextColor(tint)
                    viewHolder.detailView.setTextColor(tint)

                    // Pozadí avataru
                    viewHolder.avatarBackground.backgroundTintList = ColorStateList.valueOf(context.getColor(when {
                        FriendHelper.isOnline(friend) -> R.color.melnorex_accent
                        else -> R.color.accent_grayscale
                    }))
                } else {
                    viewHolder.titleView.setTextColor(ColorHelper.getTextColorPrimary(context))
                    // Each lookup reads textColorSecondary from the context's theme, falls back to
                    // 0 when the attribute is missing, and recycles the TypedArray right after
                    // reading, as TypedArray requires.
                    val ta1 = context.obtainStyledAttributes(
                        TypedValue().data,
                        intArrayOf(android.R.attr.textColorSecondary)
                    )
                    val textColor1 = ta1.getColor(0, 0)
                    ta1.recycle()
                    viewHolder.subtitleView.setTextColor(textColor1)
                    val ta = context.obtainStyledAttributes(
                        TypedValue().data,
                        intArrayOf(android.R.attr.textColorSecondary)
                    )
                    val textColor = ta.getColor(0, 0)
                    ta.recycle()
                    viewHolder.detailView.setTextColor(textColor)

                    // Pozadí avataru
                    viewHolder.avatarBackground.backgroundTintList = ColorStateList.valueOf(context.getColor(when {
                        FriendHelper.isOnline(friend) -> R.color.melnorex_accent
                        else -> R.color.accent_grayscale
                    }))
                }

                // This is called for every recipient row, with an empty list when the friend has
                // no reactions, so each bind hands the counter this row's own data.
                viewHolder.reactionCounter.updateReactions(reactions)

                viewHolder.titleView.text = friend.name
                viewHolder.subtitleView.text = friend.place
                viewHolder.detailView.text = FriendHelper.getStatusText(viewHolder.titleView.context, friend)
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

        // Počítadlo reakcí
        val reactionCounter: ReactionCounterView = itemView.findViewById(R.id.reactions_view)!!

        // Ikona stavu zprávy
        val avatar: ImageView = itemView.findViewById(R.id.state_icon)!!

        /**
         * Every row_recipient holder hides the layout's calendar section once here, since this
         * adapter shows reactions in its place. Using findViewById with !! means a missing id
         * fails as soon as the holder is created.
         */
        init {
            // Nepoužito
            itemView.findViewById<View>(R.id.event_container)!!.visibility = View.GONE
        }
    }
}
