/*
 * Binds the friends-administration layout to typed fields: a RecyclerView of friends, a
 * LinearLayout for the empty state and a bottom navigation bar. bind checks four ids in order and
 * returns an instance only if all of them exist. The toolbar is among the four but is not stored,
 * so callers cannot reach it through this object.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import net.melnorex.app.R;

public final class ActivityAdministrateFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final BottomNavigationView navBar;

  public ActivityAdministrateFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyStateLayout,
      @NonNull RecyclerView friendsRecyclerView, @NonNull BottomNavigationView navBar) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.friendsRecyclerView = friendsRecyclerView;
    this.navBar = navBar;
  }

    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivityAdministrateFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The result is detached, and the caller must add it
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdministrateFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_administrate_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdministrateFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The toolbar must be present for bind to succeed, but the local is dropped after the check.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.friends_recycler_view;
      RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the snake_case ids above, and the field takes the
      // same name.
      id = R.id.navBar;
      BottomNavigationView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ActivityAdministrateFriendsBinding((RelativeLayout) rootView, emptyStateLayout, friendsRecyclerView, navBar);
    }
    // Reached only when a lookup returned null. The message carries the resource name of that id,
    // so a missing navBar gives text ending in id/navBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
