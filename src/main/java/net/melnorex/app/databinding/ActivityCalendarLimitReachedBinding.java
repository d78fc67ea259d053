/*
 * Wraps the calendar-limit-reached layout in a typed holder of its child views. inflate loads
 * R.layout.activity_calendar_limit_reached and always finishes by calling bind, which looks up
 * each required child by id and passes the ones it keeps to the constructor. Callers can also call
 * bind on a view tree they already have. getRoot then returns the outer ConstraintLayout for
 * placing on screen.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityCalendarLimitReachedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton navigationButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * Does no checks of its own. bind only calls it after every lookup has succeeded, so a direct
   * caller must supply the non-null views in the same order as the fields.
   */
  public ActivityCalendarLimitReachedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton navigationButton, @NonNull TextView title, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton primaryButton, @NonNull MaterialButton tertiaryButton) {
    this.rootView = rootView;
    this.navigationButton = navigationButton;
    this.title = title;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarLimitReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params
   * for the root. The root is then added by hand, which keeps the returned binding rooted at the
   * layout rather than at parent. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityCalendarLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_limit_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarLimitReachedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before testing it, so a break leaves id holding exactly the lookup that
    // failed. actionsLayout, instructionsContent and headerText are only checked for presence and
    // are not stored.
    missingId: {
      id = R.id.actionsLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.navigationButton;
      ImageButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.instructionsContent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException instead of the missing-id error.
      return new ActivityCalendarLimitReachedBinding((ConstraintLayout) rootView, navigationButton, title, secondaryButton, primaryButton, tertiaryButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
