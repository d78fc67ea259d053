/*
 * Binds the profile picture view. inflate adds the layout's content to the given parent and binds
 * that parent, so the root is the caller's container. bind finds the single ImageView by
 * R.id.profile_picture_image, or throws a NullPointerException naming that ID.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ProfilePictureViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profilePictureImage;

  private ProfilePictureViewBinding(@NonNull View rootView, @NonNull ImageView profilePictureImage) {
    this.rootView = rootView;
    this.profilePictureImage = profilePictureImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePictureViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the content is attached to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.profile_picture_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfilePictureViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only required child, so the error message can only ever name this ID.
      id = R.id.profile_picture_image;
      ImageView profilePictureImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImage == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View holding the image is accepted as
      // the root.
      return new ProfilePictureViewBinding(rootView, profilePictureImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
