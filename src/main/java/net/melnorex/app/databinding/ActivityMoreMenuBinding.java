/*
 * Binds the activity_more_menu layout, which has a ConstraintLayout root. It holds a bottom
 * navigation bar, a profile header and two setting rows. Each setting row is exposed as its own
 * ViewSettingButtonBinding. bind resolves four ids in order, keeps all four, and for each setting
 * row passes the found view to ViewSettingButtonBinding.bind. getRoot returns the root typed as
 * ConstraintLayout, not plain View.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.ProfileHeaderView;

public final class ActivityMoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navBar;

  /**
   * The change-password row and the location row are two separate instances of the same nested
   * binding type. Each wraps a different included view, so their inner fields are not shared.
   */
  @NonNull
  public final ViewSettingButtonBinding settingChangePassword;

  @NonNull
  public final ViewSettingButtonBinding settingLocation;

  /**
   * ProfileHeaderView is the app's own class. The lookup takes its type from the field, so a view
   * of another class under this id would throw ClassCastException in bind.
   */
  @NonNull
  public final ProfileHeaderView settingsProfileHeader;

  /**
   * Both nested bindings have the same type. Exchanging settingChangePassword and settingLocation
   * in a call would compile and would silently swap the two rows.
   */
  public ActivityMoreMenuBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView navBar, @NonNull ViewSettingButtonBinding settingChangePassword, @NonNull ViewSettingButtonBinding settingLocation, @NonNull ProfileHeaderView settingsProfileHeader) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.settingChangePassword = settingChangePassword;
    this.settingLocation = settingLocation;
    this.settingsProfileHeader = settingsProfileHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.navBar;
      BottomNavigationView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.settingChangePassword;
      // Found as a plain View because its children are bound by the nested binding on the next
      // step, not by this class.
      View settingChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (settingChangePassword == null) {
        break missingId;
      }
      // Runs before settingLocation is looked up. An exception from this nested bind leaves the
      // method before the later ids are checked.
      ViewSettingButtonBinding binding_settingChangePassword = ViewSettingButtonBinding.bind(settingChangePassword);

      id = R.id.settingLocation;
      View settingLocation = ViewBindings.findChildViewById(rootView, id);
      if (settingLocation == null) {
        break missingId;
      }
      ViewSettingButtonBinding binding_settingLocation = ViewSettingButtonBinding.bind(settingLocation);

      id = R.id.settingsProfileHeader;
      ProfileHeaderView settingsProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsProfileHeader == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, matching the private field and getRoot's declared
      // type.
      return new ActivityMoreMenuBinding((ConstraintLayout) rootView, navBar, binding_settingChangePassword, binding_settingLocation, settingsProfileHeader);
    }
    // Reached only by breaking out of the block. id then holds the first id not found, for example
    // R.id.settingLocation, whose name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
