/*
 * Binds a live RealmResults of Friend to rows showing name, place and status text. Whether
 * selectedPeerIds is null switches every row between selection mode (a checked or unchecked icon
 * by peer id) and navigation mode (a chevron). The adapter only reads the set: a click reports the
 * state the row was bound with, and the row changes only after the owner changes the set and the
 * row is bound again.
 */
package net.melnorex.app.ui.activities.premium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import io.realm.RealmResults;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.FriendHelper;

/**
 * Frames in rows of list_item_subscription_friend. With a selection set each row shows whether
 * the frame is selected; without one it shows a chevron to the frame. A click reports the frame
 * and whether it was selected.
 */
public class PremiumFriendAdapter extends RecyclerView.Adapter<PremiumFriendAdapter.ViewHolder> {
    /**
     * isSelected is the state the row showed before the click, not the state it should take.
     */
    public interface PremiumFriendClickListener {
        void onFriendClicked(Friend friend, boolean isSelected);
    }

    /**
     * Rows are read by position from these results, so the count and order follow them; the rows
     * are redrawn only after the owner notifies this adapter.
     */
    public final RealmResults<Friend> friends;
    public final PremiumFriendClickListener listener;
    /** Peer ids of the selected frames; null lists the frames without selection. */
    public Set<String> selectedPeerIds;

    /**
     * Without a set, rows show chevrons and every click reports false.
     */
    public PremiumFriendAdapter(RealmResults<Friend> friends, PremiumFriendClickListener listener) {
        this(friends, null, listener);
    }

    public PremiumFriendAdapter(RealmResults<Friend> friends, Set<String> selectedPeerIds, PremiumFriendClickListener listener) {
        this.friends = friends;
        this.selectedPeerIds = selectedPeerIds;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subscription_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Friend friend = friends.get(position);
        // With the set {"a"}, a friend whose peer id is "a" shows checked and others unchecked;
        // with a null set, every row gets false.
        boolean isSelected = selectedPeerIds != null && selectedPeerIds.contains(friend.getPeerId());
        holder.nameView.setText(friend.getName());
        holder.placeView.setText(friend.getPlace());
        holder.statusView.setText(FriendHelper.getStatusText(holder.itemView.getContext(), friend));
        // The toggle icon and the chevron get opposite visibility, so each row shows exactly one
        // of them.
        holder.toggleImage.setVisibility(selectedPeerIds != null ? View.VISIBLE : View.GONE);
        holder.toggleImage.setImageResource(isSelected ? R.drawable.ic_recipient_checked : R.drawable.ic_recipient_unchecked);
        holder.chevron.setVisibility(selectedPeerIds != null ? View.GONE : View.VISIBLE);
        // The lambda captures friend and isSelected from this bind, so a change to the set after
        // binding reaches the click only once the row is bound again.
        holder.itemView.setOnClickListener(v -> listener.onFriendClicked(friend, isSelected));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView placeView;
        public final TextView statusView;
        public final ImageView toggleImage;
        public final ImageView chevron;

        /**
         * Each id must exist in list_item_subscription_friend: findViewById returns null
         * otherwise, and the first bind would then throw.
         */
        public ViewHolder(View item) {
            super(item);
            nameView = item.findViewById(R.id.subscription_friend_name);
            placeView = item.findViewById(R.id.subscription_friend_place);
            statusView = item.findViewById(R.id.subscription_friend_status);
            toggleImage = item.findViewById(R.id.subscription_toggle_image);
            chevron = item.findViewById(R.id.subscription_onboarding_chevron);
        }
    }
}
