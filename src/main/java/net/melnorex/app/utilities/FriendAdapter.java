/*
 * Turns each Friend in a Realm result list into one row of the friend list. onCreateViewHolder
 * inflates the row layout and looks up each child view in a fixed order, gathering them into a
 * ListitemFriendEntryBinding and throwing if any is missing. onBindViewHolder fills in the avatar
 * text, name, status text and two backup icons, then shows, hides or dims the send and mute
 * buttons. That choice depends on the narrow-screen flag, the protocol version, the archive state
 * and the photo permission. Every click is passed to the FriendItemClickListener together with the
 * Friend bound to that row.
 */
package net.melnorex.app.utilities;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import io.realm.RealmResults;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ListitemFriendEntryBinding;

/**
 * Adapter for the entries of the friend list
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {

    /**
     * Interface for callback methods of friend list entries
     */
    public interface FriendItemClickListener {
        /**
         * Handle the click on the secondary action button
         *
         * @param friend {@link Friend} entry that was clicked
         */
        void onPicturesClicked(Friend friend);

        /**
         * Handle the click on the send button
         *
         * @param friend {@link Friend} entry that was clicked
         */
        void onSendClicked(Friend friend);

        /**
         * Handle the click on the entry itself
         *
         * @param friend {@link Friend} entry that was clicked
         */
        void onMoreClicked(Friend friend);
    }

    /**
     * Each bind sets new click lambdas, so a recycled row always reports the Friend it currently
     * shows.
     */
    public final FriendItemClickListener listener;
    /**
     * Friend list to bind to the views
     */
    public final RealmResults friends;
    /**
     * Flag for narrow screens (width below 300 scaled pixels),
     * which hides the action buttons.
     */
    public final boolean isNarrow;

    /**
     * The narrow flag is worked out once here and stays fixed for this adapter. For example, 1080
     * px at scaledDensity 3.0 gives 360, which is not narrow, while 720 px at 3.0 gives 240, which
     * is narrow.
     */
    public FriendAdapter(@NonNull RealmResults friends, @NonNull FriendItemClickListener listener) {
        this.friends = friends;
        this.listener = listener;
        // The screen might be really small, determine current scaled width
        DisplayMetrics displayMetrics =
                MainApplication.appContext.getResources().getDisplayMetrics();
        // The int width divided by the float density gives a float, so a value such as 299.5 still
        // counts as narrow.
        isNarrow = displayMetrics.widthPixels / displayMetrics.scaledDensity < 300;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the live results each time, so it follows the size of the list at
        // call time.
        return friends.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // When the entry at this position is null, no view is changed and the recycled row keeps
        // its earlier content.
        Friend friend = (Friend) friends.get(position);
        if (friend != null) {
            ListitemFriendEntryBinding binding = viewHolder.binding;
            // Setup data to be rendered
            String avatar = friend.getPlace();
            if (avatar == null) {
                avatar = "";
            }
            String name = friend.getName();
            if (name == null) {
                name = "";
            }
            // A null name first becomes empty, so both null and empty names show the generic
            // unknown string.
            if (name.isEmpty()) {
                name = viewHolder.itemView.getContext().getString(R.string.generic_unknown);
            }

            // Send is hidden unless the screen is wide and the protocol is at least 3, so protocol
            // 2 gives GONE even on a wide screen; mute depends on width alone.
            binding.actionSend.setVisibility(!isNarrow && friend.getProtocolVersion() >= 3 ? View.VISIBLE : View.GONE);
            binding.actionMute.setVisibility(!isNarrow ? View.VISIBLE : View.GONE);

            // Mark the local friend with a trailing dot
            String displayName = "framedump_local".equals(friend.getLastSeenProtocol()) ? name + "." : name;
            // Get current backup status content
            CloudBackupHelper.BackupStatusUIContent backupContent =
                    CloudBackupHelper.getBackupStatusUIContent(binding.root.getContext(), friend);
            // Perform rendering
            binding.avatarText.setText(avatar);
            // The display name adds a dot only when the last-seen protocol equals the literal
            // string tested above.
            binding.name.setText(displayName);

            // Determine correct status
            String statusString = FriendHelper.getStatusText(binding.actionSend.getContext(), friend);
            // FriendHelper picks the text: adopted, online, or a relative time since the friend
            // was last seen.
            binding.status.setText(statusString);

            // The status icon comes from the backup UI content, while the avatar icon comes from a
            // separate backup-icon lookup for the same friend.
            binding.statusIndicator.setImageResource(backupContent.iconRes);
            binding.avatarIndicator.setImageResource(CloudBackupHelper.getBackupIconRes(friend));

            // Mute shows at full opacity only with protocol 10 or later and photo permission, so
            // protocol 9 with permission gives 0.5. Its click listener is set in every case.
            binding.actionMute.setAlpha(
                    friend.getProtocolVersion() >= 10 && friend.hasPermissionViewPhotos() ? 1f : 0.5f);
            binding.actionMute.setOnClickListener(v -> listener.onPicturesClicked(friend));
            // Send uses the same rule as FriendHelper.canSendTo: protocol 3 or later and not
            // archived gives full opacity, otherwise 0.5.
            binding.actionSend.setAlpha(
                    friend.getProtocolVersion() >= 3 && !friend.isArchived() ? 1f : 0.5f);
            binding.actionSend.setOnClickListener(v -> listener.onSendClicked(friend));
            // A tap anywhere else on the row reports onMoreClicked.
            binding.root.setOnClickListener(v -> listener.onMoreClicked(friend));
        }
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent and not attached; RecyclerView adds it to the list
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493007, null, false);
        // Resolve all child views, remembering the first one that is missing
        int missingId = 2131296402;
        // missingId is set before each lookup, so on failure it holds the first child in this
        // order that was not found; the order of the checks decides which ID the error names.
        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296402) != null) {
            missingId = 2131296495;
            if ((TextView) ViewBindings.findChildViewById(view, 2131296495) != null) {
                missingId = 2131296563;
                ImageView avatarIndicator = (ImageView) ViewBindings.findChildViewById(view, 2131296563);
                if (avatarIndicator != null) {
                    missingId = 2131296564;
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296564) != null) {
                        missingId = 2131296566;
                        ImageView statusIndicator = (ImageView) ViewBindings.findChildViewById(view, 2131296566);
                        if (statusIndicator != null) {
                            missingId = 2131296678;
                            TextView status = (TextView) ViewBindings.findChildViewById(view, 2131296678);
                            if (status != null) {
                                missingId = 2131296696;
                                TextView name = (TextView) ViewBindings.findChildViewById(view, 2131296696);
                                if (name != null) {
                                    missingId = 2131296775;
                                    TextView avatarText = (TextView) ViewBindings.findChildViewById(view, 2131296775);
                                    if (avatarText != null) {
                                        // The root of the binding is the inflated view itself,
                                        // cast to RelativeLayout.
                                        RelativeLayout root = (RelativeLayout) view;
                                        missingId = 2131296952;
                                        AppCompatImageButton actionSend =
                                                (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296952);
                                        if (actionSend != null) {
                                            missingId = 2131297114;
                                            AppCompatImageButton actionMute =
                                                    (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131297114);
                                            if (actionMute != null) {
                                                ListitemFriendEntryBinding binding = new ListitemFriendEntryBinding(root,
                                                        avatarIndicator, statusIndicator, status, name, avatarText,
                                                        actionSend, actionMute);
                                                // The holder is built from the root alone and gets
                                                // its binding right after, which onBindViewHolder
                                                // then reads.
                                                ViewHolder holder = new ViewHolder(root);
                                                holder.binding = binding;
                                                return holder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null, and the message shows
        // that view's resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_FRIEND = 0;
        /**
         * View binding instance to cache layout files
         */
        public ListitemFriendEntryBinding binding;

        /**
         * Only the item view is passed to the superclass; onCreateViewHolder sets binding after
         * construction.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
