/*
 * Responds when a friend is picked in the frame selection sheet, and to fragment results on the
 * feature intro detail screen. Mode 0 opens friend administration with an extra set to trigger the
 * permission dialog. Other modes look the friend up in the fragment's Realm and launch backup
 * setup. Both selection paths finish the hosting activity after starting the next screen, and
 * fragment results in any mode just finish it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AAdministrateFriend;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.ui.dialog.FrameSelectionBottomSheet;
import net.melnorex.app.ui.fragments.FeatureIntroDetailFragment;

/* Handles frame selection and fragment results for the feature intro detail screen */
public final class FriendPickerListener implements FrameSelectionBottomSheet.OnFrameSelectedListener, FragmentResultListener {
    public final byte mode;
    public final FeatureIntroDetailFragment fragment;

    public FriendPickerListener(final FeatureIntroDetailFragment featureIntroDetailFragment, byte mode) {
        this.mode = mode;
        this.fragment = featureIntroDetailFragment;
    }

    @Override
    public void onFrameSelected(final String friendId) {
        switch (this.mode) {
            case 0:
                // requireContext and requireActivity throw if the fragment is not attached, unlike
                // the null check used in the other branch.
                final Intent intent = AAdministrateFriend.createIntent(fragment.requireContext(), friendId);
                intent.putExtra("INTENT_EXTRA_TRIGGER_PERMISSION_DIALOG", true);
                fragment.startActivity(intent);
                fragment.requireActivity().finish();
                break;
            default:
                final Activity activity = fragment.getActivity();

                if (activity != null) {
                    // An id with no stored friend is not an error: backup setup is still launched,
                    // with two empty strings.
                    final Friend friend = FriendRepository.getFriend(this.fragment.realm, friendId);
                    final String friendName;
                    final String friendSurname;

                    if (friend != null) {
                        friendName = friend.getName();
                        // A null place becomes an empty string, so that argument is never null.
                        friendSurname = friend.getPlace() != null ? friend.getPlace() : "";
                    } else {
                        friendName = "";
                        friendSurname = "";
                    }

                    ABackupSetup.launch(activity, friendId, friendName, friendSurname);
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(final String requestKey, final Bundle bundle) {
        // getActivity returns null once the fragment is detached; the finish is then skipped.
        switch (this.mode) {
            case 2:
                if (fragment.getActivity() != null)
                    fragment.getActivity().finish();
                break;
            default:
                if (fragment.getActivity() != null)
                    fragment.getActivity().finish();
                break;
        }
    }
}
