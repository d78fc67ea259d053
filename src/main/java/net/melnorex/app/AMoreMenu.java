/*
 * Drives the menu screen: a profile header, rows for changing the password and location access,
 * and the bottom navigation bar. onCreate builds the view binding by hand, wires both rows through
 * setupMenuItem and attaches a NavBarNavigation. onDestroy detaches that navigation, and onResume
 * and onNewIntent resync it. Profile callbacks post MoreMenuRunnable variants through
 * runOnUiThread. Activity and permission results go to the header's profile-picture fragment when
 * one exists.
 */
package net.melnorex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivityMoreMenuBinding;
import net.melnorex.app.databinding.ViewSettingButtonBinding;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.ProfilePictureUpdateListener;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.MoreMenuClickListener;
import unnamed.MoreMenuRunnable;
import unnamed.ThrowHelper;

public class AMoreMenu extends UserIdpFlowActivity implements ProfilePictureUpdateListener {
    public static final int defaultValue;
    /**
     * Set only in onCreate once all required views are found. onResume, onActivityResult,
     * refreshSettingsEnabled and onRequestPermissionsResult dereference it without a null check.
     */
    public ActivityMoreMenuBinding binding;
    /**
     * Stays null until onCreate creates it, so each lifecycle method checks it before use.
     */
    @Nullable
    public NavBarNavigation navBarNavigation;

    static {
        defaultValue = 0;
    }

    /**
     * Fills a row from a setting-button binding. The icon and title are looked up inside its root
     * and each is skipped if absent, while the click listener always goes on the root itself.
     */
    public static void setupMenuItem(@NonNull ViewBinding viewBinding, @DrawableRes int i, @StringRes int i2, @NonNull View.OnClickListener onClickListener) {
        View root = viewBinding.getRoot();
        ImageView imageView = (ImageView) root.findViewById(R.id.icon);
        TextView textView = (TextView) root.findViewById(R.id.title);
        if (imageView != null) {
            imageView.setImageResource(i);
        }
        if (textView != null) {
            textView.setText(i2);
        }
        root.setOnClickListener(onClickListener);
    }

    /**
     * After a sign-in started from the header, the profile data has changed.
     */
    @Override
    public final void onFlowReady() {
        onProfileDataChanged();
    }

    public final void onProfileDataChanged() {
        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // there otherwise. Variant 2 is used here and variant 1 for picture updates.
        runOnUiThread(new MoreMenuRunnable(this, (byte) 2));
    }

    /**
     * Reads the account flag on each call. A disallowed row is disabled and dimmed to alpha 0.5,
     * while an allowed one is enabled at full opacity.
     */
    public final void refreshSettingsEnabled() {
        boolean p = UserAccountData.getInstance().isPasswordChangeDisabled();
        this.binding.settingChangePassword.rootView.setEnabled(!p);
        this.binding.settingChangePassword.rootView.setAlpha(p ? 0.5f : 1.0f);
    }

    @Override
    public final void onProfilePictureUpdated() {
        runOnUiThread(new MoreMenuRunnable(this, (byte) 1));
    }

    @Override
    @NonNull
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.MENU;
    }

    @Override
    public final void onActivityResult(final int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a result code of -1 for these two request codes is forwarded; every other result is
        // ignored after the superclass has seen it.
        if (i2 == -1 && (i == 5461 || i == 758)) {
            // Without a profile-picture fragment in the header there is nowhere to deliver the
            // result, so it is dropped.
            if (this.binding.settingsProfileHeader.getProfilePictureFragment() == null) {
                return;
            }
            ProfilePictureOptionsMenuFragment.handleActivityResult(i, intent, this);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; setContentView attaches the root later.
        View inflate = getLayoutInflater().inflate(R.layout.activity_more_menu, null, false);
        // i always holds the id being looked up, so the failure message names the first missing
        // view. If settingLocation is absent, i is R.id.settingLocation when the throw is reached.
        int i = R.id.navBar;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(inflate, R.id.navBar);
        if (bottomNavigationView != null) {
            i = R.id.settingChangePassword;
            View changePasswordView = ViewBindings.findChildViewById(inflate, R.id.settingChangePassword);
            if (changePasswordView != null) {
                ViewSettingButtonBinding changePasswordBinding = ViewSettingButtonBinding.bind(changePasswordView);
                i = R.id.settingLocation;
                View locationView = ViewBindings.findChildViewById(inflate, R.id.settingLocation);
                if (locationView != null) {
                    ViewSettingButtonBinding locationBinding = ViewSettingButtonBinding.bind(locationView);
                    i = R.id.settingsProfileHeader;
                    ProfileHeaderView profileHeaderView = (ProfileHeaderView) ViewBindings.findChildViewById(inflate, R.id.settingsProfileHeader);
                    if (profileHeaderView != null) {
                        // Built only after all four views were found, and the inflated root must
                        // be a ConstraintLayout or the cast fails.
                        this.binding = new ActivityMoreMenuBinding((ConstraintLayout) inflate, bottomNavigationView, changePasswordBinding, locationBinding, profileHeaderView);
                        setContentView(inflate);
                        // The byte passed to MoreMenuClickListener differs per row: 0 for password
                        // and 1 for location.
                        setupMenuItem(this.binding.settingChangePassword, R.drawable.ic_menu_change_password, R.string.menu_change_password, new MoreMenuClickListener(this, (byte) 0));
                        setupMenuItem(this.binding.settingLocation, R.drawable.ic_change_location, R.string.menu_allow_location, new MoreMenuClickListener(this, (byte) 1));
                        refreshSettingsEnabled();
                        // Since this activity maps to nav_more, attach selects that tab and
                        // installs a back handler that opens the gallery picker.
                        NavBarNavigation navBarNavigation = new NavBarNavigation(this);
                        this.navBarNavigation = navBarNavigation;
                        navBarNavigation.attach(this.binding.navBar);
                        // When the launching intent sets TRIGGER_PROFILE_HINT, variant 0 of
                        // MoreMenuRunnable is posted on the header with a 500 ms delay. Both
                        // branches then simply return.
                        if (getIntent().getBooleanExtra("TRIGGER_PROFILE_HINT", false)) {
                            this.binding.settingsProfileHeader.postDelayed(new MoreMenuRunnable(this, (byte) 0), 500L);
                            return;
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the id held in i is
        // appended to the message.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate never created the navigation; otherwise the Realm listeners are
        // removed and the Realm is handed back.
        NavBarNavigation navBarNavigation = this.navBarNavigation;
        if (navBarNavigation != null) {
            navBarNavigation.detach();
        }
    }

    @Override
    public final void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras, then reselects
        // this screen's tab without firing navigation.
        setIntent(intent);
        NavBarNavigation navBarNavigation = this.navBarNavigation;
        if (navBarNavigation != null) {
            navBarNavigation.restoreNavSelection();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Permission results reach EasyPermissions, with the fragment as an extra receiver, only
        // while the header holds one.
        ProfilePictureOptionsMenuFragment profilePictureFragment = this.binding.settingsProfileHeader.getProfilePictureFragment();
        if (profilePictureFragment != null) {
            EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this, profilePictureFragment);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the header each time the screen resumes, then puts the nav selection back on
        // nav_more.
        this.binding.settingsProfileHeader.refresh();
        NavBarNavigation navBarNavigation = this.navBarNavigation;
        if (navBarNavigation != null) {
            navBarNavigation.restoreNavSelection();
        }
    }
}
