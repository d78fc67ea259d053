/*
 * Builds the unsent part of the history list as a section, with one card per delivery in the given
 * Realm result. Binding a card lists the recipients who are still pending, then splits on the
 * delivery state. State 2 shows upload progress from a shared map keyed by delivery id. Every
 * other state shows retry and, when the first media file is readable, a second action. Button and
 * card taps go to MultiActionClickListener and DeliveryClickListener objects built with the
 * delivery.
 */
package net.melnorex.app.utilities;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.views.MultiSelectImageView;
import net.melnorex.app.utilities.media.LocalMedia;

public class HistoryUnsentSection extends StatelessSection implements SectionInterface {
    public RealmResults deliveries;
    public final DateFormat dateFormat = DateFormat.getDateInstance(1);
    /**
     * Maps a delivery id to its upload progress as a Float fraction. The map is shared with the
     * caller, so changes made there appear on the next bind.
     */
    public final HashMap uploadProgress;
    public final VideoDurationRetrieverDelegate videoDurationRetriever;
    public final AHistory activity;

    public HistoryUnsentSection(AHistory activity, RealmResults unsentDeliveries, HashMap uploadProgress) {
        super(createSectionParameters());
        this.videoDurationRetriever = new VideoDurationRetrieverDelegate();
        this.deliveries = unsentDeliveries;
        // The constructor keeps the caller's progress map itself, not a copy.
        this.uploadProgress = uploadProgress;
        this.activity = activity;
    }

    private static SectionParameters createSectionParameters() {
        SectionParameters.Builder builder = new SectionParameters.Builder();
        builder.itemResourceId(2131492994);
        builder.headerResourceId(2131493109);
        return new SectionParameters(builder);
    }

    @Override
    public final Delivery getDeliveryAt(int position) {
        // Returns null for an empty result or a negative position; any other position must be
        // within the size.
        return this.deliveries.size() > 0 && position >= 0 ? (Delivery) this.deliveries.get(position) : null;
    }

    @Override
    public final int getContentItemsTotal() {
        return this.deliveries.size();
    }

    @Override
    public final RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Delivery delivery = (Delivery) this.deliveries.get(position);
        // Deliveries without deliverables are skipped, because the first media item is read right
        // after this check.
        if (delivery == null || delivery.getDeliverables().isEmpty()) {
            return;
        }

        MediaDeliverable mediaDeliverable = delivery.getMediaDeliverables().get(0);
        // Unsent cards never show reactions.
        viewHolder.countView.setVisibility(View.GONE);
        viewHolder.reactionIcon.setVisibility(View.GONE);
        // The date here is the delivery's creation time, not a send attempt as on sent cards.
        String formattedDeliveryDate = this.dateFormat.format(delivery.getCreatedAt());
        viewHolder.dateView.setText(formattedDeliveryDate);
        // List the recipients that are still pending for at least one item
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (Friend friend : (RealmList<Friend>) delivery.getRecipients()) {
            for (MediaDeliverable mediaPointer : delivery.getMediaDeliverables()) {
                // A recipient is listed once, as soon as any media item still has them among its
                // remaining recipients.
                if (mediaPointer.getDeliveryInfo().getRemainingRecipients().contains(friend)) {
                    if (stringBuilder.length() != 0) {
                        stringBuilder.append(", ");
                    }

                    String name = friend.getName();
                    // A null name adds an empty entry, so the separator still appears.
                    if (name == null) {
                        name = "";
                    }

                    stringBuilder.append(name);
                    break;
                }
            }
        }

        if (stringBuilder.length() == 0) {
            // When no recipient is pending, a fixed string resource is shown instead of names.
            viewHolder.recipientsView.setText(2131886518);
        } else {
            viewHolder.recipientsView.setText(stringBuilder.toString());
        }
        HistorySectionHelper.setDeliveryNote(delivery, viewHolder.noteView);
        ArrayList mediaItems = delivery.getMediaDeliverables();
        viewHolder.imageView.setDeliverables(mediaItems);
        // The action listener is cleared first, so a recycled holder cannot keep a listener from
        // an earlier delivery.
        viewHolder.actionButton.setOnClickListener(null);

        // Status 2 is what a cancel writes (DeliverySender and the resend skip it): no Retry or Cancel
        if (delivery.getState() == 2) {
            // The progress bar replaces the status icon and the date.
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.dateView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            Delivery.DeliveryId deliveryId = delivery.getDeliveryId();
            // The lookup uses the DeliveryId object as the key, so it depends on DeliveryId's
            // equals and hashCode.
            Float progress = (Float) this.uploadProgress.get(deliveryId);
            if (progress != null) {
                viewHolder.progressBar.setIndeterminate(false);
                // A fraction such as 0.427 becomes (int) 42.7, so the bar shows 42; a missing
                // entry shows an indeterminate bar.
                viewHolder.progressBar.setProgress((int)(progress * 100.0F));
            } else {
                viewHolder.progressBar.setIndeterminate(true);
            }

            // While the state is 2, the retry and action buttons are hidden and the retry listener
            // is dropped.
            viewHolder.retryButton.setOnClickListener(null);
            viewHolder.retryButton.setVisibility(View.GONE);
            viewHolder.actionButton.setVisibility(View.GONE);
        } else {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.dateView.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.retryButton.setVisibility(View.VISIBLE);
            // Retry gets action code 2 with the holder, while the action button below gets code 3
            // with the section itself.
            viewHolder.retryButton.setOnClickListener(new MultiActionClickListener(2, viewHolder, delivery));

            // Only the first media item's file is checked; if it cannot be read, the action button
            // is hidden and the path is logged.
            boolean fileExists = LocalMedia.fromDeliverable(mediaDeliverable).isReadable();
            if (!fileExists) {
                viewHolder.actionButton.setVisibility(View.GONE);
                LogHelper.log("File not found: " + mediaDeliverable.getMediaInfo().getMediaPath());
            } else {
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.actionButton.setOnClickListener(new MultiActionClickListener(3, this, delivery));
            }
        }

        // Unlike the sent section, the video test here is by type rather than by file name.
        boolean isVideoDeliverable = mediaDeliverable instanceof VideoDelivery;
        if (isVideoDeliverable) {
            videoDurationRetriever.bindDurationText(viewHolder.durationView, (VideoDelivery) mediaDeliverable);
        } else {
            viewHolder.durationView.setVisibility(View.GONE);
        }

        // The whole card opens through DeliveryClickListener with code 3, whatever the state.
        DeliveryClickListener clickListener = new DeliveryClickListener(this, delivery, viewHolder, 3);
        viewHolder.cardView.setOnClickListener(clickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView statusIcon;
        public final MaterialCardView cardView;
        public final MultiSelectImageView imageView;
        public final TextView dateView;
        public final TextView noteView;
        public final TextView recipientsView;
        public final TextView durationView;
        public final TextView countView;
        public final ImageView reactionIcon;
        public final ImageButton actionButton;
        public final ImageButton retryButton;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.cardView = this.itemView.findViewById(2131296625);
            this.imageView = this.itemView.findViewById(2131296626);
            this.dateView = this.itemView.findViewById(2131296639);
            this.recipientsView = this.itemView.findViewById(2131296637);
            this.noteView = this.itemView.findViewById(2131296623);
            this.durationView = this.itemView.findViewById(2131296640);
            this.statusIcon = this.itemView.findViewById(2131296624);
            this.countView = this.itemView.findViewById(2131296635);
            this.reactionIcon = this.itemView.findViewById(2131296636);
            this.actionButton = this.itemView.findViewById(2131296638);
            this.retryButton = this.itemView.findViewById(2131296622);
            // Retry starts visible, and binding then hides or shows it according to the state.
            this.retryButton.setVisibility(View.VISIBLE);
            this.progressBar = this.itemView.findViewById(2131296902);
        }
    }
}
