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
        // The mode decides which activity type this.activity is cast to. Only mode 2 (ABackup) is
        // used; modes 0, 1, 3 and the default served another version's screens.
        switch (mode) {
            case 2:
                ((ABackup) this.activity).updateViews();
                break;
        }
    }
}
