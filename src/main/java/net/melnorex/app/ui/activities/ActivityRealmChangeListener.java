package net.melnorex.app.ui.activities;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;

public final class ActivityRealmChangeListener implements RealmChangeListener {

    public final ToolbarActivity activity;
    public final int mode;

    public ActivityRealmChangeListener(ToolbarActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChange(Object o) {
        // The mode decides which activity type this.activity is cast to. The default branch sits
        // mid-switch, but cases 3, 2 and 0 are still matched first.
        switch (mode) {
            case 1:
                AAdministrateFriends activity = (AAdministrateFriends) this.activity;
                activity.refreshFriends();
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                AFrameMediaGallery activity2 = (AFrameMediaGallery) this.activity;
                Friend friend = (Friend) o;
                // The title is updated only when the check on the friend object passes.
                if (RealmObject.isValid(friend)) {
                    activity2.binding.titleText.setText(friend.getName());
                }
                break;
            case 3:
                ABackupList activity3 = (ABackupList) this.activity;
                RealmResults realmResults = (RealmResults) o;
                activity3.refreshLists(realmResults);
                break;
            case 2:
                ((ABackup) this.activity).updateUi();
                break;
            case 0:
                AAddRecipients activity4 = (AAddRecipients) this.activity;
                activity4.refresh();
                // The posted runnable runs after this method returns, so it comes after
                // updateRecipientsListHeight below.
                activity4.recipientsList.post(new AddRecipientsRunnable(activity4, 0));
                activity4.updateRecipientsListHeight();
                break;
        }
    }
}
