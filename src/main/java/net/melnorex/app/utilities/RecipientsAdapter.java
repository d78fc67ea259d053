/*
 * Shows Friend records as checkable recipient rows and shares a selection list with its caller.
 * Tapping an eligible row toggles its checkbox, adds or removes the friend in selectedFriends and
 * then notifies the RecipientListener. Friends whose protocol version is below a required level
 * are dimmed and only show a toast when tapped. When the list holds exactly one friend, the first
 * eligible bind selects it once.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import io.realm.RealmList;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.R;
import net.melnorex.app.databinding.ListitemRecipientEntryBinding;
import net.melnorex.app.ui.BindingAdapter;

public class RecipientsAdapter extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder<ListitemRecipientEntryBinding>> {
    public final RealmResults<Friend> friends;
    public final RealmList<Friend> selectedFriends;
    /**
     * Each flag blocks selection of friends whose protocol version is below its level; with both
     * set, the 12 check wins, so version 7 is blocked.
     */
    public final boolean restrictedAtLevel5;
    public final boolean restrictedAtLevel12;
    public final Context context;
    public final RecipientListener listener;
    /**
     * Set once the single-friend auto-selection has run, so later rebinds of that row don't click
     * it again; nothing here resets it.
     */
    public boolean autoSelected = false;

    public RecipientsAdapter(Context context, RecipientListener listener, RealmResults<Friend> friends, RealmList<Friend> selectedFriends, boolean restrictedAtLevel5, boolean restrictedAtLevel12) {
        this.context = context;
        this.friends = friends;
        this.listener = listener;
        this.selectedFriends = selectedFriends;
        this.restrictedAtLevel5 = restrictedAtLevel5;
        this.restrictedAtLevel12 = restrictedAtLevel12;
    }

    @Override
    @NonNull
    public BindingAdapter.BindingViewHolder<ListitemRecipientEntryBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493011, viewGroup, false);

        // Bind the required child views, reporting the first one that is missing
        int missingId = 2131296419;
        CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(view, 2131296419);
        if (checkbox != null) {
            missingId = 2131296495;
            if ((TextView) ViewBindings.findChildViewById(view, 2131296495) != null) {
                missingId = 2131296678;
                TextView status = (TextView) ViewBindings.findChildViewById(view, 2131296678);
                if (status != null) {
                    missingId = 2131296696;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, 2131296696);
                    if (name != null) {
                        missingId = 2131296775;
                        TextView avatar = (TextView) ViewBindings.findChildViewById(view, 2131296775);
                        if (avatar != null) {
                            LinearLayout root = (LinearLayout) view;
                            ListitemRecipientEntryBinding binding = new ListitemRecipientEntryBinding(root, checkbox,
                                    status, name, avatar, root);
                            return new BindingAdapter.BindingViewHolder<>(binding);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; missingId then holds the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingAdapter.BindingViewHolder<ListitemRecipientEntryBinding> holder, int i) {
        Friend friend = friends.get(i);
        if (friend == null) {
            // A null entry leaves the recycled row showing whatever it was last bound to.
            return;
        }

        ListitemRecipientEntryBinding binding = (ListitemRecipientEntryBinding) holder.binding;
        // Cleared before setChecked below so that programmatic syncing can't fire a leftover
        // checked-change listener.
        binding.checkbox.setOnCheckedChangeListener(null);
        binding.avatar.setText(friend.getPlace());

        binding.status.setText(FriendHelper.getStatusText(binding.recipientEntry.getContext(), friend));

        String name = friend.getName();
        // A friend last seen over "framedump_local" gets a trailing dot, so a name like "Frame"
        // shows as "Frame.".
        if ("framedump_local".equals(friend.getLastSeenProtocol())) {
            name = friend.getName() + ".";
        }
        binding.name.setText(name);

        // Sync the checkbox with the selection
        boolean isSelected = selectedFriends.contains(friend);
        if (isSelected != binding.checkbox.isChecked()) {
            binding.checkbox.setChecked(isSelected);
            // Skips the background's state animation, so a recycled row doesn't visibly animate
            // into its synced state.
            binding.checkbox.getBackground().jumpToCurrentState();
        }

        if ((restrictedAtLevel5 && friend.getProtocolVersion() < 5) || (restrictedAtLevel12 && friend.getProtocolVersion() < 12)) {
            binding.avatar.setAlpha(.5f);
            // Blocked rows never change the selection, but a blocked friend already in
            // selectedFriends still shows as checked.
            binding.recipientEntry.setOnClickListener(view -> Toast.makeText(context, R.string.dialog_frame_update_required_message, Toast.LENGTH_LONG).show());
        } else {
            binding.avatar.setAlpha(1f);
            binding.recipientEntry.setOnClickListener(view -> {
                // The checkbox is toggled first, and its new state decides add or remove, so the
                // list mirrors the checkbox.
                binding.checkbox.toggle();
                if (binding.checkbox.isChecked()) {
                    selectedFriends.add(friend);
                } else {
                    selectedFriends.remove(friend);
                }
                listener.onRecipientSelected();
            });

            if (!autoSelected && friends.size() == 1) {
                if (!binding.checkbox.isChecked()) {
                    // performClick runs the listener set just above, which adds the friend and
                    // notifies the listener; autoSelected is set even if the box was already
                    // checked.
                    binding.recipientEntry.performClick();
                }
                autoSelected = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the live RealmResults size.
        return friends.size();
    }

    public interface RecipientListener {
        /**
         * Called after every toggle of an eligible row, but not for taps on blocked rows.
         */
        void onRecipientSelected();
    }
}
