/*
 * Serves the account management screen in two roles: a preference click handler and an API
 * callback. For clicks, the tag chosen at construction decides the action. Tag 0 opens the
 * ADeleteAccount screen, and any other value shows a confirmation dialog about deleting the web
 * account. As a callback, onResponse ignores the response itself and only closes the fragment's
 * progress dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.ui.activities.ADeleteAccount;
import net.melnorex.app.ui.fragments.AccountManagementFragment;
import net.melnorex.app.utilities.DialogHelper;

public final class AccountPreferenceListener implements Preference.OnPreferenceClickListener, ApiCallback {
    public final byte tag;
    public final AccountManagementFragment fragment;

    public AccountPreferenceListener(final AccountManagementFragment fragment, final byte tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final ApiResponse apiResponse) {
        final AccountManagementFragment detachable = this.fragment;
        if (detachable.progressDialog != null) {
            // The dialog is dismissed only while the fragment is attached and its activity is
            // neither destroyed nor finishing, so a dialog whose window has already gone is not
            // touched.
            if (detachable.getActivity() != null && !detachable.requireActivity().isDestroyed() && !detachable.requireActivity().isFinishing()) {
                detachable.progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        final byte tag = this.tag;
        final Fragment fragment = this.fragment;
        switch (tag) {
            case 0: {
                final Context context = fragment.requireContext();
                final int t2 = ADeleteAccount.defaultIndex;
                context.startActivity(new Intent(context, ADeleteAccount.class));
                // Returning true reports the click as handled.
                return true;
            }
            default: {
                final FragmentActivity activity = fragment.getActivity();
                // The dialog's listener is a DialogClickListener2 built with tag 8 and the same
                // fragment.
                final DialogClickListener2 listener = new DialogClickListener2((byte) 8, fragment);
                DialogHelper.showConfirmDialog(activity, R.string.delete_web_account_alert_title, R.string.delete_web_account_alert_message, R.string.btn_delete, listener);
                return true;
            }
        }
    }
}
