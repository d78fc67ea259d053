/*
 * Shows icons for up to two of the most frequent reaction types or calendar response types in a
 * list, plus the item count when there is more than one item. Each update method groups its items
 * by type into an insertion-ordered map and picks the two largest groups with topTwoEntries. It
 * rebuilds the icons only when the chosen types or the item count differ from the cached last
 * drawing. Each method also clears the other's cache, so switching between reactions and events
 * redraws. Icons sit at the end of a FrameLayout, and each later icon is shifted inward to overlap
 * the previous one.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.melnorex.app.R;
import net.melnorex.app.data.model.CalendarEventResponse;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.utilities.ColorHelper;
import net.melnorex.app.utilities.ScreenHelper;
import net.melnorex.protocol.PBReaction;


/**
 * Shows up to two reaction or event icons and a count of them.
 */
public class ReactionCounterView extends FrameLayout {

	public Context context;
	/**
	 * 17dp converted to pixels once, at construction.
	 */
	public final float iconSize = ScreenHelper.dpToPx(17, getContext());
	public TextView countView;
	public FrameLayout iconContainer;

	/**
	 * -1 with a null type list means no reactions have been drawn, so the next updateReactions
	 * redraws.
	 */
	public int lastReactionCount = -1;
	public ArrayList<PBReaction.Reaction.ReactionType> lastReactionTypes;

	/**
	 * The same cache for calendar events; -1 forces the next updateCalendarEvents to redraw.
	 */
	public int lastEventCount = -1;
	public ArrayList<Integer> lastEventTypes;

	public ReactionCounterView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setupView(context);
	}

	/**
	 * Sorts the entries by list size, largest first. The sort is stable, so ties keep insertion
	 * order. It keeps the first two and reverses them, so the largest comes last. Example: {A:1
	 * item, B:3, C:2} sorts to B, C, A, keeps B, C, and returns C then B. With two or fewer
	 * entries, all of them are returned reversed.
	 */
	public static LinkedHashMap topTwoEntries(LinkedHashMap map) {
		final List<Map.Entry> list = new LinkedList(map.entrySet());
		// Most entries first
		Collections.sort(list, (first, second) -> Integer.compare(((List) second.getValue()).size(), ((List) first.getValue()).size()));
		final LinkedHashMap result = new LinkedHashMap();
		if (list.size() > 2) {
			List<Map.Entry> subList = list.subList(0, 2);
			Collections.reverse(subList);
			for (int i = 0; i < subList.size(); i++) {
				Map.Entry entry = subList.get(i);
				result.put(entry.getKey(), entry.getValue());
				if (i == 1)
					break;
			}
		} else {
			List<Map.Entry> sentEntries = list;
			Collections.reverse(sentEntries);
			for (int i = 0; i < sentEntries.size(); i++) {
				Map.Entry entry = sentEntries.get(i);
				result.put(entry.getKey(), entry.getValue());
				if (i == 1)
					break;
			}
		}
		return result;
	}

	private void setupView(final Context context) {
		this.context = context;
		View.inflate(context, R.layout.reaction_counter_view, this);
		countView = findViewById(R.id.reaction_count);
		iconContainer = findViewById(R.id.reaction_icon_container);
	}

	/**
	 * Icon positions count from the end. Position 0 has no margin, and each further icon is
	 * shifted by 70% of an icon so neighbours overlap by 30%. For a 51px icon, position 1 gets a
	 * margin of round(35.7) = 36.
	 */
	public final void addIcon(final Context context, final int drawable, final int position) {
		final ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable));
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) iconSize, (int) iconSize);
		layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		if (position > 0) {
			layoutParams.setMarginEnd(Math.round(position * iconSize - position * iconSize * .3f));
		}
		imageView.setLayoutParams(layoutParams);
		imageView.setAdjustViewBounds(true);
		iconContainer.addView(imageView);
	}

	public final void updateReactions(@NonNull final AbstractList<Reaction> reactions) {
		final LinkedHashMap<PBReaction.Reaction.ReactionType, ArrayList<Reaction>> mappedReactions = new LinkedHashMap<>();
		for (final Reaction reaction : reactions) {
			// forNumber yields null for an unknown number. Null then groups as its own key and is
			// skipped without an icon below.
			final PBReaction.Reaction.ReactionType type = PBReaction.Reaction.ReactionType.forNumber(reaction.getType());
			ArrayList<Reaction> list = mappedReactions.get(type);
			if (list == null) {
				list = new ArrayList<>();
			}
			list.add(reaction);
			mappedReactions.put(type, list);
		}

		final LinkedHashMap<PBReaction.Reaction.ReactionType, ArrayList<Reaction>> localMapped = topTwoEntries(mappedReactions);
		final ArrayList<PBReaction.Reaction.ReactionType> allKeys = new ArrayList<>(localMapped.keySet());
		// Redraws only when the chosen types, in order, or the total count changed since the last
		// drawing.
		if (!allKeys.equals(lastReactionTypes) || reactions.size() != lastReactionCount) {
			if (iconContainer.getChildCount() > 0) {
				iconContainer.removeAllViews();
			}

			if (reactions.isEmpty()) {
				setVisibility(GONE);
			} else {
				final Context context = getContext();
				int n = 0;
				// The largest group comes last in the map, so it is added last, furthest from the
				// end and drawn over the first icon.
				for (final Map.Entry<PBReaction.Reaction.ReactionType, ArrayList<Reaction>> entry : localMapped.entrySet()) {
					int drawable = 0;
					final PBReaction.Reaction.ReactionType reactionType = PBReaction.Reaction.ReactionType.forNumber(entry.getValue().get(0).getType());
					if (reactionType == null) {
						continue;
					}
					// Ordinals 1 to 4 map to love, laugh, sad and surprised; any other ordinal
					// leaves drawable at 0.
					final int typeOrdinal = reactionType.ordinal();
					if (typeOrdinal != 1) {
						if (typeOrdinal != 2) {
							if (typeOrdinal != 3) {
								if (typeOrdinal == 4) {
									drawable = R.drawable.reaction_surprised;
								}
							} else {
								drawable = R.drawable.reaction_sad;
							}
						} else {
							drawable = R.drawable.reaction_laugh;
						}
					} else {
						drawable = R.drawable.reaction_love;
					}
					this.addIcon(context, drawable, n);
					++n;
				}
				setVisibility(VISIBLE);
			}
			lastReactionTypes = allKeys;
			lastReactionCount = reactions.size();
			// Clears the event cache so that a later updateCalendarEvents call redraws over these
			// icons.
			lastEventTypes = null;
			lastEventCount = -1;
		}
		// The count text appears only for two or more items; a single item shows just its icon. It
		// turns to the primary color when any item is unseen.
		if (reactions.size() > 1) {
			final boolean highlight = reactions.stream().anyMatch(Reaction::isUnseen);
			if (highlight) {
				countView.setTextColor(MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, ""));
			} else {
				countView.setTextColor(ColorHelper.getTextColorPrimary(context));
			}
			countView.setText("" + reactions.size());
			countView.setVisibility(VISIBLE);
		} else {
			countView.setVisibility(GONE);
		}
	}

	public final void updateCalendarEvents(@NonNull final List<CalendarEventResponse> responses) {
		final ArrayList<CalendarEventResponse> validCalendarEventResponses = new ArrayList<>();
		for (final CalendarEventResponse response : responses) {
			// Event type 0 is excluded from the icons, the count and the highlight.
			if (response.getEventType() != 0) {
				validCalendarEventResponses.add(response);
			}
		}

		final LinkedHashMap<Integer, ArrayList<CalendarEventResponse>> mappedEventResponses = new LinkedHashMap<>();
		for (final CalendarEventResponse response : validCalendarEventResponses) {
			ArrayList<CalendarEventResponse> list = mappedEventResponses.get(response.getEventType());
			if (list == null) {
				list = new ArrayList<>();
			}
			list.add(response);
			mappedEventResponses.put(response.getEventType(), list);
		}

		final LinkedHashMap<Integer, ArrayList<CalendarEventResponse>> localMapped = topTwoEntries(mappedEventResponses);
		final ArrayList<Integer> allKeys = new ArrayList<>(localMapped.keySet());
		if (!allKeys.equals(lastEventTypes) || validCalendarEventResponses.size() != lastEventCount) {
			if (iconContainer.getChildCount() > 0) {
				iconContainer.removeAllViews();
			}

			if (validCalendarEventResponses.isEmpty()) {
				setVisibility(GONE);
			} else {
				final Context context = getContext();
				int n = 0;
				for (final Map.Entry<Integer, ArrayList<CalendarEventResponse>> entry : localMapped.entrySet()) {
					int drawable = 0;
					// Type 1 shows the accepted icon and type 2 the declined icon; other types
					// leave drawable at 0.
					final int eventType = entry.getValue().get(0).getEventType();
					if (eventType != 1) {
						if (eventType == 2) {
							drawable = R.drawable.calendar_response_declined;
						}
					} else {
						drawable = R.drawable.calendar_response_accepted;
					}
					this.addIcon(context, drawable, n);
					++n;
				}
				setVisibility(VISIBLE);
			}
			lastEventTypes = allKeys;
			lastEventCount = validCalendarEventResponses.size();
			// Clears the reaction cache so that a later updateReactions call redraws.
			lastReactionTypes = null;
			lastReactionCount = -1;
		}
		if (validCalendarEventResponses.size() > 1) {
			final boolean highlight = validCalendarEventResponses.stream().anyMatch(response -> response.isUnseen);
			if (highlight) {
				countView.setTextColor(MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, ""));
			} else {
				countView.setTextColor(ColorHelper.getTextColorPrimary(context));
			}
			countView.setText("" + validCalendarEventResponses.size());
			countView.setVisibility(VISIBLE);
		} else {
			countView.setVisibility(GONE);
		}
	}
}
