/*
 * Wraps the history_item_recipient_frame_info layout, whose LinearLayout root has no child views
 * bound by ID. inflate builds the view tree, and bind checks the root for null and casts it.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.melnorex.app.R;

public final class HistoryItemRecipientFrameInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public HistoryItemRecipientFrameInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static HistoryItemRecipientFrameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemRecipientFrameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, for bind to wrap.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.history_item_recipient_frame_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemRecipientFrameInfoBinding bind(@NonNull View rootView) {
    // A null root would pass the cast and be stored, so bind throws NullPointerException with the
    // message "rootView". A root of another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HistoryItemRecipientFrameInfoBinding((LinearLayout) rootView);
  }
}
