/*
 * Wraps the item_feature layout, whose LinearLayout root has no child views bound by ID. inflate
 * builds the view tree, and bind checks and casts the root.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.melnorex.app.R;

public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ItemFeatureBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so bind throws NullPointerException with
    // the message "rootView" first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFeatureBinding((LinearLayout) rootView);
  }
}
