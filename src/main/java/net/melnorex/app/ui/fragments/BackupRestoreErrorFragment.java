package net.melnorex.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.melnorex.app.databinding.FragmentBackupRestoreErrorBinding;

/**
 * Shown when a restore fails or times out. The primary button closes the restore, the secondary
 * one opens the troubleshooting page (BackupRestoreErrorClickListener modes 1 and 0).
 */
public class BackupRestoreErrorFragment extends Fragment {

    public FragmentBackupRestoreErrorBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentBackupRestoreErrorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.primaryButton.setOnClickListener(new BackupRestoreErrorClickListener(this, 1));
        binding.secondaryButton.setOnClickListener(new BackupRestoreErrorClickListener(this, 0));
    }
}
