package net.melnorex.app.utilities.history

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import java.text.SimpleDateFormat
import java.util.Date

import net.melnorex.app.R
import net.melnorex.app.data.model.CalendarEventDelivery
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.data.model.Friend
import net.melnorex.app.ui.views.ExtendedImageView
import net.melnorex.app.utilities.CenterPointHelper
import net.melnorex.app.utilities.DeliveryHelper
import net.melnorex.app.utilities.FileHelper

/**
 * Stateless helpers used to bind history rows. Each setter sets visibility both ways because
 * recycled views keep state from the previous row.
 */
object HistorySectionHelper {

    /**
     * Loads and displays a preview thumbnail for a calendar event delivery.
     *
     * If the cached file doesn't exist yet, shows an error placeholder icon instead.
     * The [statusIcon] is tinted and shown when the file exists, and hidden otherwise.
     */
    fun loadDeliveryPreview(
        activity: Activity,
        imageView: ExtendedImageView,
        statusIcon: ImageView?,
        delivery: CalendarEventDelivery
    ) {
        // A null path or a null file falls through to the placeholder branch, the same as a file
        // that does not exist.
        val photoPath = delivery.getImage()?.getMediaInfo()?.getMediaPath()
        val file = photoPath?.let { java.io.File(it) }
        if (file?.exists() == true) {
            // Undo the color filter, background and padding that the placeholder branch may have
            // left on this recycled view.
            imageView.clearColorFilter()
            imageView.background = null
            imageView.setPadding(0, 0, 0, 0)
            imageView.setCropFocus(CenterPointHelper.getCenterPoint(delivery))

            // The application context ties the request to the application lifecycle rather than
            // this activity's.
            Glide.with(activity.applicationContext)
                .load(file)
                .into(imageView)

            // Show status icon
            statusIcon?.setColorFilter(ContextCompat.getColor(activity, R.color.successGreen))
            statusIcon?.visibility = View.VISIBLE
        } else {
            // File not in cache — show error placeholder
            Glide.with(activity.applicationContext).clear(imageView)
            // 36dp error icon padding
            val paddingPx = Math.round(36f * activity.resources.displayMetrics.density)
            // The error drawable is tinted and inset inside the rounded background rather than
            // filling the view.
            imageView.setBackgroundResource(R.drawable.bg_rounded_image)
            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.orange))
            // 36dp converted to pixels and rounded: at density 2.75 this is 99px on each side.
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(R.drawable.ic_exclamation_circle)

            // Hide status icon
            statusIcon?.visibility = View.GONE
        }
    }

    /**
     * Sets the rounded corner shape on a history item card based on its position in the section.
     * First items get top corners, last items get bottom corners, and a divider is shown between items.
     */
    fun setCardCorners(cardView: MaterialCardView, dividerView: View, isFirstItem: Boolean, isLastItem: Boolean) {
        // The last card has no divider below it, so nothing separates it from whatever follows the
        // section.
        dividerView.visibility = if (isLastItem) View.GONE else View.VISIBLE
        val cornerSize = cardView.resources.getDimension(R.dimen.history_item_round_size)
        // A section with one item is both first and last, so all four corners are rounded. Middle
        // items get 0 on every corner.
        val topCornerSize = if (isFirstItem) cornerSize else 0f
        val bottomCornerSize = if (isLastItem) cornerSize else 0f

        // Starts from the card's existing model so its other shape settings are kept. Two corners
        // take topCornerSize and two take bottomCornerSize.
        val shapeAppearanceModel = cardView.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCornerSize(topCornerSize)
            .setTopRightCornerSize(topCornerSize)
            .setBottomLeftCornerSize(bottomCornerSize)
            .setBottomRightCornerSize(bottomCornerSize)
            .build()
        cardView.shapeAppearanceModel = shapeAppearanceModel
    }

    /**
     * Formats the date range display string for a calendar event delivery (all-day or timed).
     */
    @JvmStatic
    fun formatDateRange(delivery: CalendarEventDelivery, context: Context): String {
        // Uses the first, preferred locale of the current configuration.
        val locale = context.resources.configuration.locales[0]
        // The skeleton fixes which fields appear. Their order and punctuation follow the locale.
        val datePattern = DateFormat.getBestDateTimePattern(locale, "EEEMMMdyyyy")
        val dateFormat = SimpleDateFormat(datePattern, locale)
        val startDate = Date(delivery.getStart())
        val endDate = Date(delivery.getEnd())
        val startDateString = dateFormat.format(startDate)
        val endDateString = dateFormat.format(endDate)

        return if (delivery.getAllDay()) {
            // Comparing formatted strings compares calendar days, so two times on the same day
            // show one date.
            if (startDateString == endDateString) {
                startDateString
            } else {
                "$startDateString - $endDateString"
            }
        } else {
            // Follows the device's 12/24-hour setting.
            val timeFormat = DateFormat.getTimeFormat(context)
            val startTimeString = timeFormat.format(startDate)
            val endTimeString = timeFormat.format(endDate)

            // Same day gives "<date> · <start> - <end>". Otherwise each side carries its own date
            // and time.
            if (startDateString == endDateString) {
                "$startDateString · $startTimeString - $endTimeString"
            } else {
                "$startDateString · $startTimeString - $endDateString · $endTimeString"
            }
        }
    }

    /**
     * Finds the most recent deliverable date across all deliverables in a delivery.
     */
    @JvmStatic
    fun getLatestDeliveryDate(delivery: Delivery): Date? {
        // Stays null when there are no deliverables. On equal dates the earlier deliverable is
        // kept, because before() is strict.
        var latestDate: Date? = null
        for (deliverable in delivery.getDeliverables()) {
            val deliverableDate = deliverable.getDeliveryInfo().getSendAttemptTimestamp()
            if (latestDate == null || latestDate.before(deliverableDate)) {
                latestDate = deliverableDate
            }
        }
        return latestDate
    }

    /**
     * Returns true if the delivery contains a calendar event (i.e. has calendar event payloads).
     */
    @JvmStatic
    fun hasCalendarEvents(delivery: Delivery?): Boolean {
        // A null delivery or a null or empty list gives false.
        return delivery?.getCalendarEventDeliveries().isNullOrEmpty().not()
    }

    /**
     * Builds a human-readable string of recipient names for display in the history list.
     */
    @JvmStatic
    fun formatRecipientNames(context: Context, recipientNames: ArrayList<String>): String {
        // For ["A", "B", "C"], "A" and "B" are joined with the delimiter and a space, and "C" is
        // passed separately to the placeholder string.
        return when (recipientNames.size) {
            0 -> ""
            1 -> recipientNames[0]
            else -> {
                context.getString(
                    R.string.history_recipientsMultiplePlaceholder,
                    recipientNames.dropLast(1).joinToString(context.getString(R.string.shared_listDelimiter) + " "),
                    recipientNames.last()
                )
            }
        }
    }

    /**
     * Collects the unique recipient friends across all media deliverables of a delivery.
     */
    @JvmStatic
    fun collectRecipients(delivery: Delivery): ArrayList<Friend> {
        // List lookup keeps first-seen order. Duplicates are detected by equals().
        val uniqueRecipients = ArrayList<Friend>()
        for (mediaDeliverable in delivery.getMediaDeliverables()) {
            for (recipient in mediaDeliverable.getDeliveryInfo().getRemainingRecipients()) {
                if (!uniqueRecipients.contains(recipient)) {
                    uniqueRecipients.add(recipient)
                }
            }
        }
        return uniqueRecipients
    }

    /**
     * Sets the TextView text from the delivery's caption, hiding it if empty.
     */
    fun setDeliveryCaption(delivery: Delivery, captionView: TextView) {
        val caption = DeliveryHelper.getTitle(delivery.getMediaDeliverables())
        // A whitespace-only caption is hidden, the same as a missing one.
        if (caption.isNullOrBlank()) {
            captionView.visibility = View.GONE
        } else {
            captionView.text = caption
            captionView.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the TextView text from the calendar event description, hiding it if empty.
     */
    fun setEventDescription(delivery: CalendarEventDelivery, descriptionView: TextView) {
        val description = delivery.getDescription()
        if (description.isNullOrBlank()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.text = description
            descriptionView.visibility = View.VISIBLE
        }
    }
}
