/*
 * Binds the navigation drawer header layout, a LinearLayout root. bind requires a profile_header
 * child to exist, yet the binding keeps only the root; inflate feeds a freshly inflated header
 * into the same check.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;

public final class NavigationDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public NavigationDrawerHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }


    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; addView below is the one attach step, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.profile_header;
      // Only the existence of profile_header is tested, not its type, since it is looked up as a
      // plain View.
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      return new NavigationDrawerHeaderBinding((LinearLayout) rootView);
    }
    // profile_header is the only ID that can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
