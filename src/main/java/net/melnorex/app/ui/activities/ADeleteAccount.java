package net.melnorex.app.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.R;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.databinding.ActivityDeleteAccountBinding;
import net.melnorex.app.utilities.DialogHelper;

import unnamed.DeleteAccountActionListener;

/**
 * Deletes the account for good. The user types the account's e-mail address to confirm; the
 * delete button checks it (DeleteAccountActionListener action 0) and, after the last confirmation,
 * deleteAccount removes the account on the server and then every local trace of it.
 */
public class ADeleteAccount extends ToolbarActivity {
    public static final int defaultIndex = 0;
    public static final int NONE = 0;

    public ActivityDeleteAccountBinding binding;
    public String email;
    public AlertDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showTitleWithUp(getString(R.string.delete_account_button_description));
        email = UserAccountData.getInstance().getEmail();

        binding.deleteButton.setOnClickListener(new DeleteAccountActionListener(this, (byte) 0));
        binding.cancelButton.setOnClickListener(new DeleteAccountActionListener(this, (byte) 1));
    }

    public final void deleteAccount() {
        progressDialog = DialogHelper.showProgressDialog(this, R.string.delete_account_progress, null);
        UserRepository repository = UserRepository.getInstance();
        UserRepository.runInBackground(new UserRepositoryTask(repository, this::onAccountDeleted, 5));
    }

    // The server's answer: a deleted account takes its local data with it and the app starts anew
    public final void onAccountDeleted(ApiResponse response) {
        if (progressDialog != null && !isDestroyed() && !isFinishing()) {
            progressDialog.dismiss();
        }
        if (response.isSuccessful()) {
            UserRepository.execute(UserRepository::clearUserData);
            finish();
        } else {
            DialogHelper.showNetworkRetryDialog(this, response.errorCode);
        }
    }
}
