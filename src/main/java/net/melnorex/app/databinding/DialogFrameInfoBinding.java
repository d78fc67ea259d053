/*
 * Binds the dialog_frame_info layout, whose ScrollView root must contain three TextViews and a
 * copy Button. inflate builds the view tree and hands it to bind. bind searches frame_info_key,
 * frame_info_second, frame_info_third and frame_info_copy_button in that order, then passes them
 * to the constructor with the button first. Any missing view ends bind with a NullPointerException
 * naming it.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;

public final class DialogFrameInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button frameInfoCopyButton;

  @NonNull
  public final TextView frameInfoKey;

  @NonNull
  public final TextView frameInfoSecond;

  @NonNull
  public final TextView frameInfoThird;

  public DialogFrameInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button frameInfoCopyButton,
      @NonNull TextView frameInfoKey,
      @NonNull TextView frameInfoSecond,
      @NonNull TextView frameInfoThird) {
    this.rootView = rootView;
    this.frameInfoCopyButton = frameInfoCopyButton;
    this.frameInfoKey = frameInfoKey;
    this.frameInfoSecond = frameInfoSecond;
    this.frameInfoThird = frameInfoThird;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogFrameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent. The manual attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_frame_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrameInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each search records its ID first, and a null result breaks past the return, so the first gap
    // decides the message. With the three text views present and no copy button, for example, id
    // is frame_info_copy_button.
    missingId: {
      id = R.id.frame_info_key;
      TextView frameInfoKey = ViewBindings.findChildViewById(rootView, id);
      if (frameInfoKey == null) {
        break missingId;
      }

      id = R.id.frame_info_second;
      TextView frameInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameInfoSecond == null) {
        break missingId;
      }

      id = R.id.frame_info_third;
      TextView frameInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (frameInfoThird == null) {
        break missingId;
      }

      id = R.id.frame_info_copy_button;
      Button frameInfoCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (frameInfoCopyButton == null) {
        break missingId;
      }

      // The constructor takes the button before the text views, unlike the lookup order above, so
      // arguments must stay matched by name. The cast throws ClassCastException if the root is not
      // a ScrollView.
      return new DialogFrameInfoBinding((ScrollView) rootView, frameInfoCopyButton, frameInfoKey, frameInfoSecond, frameInfoThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
