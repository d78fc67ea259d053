/*
 * Binds the item_sent_to_bar layout, whose FrameLayout root must contain the TextView label.
 * inflate builds the view tree and optionally attaches it. bind then casts the root, finds the
 * label and returns the binding, or throws NullPointerException naming label.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ItemSentToBarBinding implements ViewBinding {
  
  public final FrameLayout rootLayout;

  public final FrameLayout barContainer;

  public final TextView label;

  public ItemSentToBarBinding(FrameLayout rootLayout, FrameLayout barContainer, TextView label) {
    this.rootLayout = rootLayout;
    this.barContainer = barContainer;
    this.label = label;
  }

  public static ItemSentToBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSentToBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, for bind to wrap. The
    // manual attach needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sent_to_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSentToBarBinding bind(View rootView) {
    // The cast runs before the lookup, so a non-FrameLayout root throws ClassCastException even
    // when label exists. The same root view becomes both rootLayout and barContainer.
    FrameLayout barContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemSentToBarBinding(barContainer, barContainer, label);
    }

    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
