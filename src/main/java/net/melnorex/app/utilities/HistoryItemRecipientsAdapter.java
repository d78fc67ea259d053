/*
 * Binds one row per recipient of a history item: a check icon showing whether the recipient is in
 * the selected list, name and detail text, and a small stack of reaction icons with a count. Each
 * bind scans the whole reactions list for entries whose friend has the recipient's peer id, so
 * reactions are matched by id rather than by object. Name and detail colors switch to the primary
 * color when any matching reaction is new.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.ui.views.ReactionCounterView;
import net.melnorex.protocol.PBReaction;

public class HistoryItemRecipientsAdapter extends RecyclerView.Adapter {
	/**
	 * Rows follow this list's order, and getItemCount reads it only while the Realm list is valid.
	 */
	public final RealmList recipients;
	public final Context context;
	public RealmList selectedRecipients;
	public List reactions;

	public HistoryItemRecipientsAdapter(Context context, RealmList contacts, RealmList selectedRecipients, List reactions) {
		this.context = context;
		this.recipients = contacts;
		this.selectedRecipients = selectedRecipients;
		this.reactions = reactions;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final TextView nameView;
		public final TextView detailView;
		public final ReactionCounterView reactionCounter;
		public final ImageView checkIcon;

		public ViewHolder(View view) {
			super(view);
			this.nameView = view.findViewById(2131296633);
			this.detailView = view.findViewById(2131296632);
			this.reactionCounter = view.findViewById(2131296634);
			this.checkIcon = view.findViewById(2131296631);
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		Friend recipient = (Friend) recipients.get(position);
		if (selectedRecipients.contains(recipient)) {
			holder.checkIcon.setImageResource(2131230954);
		} else {
			holder.checkIcon.setImageResource(2131230953);
		}
		List list = new ArrayList();
		boolean hasNewOrSelfReaction = false;
		Iterator iterator = reactions.iterator();
		while(iterator.hasNext()) {
			Reaction reaction = (Reaction) iterator.next();
			// Matching is by peer id, so a reaction whose friend is a different object with the
			// same peer id still counts.
			if (recipient.getPeerId().equals(reaction.getFriend().getPeerId())) {
				list.add(reaction);
				// The flag only ever goes from false to true, so one new reaction is enough to
				// mark the row.
				if (hasNewOrSelfReaction || reaction.isNew()) {
					hasNewOrSelfReaction = true;
				}
			}
		}
		int nameColor;
		if (hasNewOrSelfReaction) {
			nameColor = ColorHelper.getPrimaryColor(this.context);
			holder.nameView.setTextColor(nameColor);
			holder.detailView.setTextColor(nameColor);
		} else {
			holder.nameView.setTextColor(ColorHelper.getTextColorPrimary(this.context));
			TypedValue typedValue = new TypedValue();
			// The secondary text color is read from the context's theme on each bind, and the
			// typed array is recycled right away.
			TypedArray arr = this.context.obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.textColorSecondary});
			int detailColor = arr.getColor(0, 0);
			arr.recycle();
			holder.detailView.setTextColor(detailColor);
		}
		ReactionCounterView reactionCounter = holder.reactionCounter;
		// Holders are reused, so icons from an earlier bind are cleared before new ones are added.
		if (reactionCounter.iconContainer.getChildCount() > 0) {
			reactionCounter.iconContainer.removeAllViews();
		}
		if (!list.isEmpty()) {
			// Group the reactions by type
			Map map = new LinkedHashMap();
			Iterator reactionIterator = list.iterator();
			while(reactionIterator.hasNext()) {
				Reaction reaction = (Reaction) reactionIterator.next();
				PBReaction.Reaction.ReactionType type = PBReaction.Reaction.ReactionType.forNumber(reaction.getType());
				// The LinkedHashMap keeps types in the order they first appear, which decides ties
				// in the stable sort below.
				ArrayList arrayList = (ArrayList) map.get(type);
				if (arrayList == null) {
					arrayList = new ArrayList();
				}
				arrayList.add(reaction);
				map.put(type, arrayList);
			}
			List mapEntries = new LinkedList(map.entrySet());
			// Most reactions first
			Collections.sort(mapEntries, (first, second) -> Integer.compare(((ArrayList) ((Map.Entry) second).getValue()).size(), ((ArrayList) ((Map.Entry) first).getValue()).size()));
			Map sortedMap = new LinkedHashMap();
			// Only the two biggest groups get icons. For example, groups of 3, 1 and 5 reactions
			// sort to 5, 3, 1, are cut to 5, 3 and are then reversed to 3, 5, so the largest group
			// is inserted last.
			if (mapEntries.size() > 2) {
				mapEntries = mapEntries.subList(0, 2);
			}
			Collections.reverse(mapEntries);
			for (int index = 0; index < mapEntries.size(); ++index) {
				Map.Entry entry = (Map.Entry) mapEntries.get(index);
				sortedMap.put(entry.getKey(), (ArrayList) entry.getValue());
				if (index == 1) {
					break;
				}
			}
			Iterator entryIterator = sortedMap.entrySet().iterator();
			Context context = reactionCounter.getContext();
			int iconIndex = 0;
			while(entryIterator.hasNext()) {
				Reaction first = (Reaction) ((ArrayList) ((Map.Entry) entryIterator.next()).getValue()).get(0);
				ImageView imageView = new ImageView(context);
				int imageResourceId = 0;
				// nameColor is reused here to hold the reaction type's ordinal; only ordinals 1 to
				// 4 pick a drawable.
				nameColor = PBReaction.Reaction.ReactionType.forNumber(first.getType()).ordinal();
				if (nameColor == 1) {
					imageResourceId = 2131231059;
				} else if (nameColor == 2) {
					imageResourceId = 2131231058;
				} else if (nameColor == 3) {
					imageResourceId = 2131231060;
				} else if (nameColor == 4) {
					imageResourceId = 2131231061;
				}
				imageView.setImageDrawable(ContextCompat.getDrawable(context, imageResourceId));
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)reactionCounter.iconSize, (int)reactionCounter.iconSize);
				layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
				// Overlap each further icon with the previous one
				if (iconIndex > 0) {
					// Each icon is anchored to the end and shifted by 70% of an icon per index.
					// With an iconSize of 40, the second icon gets a margin end of 28, so it
					// overlaps the first by 12; because it is added later, it draws on top.
					layoutParams.setMarginEnd(Math.round((float)iconIndex * reactionCounter.iconSize - (float)iconIndex * reactionCounter.iconSize * 0.3F));
				}
				imageView.setLayoutParams(layoutParams);
				imageView.setAdjustViewBounds(true);
				reactionCounter.iconContainer.addView(imageView);
				iconIndex = iconIndex + 1;
			}
			reactionCounter.setVisibility(View.VISIBLE);
		} else {
			reactionCounter.setVisibility(View.GONE);
		}
		// The count appears only for two or more matching reactions, and its color comes from
		// isUnseen, not from the isNew test used for the name.
		if (list.size() > 1) {
			if (list.stream().anyMatch(reaction -> ((Reaction) reaction).isUnseen())) {
				reactionCounter.countView.setTextColor(ColorHelper.getPrimaryColor(reactionCounter.context));
			} else {
				reactionCounter.countView.setTextColor(ColorHelper.getTextColorPrimary(reactionCounter.context));
			}
			reactionCounter.countView.setText(list.size() + "");
			reactionCounter.countView.setVisibility(View.VISIBLE);
		} else {
			reactionCounter.countView.setVisibility(View.GONE);
		}
		String name = recipient.getName();
		holder.nameView.setText(name);
		String recipientDetail = recipient.getPlace();
		TextView detailView = holder.detailView;
		// The detail reads as the place, a dash, then the status text from FriendHelper.
		detailView.setText(String.format("%1$s - %2$s", recipientDetail, FriendHelper.getStatusText(detailView.getContext(), recipient)));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(2131492995, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public final int getItemCount() {
		// An invalid Realm list, such as one whose Realm was closed, counts as empty, so the
		// adapter shows no rows instead of reading it.
		return recipients.isValid() ? recipients.size() : 0;
	}
}
