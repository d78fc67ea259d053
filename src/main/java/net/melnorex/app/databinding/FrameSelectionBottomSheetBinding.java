/*
 * Inflates the frame selection bottom sheet and binds its LinearLayout root with the RecyclerView
 * frameList, the one id bind requires.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class FrameSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView frameList;

  public FrameSelectionBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView frameList) {
    this.rootView = rootView;
    this.frameList = frameList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent, if given, only supplies layout params; when true it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.frame_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.frameList;
      // frameList is cast to RecyclerView on assignment, so a view of another type under that id
      // throws ClassCastException instead of the missing-id error.
      RecyclerView frameList = ViewBindings.findChildViewById(rootView, id);
      if (frameList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this unchecked cast to succeed.
      return new FrameSelectionBottomSheetBinding((LinearLayout) rootView, frameList);
    }
    // frameList is the only id checked, so reaching this throw always means it was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
