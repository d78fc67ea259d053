package net.melnorex.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.OnlineBackupRetrofitHelper;
import net.melnorex.app.api.backup.OnlineBackupEnableRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.FragmentBackupSetupWaitBinding;
import net.melnorex.app.sdg.BackupRequestTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;

import unnamed.ApiResponseDispatcher;

/**
 * Sets up the backup of the frame PEER_ID: creates it on the server (CREATE), then asks the frame
 * to back up into it (INITIATE) and follows the frame's backup status on the friend. Each step
 * that gets no answer within the timeout ends on the error screen (BackupSetupStateRunnable).
 */
public class BackupSetupWaitFragment extends Fragment {

    public enum SetupState { CREATE, INITIATE, DONE }

    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(60);

    public FragmentBackupSetupWaitBinding binding;
    final public Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    public SetupState setupState = SetupState.CREATE;
    /** The frame's friend, which holds the backup id and the frame's backup status. */
    public Friend backupInfo;
    public String peerId;

    public final RealmChangeListener<Friend> statusListener = friend -> onBackupStatusChanged();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentBackupSetupWaitBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Intent intent = requireActivity().getIntent();
        peerId = intent.getStringExtra("PEER_ID");
        backupInfo = FriendRepository.getFriendByPeerId(realm, peerId);
        if (backupInfo == null) {
            showSetupError();
            return;
        }
        // A status left over from an earlier attempt must not finish this one.
        realm.executeTransaction(new BackupIdentifiersCallback(this));
        backupInfo.addChangeListener(statusListener);

        binding.rootScrollView.postDelayed(new BackupSetupStateRunnable(this, 1), timeoutMillis);
        final OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
        final BackupIdentifiersCallback callback = new BackupIdentifiersCallback(this);
        final OnlineBackupEnableRequest request = new OnlineBackupEnableRequest(peerId, intent.getStringExtra("NAME"), intent.getStringExtra("DESCRIPTION"));
        OnlineBackupRepository.runInBackground(() -> {
            OnlineBackupRetrofitHelper retrofitHelper = repository.retrofitHelper;
            ApiResponse response = ApiHelper.executeCall(retrofitHelper.retrofit, retrofitHelper.api.enableBackup(request), false);
            ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(callback, response, (byte) 2));
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backupInfo != null && backupInfo.isValid() && setupState == SetupState.DONE) {
            backupInfo.removeChangeListener(statusListener);
        }
    }

    /** The server made the backup: the frame is asked to back up into it. */
    public void onBackupIdReceived(String backupId) {
        if (setupState != SetupState.CREATE) {
            return;
        }
        setupState = SetupState.INITIATE;
        realm.executeTransaction(r -> backupInfo.setBackupId(backupId));
        OnlineBackupRepository.getInstance().fetchAllBackups(null);
        binding.rootScrollView.postDelayed(new BackupSetupStateRunnable(this, 0), timeoutMillis);
        ThreadSafeSDGController.instance.runOnSdgThread(new BackupRequestTask(peerId, backupId, 4));
    }

    /**
     * Status 4 (failed) ends on the error screen. Once the frame has the backup (accepted,
     * created, in progress or done), its password is asked for and the owner step waits for it;
     * the frame still waiting for its owner's accept (1) waits there too, and this listener stays
     * until the owner has accepted, to ask for the password then.
     */
    public void onBackupStatusChanged() {
        if (setupState != SetupState.INITIATE || !backupInfo.isValid()) {
            return;
        }
        final int status = backupInfo.getBackupStatus();
        if (status == 4) {
            showSetupError();
        } else if (status != 0) {
            if (status != 1) {
                setupState = SetupState.DONE;
                ThreadSafeSDGController.instance.runOnSdgThread(new BackupRequestTask(peerId, backupInfo.getBackupId(), 2));
            }
            if (isAdded()) {
                FragmentHelper.showFragment(getParentFragmentManager(), BackupSetupWaitForOwnerFragment.class);
            }
        }
    }

    public void showSetupError() {
        setupState = SetupState.DONE;
        if (isAdded()) {
            FragmentHelper.showFragment(getParentFragmentManager(), BackupSetupErrorFragment.class);
        }
    }
}
