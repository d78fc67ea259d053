/*
 * Binds the activity_calendar_please_wait layout, whose ConstraintLayout root must contain six
 * views with IDs; only actionButton is kept as a field. inflate builds the view tree and passes it
 * to bind. bind checks the IDs in a fixed order and either returns the binding or throws
 * NullPointerException naming the first absent one.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityCalendarPleaseWaitBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public ActivityCalendarPleaseWaitBinding(ConstraintLayout rootLayout,
      MaterialButton actionButton) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCalendarPleaseWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarPleaseWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. The optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar_please_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarPleaseWaitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // closeButton, actionsLayout, instructionText, instructionsContent and headerText are only
    // tested for presence. The layout must contain them for bind to succeed, but the binding holds
    // no reference to them.
    missingId: {
      id = R.id.closeButton;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.instructionText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      return new ActivityCalendarPleaseWaitBinding((ConstraintLayout) rootView, actionButton);
    }
    // id holds the lookup that failed. If every view through instructionsContent exists but
    // headerText does not, this line resolves R.id.headerText into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
