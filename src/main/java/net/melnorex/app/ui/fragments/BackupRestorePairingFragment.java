/*
 * Builds the pairing step's helpers once the view exists: a single BackupRestorePairingCallback is
 * shared by the PairingHelper, the QrCodeScanner and the event listener, so typed, scanned and
 * event-driven outcomes all report to one place. The buttons and the code field hand off to
 * listener classes by mode number. When the event bus reports FRIEND_ADDED with a peer id, the
 * callback's onRetry gets the current pairing code, that peer id and true.
 */
package net.melnorex.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import net.melnorex.app.databinding.FragmentBackupRestorePairingBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.QrCodeScanner;

/**
 * Pairs the phone with the frame the backup is restored onto, by its pairing code typed in or
 * scanned. Once the frame is added, its peer id goes through the callback's success path.
 */
public class BackupRestorePairingFragment extends Fragment {

    public FragmentBackupRestorePairingBinding binding;
    public PairingHelper pairingHelper;
    public QrCodeScanner qrCodeScanner;
    /**
     * Set in onViewCreated, which runs before onResume, so it is in place by the time the event
     * listener can be called.
     */
    public BackupRestorePairingCallback callback;

    /** Registered only between onResume and onPause. */
    public final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event, Bundle data) {
            if (event == Event.FRIEND_ADDED && data != null && data.getString("KEY_PEER_ID") != null) {
                // runOnUiThread runs the lambda at once when already on the UI thread and posts it
                // there otherwise; the peer id is read from the bundle again inside it.
                requireActivity().runOnUiThread(() -> callback.onRetry(pairingHelper.pairingCode, data.getString("KEY_PEER_ID"), true));
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentBackupRestorePairingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.callback = new BackupRestorePairingCallback(this);
        // The cast needs the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        this.pairingHelper = new PairingHelper((AppCompatActivity) requireActivity(), callback);
        this.qrCodeScanner = new QrCodeScanner(requireActivity(), callback);
        binding.codeInput.setOnEditorActionListener(new PairingEditorActionListener(this));
        // Modes 0, 1 and 2 select the help, primary and scan actions inside the one listener
        // class.
        binding.helpButton.setOnClickListener(new BackupRestorePairingClickListener(this, 0));
        binding.primaryButton.setOnClickListener(new BackupRestorePairingClickListener(this, 1));
        binding.scanButton.setOnClickListener(new BackupRestorePairingClickListener(this, 2));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventNotifier.instance.registerListener(this.eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the fragment is paused, a FRIEND_ADDED event is not seen by this listener.
        EventNotifier.instance.unregisterListener(this.eventListener);
    }
}
