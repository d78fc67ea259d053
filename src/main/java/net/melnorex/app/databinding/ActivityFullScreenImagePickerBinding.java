/*
 * Binds the full-screen image picker layout, whose root is a RelativeLayout, to typed fields. Both
 * inflate overloads funnel into bind, which checks for the pager and then the fab and fails with
 * the resource name of the first one absent; only the root and the fab are kept.
 */
package net.melnorex.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import net.melnorex.app.R;

public final class ActivityFullScreenImagePickerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final FloatingActionButton fab;

    public ActivityFullScreenImagePickerBinding(final RelativeLayout rootView, final FloatingActionButton fab) {
        this.rootView = rootView;
        this.fab = fab;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ActivityFullScreenImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added to the parent only when
    // asked; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_full_screen_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenImagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.pager;
      // The pager must be present for binding to succeed even though the binding stores no
      // reference to it.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityFullScreenImagePickerBinding((RelativeLayout) rootView, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
