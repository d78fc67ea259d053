/*
 * Shows the first screen of backup setup and attaches click listeners to its primary and secondary
 * buttons. onCreateView inflates the layout, verifies seven required child views, and stores a
 * binding of the root and both buttons. onViewCreated reads that binding, so it assumes
 * onCreateView completed without throwing.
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

import net.melnorex.app.databinding.FragmentBackupSetupStartBinding;

public class BackupSetupStartFragment extends Fragment {
    /**
     * Null until onCreateView finds every required view and builds it.
     */
    public FragmentBackupSetupStartBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to container.
        View view = inflater.inflate(2131492987, container, false);
        // Keeps the ID currently being looked up so the exception can report it.
        int missingId;
        // Every required child view has to be present in the inflated layout
        missingView:
        {
            // The first lookup that returns null breaks out of the block; later IDs are not
            // checked.
            missingId = 2131296387;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296472;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296632;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296790;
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
            // All seven views were found; the layout's root has to be a ScrollView for this cast.
            ScrollView rootView = (ScrollView) view;
            this.binding = new FragmentBackupSetupStartBinding(rootView, secondaryButton, primaryButton);
            return rootView;
        }
        // Builds the message from the failing ID's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One listener class with argument 0 for the primary button and 1 for the secondary.
        binding.primaryButton.setOnClickListener(new BackupSetupStartClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new BackupSetupStartClickListener(this, 1));
    }
}
