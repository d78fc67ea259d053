/*
 * Binds the reaction counter's count text and icon container inside a parent supplied by the
 * caller. inflate attaches the layout's content to parent and binds parent itself, so getRoot
 * returns that parent. bind requires both children and throws a NullPointerException naming the
 * first one that is missing.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;

public final class ReactionCounterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The field names differ from the layout IDs: countView comes from R.id.reaction_count and
   * iconContainer from R.id.reaction_icon_container.
   */
  @NonNull
  public final TextView countView;

  @NonNull
  public final FrameLayout iconContainer;

  public ReactionCounterViewBinding(@NonNull View rootView,
      @NonNull TextView countView,
      @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.countView = countView;
    this.iconContainer = iconContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionCounterViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why bind receives parent rather than
    // the inflated view.
    inflater.inflate(R.layout.reaction_counter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReactionCounterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.reaction_count;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // Looked up only after the count was found. If the count is missing, id still holds
      // R.id.reaction_count and that is the name reported.
      id = R.id.reaction_icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      return new ReactionCounterViewBinding(rootView, countView, iconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
