/*
 * Binds the item_feature_row layout, whose ConstraintLayout root must contain two ImageViews and
 * two TextViews. A single inflate method builds the view tree under parent without attaching it.
 * It then looks up icon, title, secondary_icon and subtitle in order and returns the binding, or
 * throws NullPointerException naming the first missing ID.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ItemFeatureRowBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;

  public final ImageView icon;

  public final TextView title;

  public final ImageView secondaryIcon;

  public final TextView subtitle;

  public ItemFeatureRowBinding(ConstraintLayout rootLayout, ImageView icon, TextView title,
      ImageView secondaryIcon, TextView subtitle) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.title = title;
    this.secondaryIcon = secondaryIcon;
    this.subtitle = subtitle;
  }

  public static ItemFeatureRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only lends layout parameters here. The row is never attached by this method, so
    // attaching it is left to the caller.
    View root = inflater.inflate(R.layout.item_feature_row, parent, false);

    int id;
    // A null lookup breaks past the return with id still on the failed search. For example, with
    // icon and title found but no secondary_icon, the message names secondary_icon and subtitle is
    // never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.secondary_icon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(root, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemFeatureRowBinding((ConstraintLayout) root, icon, title, secondaryIcon, 
          subtitle);
    }

    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
