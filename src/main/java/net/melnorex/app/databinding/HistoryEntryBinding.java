/*
 * Binds the history_entry layout, whose FrameLayout root must contain thirteen views with IDs: a
 * card, a plain view, five TextViews, two ImageViews, three ImageButtons and a ProgressBar.
 * inflate builds the view tree and passes it to bind. bind searches the IDs in a fixed order and
 * constructs the binding with twelve of them once all are found. The first missing ID ends bind
 * with a NullPointerException carrying its resource name.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import net.melnorex.app.R;

public final class HistoryEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView historyCard;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView historyRecipients;

  @NonNull
  public final TextView historyNote;

  @NonNull
  public final TextView historyDuration;

  @NonNull
  public final ImageView historyStatusIcon;

  @NonNull
  public final ImageView historyReactionIcon;

  @NonNull
  public final TextView historyReactionCount;

  @NonNull
  public final ImageButton historyActionButton;

  @NonNull
  public final ImageButton historyUnsentActionButton;

  @NonNull
  public final ImageButton historyRetryButton;

  @NonNull
  public final ProgressBar progressBar;

  public HistoryEntryBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView historyCard,
      @NonNull TextView historyDate,
      @NonNull TextView historyRecipients,
      @NonNull TextView historyNote,
      @NonNull TextView historyDuration,
      @NonNull ImageView historyStatusIcon,
      @NonNull ImageView historyReactionIcon,
      @NonNull TextView historyReactionCount,
      @NonNull ImageButton historyActionButton,
      @NonNull ImageButton historyUnsentActionButton,
      @NonNull ImageButton historyRetryButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.historyCard = historyCard;
    this.historyDate = historyDate;
    this.historyRecipients = historyRecipients;
    this.historyNote = historyNote;
    this.historyDuration = historyDuration;
    this.historyStatusIcon = historyStatusIcon;
    this.historyReactionIcon = historyReactionIcon;
    this.historyReactionCount = historyReactionCount;
    this.historyActionButton = historyActionButton;
    this.historyUnsentActionButton = historyUnsentActionButton;
    this.historyRetryButton = historyRetryButton;
    this.progressBar = progressBar;
  }

    /**
     * Returns the FrameLayout root typed only as View, so callers needing FrameLayout methods must
     * cast it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static HistoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than parent, so
    // bind wraps the entry itself. A non-null parent still supplies layout parameters, and
    // attachToParent true requires one, since the attach is done by hand.
    View root = inflater.inflate(R.layout.history_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its ID before searching and breaks to the throw on a null result, so the
    // message names the first gap. For example, with the card through history_unsent_action_button
    // found (eleven views) but no history_retry_button, id is that ID and progress_bar is never
    // searched.
    missingId: {
      id = R.id.history_card;
      MaterialCardView historyCard = ViewBindings.findChildViewById(rootView, id);
      if (historyCard == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type at history_image satisfies bind. It is
      // required but not passed to the constructor, so the binding has no field for it.
      id = R.id.history_image;
      View historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.history_recipients;
      TextView historyRecipients = ViewBindings.findChildViewById(rootView, id);
      if (historyRecipients == null) {
        break missingId;
      }

      id = R.id.history_note;
      TextView historyNote = ViewBindings.findChildViewById(rootView, id);
      if (historyNote == null) {
        break missingId;
      }

      id = R.id.history_duration;
      TextView historyDuration = ViewBindings.findChildViewById(rootView, id);
      if (historyDuration == null) {
        break missingId;
      }

      // The status and reaction icons are ImageViews, while the three buttons further down are
      // ImageButtons. A view of a different type at any of these IDs fails with ClassCastException
      // at its assignment.
      id = R.id.history_status_icon;
      ImageView historyStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyStatusIcon == null) {
        break missingId;
      }

      id = R.id.history_reaction_icon;
      ImageView historyReactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyReactionIcon == null) {
        break missingId;
      }

      id = R.id.history_reaction_count;
      TextView historyReactionCount = ViewBindings.findChildViewById(rootView, id);
      if (historyReactionCount == null) {
        break missingId;
      }

      id = R.id.history_action_button;
      ImageButton historyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (historyActionButton == null) {
        break missingId;
      }

      id = R.id.history_unsent_action_button;
      ImageButton historyUnsentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (historyUnsentActionButton == null) {
        break missingId;
      }

      id = R.id.history_retry_button;
      ImageButton historyRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (historyRetryButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order, which matches the lookup order except for
      // the skipped history_image. The root cast throws ClassCastException for a non-FrameLayout.
      return new HistoryEntryBinding((FrameLayout) rootView, historyCard, historyDate, historyRecipients, historyNote, historyDuration, historyStatusIcon, historyReactionIcon, historyReactionCount, historyActionButton, historyUnsentActionButton, historyRetryButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
