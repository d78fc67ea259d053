package net.melnorex.app.ui.activities;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The frames that can receive changed (kind 0): the list, its empty view and the send button
 * follow.
 */
public final class RecipientsChangeListener implements RealmChangeListener<RealmResults> {
    public final AAddRecipients activity;
    public final int kind;

    public RecipientsChangeListener(AAddRecipients activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChange(RealmResults results) {
        if (this.activity.recipientsAdapter != null) {
            this.activity.recipientsAdapter.notifyDataSetChanged();
        }
        this.activity.updateEmptyState();
        this.activity.updateSendButton();
    }
}
