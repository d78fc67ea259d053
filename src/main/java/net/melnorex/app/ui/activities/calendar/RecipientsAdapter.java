package net.melnorex.app.ui.activities.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ListitemRecipientEntryBinding;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.utilities.FriendHelper;

/**
 * The frames an event or a calendar can go to, each with a checkbox. The selection is a set of
 * peer ids that the listener keeps: a click asks it to change the row, and a row whose change the
 * listener accepts is redrawn.
 */
public class RecipientsAdapter extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder<ListitemRecipientEntryBinding>> {
    public interface RecipientListener {
        /** The row of friend was clicked to become selected (or not); true when that was done. */
        default boolean onRecipientSelected(int position, Friend friend, boolean clicked) {
            return onRecipientToggled(position, friend, clicked);
        }

        default boolean onRecipientToggled(int position, Friend friend, boolean isSelected) {
            return false;
        }
    }

    public final Context context;
    public final RecipientListener listener;
    public final Set<String> selectedIds;
    /** The screen that lists the frames: 0 for the calendar setup, 101 for sending an event. */
    public final int mode;
    public List<Friend> items;

    public RecipientsAdapter(Context context, RecipientListener listener, List<Friend> items, Set<String> selectedIds, int mode) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.selectedIds = selectedIds;
        this.mode = mode;
    }

    public final void setItems(List<Friend> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public BindingAdapter.BindingViewHolder<ListitemRecipientEntryBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingAdapter.BindingViewHolder<>(ListitemRecipientEntryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingAdapter.BindingViewHolder<ListitemRecipientEntryBinding> holder, int position) {
        Friend friend = items.get(position);
        ListitemRecipientEntryBinding binding = (ListitemRecipientEntryBinding) holder.binding;
        String name = friend.getName() == null ? "" : friend.getName();
        binding.name.setText(name);
        binding.avatar.setText(name.isEmpty() ? "" : name.substring(0, 1));
        binding.status.setText(FriendHelper.getStatusText(context, friend));
        boolean isSelected = selectedIds.contains(friend.getPeerId());
        binding.checkbox.setChecked(isSelected);
        binding.recipientEntry.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (listener.onRecipientSelected(adapterPosition, friend, !isSelected)) {
                notifyItemChanged(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
