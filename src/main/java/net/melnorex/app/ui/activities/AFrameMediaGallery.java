package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.appbar.MaterialToolbar;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityFrameMediaGalleryBinding;
import net.melnorex.app.databinding.ListitemRemoteGalleryBinding;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.ui.SpacesItemDecoration;
import net.melnorex.app.utilities.RecyclerViewHeaderHelper;

/**
 * Activity to show the media files of a paired frame.
 * The peer ID of the frame is received through an intent extra.
 *
 */
public class AFrameMediaGallery extends ToolbarActivity implements FrameMediaRepository.FrameMediaListener {
    public static final int DEFAULT_INDEX_CODE = 0;
    /**
     * Realm instance for accessing the database, bound to the lifecycle of this activity.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * Binding object with all of the views from the layout xml file.
     */
    public ActivityFrameMediaGalleryBinding binding;
    /**
     * List with all of the media ID that are supposed to be displayed
     * inside this activity.
     */
    public List<Long> mediaIds;
    /**
     * Peer ID of the frame whose files are being shown
     */
    public String peerId;
    /**
     * Boolean variable that indicates whether the activity is currently in fullscreen mode.
     */
    public boolean fullscreen;

    /**
     * Displays the name and icons of the given friend, if the object is still valid.
     *
     * @param friend Friend object that should be displayed
     */
    public final void bindFriend(Friend friend) {
        // Returns before touching any view, so a friend that fails this check leaves the header as
        // it was.
        if (!RealmObject.isValid(friend)) {
            return;
        }
        binding.friendName.setText(friend.getName());
        binding.friendIcon.setImageResource(CloudBackupHelper.getFriendIconResId(friend));
        binding.backupStatusIcon.setImageResource(CloudBackupHelper.getBackupStatus(this, friend).iconResId);
    }

    /**
     * Hides or shows the system bars depending on the currently set state variable.
     * Uses an internal flag to keep track of which state is set to be active at the moment.
     * When the bars are hidden, the toolbar is hidden as well.
     */
    public final void updateSystemBars() {
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // INVISIBLE keeps the toolbar's layout space, unlike GONE, so content does not shift when
        // toggling.
        if (fullscreen) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            toolbar.setVisibility(View.INVISIBLE);
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback function that is called when a started activity has finished and returns a result.
     * For request code 4061 the media ID stored in the result intent is looked up and the
     * recycler view scrolls to its position.
     *
     * @param requestCode int that represents the request code that was set when starting the activity
     * @param resultCode int that represents the result from the finished activity
     * @param data Intent that includes extras for stored media IDs
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, or no extra, the ID defaults to 0, and indexOf returns -1 for any ID not
        // in the list. That index is passed on unchanged.
        if (requestCode == 4061) {
            long intentMediaId = (data != null) ? data.getLongExtra("INTENT_EXTRA_MEDIA_ID", 0L) : 0L;
            int index = mediaIds.indexOf(intentMediaId);
            GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            // Posting defers the work until the recycler view has processed its pending layout.
            binding.recyclerView.post(() -> layoutManager.scrollToPosition(index));
        }
    }

    /**
     * When the configuration of the activity changes, the system bars are updated.
     *
     * @param newConfig new screen configuration
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the current fullscreen state after the configuration change.
        updateSystemBars();
    }

    /**
     * Creates the activity for displaying the media of a paired frame.
     * The peer ID of the frame is read from the initial intent.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously shutdown
     *                           then this Bundle contains the data it most recently supplied in.
     *                           If null, no previous saved activity state is available.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the content view is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492905, null, false);
        int id = 2131296563;
        ImageView friendIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296563);
        if (friendIcon != null) {
            id = 2131296565;
            TextView friendName = (TextView) ViewBindings.findChildViewById(view, 2131296565);
            if (friendName != null) {
                id = 2131296566;
                ImageView backupStatusIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296566);
                if (backupStatusIcon != null) {
                    id = 2131296603;
                    LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296603);
                    if (headerLayout != null) {
                        id = 2131296692;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296692);
                        if (recyclerView != null) {
                            id = 2131296997;
                            // Checked for presence only; this view and the toolbar below are not
                            // stored in the binding.
                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296997) != null) {
                                id = 2131296998;
                                TextView photosTitle = (TextView) ViewBindings.findChildViewById(view, 2131296998);
                                if (photosTitle != null) {
                                    id = 2131297000;
                                    TextView descriptionText =
                                            (TextView) ViewBindings.findChildViewById(view, 2131297000);
                                    if (descriptionText != null) {
                                        id = 2131297066;
                                        if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297066) != null) {
                                            RelativeLayout root = (RelativeLayout) view;
                                            binding = new ActivityFrameMediaGalleryBinding(root, friendIcon,
                                                    friendName, backupStatusIcon, headerLayout, recyclerView,
                                                    photosTitle, descriptionText);
                                            setContentView(root);
                                            showTitleWithUp(getString(R.string.frame_name_default));

                                            // Finish the activity if there are no media IDs for the peer.
                                            Intent intent = getIntent();
                                            // peerId is null when the intent carries no such
                                            // extra.
                                            peerId = intent.getStringExtra("INTENT_EXTRA_PEER_ID");
                                            mediaIds = FrameMediaRepository.getCachedMediaIds(peerId);

                                            // Only a null list ends the activity. An empty list
                                            // keeps it open with zero items. The return also skips
                                            // all remaining setup, including the adapter.
                                            if (mediaIds == null) {
                                                finish();
                                                return;
                                            }

                                            // The friend may be null when no friend matches the
                                            // peer ID. The header then keeps its layout defaults,
                                            // while the listener still observes later changes.
                                            Friend friend = RealmLifecycle.bindModelToActivity(this,
                                                    FriendRepository.getFriendByPeerId(realm, peerId),
                                                    this::bindFriend);

                                            if (friend != null) {
                                                bindFriend(friend);
                                            }

                                            // The count is taken once here. For example, 12 media
                                            // IDs give a title formatted with 12.
                                            binding.photosTitle.setText(
                                                    getString(R.string.frame_label_photos_title, mediaIds.size()));
                                            binding.descriptionText.setVisibility(View.GONE);

                                            // Applied only on API 28 (P) and later.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                getWindow().getAttributes().layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                                            }

                                            // In fullscreen, a swipe shows the bars temporarily
                                            // without clearing the hidden state.
                                            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                                                    .setSystemBarsBehavior(
                                                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                                            // Handle system bar insets, since this activity uses edge to edge
                                            ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout,
                                                    new FrameGalleryInsetsListener(this));

                                            // Recorded as soon as the gallery opens with a
                                            // non-null media list.
                                            NoBackupData.getInstance().putBoolean(
                                                    "KEY_HAS_VIEWED_FEATURE_VIEW_FRAME_PHOTOS", true);

                                            // Inset layout
                                            RecyclerViewHeaderHelper.attachHeaderScrollBehavior(binding.headerLayout,
                                                    binding.recyclerView, new FrameGalleryInsetsListener(this));

                                            // Prepare recyclerview
                                            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                                            binding.recyclerView.addItemDecoration(new SpacesItemDecoration(
                                                    (int) getResources().getDimension(R.dimen.spacing_4)));
                                            // Declares that adapter changes never change the
                                            // recycler view's own size.
                                            binding.recyclerView.setHasFixedSize(true);
                                            binding.recyclerView.setAdapter(new BindingAdapter<ListitemRemoteGalleryBinding>(
                                                    (inflater, parent) -> ListitemRemoteGalleryBinding.inflate(inflater, parent, false), true)
                                            {
                                                @Override
                                                public void bindItem(ViewBinding viewBinding, int index) {
                                                    ListitemRemoteGalleryBinding binding = (ListitemRemoteGalleryBinding) viewBinding;
                                                    // The row tag holds the ID whose thumbnail was last
                                                    // requested through this row. When a recycled row is
                                                    // rebound to a different ID, that pending request is
                                                    // cancelled so the queue follows what is on screen.
                                                    Long mediaId = mediaIds.get(index);
                                                    File mediaFile = FrameMediaRepository.getCachedThumbnailFile(mediaId);
                                                    View item = binding.root;

                                                    // Cancel the request of a previously bound media item
                                                    if (item.getTag() != null) {
                                                        // The tag is only ever set to a Long, at the
                                                        // requestThumbnail branch below.
                                                        long currentTag = (long) item.getTag();

                                                        if (currentTag != mediaId) {
                                                            FrameMediaRepository.getInstance()
                                                                    .cancelThumbnailRequest(currentTag, peerId);
                                                        }
                                                    }

                                                    ImageView contentView = binding.imageView;

                                                    // A thumbnail file already on disk is loaded
                                                    // directly. Otherwise a thumbnail is requested from
                                                    // the frame, and the row waits for onMediaReceived.
                                                    if ((mediaFile != null) && mediaFile.exists()) {
                                                        RequestBuilder builder = Glide.with(AFrameMediaGallery.this)
                                                                .as(Drawable.class)
                                                                .load(mediaFile.getAbsolutePath());
                                                        DrawableTransitionOptions options = new DrawableTransitionOptions();
                                                        options.crossFade();
                                                        builder.transition(options)
                                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                                                .into(contentView);
                                                    } else {
                                                        FrameMediaRepository.getInstance().requestThumbnail(mediaId, peerId);

                                                        item.setTag(mediaId);

                                                        Glide.with(AFrameMediaGallery.this)
                                                                .clear(contentView);
                                                    }

                                                    // The click listener is rebound on every bind so it
                                                    // carries this position's current media ID.
                                                    item.setOnClickListener(v -> startActivityForResult(new Intent(AFrameMediaGallery.this, AFullScreenFrameMediaViewer.class)
                                                            .putExtra("INTENT_EXTRA_PEER_ID", peerId)
                                                            .putExtra("INTENT_EXTRA_MEDIA_ID", (long) mediaId), 4061));
                                                }

                                                @Override
                                                public long getItemId(int position) {
                                                    return mediaIds.get(position);
                                                }

                                                @Override
                                                public int getItemCount() {
                                                    // Read on every call, so the count follows the
                                                    // current contents of mediaIds.
                                                    return mediaIds.size();
                                                }
                                            });
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was not found; id names the first one missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Clears the pending thumbnail requests of the frame media repository.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The repository is a shared instance. Its queue, current request and scheduled runnable
        // are all reset, so no thumbnail work started for this gallery continues after it is
        // destroyed.
        FrameMediaRepository repository = FrameMediaRepository.getInstance();
        repository.thumbRequests.clear();
        repository.currentRequest = null;
        repository.handler.removeCallbacks(repository.timeoutRunnable);
    }

    /**
     * When the activity is not in foreground as it gets paused, set the listener to null.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Repository callbacks reach this activity only between onResume and onPause.
        FrameMediaRepository.getInstance().listener = null;
    }

    /**
     * When the activity is in foreground as it gets resumed, set the listener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FrameMediaRepository.getInstance().listener = this;
    }

    /**
     * Called when the list of media Ids changes for a frame. If it is the frame shown in this
     * activity, the change is handled on the UI thread.
     *
     * @param frameId peer Id of the frame whose media Ids have changed
     */
    @Override
    public final void onMediaIdsChanged(String frameId) {
        // frameId must be non-null here. A null peerId simply makes the comparison false.
        if (frameId.equals(peerId)) {
            // runOnUiThread runs at once when already on the UI thread, and otherwise posts the
            // action.
            runOnUiThread(() -> {
                // The list is read again; a frame without media ids keeps the shown list.
                List<Long> changedIds = FrameMediaRepository.getCachedMediaIds(frameId);
                if (changedIds != null) {
                    mediaIds = changedIds;
                    binding.photosTitle.setText(getString(R.string.frame_label_photos_title, mediaIds.size()));
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Called when a media item of a frame has been received. If the frame is the one shown in
     * this activity and the media Id is part of the list, the item is updated on the UI thread.
     *
     * @param mediaId long that represents the media Id of the updated media item.
     * @param frameId external Id of the frame that has sent the media item.
     */
    @Override
    public final void onMediaReceived(long mediaId, String frameId) {
        if (frameId.equals(peerId)) {
            // The long is boxed for the lookup and compared by value. A result of -1 means the
            // item is not shown here and is ignored.
            int index = mediaIds.indexOf(mediaId);

            if (index >= 0) {
                runOnUiThread(() -> binding.recyclerView.getAdapter().notifyItemChanged(index));
            }
        }
    }

}
