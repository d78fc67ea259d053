/*
 * Binds the welcome screen under a ScrollView root. It holds two LinearLayouts named content and
 * overlay, three ImageViews, primary and secondary MaterialButtons, and a text Button. bind
 * searches eight ids, keeps all of them, and throws a NullPointerException carrying the resource
 * name of the first id it cannot find. The constructor takes the views in a different order from
 * the lookups.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button textButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final ImageView longPressImage;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final ImageView trailingImage;

  /**
   * Eight views follow the root, in an order that differs from bind's lookup order; the
   * constructor stores them without checks.
   */
  public ActivityWelcomeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentLayout, @NonNull Button textButton, @NonNull MaterialButton secondaryButton, @NonNull ImageView leadingImage, @NonNull ImageView longPressImage, @NonNull MaterialButton primaryButton, @NonNull LinearLayout overlayLayout, @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textButton = textButton;
    this.secondaryButton = secondaryButton;
    this.leadingImage = leadingImage;
    this.longPressImage = longPressImage;
    this.primaryButton = primaryButton;
    this.overlayLayout = overlayLayout;
    this.trailingImage = trailingImage;
  }

  /**
   * Narrowed to ScrollView, so callers can use ScrollView methods such as fullScroll without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so there are no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go layouts first, then images, then buttons. With several views missing, the
      // earliest in this order is reported.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // The three ImageViews share a type. Only their ids, and their positions in the constructor
      // call, keep the leading, long-press and trailing images apart.
      id = R.id.leading_image;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.long_press_image;
      ImageView longPressImage = ViewBindings.findChildViewById(rootView, id);
      if (longPressImage == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.text_button;
      Button textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      // Arguments are reordered from the lookup order to the constructor's order. A swapped pair
      // of equal type, such as two ImageViews, would compile and bind the wrong views.
      return new ActivityWelcomeBinding((ScrollView) rootView, contentLayout, textButton, secondaryButton, leadingImage, longPressImage, primaryButton, overlayLayout, trailingImage);
    }
    // id names the failing lookup. For example, without text_button, seven searches succeed and
    // text_button is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
