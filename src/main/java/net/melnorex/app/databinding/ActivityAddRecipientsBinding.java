/*
 * Holds typed references to the views of the add-recipients layout, so callers can reach them
 * without repeated id lookups. inflate builds the view tree from R.layout.activity_add_recipients
 * and hands its root to bind. bind finds each required child by id and throws a
 * NullPointerException naming the first one it cannot find; otherwise it passes them all to the
 * constructor. The instance keeps no state beyond these final references, and getRoot returns the
 * same root that bind received.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import net.melnorex.app.R;
import net.melnorex.app.ui.views.FadingEdgeView;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigator;
import net.melnorex.app.ui.views.InsideRatioLayout;
import net.melnorex.app.ui.views.MediaDisplayView;

public final class ActivityAddRecipientsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FadingEdgeView fadingEdge;

  @NonNull
  public final GreetingsView greetingsView;

  @NonNull
  public final HorizontalMultiThumbnailNavigator thumbnailNavigator;

  @NonNull
  public final MediaDisplayView mediaDisplay;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final InsideRatioLayout previewLayout;

  @NonNull
  public final RecyclerView recipientsList;

  @NonNull
  public final ExtendedFloatingActionButton sendButton;

  @NonNull
  public final TextView header;

  public ActivityAddRecipientsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull FadingEdgeView fadingEdge,
      @NonNull GreetingsView greetingsView,
      @NonNull HorizontalMultiThumbnailNavigator thumbnailNavigator,
      @NonNull MediaDisplayView mediaDisplay,
      @NonNull TextView emptyView,
      @NonNull InsideRatioLayout previewLayout,
      @NonNull RecyclerView recipientsList,
      @NonNull ExtendedFloatingActionButton sendButton,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fadingEdge = fadingEdge;
    this.greetingsView = greetingsView;
    this.thumbnailNavigator = thumbnailNavigator;
    this.mediaDisplay = mediaDisplay;
    this.emptyView = emptyView;
    this.previewLayout = previewLayout;
    this.recipientsList = recipientsList;
    this.sendButton = sendButton;
    this.header = header;
  }

    /**
     * Declared as View, so callers that need the RelativeLayout API must cast the result.
     */
    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivityAddRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that match the
    // parent while the step below does the attaching. When attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRecipientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order, which decides which id is reported when several are missing.
      // With no app_bar, the message names app_bar even if later views are also gone.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The toolbar, and the header container below, are looked up only so that bind fails when
      // they are absent; neither is kept in a field.
      id = R.id.send_toolbar;
      MaterialToolbar sendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sendToolbar == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.preview_ratio_layout;
      InsideRatioLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.media_display;
      MediaDisplayView mediaDisplay = ViewBindings.findChildViewById(rootView, id);
      if (mediaDisplay == null) {
        break missingId;
      }

      id = R.id.greetings_preview;
      GreetingsView greetingsView = ViewBindings.findChildViewById(rootView, id);
      if (greetingsView == null) {
        break missingId;
      }

      id = R.id.thumbnail_navigator;
      HorizontalMultiThumbnailNavigator thumbnailNavigator = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailNavigator == null) {
        break missingId;
      }

      id = R.id.fading_edge;
      FadingEdgeView fadingEdge = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdge == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.send_button;
      ExtendedFloatingActionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order. header comes from
      // R.id.title_header, so the field name and the id differ.
      return new ActivityAddRecipientsBinding((RelativeLayout) rootView, appBar, fadingEdge, greetingsView, thumbnailNavigator, mediaDisplay, emptyView, previewLayout, recipientsList, sendButton, header);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that int into its package-qualified name, so a missing send_button gives a message
    // ending in id/send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
