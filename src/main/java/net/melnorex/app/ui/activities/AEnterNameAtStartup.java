package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.R;
import net.melnorex.app.databinding.ActivityUserNameScreenBinding;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.ui.views.ProfileHeaderView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity for entering a user name at the start of the application.
 *
 */
public class AEnterNameAtStartup extends AppCompatActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Binding object with all of the views from the layout xml file.
     */
    public ActivityUserNameScreenBinding nameBinding;

    /**
     * LocalData instance of the app.
     */
    public LocalData localData;

    /**
     * Finds and returns the {@link ProfilePictureOptionsMenuFragment} that is currently active for
     * handling results and permission requests for the profile picture.
     * If no such fragment currently exists in the fragment manager, it will return null.
     *
     * @return the fragment used for requesting a new profile picture
     */
    public final ProfilePictureOptionsMenuFragment findPictureOptionsFragment() {
        // This tag must match the one used when the fragment is added in onCreate, or the lookup
        // never finds it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ProfilePictureOptionsMenuFragment");

        // A missing fragment, or one stored under this tag with a different type, both give null.
        return (fragment instanceof ProfilePictureOptionsMenuFragment) ?
                ((ProfilePictureOptionsMenuFragment) fragment) : null;
    }

    /**
     * Callback function that is called when a previously started activity has finished and returns a
     * result back to this activity.
     * Successful results are passed on to the {@link ProfilePictureOptionsMenuFragment}, if it exists.
     *
     * @param requestCode the request code to identify the initiator of the activity result
     * @param resultCode the returned result code, that represents the success (or not) of the
     *                   other activity
     * @param data an optional Intent object that contains additional data
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are forwarded. Cancelled or failed results are dropped even when
        // a fragment exists.
        if (resultCode == RESULT_OK) {
            ProfilePictureOptionsMenuFragment fragment = findPictureOptionsFragment();

            if (fragment != null) {
                // handleActivityResult is static, so the fragment found above only decides whether
                // the result is forwarded at all.
                ProfilePictureOptionsMenuFragment.handleActivityResult(requestCode, data, () -> runOnUiThread(nameBinding.profileHeader::refresh));
            }
        }
    }

    /**
     * Creates the activity for entering a user name at the start of the application.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously shutdown
     *     then this Bundle contains the data it most recently supplied in.
     *     If null, no previous saved activity state is available.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_user_name_screen, null, false);
        // id always holds the ID of the view currently being checked, so the exception at the end
        // names the first required view that is missing.
        int id = 2131296515;
        AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296515);
        if (nameInput != null) {
            id = 2131296698;
            // This view and the TextInputLayout below are checked for presence only and are not
            // kept in the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, 2131296698) != null) {
                id = 2131296791;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296791);
                if (imageButton != null) {
                    id = 2131296878;
                    ProfileHeaderView profileHeader =
                            (ProfileHeaderView) ViewBindings.findChildViewById(view, 2131296878);
                    if (profileHeader != null) {
                        id = 2131297098;
                        if ((TextInputLayout) ViewBindings.findChildViewById(view, 2131297098) != null) {
                            // The cast assumes the inflated layout's root is a ScrollView.
                            ScrollView root = (ScrollView) view;
                            nameBinding = new ActivityUserNameScreenBinding(root, nameInput, imageButton,
                                    profileHeader);
                            setContentView(root);
                            localData = LocalData.getInstance();

                            // Add the profile picture options fragment if it does not exist yet
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            // The fragment manager restores added fragments when the activity is
                            // recreated, so the fragment is added only when absent to avoid a
                            // second copy. commit() runs later, so the lookup may still return
                            // null until the transaction executes.
                            if (findPictureOptionsFragment() == null) {
                                Fragment fragment = new ProfilePictureOptionsMenuFragment();

                                // The fragment is added without a container; it has no view and
                                // serves only results and permission callbacks.
                                fragmentManager.beginTransaction().add(fragment, "ProfilePictureOptionsMenuFragment")
                                        .commit();
                            }

                            nameBinding.nextButton.setOnClickListener(new UsernameScreenClickListener(this, 0));

                            nameBinding.profileHeader.setOnClickListener(new UsernameScreenClickListener(this, 1));
                            // Returning here skips the missing-view exception below.
                            return;
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the required views was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Redirects permission results to the registered ProfilePictureOptionsMenuFragment, if it exists.
     *
     * @param requestCode the code to identify the handled permission results
     * @param permissions the permissions that are being requested
     * @param grantResults the PERMISSION_GRANTED or PERMISSION_DENIED results for the permissions
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ProfilePictureOptionsMenuFragment fragment = findPictureOptionsFragment();

        if (fragment != null) {
            // With no fragment present, the permission result is not forwarded anywhere.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, fragment);
        }
    }
}
