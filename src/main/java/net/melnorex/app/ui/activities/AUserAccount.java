/*
 * Shows the account settings screen. onCreate checks three required views, binds the profile
 * header and places a new AccountSettingsFragment in the settings container. The header is
 * refreshed on every resume and whenever onProfilePictureUpdated is called. Activity results and
 * permission results go on to the header's profile picture options fragment, but only while the
 * header holds that fragment.
 */
package net.melnorex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ActivityUserAccountBinding;
import net.melnorex.app.ui.fragments.AccountSettingsFragment;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.ProfilePictureUpdateListener;

import pub.devrel.easypermissions.EasyPermissions;

public class AUserAccount extends ToolbarActivity
        implements ProfilePictureUpdateListener
{
    public ActivityUserAccountBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Bind the layout, failing on the first required view that is missing
        View view = getLayoutInflater().inflate(2131492918, null, false);
        // The same probe pattern as the other screens: id names the view being checked, so the
        // exception can report the first one that is missing.
        int id = 2131296851;
        ProfileHeaderView profileHeader = (ProfileHeaderView) ViewBindings.findChildViewById(view, 2131296851);
        if (profileHeader != null)
        {
            id = 2131297044;
            if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297044) != null)
            {
                id = 2131297071;
                if ((FrameLayout) ViewBindings.findChildViewById(view, 2131297071) != null)
                {
                    // The root must be a LinearLayout. Only the profile header is kept in the
                    // binding; the toolbar and container are checked for presence only.
                    LinearLayout root = (LinearLayout) view;
                    binding = new ActivityUserAccountBinding(root, profileHeader);
                    setContentView(root);

                    setToolbarTitle(getString(R.string.nav_account_settings));

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // replace runs on every onCreate, including recreation, so a fresh fragment
                    // takes the container each time.
                    fragmentManager.beginTransaction()
                            .replace(R.id.activity_account_settings_list, new AccountSettingsFragment())
                            .commit();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs on each resume, including the first one right after onCreate, so binding is already
        // set.
        binding.profileHeader.refresh();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are handled by the superclass call alone.
        if (resultCode == Activity.RESULT_OK)
        {
            String tag = ProfilePictureOptionsMenuFragment.TAG;
            // Only these two request codes are forwarded, and only while the header still returns
            // a profile picture fragment.
            if ((requestCode == 5461 || requestCode == 758)
                    && binding.profileHeader.getProfilePictureFragment() != null)
            {
                ProfilePictureOptionsMenuFragment.handleActivityResult(
                        requestCode, data, this);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // With no fragment, permission results reach only the superclass. Otherwise
        // EasyPermissions receives this activity and the fragment as the objects to notify.
        ProfilePictureOptionsMenuFragment fragment = binding.profileHeader.getProfilePictureFragment();
        if(fragment != null)
        {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, fragment);
        }
    }

    @Override
    public final void onProfilePictureUpdated()
    {
        // runOnUiThread runs the refresh at once on the UI thread and posts it there from any
        // other thread, so callers of this method need not be on the main thread.
        runOnUiThread(binding.profileHeader::refresh);
    }
}
