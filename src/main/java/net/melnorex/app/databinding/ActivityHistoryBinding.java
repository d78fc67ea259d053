/*
 * Holds the history screen's views under a LinearLayout root: a RecyclerView, a TextView named
 * emptyText and a bottom navigation bar. bind also requires a toolbar but keeps no reference to
 * it. It throws a NullPointerException naming the first id it cannot find.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import net.melnorex.app.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * The field is named recyclerView but is bound from R.id.history_recycler_view, so searching the
   * layout for the field name will not find it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BottomNavigationView navBar;

  public ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText,
      @NonNull RecyclerView recyclerView, @NonNull BottomNavigationView navBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.navBar = navBar;
  }

    /**
     * Declared as View although the root is a LinearLayout; callers that need LinearLayout methods
     * must cast.
     */
    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise it only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked first and only for presence. A layout without the toolbar fails here before any
      // other view is searched.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.navBar;
      BottomNavigationView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayout) rootView, emptyText, recyclerView, navBar);
    }
    // The message uses the full resource name of the failing id. So a missing
    // history_recycler_view is reported under that id, not under the field name recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
