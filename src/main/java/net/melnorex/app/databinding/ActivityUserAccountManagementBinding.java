/*
 * Binds the activity_user_account_management layout, whose LinearLayout root must contain a
 * MaterialToolbar and the FrameLayout user_activity_user_account_management_container. inflate
 * builds the view tree and calls bind. bind finds both views by ID in that order and returns the
 * binding, or throws NullPointerException with the resource name of the first one missing.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ActivityUserAccountManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout userActivityUserAccountManagementContainer;

  private ActivityUserAccountManagementBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout userActivityUserAccountManagementContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userActivityUserAccountManagementContainer = userActivityUserAccountManagementContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than parent, which bind needs. A
    // non-null parent still supplies layout parameters, and attachToParent true requires one.
    View root = inflater.inflate(R.layout.activity_user_account_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its ID before searching, and a null result breaks past the return, so no
    // binding is ever built with a null field. When the toolbar is present but the container is
    // not, id stays at user_activity_user_account_management_container for the message.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_activity_user_account_management_container;
      FrameLayout userActivityUserAccountManagementContainer = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserAccountManagementContainer == null) {
        break missingId;
      }

      return new ActivityUserAccountManagementBinding((LinearLayout) rootView, toolbar, userActivityUserAccountManagementContainer);
    }
    // getResourceName expands the numeric ID to its full package:type/entry name, so the message
    // shows readable ID text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
