/*
 * Binds the activity_calendar_choose_native_calendar layout, whose ConstraintLayout root is
 * exposed through the public root field as well as getRoot. bind requires the back button, actions
 * layout, title, calendar list, description, confirm button and header text, and throws naming the
 * first absent ID. The snackbar anchor is looked up separately, in the constructor.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ActivityCalendarChooseNativeCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button confirmButton;

  /**
   * Found by the constructor rather than by bind, so bind never fails on its account. It holds
   * whatever findChildViewById returns for that ID.
   */
  @NonNull
  public final View snackbarAnchor;

  /**
   * Any caller of this constructor, not only bind, triggers the snackbarAnchor lookup under the
   * given root.
   */
  public ActivityCalendarChooseNativeCalendarBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull RecyclerView calendarList, @NonNull TextView description, @NonNull Button confirmButton) {
    this.root = root;
    this.backButton = backButton;
    this.title = title;
    this.calendarList = calendarList;
    this.description = description;
    this.confirmButton = confirmButton;
    // Looked up here: the fragment's own bind passes the views above only.
    this.snackbarAnchor = ViewBindings.findChildViewById(root, R.id.snackbarAnchor);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCalendarChooseNativeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarChooseNativeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters. The view is added to parent below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar_choose_native_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarChooseNativeCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID in id first, so the break leaves the ID of the first view not
    // found.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // actionsLayout, and headerText further down, must exist, but no field keeps either of them.
      id = R.id.actionsLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.calendarList;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. The constructor then also looks up snackbarAnchor,
      // which bind has not checked.
      return new ActivityCalendarChooseNativeCalendarBinding((ConstraintLayout) rootView, backButton, title, calendarList, description, confirmButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
