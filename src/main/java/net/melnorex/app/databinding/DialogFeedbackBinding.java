/*
 * Binds the feedback dialog layout: three Buttons under a LinearLayout root. The constructor is
 * private, so instances come only from inflate or bind. bind looks the buttons up in the reverse
 * of the field order and throws a NullPointerException for the first id missing.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedbackDialogStartInputMode;

  @NonNull
  public final Button feedbackDialogLater;

  @NonNull
  public final Button feedbackDialogDismissPermanently;

  /**
   * Private, so every instance wraps a tree whose three buttons passed the id checks in bind.
   */
  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button feedbackDialogStartInputMode, @NonNull Button feedbackDialogLater, @NonNull Button feedbackDialogDismissPermanently) {
    this.rootView = rootView;
    this.feedbackDialogStartInputMode = feedbackDialogStartInputMode;
    this.feedbackDialogLater = feedbackDialogLater;
    this.feedbackDialogDismissPermanently = feedbackDialogDismissPermanently;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The reverse order matters for reporting: if all three buttons are missing, the message
      // names feedback_dialog_dismiss_permanently.
      id = R.id.feedback_dialog_dismiss_permanently;
      Button feedbackDialogDismissPermanently = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDialogDismissPermanently == null) {
        break missingId;
      }

      id = R.id.feedback_dialog_later;
      Button feedbackDialogLater = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDialogLater == null) {
        break missingId;
      }

      id = R.id.feedback_dialog_start_input_mode;
      Button feedbackDialogStartInputMode = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDialogStartInputMode == null) {
        break missingId;
      }

      // Arguments are put back in field order. All three are Buttons, so only position ties each
      // id to its field.
      return new DialogFeedbackBinding((LinearLayout) rootView, feedbackDialogStartInputMode, feedbackDialogLater, feedbackDialogDismissPermanently);
    }
    // id holds the failed lookup, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
