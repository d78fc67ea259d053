/*
 * Holds backup setup on a waiting screen until the peer's state settles. It then shows
 * BackupSetupFinishFragment once the Friend's CloudBackup has a recovery key, or
 * BackupSetupErrorFragment when the backup status is 4. onViewCreated binds the Friend to the
 * fragment with a FragmentRealmChangeListener, and binds the peer's CloudBackup results with a
 * listener that re-runs navigateByFriendState. It then checks once right away. Both checks need
 * the fragment to be added, because navigation goes through the parent fragment manager.
 */
package net.melnorex.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.realm.Realm;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.FragmentBackupSetupWaitForOwnerBinding;

public class BackupSetupWaitForOwnerFragment extends Fragment {

    public FragmentBackupSetupWaitForOwnerBinding binding;
    /**
     * Bound to this fragment's lifecycle through RealmLifecycle at construction; used for the
     * Friend lookup and the CloudBackup query.
     */
    final public Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * The Friend returned by bindFriendToFragment; the CloudBackup listener reads this field each
     * time it fires.
     */
    public Friend friend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to container.
        View view = inflater.inflate(2131492989, container, false);
        int missingId;
        // Every required child view has to be present in the inflated layout
        missingView:
        {
            // Six lookups in order; the first null skips the binding and jumps to the exception.
            missingId = 2131296387;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296472;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296546;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(view, missingId);
            if (secondaryButton == null) {
                break missingView;
            }
            missingId = 2131297061;
            MaterialButton primaryButton = ViewBindings.findChildViewById(view, missingId);
            if (primaryButton == null) {
                break missingView;
            }
            missingId = 2131297062;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131297070;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            // The root must be a ScrollView; the binding keeps the secondary and primary buttons.
            ScrollView rootView = (ScrollView) view;
            this.binding = new FragmentBackupSetupWaitForOwnerBinding(rootView, secondaryButton, primaryButton);
            return rootView;
        }
        // missingId still holds the lookup that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String peerId = requireActivity().getIntent().getStringExtra("PEER_ID");
        // The looked-up Friend is registered through RealmLifecycle together with a
        // FragmentRealmChangeListener variant 1.
        friend = (Friend) RealmLifecycle.bindFriendToFragment(this, FriendRepository.getFriendByPeerId(realm, peerId),
                new FragmentRealmChangeListener(this, 1));
        // The key is set on the frame's CloudBackup, whose changes the Friend's listener doesn't hear.
        RealmLifecycle.bindResultsToFragment(this, realm.where(CloudBackup.class).equalTo("peerId", peerId).findAll(), backups -> navigateByFriendState(friend));

        // Variant 0 goes to the secondary button and 1 to the primary.
        binding.secondaryButton.setOnClickListener(new BackupOwnerClickListener(this, 0));
        binding.primaryButton.setOnClickListener(new BackupOwnerClickListener(this, 1));

        // Runs one check at once, so a state that is already final navigates without waiting for a
        // change.
        navigateByFriendState(friend);
    }

    public void navigateByFriendState(Friend friend) {
        // A recovery key takes priority: when one is present, the status 4 check is never reached.
        if (isAdded() && friend.getCloudBackup() != null && friend.getCloudBackup().getRecoveryKey() != null) {
            FragmentHelper.showFragment(getParentFragmentManager(), BackupSetupFinishFragment.class);
        } else if (isAdded() && friend.getBackupStatus() == 4) {
            FragmentHelper.showFragment(getParentFragmentManager(), BackupSetupErrorFragment.class);
        }
    }
}
