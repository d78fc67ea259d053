/*
 * Gives typed access to the four views of the picture-adjusting layout: a frame, an image, a
 * thumbnail navigator and a next button. inflate creates the tree from
 * R.layout.activity_adjust_picture. bind resolves each child by id in a fixed order, throws a
 * NullPointerException for the first id that is absent, and otherwise builds the instance with a
 * RelativeLayout root.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigator;

public final class ActivityAdjustPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout pictureFrame;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final HorizontalMultiThumbnailNavigator thumbnailNavigator;

  @NonNull
  public final Button nextButton;

  public ActivityAdjustPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout pictureFrame,
      @NonNull ImageView pictureImage,
      @NonNull HorizontalMultiThumbnailNavigator thumbnailNavigator,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.pictureFrame = pictureFrame;
    this.pictureImage = pictureImage;
    this.thumbnailNavigator = thumbnailNavigator;
    this.nextButton = nextButton;
  }

    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivityAdjustPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must pass a non-null parent. The inflater only
    // borrows parent for LayoutParams; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_adjust_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so these ids must
      // sit below the root in the layout.
      id = R.id.picture_frame;
      FrameLayout pictureFrame = ViewBindings.findChildViewById(rootView, id);
      if (pictureFrame == null) {
        break missingId;
      }

      id = R.id.picture_image;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.thumbnail_navigator;
      HorizontalMultiThumbnailNavigator thumbnailNavigator = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailNavigator == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ActivityAdjustPictureBinding((RelativeLayout) rootView, pictureFrame, pictureImage, thumbnailNavigator, nextButton);
    }
    // id still holds the lookup that failed. For example, a layout without next_button passes the
    // first three checks and then reports next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
