/*
 * Binds the dialog_profile_picture layout, whose ScrollView root must contain the FrameLayout
 * profile_header and two ImageViews, profile_image_first and profile_image_second. inflate builds
 * the view tree and calls bind. bind finds the three views by ID in that order and returns the
 * binding, or throws NullPointerException naming the first one absent.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class DialogProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout profileHeader;

  @NonNull
  public final ImageView profileImageFirst;

  @NonNull
  public final ImageView profileImageSecond;

  private DialogProfilePictureBinding(@NonNull ScrollView rootView, @NonNull FrameLayout profileHeader, @NonNull ImageView profileImageFirst, @NonNull ImageView profileImageSecond) {
    this.rootView = rootView;
    this.profileHeader = profileHeader;
    this.profileImageFirst = profileImageFirst;
    this.profileImageSecond = profileImageSecond;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfilePictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id still on the failed search and skips the constructor. For
    // example, if profile_header and profile_image_first are found but profile_image_second is
    // not, the message names profile_image_second.
    missingId: {
      id = R.id.profile_header;
      FrameLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profile_image_first;
      ImageView profileImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (profileImageFirst == null) {
        break missingId;
      }

      id = R.id.profile_image_second;
      ImageView profileImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (profileImageSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView. Likewise, a view of an
      // unexpected type at one of the IDs fails at its assignment above.
      return new DialogProfilePictureBinding((ScrollView) rootView, profileHeader, profileImageFirst, profileImageSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
