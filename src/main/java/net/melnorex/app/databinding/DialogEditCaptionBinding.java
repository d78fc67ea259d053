/*
 * Binds the dialog_edit_caption layout, whose ConstraintLayout root must contain the
 * TextInputLayout dialog_edittext_caption_layout and the AppCompatEditText
 * dialog_edittext_caption. inflate builds the view tree and calls bind. bind checks both IDs in
 * order and keeps only the edit text, as captionEditText, or throws NullPointerException naming
 * the first missing ID.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import net.melnorex.app.R;

public final class DialogEditCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText captionEditText;

  public DialogEditCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText captionEditText) {
    this.rootView = rootView;
    this.captionEditText = captionEditText;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogEditCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, so bind wraps the right
    // view. The manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCaptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The surrounding TextInputLayout is only required to exist. bind fails without it, but the
      // binding keeps no field for it.
      id = R.id.dialog_edittext_caption_layout;
      TextInputLayout dialogEdittextCaptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdittextCaptionLayout == null) {
        break missingId;
      }

      id = R.id.dialog_edittext_caption;
      AppCompatEditText captionEditText = ViewBindings.findChildViewById(rootView, id);
      if (captionEditText == null) {
        break missingId;
      }

      return new DialogEditCaptionBinding((ConstraintLayout) rootView, captionEditText);
    }
    // If the layout is found but the edit text is not, id is still dialog_edittext_caption here,
    // and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
