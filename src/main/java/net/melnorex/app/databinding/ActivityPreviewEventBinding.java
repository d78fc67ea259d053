/*
 * Binds the activity_preview_event layout, which has a ConstraintLayout root. It holds a button,
 * an included event card as a nested binding, and a frames text. bind checks five ids in order. It
 * confirms that the action button container and the toolbar exist without keeping them, and it
 * passes the card's view to LayoutEventCardBinding.bind. The first id that is not found ends the
 * method with a NullPointerException naming it.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityPreviewEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Holds a nested binding for the card. Its child views are reached through eventCard, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutEventCardBinding eventCard;

  @NonNull
  public final TextView framesText;

  public ActivityPreviewEventBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull LayoutEventCardBinding eventCard, @NonNull TextView framesText) {
    this.rootView = rootView;
    this.button = button;
    this.eventCard = eventCard;
    this.framesText = framesText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is added to the parent in
    // the next step and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked only for presence, before the button inside the layout is looked up. A layout
      // without this container fails here first.
      id = R.id.actionButtonContainer;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Found as a plain View, because the card's children are bound by LayoutEventCardBinding.
      id = R.id.eventCard;
      View eventCardView = ViewBindings.findChildViewById(rootView, id);
      if (eventCardView == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before the toolbar and framesText
      // are checked.
      LayoutEventCardBinding eventCard = LayoutEventCardBinding.bind(eventCardView);

      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.framesText;
      TextView framesText = ViewBindings.findChildViewById(rootView, id);
      if (framesText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, the same type as the private rootView field.
      return new ActivityPreviewEventBinding((ConstraintLayout) rootView, button, eventCard, framesText);
    }
    // id still holds the id whose lookup failed. For example, a missing framesText produces a
    // message that ends in id/framesText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
