/*
 * Typed holder for the calendar frame-selection layout. inflate loads
 * R.layout.activity_calendar_select_frame and passes the root to bind, which checks eleven ids in
 * sequence and keeps six of them along with the root. Unlike the other bindings shown, the root is
 * exposed as the public field rootLayout, and getRoot returns that same object. The empty-state
 * layout and the recipients list are both held so that callers can switch between them.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityCalendarSelectFrameBinding implements ViewBinding {
  /**
   * Public and identical to what getRoot returns, so callers can reach the ConstraintLayout
   * without casting.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView recipientsList;

  /**
   * The two ImageButton and two MaterialButton parameters share types, so swapping helpButton and
   * backButton, or actionButton and nextButton, still compiles.
   */
  public ActivityCalendarSelectFrameBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton actionButton, @NonNull ImageButton helpButton, @NonNull ImageButton backButton, @NonNull MaterialButton nextButton, @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView recipientsList) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.helpButton = helpButton;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.emptyStateLayout = emptyStateLayout;
    this.recipientsList = recipientsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCalendarSelectFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root manually when asked, so the returned root is always
   * the layout's own root. A null parent combined with attachToParent true throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityCalendarSelectFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_select_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarSelectFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eleven ids are checked. actionsLayout, headerLayout, emptyText, subtitleText and titleText
    // are presence-only, and the other six are stored.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById is generic, so assigning its result to a typed variable inserts a cast.
      // A view of the wrong type fails with ClassCastException, not with the missing-id error.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.recipientsList;
      RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.emptyText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws ClassCastException.
      return new ActivityCalendarSelectFrameBinding((ConstraintLayout) rootView, actionButton, helpButton, backButton, nextButton, emptyStateLayout, recipientsList);
    }
    // The message uses the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
