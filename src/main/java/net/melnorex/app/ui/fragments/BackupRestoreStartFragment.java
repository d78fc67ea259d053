/*
 * Shows the opening screen of the backup restore flow and hands its two buttons to click
 * listeners. onCreateView inflates the layout, confirms that seven required child views exist, and
 * stores a binding holding the root and the two buttons. onViewCreated then reads that binding, so
 * it relies on onCreateView having run and succeeded first.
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

import net.melnorex.app.databinding.FragmentBackupRestoreStartBinding;

public class BackupRestoreStartFragment extends Fragment {
    /**
     * Stays null until onCreateView has found every checked view; onViewCreated reads its buttons.
     */
    public FragmentBackupRestoreStartBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(2131492983, container, false);
        // Holds the ID of the lookup in progress, so the exception below can name the view that
        // was absent.
        int missingId;
        // Every required child view has to be present in the inflated layout
        missingView:
        {
            // Each step sets missingId before its lookup and leaves the labeled block on the first
            // null, so only the first absent view is reported.
            missingId = 2131296387;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296473;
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
            // Reached only when all seven lookups succeed; the cast requires the layout's root to
            // be a ScrollView.
            ScrollView rootView = (ScrollView) view;
            this.binding = new FragmentBackupRestoreStartBinding(rootView, secondaryButton, primaryButton);
            return rootView;
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both buttons use the same listener class; the second argument, 0 for primary and 1 for
        // secondary, tells the two instances apart.
        binding.primaryButton.setOnClickListener(new BackupRestoreStartClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new BackupRestoreStartClickListener(this, 1));
    }

}
