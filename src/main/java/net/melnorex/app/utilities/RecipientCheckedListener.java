/*
 * When a recipient's checkbox changes, opens the default Realm, runs a FriendSelectionTransaction
 * with the friend and the new checked state, tells the adapter's listener a recipient was
 * selected, and then closes the Realm; checking and unchecking take the same path.
 */
package net.melnorex.app.utilities;

import android.widget.CompoundButton;

import io.realm.Realm;

import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;

public final class RecipientCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final RecipientsAdapter adapter;
    public final Friend friend;

    public RecipientCheckedListener(RecipientsAdapter adapter, Friend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(new FriendSelectionTransaction(adapter, isChecked, friend));
        adapter.listener.onRecipientSelected();
        RealmHelper.getInstance().closeRealm(realm);
    }

}
