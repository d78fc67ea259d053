package net.melnorex.app.utilities;

import net.melnorex.app.ui.BindingAdapter;
import android.view.View;

import io.realm.RealmList;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ListitemRecipientEntryBinding;

/**
 * Toggles a recipient's selection and keeps the adapter's selected id set in step with the row's
 * selected state.
 */
public final class RecipientClickListener implements View.OnClickListener {
    public final BindingAdapter.BindingViewHolder position;
    public final ListitemRecipientEntryBinding binding;
    public final Friend friend;
    public final RecipientsAdapter adapter;

    public RecipientClickListener(final RecipientsAdapter adapter, final BindingAdapter.BindingViewHolder position, final ListitemRecipientEntryBinding binding, final Friend friend) {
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


        final RealmList<Friend> selectedFriendIds = this.adapter.selectedFriends;
        if (!isSelected) {
            selectedFriendIds.add(friend);
        } else {
            selectedFriendIds.remove(friend);
        }
        this.adapter.listener.onRecipientSelected();

        final View view = binding.root;
        // Flipping after updating the set keeps the view state matching set membership.
        view.setSelected(!view.isSelected());
    }
}
