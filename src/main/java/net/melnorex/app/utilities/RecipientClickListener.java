package net.melnorex.app.utilities;

import android.view.View;

import java.util.Set;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ListitemRecipientEntryBinding;

/**
 * Toggles a recipient's selection and keeps the adapter's selected id set in step with the row's
 * selected state.
 */
public final class RecipientClickListener implements View.OnClickListener {
    public final RecipientsAdapter.ViewHolder position;
    public final ListitemRecipientEntryBinding binding;
    public final Friend friend;
    public final RecipientsAdapter adapter;

    public RecipientClickListener(final RecipientsAdapter adapter, final RecipientsAdapter.ViewHolder position, final ListitemRecipientEntryBinding binding, final Friend friend) {
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
        this.friend = friend;
    }

    @Override public void onClick(final View v) {
        // The layout position is read at click time, so it reflects the row's current place rather
        // than its place at bind time.
        final int position = this.position.getLayoutPosition();
        final ListitemRecipientEntryBinding binding = this.binding;
        final Friend friend = this.friend;
        final boolean isSelected = binding.root.isSelected();

        // The listener can veto the change. Returning false leaves both the set and the view
        // untouched.
        if (!this.adapter.listener.onRecipientSelected(position, friend, !isSelected)) {
            return;
        }

        final Set<String> selectedFriendIds = this.adapter.selectedFriendIds;
        if (!isSelected) {
            selectedFriendIds.add(friend.getId());
        } else {
            selectedFriendIds.remove(friend.getId());
        }

        final View view = binding.root;
        // Flipping after updating the set keeps the view state matching set membership.
        view.setSelected(!view.isSelected());
    }
}
