/*
 * Gives typed access to the calendar overview layout: a primary button, a RecyclerView list and a
 * description text. inflate loads R.layout.activity_calendar_overview and calls bind, which checks
 * the required ids in a fixed order and builds the holder. getRoot returns the outer
 * ConstraintLayout.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityCalendarOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final TextView descriptionText;

  /**
   * Takes views that bind has already verified. The three parameters have distinct types, so a
   * wrong order fails to compile.
   */
  public ActivityCalendarOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton primaryButton, @NonNull RecyclerView calendarList, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.calendarList = calendarList;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached by the inflater itself. When attachToParent is true, it is added to
   * parent afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ActivityCalendarOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // headerLayout and toolbar must be present but are not stored. A missing one still aborts
    // bind, exactly like a missing stored view.
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.calendarList;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCalendarOverviewBinding((ConstraintLayout) rootView, primaryButton, calendarList, descriptionText);
    }
    // id still holds the lookup that broke out, so the message names the first missing view in
    // check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
