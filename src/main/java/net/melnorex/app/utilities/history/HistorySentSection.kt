/*
 * Supplies the "sent" part of a sectioned history list: each row is one Delivery read from a live
 * RealmResults, bound through ViewHolder and HistorySectionHelper. onBindItemViewHolder splits
 * rows into calendar-event deliveries, which show a preview image, date range and event responses,
 * and media deliveries, which show a multi-image selector, Realm reactions, a caption and an
 * optional video duration. Click listeners receive this section and call back into it, through
 * forwardDelivery or getDeliveryAt. forwardDelivery copies a delivery in its own Realm instance,
 * stores the new ids in the LocalData and SessionData singletons, closes that Realm and only then
 * opens the recipient screen.
 */
package net.melnorex.app.utilities.history

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.realm.Realm
import io.realm.RealmResults

import java.text.DateFormat

import net.melnorex.app.R
import net.melnorex.app.data.DeliveryRepository
import net.melnorex.app.data.LocalData
import net.melnorex.app.data.ReactionRepository
import net.melnorex.app.data.SessionData
import net.melnorex.app.data.helper.RealmHelper
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.data.model.MediaDeliverable
import net.melnorex.app.data.model.VideoDelivery
import net.melnorex.app.ui.activities.AHistory
import net.melnorex.app.ui.activities.AAddRecipients
import net.melnorex.app.ui.views.ExtendedImageView
import net.melnorex.app.ui.views.MultiSelectImageView
import net.melnorex.app.ui.views.ReactionCounterView
import net.melnorex.app.utilities.AnalyticsEvents
import net.melnorex.app.utilities.FileHelper
import net.melnorex.app.utilities.MediaHelper
import net.melnorex.app.utilities.SectionInterface
import net.melnorex.app.utilities.VideoDurationRetrieverDelegate
import unnamed.HistoryItemClickListener
import unnamed.HistorySentClickListener

/**
 * The constructor realm is used only for reaction lookups while binding; forwardDelivery opens and
 * closes a separate instance.
 */
class HistorySentSection(@JvmField val activity: AHistory, private val realm: Realm, var deliveries: RealmResults<Delivery>) :

    Section(
        SectionParameters.builder()
            .headerResourceId(R.layout.section_header)
            .itemResourceId(R.layout.item_sent)
            .build()
    ), SectionInterface {

    /**
     * Throws if the forwarded copy has no media deliverables, because index 0 is read without a
     * check.
     */
    fun forwardDelivery(holder: ViewHolder, delivery: Delivery) {
        val realm = RealmHelper.getInstance().getRealm()
        val forwardedDelivery =
            DeliveryRepository.forwardDelivery(realm, delivery.getDeliveryId())

        // Both ids are read from the forwarded copy before closeRealm below, because managed Realm
        // objects cannot be read once their Realm is closed.
        LocalData.getInstance().apply {
            imageId = forwardedDelivery.getDeliveryId()
        }
        SessionData.getInstance().apply {
            mediaDeliverableId = forwardedDelivery.getMediaDeliverables()[0].createDeliverableId()
        }

        // The action string is the only data placed on the intent; the ids travel through the two
        // singletons set above.
        val idx = Intent(activity, AAddRecipients::class.java)
        idx.action = "FORWARD_DELIVERY"
        RealmHelper.getInstance().closeRealm(realm)

        // Animates the row's selectImage view as the shared element named "image" into the next
        // screen.
        val transition = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.selectImage, "image")
        activity.startActivity(idx, transition.toBundle())

        //analytics
        AnalyticsEvents.logHistoryForwardButtonPressed("HISTORY_OVERVIEW")
    }

    /**
     * Long date style in the default locale; only the date of the latest send attempt is shown,
     * with no time.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)

    /**
     * One retriever is shared by every row this section binds.
     */
    private val videoDurationRetriever = VideoDurationRetrieverDelegate()

    // adapter overridden methods to deliver and fill history cells

    override fun getContentItemsTotal(): Int {
        // Reads the live results each time, so Realm changes change the item count without a new
        // section.
        return deliveries.size
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        // The header layout must contain titleTextView, otherwise the !! throws.
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)!!
        titleTextView.setText(R.string.history_titleSent)
        return HeaderViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val reactionCountView = viewHolder.reactionCounter
        val statusIcon = viewHolder.statusIcon
        val dateView = viewHolder.dateText
        val recipientsView = viewHolder.recipientsText
        val captionView = viewHolder.captionText
        val durationView = viewHolder.durationText
        val forwardButton = viewHolder.actionButton
        val dateRangeView = viewHolder.dateRangeText
        val imageView = viewHolder.image
        val selectImageView = viewHolder.selectImage
        val cardView = viewHolder.cardView

        // A null entry returns early, and the recycled views keep whatever the previous binding
        // set.
        val delivery = deliveries[position] ?: return

        // set date
        val deliveryDate = HistorySectionHelper.getLatestDeliveryDate(delivery)
        dateView.text = dateFormat.format(deliveryDate)

        // find recipients that are not part of every deliverable
        val uniqueRecipientsString = SpannableStringBuilder()
        // A recipient is listed only if at least one media deliverable no longer has it among its
        // remaining recipients. Example: recipients A and B, deliverable 1 remaining {A, B},
        // deliverable 2 remaining {A}: only B is missing somewhere, so the text is "B".
        for (recipient in delivery.getRecipients()) {
            var part = false
            for (deliverable in delivery.getMediaDeliverables()) {
                if (!deliverable.getDeliveryInfo().getRemainingRecipients().contains(recipient)) {
                    part = true
                    break
                }
            }
            if (part) {
                if (uniqueRecipientsString.isNotEmpty()) uniqueRecipientsString.append(", ")
                uniqueRecipientsString.append(recipient.getName())
            }
        }

        // set recipients
        if (uniqueRecipientsString.isEmpty()) {
            // Reached when every recipient is still remaining on every media deliverable, and also
            // when there are no recipients.
            recipientsView.setText(R.string.history_recipients_all_placeholder)
        } else {
            recipientsView.setText(uniqueRecipientsString, TextView.BufferType.SPANNABLE)
        }

        // set card corners
        val isFirst = position == 0
        // Corners are rounded only on the first and last rows, and the last row hides its divider.
        val isLast = position == deliveries.size - 1
        HistorySectionHelper.setCardCorners(cardView, viewHolder.dividerView, isFirst, isLast)

        // dispatch calendar event vs media deliveries
        if (HistorySectionHelper.hasCalendarEvents(delivery)) {
            // hasCalendarEvents ensured the list is non-empty, so index 0 exists; only that first
            // event is shown, and checkNotNull throws if the element itself is null.
            val eventDelivery = checkNotNull(delivery.getCalendarEventDeliveries()[0])

            // set visibilities
            selectImageView.visibility = View.INVISIBLE
            forwardButton.visibility = View.VISIBLE
            // Same listener type as the card click below; only the final argument differs, 0 here
            // and 1 there.
            forwardButton.setOnClickListener(
                HistoryItemClickListener(
                    this, delivery, 0
                )
            )
            // Rows are recycled, so each branch sets every visibility that the other branch
            // changes.
            durationView.visibility = View.GONE

            // set caption
            HistorySectionHelper.setEventDescription(eventDelivery, captionView)

            // set date range
            dateRangeView.visibility = View.VISIBLE
            // All-day events show dates only; timed events add start and end times, with the date
            // repeated only when the day changes.
            dateRangeView.text = HistorySectionHelper.formatDateRange(eventDelivery, activity)

            // set image
            imageView.visibility = View.VISIBLE
            // Shows the cached event image, or an orange error icon with the status icon hidden
            // when the file is missing.
            HistorySectionHelper.loadDeliveryPreview(activity, imageView, statusIcon, eventDelivery)

            // set reactions
            reactionCountView.updateCalendarEvents(eventDelivery.getResponses())

            // set onClickListener
            cardView.setOnClickListener(
                HistoryItemClickListener(
                    this, delivery, 1
                )
            )
        } else {
            // set reactions
            val reactions = ReactionRepository.getReactionsForDelivery(realm, delivery)
            // Reaction lookup uses the section's constructor realm, not the instance opened in
            // forwardDelivery.
            reactionCountView.updateReactions(reactions)

            // set caption
            HistorySectionHelper.setDeliveryCaption(delivery, captionView)

            // set visibilities
            selectImageView.visibility = View.VISIBLE
            // The preview image and status icon belong to the calendar branch and would otherwise
            // stay visible on a recycled row.
            imageView.visibility = View.GONE
            statusIcon.visibility = View.GONE
            dateRangeView.visibility = View.GONE

            // set select image
            selectImageView.setDeliverables(delivery.getMediaDeliverables())

            // set forward button
            val fileExistence = FileHelper.getDeliveryFileExistence(delivery)
            // ALL attaches listener mode 0 and SOME mode 1; any other result hides the button.
            when {
                fileExistence == FileHelper.DeliveryFileExistence.ALL -> {
                    // set resend
                    forwardButton.visibility = View.VISIBLE
                    forwardButton.setOnClickListener(
                        HistorySentClickListener(
                            this, viewHolder, delivery, 0
                        )
                    )
                }
                // SOME keeps the button visible but gives the listener a different final argument
                // than ALL.
                fileExistence == FileHelper.DeliveryFileExistence.SOME -> {
                    // set resend
                    forwardButton.visibility = View.VISIBLE
                    forwardButton.setOnClickListener(
                        HistorySentClickListener(
                            this, viewHolder, delivery, 1
                        )
                    )
                }
                else -> {
                    // With neither ALL nor SOME the button is hidden and keeps its previous
                    // listener.
                    forwardButton.visibility = View.GONE
                }
            }

            // set onClickListener
            cardView.setOnClickListener(
                HistorySentClickListener(
                    this, delivery, viewHolder
                )
            )

            // bind duration text if the first item is a video
            val singleMediaDelivery = delivery.getMediaDeliverables()[0]
            // Only the first deliverable decides; a video file name is treated as a VideoDelivery,
            // and the cast throws if it is another type.
            if (MediaHelper.isVideoFileName(singleMediaDelivery.getMediaInfo().getMediaPath())) {
                videoDurationRetriever.bindDurationText(durationView, singleMediaDelivery as VideoDelivery)
            } else {
                // Non-video first items hide the duration, which the calendar branch also hides.
                durationView.visibility = View.GONE
            }
        }
    }

    override fun getDeliveryAt(index: Int): Delivery? {
        // Returns null for an empty list or a negative index; other indexes go straight to the
        // results.
        return if (deliveries.size > 0 && index >= 0) deliveries[index] else return null
    }

    /**
     * Looks up every child view once per holder; each !! throws if item_sent lacks that id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: MaterialCardView = view.findViewById<MaterialCardView>(R.id.cardView)!!
        @JvmField val selectImage: MultiSelectImageView = view.findViewById<MultiSelectImageView>(R.id.selectImage)!!
        val image: ExtendedImageView = view.findViewById<ExtendedImageView>(R.id.imageView)!!
        val statusIcon: ImageView = view.findViewById<ImageView>(R.id.statusIcon)!!
        val dateText: TextView = view.findViewById<TextView>(R.id.dateTextView)!!
        val recipientsText: TextView = view.findViewById<TextView>(R.id.recipientsTextView)!!
        val captionText: TextView = view.findViewById<TextView>(R.id.captionTextView)!!
        val dateRangeText: TextView = view.findViewById<TextView>(R.id.dateRangeTextView)!!
        val durationText: TextView = view.findViewById<TextView>(R.id.durationTextView)!!
        val reactionCounter: ReactionCounterView =
            view.findViewById<ReactionCounterView>(R.id.reactionCounterView)!!
        val actionButton: MaterialButton = view.findViewById<MaterialButton>(R.id.buttonActionView)!!
        val dividerView: View = view.findViewById<View>(R.id.dividerView)!!
    }

}
