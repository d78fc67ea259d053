/*
 * Wraps the inflated activity_calendar_waiting_for_accept layout in one object that holds its
 * instruction text and action button as typed fields. Either inflate overload builds the view tree
 * and passes it to bind. bind checks six ids under the root in a fixed order and calls the
 * constructor only when all six are found. Four of those ids are checked for presence but not
 * kept. The root must be a ConstraintLayout, because bind casts it to one.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityCalendarWaitingForAcceptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final MaterialButton actionButton;

  public ActivityCalendarWaitingForAcceptBinding(@NonNull ConstraintLayout root, @NonNull TextView instructionText, @NonNull MaterialButton actionButton) {
    this.root = root;
    this.instructionText = instructionText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCalendarWaitingForAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarWaitingForAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view yet. Adding happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calendar_waiting_for_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarWaitingForAcceptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so after a break, id names the first view that
    // was not found. For example, if closeButton is present but actionsLayout is absent, the loop
    // leaves id = R.id.actionsLayout, and the exception reports that name.
    missingId: {
      id = R.id.closeButton;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.waitingForAcceptButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.instructionsContent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.waitingForAcceptHeader;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type ends
      // in a ClassCastException here instead of the missing-view error.
      return new ActivityCalendarWaitingForAcceptBinding((ConstraintLayout) rootView, instructionText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
