package net.melnorex.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.melnorex.app.databinding.FragmentBackupRestoreFinishBinding;

/**
 * Last step of a restore: the frame has taken the backup. The action button opens the restored
 * frame's settings (FragmentClickListener mode 0).
 */
public class BackupRestoreFinishFragment extends Fragment {

    public FragmentBackupRestoreFinishBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentBackupRestoreFinishBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.actionButton.setOnClickListener(new FragmentClickListener(this, 0));
    }
}
