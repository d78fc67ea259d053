/*
 * Shows the pairing code hint for an online friend who allows sharing the code and has not yet had
 * the hint. onResume opens a Realm and keeps a live query of such friends with a change listener;
 * release removes the listener and closes that Realm. Because of this, onResume has to run before
 * shouldShow, show or release. show marks the chosen friend, shows the hint and sets LocalData's
 * selectionFlag.
 */
package net.melnorex.app.ui.dialog;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.FriendTransaction2;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.NavigationClickListener;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.PairingHintCancelListener;

class ShareCodeHintDialogShowingStrategy implements
        DialogShowingStrategy {
    public final Activity activity;
    public final ShowInfoDialogDelegate delegate;
    public final ShareCodeRealmListener changeListener = new ShareCodeRealmListener(this);
    public RealmResults<Friend> results;
    public Realm realm;

    public ShareCodeHintDialogShowingStrategy(final Activity activity,
                                              final ShowInfoDialogDelegate showInfoDialogDelegate) {
        this.activity = activity;
        this.delegate = showInfoDialogDelegate;

    }

    @Override
    public final boolean shouldShow() {
        if (this.results.size() > 0) {
            for (Friend friend : this.results) {
                if (FriendHelper.isOnline(friend)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onResume() {
        this.realm = RealmHelper.getInstance().openDefaultRealm();
        final RealmQuery<Friend> query = FriendRepository.queryActiveFriends(this.realm);
        query.equalTo("hasPermissionSharePairingCode", Boolean.TRUE);
        query.equalTo("hasSharePairingCodeHintBeenShown", Boolean.FALSE);
        this.results = query.findAll();
        // The results are live: after a write that affects matching friends, Realm updates them
        // and calls changeListener.
        this.results.addChangeListener(changeListener);
    }

    @Override
    @Nullable
    public final AlertDialog show() {
        // Only the first online friend is used, and friends who are offline right now are skipped
        // and keep their unshown flag.
        for (final Friend friend : this.results) {
            if (!FriendHelper.isOnline(friend)) {
                continue;
            }

            // Mark the hint as shown so it is not repeated
            if (!this.realm.isInTransaction())
                this.realm.executeTransaction(new FriendTransaction2(friend, 1));
            else
                friend.setHasSharePairingCodeHintBeenShown(true);

            // Example: name "Bob" and place "Hall" give "Bob (Hall)".
            final String friendDisplay = friend.getName() + " (" + friend.getPlace() + ")";
            // The friend text fills the placeholder of the hint string resource.
            final String hint = this.activity.getString(2131886346, friendDisplay);
            final AlertDialog dialog = new MaterialAlertDialogBuilder(this.activity)
                    .setTitle(2131886347)
                    .setMessage(hint)
                    .setPositiveButton(R.string.ui2_pairing_code_share_button,
                            new NavigationClickListener(this.activity, 1))
                    .setOnCancelListener(new PairingHintCancelListener())
                    .show();

            // While selectionFlag is set, ShowInfoDialogDelegate.showNextDialog returns at once,
            // so no further info dialog follows this one from there.
            LocalData.getInstance().selectionFlag = true;
            return dialog;
        }

        // Null when no friend in the results is online.
        return null;
    }

    @Override
    public final void release() {
        this.results.removeAllChangeListeners();
        RealmHelper.getInstance().closeRealm(this.realm);
    }
}
