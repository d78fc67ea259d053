/*
 * Binds the activity_user_account layout. bind requires three children in its LinearLayout root
 * but keeps only the ProfileHeaderView, found under the ID imageView, as profileHeader. inflate
 * builds the view tree and hands it to bind, which throws NullPointerException naming the first ID
 * it cannot find.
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
import java.lang.String;

import net.melnorex.app.R;

import net.melnorex.app.ui.views.ProfileHeaderView;

public final class ActivityUserAccountBinding implements ViewBinding {
  
  public final LinearLayout rootLayout;

  public final ProfileHeaderView profileHeader;

  public ActivityUserAccountBinding(LinearLayout rootLayout, ProfileHeaderView profileHeader) {
    this.rootLayout = rootLayout;
    this.profileHeader = profileHeader;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done below
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The view under R.id.imageView is typed as ProfileHeaderView here, so a view of another type
    // at that ID raises ClassCastException at this assignment.
    missingId: {
      id = R.id.imageView;
      ProfileHeaderView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      // titleToolbar and activity_account_settings_list are checked only for presence. bind fails
      // without them, but the binding holds no reference to either.
      id = R.id.titleToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.activity_account_settings_list;
      FrameLayout activityAccountSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (activityAccountSettingsList == null) {
        break missingId;
      }

      return new ActivityUserAccountBinding((LinearLayout) rootView, profileHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
