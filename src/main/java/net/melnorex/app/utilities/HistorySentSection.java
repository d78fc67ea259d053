/*
 * Builds the sent part of the history list as one section of a sectioned RecyclerView adapter,
 * with one card per delivery from a Realm result. Binding a card loads its reactions from the
 * Realm and lists the recipients who have received at least one item. The card then shows either a
 * calendar event title or the media preview with its forward action and video duration. Clicks go
 * to HistorySentClickListener objects, which receive this section, the delivery and the holder.
 */
package net.melnorex.app.utilities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;


import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.ReactionRepository;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.views.MultiSelectImageView;

public class HistorySentSection extends StatelessSection implements SectionInterface {
	/**
	 * This field is not final, so it may be reassigned; positions given to binding index straight
	 * into it.
	 */
	public RealmResults deliveries;
	public final Realm realm;
	public final DateFormat dateFormat = DateFormat.getDateInstance(1);
	public final AHistory activity;
	public final VideoDurationRetrieverDelegate videoDurationRetriever;

	public HistorySentSection(AHistory activity, Realm realm, RealmResults deliveries) {
		super(createSectionParameters());
		this.videoDurationRetriever = new VideoDurationRetrieverDelegate();
		this.deliveries = deliveries;
		this.activity = activity;
		this.realm = realm;
	}

	private static SectionParameters createSectionParameters() {
		SectionParameters.Builder builder = new SectionParameters.Builder();
		builder.itemResourceId(2131492994);
		builder.headerResourceId(2131493106);
		return new SectionParameters(builder);
	}

	@Override
	public final Delivery getDeliveryAt(int position) {
		// Returns null for an empty result or a negative position; any other position must be
		// below the size.
		return deliveries.size() > 0 && position >= 0 ? (Delivery) deliveries.get(position) : null;
	}

	@Override
	public final int getContentItemsTotal() {
		// Because a RealmResults is live, this count follows changes to the underlying query.
		return deliveries.size();
	}

	@Override
	public final androidx.recyclerview.widget.RecyclerView.ViewHolder getItemViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	@SuppressLint("SetTextI18n")
    public final void onBindItemViewHolder(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		Delivery delivery = (Delivery) deliveries.get(position);
        if (delivery == null) {
            return;
        }

		// Reactions are loaded from the Realm on every bind rather than cached in the section.
		final List reactions = ReactionRepository.getReactionsForDelivery(this.realm, delivery);
		if (!reactions.isEmpty()) {
			Drawable reactionIconDrawable = viewHolder.reactionIcon.getDrawable();
			int reactionColor;
			// Any unseen reaction colors both the icon and the count with the primary color;
			// otherwise the icon takes colorOnSurface while the count takes the primary text
			// color.
			if (reactions.stream().anyMatch(reaction -> ((Reaction) reaction).isUnseen())) {
				reactionColor = ColorHelper.getPrimaryColor(this.activity);
				reactionIconDrawable.setTint(reactionColor);
			} else {
				reactionColor = ColorHelper.getTextColorPrimary(this.activity);
				reactionIconDrawable.setTint(MaterialColors.getColor(this.activity, com.google.android.material.R.attr.colorOnSurface, ""));
			}
			viewHolder.countView.setTextColor(reactionColor);
			viewHolder.countView.setVisibility(View.VISIBLE);
			viewHolder.reactionIcon.setVisibility(View.VISIBLE);
			// The count shows the total number of reactions, even when there is only one.
			viewHolder.countView.setText(reactions.size() + "");
		} else {
			viewHolder.countView.setVisibility(View.GONE);
			viewHolder.reactionIcon.setVisibility(View.GONE);
		}
		HistorySectionHelper.setDeliveryDate(delivery, viewHolder.dateView, this.dateFormat);
		// List the recipients that are no longer pending for at least one item
		SpannableStringBuilder nameDisplay = new SpannableStringBuilder();
		for (Friend contact : (RealmList<Friend>) delivery.getRecipients()) {
			for (Deliverable mediaPointer : delivery.getDeliverables()) {
				// A recipient is listed once, as soon as one deliverable no longer has them among
				// its remaining recipients; the break stops further checks for that recipient.
				if (!mediaPointer.getDeliveryInfo().getRemainingRecipients().contains(contact)) {
					if (nameDisplay.length() != 0) {
						nameDisplay.append(", ");
					}
					nameDisplay.append(contact.getName());
					break;
				}
			}
		}
		if (nameDisplay.length() == 0) {
			// When no recipient has received anything yet, a fixed string resource is shown
			// instead of names.
			viewHolder.recipientsView.setText(2131886518);
		} else {
			viewHolder.recipientsView.setText(nameDisplay, TextView.BufferType.SPANNABLE);
		}
		// An event's row shows its title; a tap opens the event (HistorySentClickListener)
		if (net.melnorex.app.utilities.history.HistorySectionHelper.hasCalendarEvents(delivery)) {
			// Only the first calendar event's title is shown. Returning here skips the note
			// helper, the media preview binding and the duration lookup.
			viewHolder.noteView.setText(delivery.getCalendarEvents().get(0).getTitle());
			viewHolder.noteView.setVisibility(View.VISIBLE);
			viewHolder.imageView.setVisibility(View.INVISIBLE);
			viewHolder.actionButton.setVisibility(View.GONE);
			viewHolder.durationView.setVisibility(View.GONE);
			viewHolder.cardView.setOnClickListener(new HistorySentClickListener(this, delivery, viewHolder));
			return;
		}
		HistorySectionHelper.setDeliveryNote(delivery, viewHolder.noteView);
		ArrayList mediaItems = delivery.getMediaDeliverables();
		// The preview is made visible again, because the event branch may have hidden it on a
		// recycled holder.
		viewHolder.imageView.setVisibility(View.VISIBLE);
		viewHolder.imageView.setDeliverables(mediaItems);

		// File existence picks the forward button's listener: mode 0 when all files exist, mode 1
		// when only some do, and no button otherwise.
		FileHelper.DeliveryFileExistence fileExistence = FileHelper.getDeliveryFileExistence(delivery);
		if (fileExistence.equals(FileHelper.DeliveryFileExistence.ALL)) {
			viewHolder.actionButton.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setOnClickListener(new HistorySentClickListener(this, viewHolder, delivery, 0));
		} else if (fileExistence.equals(FileHelper.DeliveryFileExistence.SOME)) {
			viewHolder.actionButton.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setOnClickListener(new HistorySentClickListener(this, viewHolder, delivery, 1));
		} else {
			viewHolder.actionButton.setVisibility(View.GONE);
		}

		HistorySentClickListener clickListener = new HistorySentClickListener(this, delivery, viewHolder);
		// The card click is set on both branches, so a recycled holder never keeps the listener of
		// a previous delivery.
		viewHolder.cardView.setOnClickListener(clickListener);

		MediaDeliverable mediaDeliverable = delivery.getMediaDeliverables().get(0);
		// Only the first media item decides the duration, and its path must look like a video file
		// before the cast to VideoDelivery.
		if (MediaHelper.isVideoFileName(mediaDeliverable.getMediaInfo().getMediaPath())) {
			videoDurationRetriever.bindDurationText(viewHolder.durationView, (VideoDelivery) mediaDeliverable);
		} else {
			viewHolder.durationView.setVisibility(View.GONE);
		}
    }

    /**
     * The delivery is looked up again by id in a Realm obtained here. Its ids are stored in
     * LocalData and SessionData before that Realm is closed, because Realm objects cannot be read
     * after their Realm closes.
     */
    public final void forwardDelivery(ViewHolder currentHolder, Delivery delivery) {
		Realm realm = RealmHelper.getInstance().getRealm();
		delivery = DeliveryRepository.findDelivery(realm, delivery.getDeliveryId());
		LocalData.getInstance().setImageId(delivery.getDeliveryId());
		SessionData.getInstance().mediaDeliverableId = delivery.getMediaDeliverables().get(0).createDeliverableId();
		Intent intent = new Intent(this.activity, AAddRecipients.class);
		intent.setAction("FORWARD_DELIVERY");
		RealmHelper.getInstance().closeRealm(realm);
		// The shared element named image animates from this row's preview into AAddRecipients.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, currentHolder.imageView, "image");
		this.activity.startActivity(intent, options.toBundle());
		// The forward is logged as an analytics event with the history overview as its source.
		AnalyticsEvents events = new AnalyticsEvents("HISTORY_FORWARD_BTN_PRESSED");
		events.params.putString("EVENT_SOURCE", "HISTORY_OVERVIEW");
		events.send();
	}

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView cardView;
        public final MultiSelectImageView imageView;
        public final TextView dateView;
        public final TextView noteView;
        public final TextView recipientsView;
        public final TextView durationView;
        public final TextView countView;
        public final ImageView reactionIcon;
        public final ImageButton actionButton;

        /**
         * Views are found by id once per holder, so binding only has to set their content.
         */
        public ViewHolder(View view) {
            super(view);
            this.imageView = this.itemView.findViewById(2131296626);
            this.dateView = this.itemView.findViewById(2131296639);
            this.recipientsView = this.itemView.findViewById(2131296637);
            this.noteView = this.itemView.findViewById(2131296623);
            this.durationView = this.itemView.findViewById(2131296640);
            this.countView = this.itemView.findViewById(2131296635);
            this.reactionIcon = this.itemView.findViewById(2131296636);
            this.actionButton = this.itemView.findViewById(2131296627);
            this.cardView = this.itemView.findViewById(2131296625);
        }
    }
}
