/*
 * Shows the final screen of backup setup. onCreateView checks nine required child views and keeps
 * three buttons in the binding. onViewCreated looks up the Friend for the intent's PEER_ID in this
 * fragment's Realm and gives each button its own BackupSetupFinishClickListener variant. friend is
 * assigned before any listener is attached, so it is already set by the time a click can arrive.
 */
package net.melnorex.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.realm.Realm;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.FragmentBackupSetupFinishBinding;

public class BackupSetupFinishFragment extends Fragment {
    public FragmentBackupSetupFinishBinding binding;
    /**
     * Obtained through RealmLifecycle, bound to this fragment's lifecycle when the fragment is
     * constructed; used to look up friend.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * Assigned in onViewCreated from FriendRepository.getFriendByPeerId for the intent's PEER_ID.
     */
    public Friend friend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view to container.
        View view = inflater.inflate(2131492986, container, false);
        // Tracks the ID under lookup so the exception can name whichever view is missing.
        int missingId;
        // Every required child view has to be present in the inflated layout
        missingView:
        {
            // Nine lookups run in order; the first one that returns null breaks out of the labeled
            // block, so no binding is created.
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
            missingId = 2131296632;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296898;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296900;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(view, missingId);
            if (tertiaryButton == null) {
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
            // The binding takes the buttons in the order secondary, tertiary, primary; the root
            // must be a ScrollView.
            ScrollView rootView = (ScrollView) view;
            this.binding = new FragmentBackupSetupFinishBinding(rootView, secondaryButton, tertiaryButton,
                    primaryButton);
            return rootView;
        }
        // Only reached after a break; missingId identifies the absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // PEER_ID comes from the host activity's intent, and requireActivity throws if the
        // fragment has no activity.
        String peerId = requireActivity().getIntent().getStringExtra("PEER_ID");
        friend = FriendRepository.getFriendByPeerId(realm, peerId);

        // Listener variants 0, 1 and 2 map to the secondary, primary and tertiary buttons
        // respectively.
        binding.secondaryButton.setOnClickListener(new BackupSetupFinishClickListener(this, 0));

        binding.primaryButton.setOnClickListener(new BackupSetupFinishClickListener(this, 1));
        binding.tertiaryButton.setOnClickListener(new BackupSetupFinishClickListener(this, 2));
    }
}
