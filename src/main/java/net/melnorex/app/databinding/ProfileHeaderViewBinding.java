/*
 * Binds the profile header's five child views under a parent container. inflate adds the layout's
 * content directly into the given parent and then binds that parent, so the binding's root is the
 * caller's ViewGroup rather than a new view. bind looks up the button, the two premium layouts,
 * the picture and the name, in that order. It throws a NullPointerException naming the first ID it
 * cannot find, so a returned binding always has all five fields set.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ProfileHeaderViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whichever view was passed to bind; when inflate is used, that is
   * the parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final TextView userName;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final LinearLayout linearLayoutPremiumBanner;

  @NonNull
  public final LinearLayout linearLayoutPremiumContainer;

  private ProfileHeaderViewBinding(@NonNull View rootView, @NonNull ImageView profilePicture, @NonNull TextView userName, @NonNull Button buttonAdd, @NonNull LinearLayout linearLayoutPremiumBanner, @NonNull LinearLayout linearLayoutPremiumContainer) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
    this.userName = userName;
    this.buttonAdd = buttonAdd;
    this.linearLayoutPremiumBanner = linearLayoutPremiumBanner;
    this.linearLayoutPremiumContainer = linearLayoutPremiumContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required. The two-argument LayoutInflater.inflate attaches the inflated content to
    // a non-null root, and bind then searches that parent for the children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is ignored here. bind searches the whole parent, not only the
    // newly added content.
    inflater.inflate(R.layout.profile_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was missing.
      // Example: if button_add and linear_layout_premium_banner are found but
      // linear_layout_premium_container is not, the message names linear_layout_premium_container.
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.linear_layout_premium_banner;
      LinearLayout linearLayoutPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPremiumBanner == null) {
        break missingId;
      }

      id = R.id.linear_layout_premium_container;
      LinearLayout linearLayoutPremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPremiumContainer == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ProfileHeaderViewBinding(rootView, profilePicture, userName, buttonAdd, linearLayoutPremiumBanner, linearLayoutPremiumContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
