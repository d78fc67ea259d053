/*
 * Binds the calendar setup-complete layout, exposing only an info text and a done button. inflate
 * loads R.layout.activity_calendar_setup_complete and calls bind, which checks six ids in order.
 * getRoot returns the outer ConstraintLayout.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ActivityCalendarSetupCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button doneButton;

  /**
   * Holds the two kept views next to the root. bind is the only caller shown, and it passes only
   * non-null views.
   */
  public ActivityCalendarSetupCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoText, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarSetupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCalendarSetupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_setup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarSetupCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // closeButton is checked first but is not stored, so this binding gives no field access to it.
    // actionsLayout, instructionsContent and headerText are likewise presence-only.
    missingId: {
      id = R.id.closeButton;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // findChildViewById is assigned to a TextView, so a child with this id of an incompatible
      // type fails with ClassCastException.
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.instructionsContent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.headerText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ActivityCalendarSetupCompleteBinding((ConstraintLayout) rootView, infoText, doneButton);
    }
    // id holds the last attempted lookup, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
