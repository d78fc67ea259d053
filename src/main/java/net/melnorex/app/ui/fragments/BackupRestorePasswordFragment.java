package net.melnorex.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.melnorex.app.databinding.FragmentBackupRestorePasswordBinding;

/**
 * Asks for the recovery key (encryption password) of the chosen backup. The button stores it in
 * the activity's intent and moves on to pairing or waiting (FragmentClickListener mode 1).
 */
public class BackupRestorePasswordFragment extends Fragment {

    public FragmentBackupRestorePasswordBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentBackupRestorePasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.primaryButton.setOnClickListener(new FragmentClickListener(this, 1));
    }
}
