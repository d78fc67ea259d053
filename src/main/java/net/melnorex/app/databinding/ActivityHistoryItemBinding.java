/*
 * Binds one history-entry layout under a RelativeLayout root. It holds a MultiSelectImageView, a
 * TextureView, a play button, a thumbnail navigator, date and delivery texts, a reaction icon with
 * its count, a recipients RecyclerView and a FloatingActionButton. The constructor is private, so
 * an instance comes only from inflate, which creates the tree from R.layout.activity_history_item,
 * or from bind, which wraps an existing tree. bind requires all ten child ids and throws a
 * NullPointerException naming the first absent one.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigator;
import net.melnorex.app.ui.views.MultiSelectImageView;

public final class ActivityHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiSelectImageView imageView;

  @NonNull
  public final TextureView videoTexture;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final HorizontalMultiThumbnailNavigator navigator;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deliveryNote;

  @NonNull
  public final ImageView reactionIcon;

  @NonNull
  public final TextView reactionCount;

  @NonNull
  public final RecyclerView recipientsList;

  @NonNull
  public final FloatingActionButton actionButton;

  /**
   * Private, so callers cannot supply views directly. Every instance is therefore tied to a tree
   * that passed the id checks in bind.
   */
  private ActivityHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull MultiSelectImageView imageView,
      @NonNull TextureView videoTexture, @NonNull ImageView playButton,
      @NonNull HorizontalMultiThumbnailNavigator navigator, @NonNull TextView dateText,
      @NonNull TextView deliveryNote, @NonNull ImageView reactionIcon, @NonNull TextView reactionCount,
      @NonNull RecyclerView recipientsList, @NonNull FloatingActionButton actionButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoTexture = videoTexture;
    this.playButton = playButton;
    this.navigator = navigator;
    this.dateText = dateText;
    this.deliveryNote = deliveryNote;
    this.reactionIcon = reactionIcon;
    this.reactionCount = reactionCount;
    this.recipientsList = recipientsList;
    this.actionButton = actionButton;
  }

  /**
   * Typed as RelativeLayout, matching the cast in bind, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce LayoutParams from;
    // the three-argument overload takes a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens only through addView below. So passing a
    // parent with attachToParent false yields a root with LayoutParams that match the parent,
    // while the root stays detached.
    View root = inflater.inflate(R.layout.activity_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order here, so when several views are missing, the id reported is the
      // earliest one in the field list.
      id = R.id.image_view;
      MultiSelectImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_texture;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      // play_button is also an id in the trim-video layout. Lookups are limited to this root's
      // descendants, so the two do not clash.
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.navigator;
      HorizontalMultiThumbnailNavigator navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.delivery_note;
      TextView deliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNote == null) {
        break missingId;
      }

      id = R.id.reaction_icon;
      ImageView reactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.reaction_count;
      TextView reactionCount = ViewBindings.findChildViewById(rootView, id);
      if (reactionCount == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type fails with ClassCastException rather
      // than the missing-view message.
      return new ActivityHistoryItemBinding((RelativeLayout) rootView, imageView, videoTexture, playButton,
          navigator, dateText, deliveryNote, reactionIcon, reactionCount, recipientsList, actionButton);
    }
    // id still holds the failed lookup. For example, a layout without action_button passes nine
    // checks and then reports action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
