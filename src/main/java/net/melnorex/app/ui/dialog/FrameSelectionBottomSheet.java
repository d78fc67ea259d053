/*
 * Opens the default Realm for the fragment's whole life and keeps a live, name-sorted query of
 * friends whose isArchived is false. The adapter built in onCreateView reads that query directly
 * by position, so a Realm change needs only a notifyDataSetChanged. The Realm is opened in
 * onCreate, before any view exists, and closed in onDestroy, after the view is gone, so the
 * results stay usable whenever a row can be bound.
 */
package net.melnorex.app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.FrameSelectionBottomSheetBinding;

/**
 * Bottom sheet listing the active frames (friends) by name. Tapping one calls {@link #listener}
 * with its peer id, posts a result under the "arg_request_key" argument and dismisses the sheet.
 * The title and subtitle come from the "arg_title" and "arg_subtitle" arguments.
 */
public class FrameSelectionBottomSheet extends BottomSheetDialogFragment {

    /**
     * Receives the peer id of the tapped friend, not its name, from a row's click handler before
     * the sheet is dismissed.
     */
    public interface OnFrameSelectedListener {
        void onFrameSelected(String friendId);
    }

    /** Set by the caller before the sheet is shown; optional. */
    public OnFrameSelectedListener listener;
    /**
     * Null between onDestroyView and the next onCreateView; the change listener checks it, so an
     * update that arrives while no view exists is dropped.
     */
    public FrameSelectionBottomSheetBinding binding;
    public Realm realm;
    public RealmResults<Friend> friends;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // findAll gives live results and sort returns a new live, ordered result, so the change
        // listener is attached to the same sorted list the adapter indexes.
        friends = realm.where(Friend.class).equalTo("isArchived", Boolean.FALSE).findAll().sort("name");
        // The list follows changes to the friends while the sheet is open.
        friends.addChangeListener(results -> {
            if (binding != null && binding.frameList.getAdapter() != null) {
                binding.frameList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FrameSelectionBottomSheetBinding.inflate(inflater, container, false);
        ViewGroup root = (ViewGroup) binding.getRoot();
        // With no arguments an empty Bundle is used, so getString returns null and both text views
        // show empty text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView title = new TextView(requireContext());
        title.setText(args.getString("arg_title"));
        // Indexes 0 and 1 put the title and then the subtitle above what the layout already holds;
        // the cast needs the binding's root to be a ViewGroup.
        root.addView(title, 0);
        TextView subtitle = new TextView(requireContext());
        subtitle.setText(args.getString("arg_subtitle"));
        root.addView(subtitle, 1);
        binding.frameList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.frameList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 32, 32, 32);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row
                // TextView is all it holds.
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Friend friend = friends.get(position);
                ((TextView) holder.itemView).setText(friend.getName());
                // The peer id is captured at bind time, so a click reports the friend that row
                // showed when it was last bound.
                String friendId = friend.getPeerId();
                holder.itemView.setOnClickListener(v -> onFrameSelected(friendId));
            }

            @Override
            public int getItemCount() {
                // After realm.close in onDestroy the results are no longer valid; returning 0 then
                // keeps the adapter from reading them.
                return friends.isValid() ? friends.size() : 0;
            }
        });
        return root;
    }

    public final void onFrameSelected(String friendId) {
        // The listener runs first; the sheet is dismissed even when none is set.
        if (listener != null) {
            listener.onFrameSelected(friendId);
        }
        // A caller that registered a fragment result listener for this key gets a Bundle with
        // friend_id; without the key no result is posted.
        String requestKey = getArguments() != null ? getArguments().getString("arg_request_key") : null;
        if (requestKey != null) {
            Bundle result = new Bundle();
            result.putString("friend_id", friendId);
            getParentFragmentManager().setFragmentResult(requestKey, result);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listeners are removed before the Realm is closed, since the results belong to that
        // Realm instance.
        friends.removeAllChangeListeners();
        realm.close();
    }
}
