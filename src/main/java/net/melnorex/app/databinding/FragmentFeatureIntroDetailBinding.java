/*
 * Inflates the feature intro detail screen and binds its ConstraintLayout root together with eight
 * child views: two MaterialButtons, three ImageViews and three TextViews. bind looks the ids up in
 * a fixed order, keeps all but scrollView, and throws on the first missing one; getRoot returns
 * the same object as the public root field.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class FragmentFeatureIntroDetailBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a public field, so callers can reach the
   * ConstraintLayout directly as well as through getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView secondaryAction;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  public FragmentFeatureIntroDetailBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton closeButton, @NonNull TextView secondaryAction, @NonNull MaterialButton primaryButton, @NonNull ImageView closeIcon, @NonNull ImageView backIcon, @NonNull ImageView featureImage, @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.secondaryAction = secondaryAction;
    this.primaryButton = primaryButton;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.featureImage = featureImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFeatureIntroDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureIntroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below so the
    // root is added once, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feature_intro_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureIntroDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that fails breaks out with id naming it; the code after the block runs only
    // then, so the order below decides which id the error reports.
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      TextView secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.featureImage;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      // scrollView is required but not stored; a layout without it fails here even though no field
      // refers to it.
      id = R.id.scrollView;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so inflating another root type passes
      // every id check and still throws ClassCastException here.
      return new FragmentFeatureIntroDetailBinding((ConstraintLayout) rootView, closeButton, secondaryAction, primaryButton, closeIcon, backIcon, featureImage, descriptionText, titleText);
    }
    // The message carries the resource name, so a layout missing titleText, the last id checked,
    // reports titleText only once all eight earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
