/*
 * On each change of the live friend results, asks the delegate for its next dialog if the share
 * code strategy finds an online friend; the delegate's own checks and order still apply.
 */
package net.melnorex.app.ui.dialog;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;

public final class ShareCodeRealmListener implements RealmChangeListener<RealmResults<Friend>> {
    public final ShareCodeHintDialogShowingStrategy strategy;

    public ShareCodeRealmListener(ShareCodeHintDialogShowingStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final void onChange(RealmResults<Friend> results) {
        if (this.strategy.shouldShow())
            this.strategy.delegate.showNextDialog();
    }
}
