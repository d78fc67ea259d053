/*
 * Shows the media cached for one peer full screen in a swipeable pager, starting at the media id
 * passed in the intent and always returning the id of the page last selected. The id list comes
 * from FrameMediaRepository's cache for that peer. The activity listens both to the pager adapter
 * (onMediaShown, onMediaEmpty) and to the repository (onMediaIdsChanged, onMediaReceived), and it
 * receives repository callbacks only between onResume and onPause. System bar visibility is
 * tracked from window insets and applied again when media is empty or the configuration changes.
 * Share converts the current file to JPEG for a FileProvider URI, forward opens AAddRecipients,
 * and onDestroy sends counts of retrieved and viewed media before closing Realm.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.CacheRepository;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.databinding.ActivityFullScreenFrameMediaViewerBinding;
import net.melnorex.app.ui.FullScreenFrameMediaViewpagerAdapter;
import net.melnorex.app.ui.views.HackyViewPager;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LocalPhotoCopyHelper;
import net.melnorex.app.utilities.LogHelper;

public class AFullScreenFrameMediaViewer extends ToolbarActivity implements FrameMediaRepository.FrameMediaListener, FullScreenFrameMediaViewpagerAdapter.FullScreenMediaViewpagerListener {

    /**
     * Id for RESULT_CANCELED Code
     */
    public static final int RESULT_CANCELED = 0;

    // Binding
    public ActivityFullScreenFrameMediaViewerBinding binding;
    // Adapter
    public FullScreenFrameMediaViewpagerAdapter adapter;
    // Realm
    public Realm realm;
    // Data
    public boolean systemBarsVisible;
    public String peerId;
    /**
     * Holds ids whose full file was in the cache when the repository reported them. Because it is
     * a set, repeated reports of one id count once in the MEDIA_RETRIEVED figure sent from
     * onDestroy.
     */
    public final HashSet<Long> retrievedMediaIds = new HashSet<>();
    /**
     * Holds ids of pages reported through onPageSelected. Its size becomes MEDIA_VIEWED in
     * onDestroy.
     */
    public final HashSet<Long> viewedMediaIds = new HashSet<>();
    // MenuItem
    public MenuItem shareItem;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, so code that uses them first
     * checks shareItem, which is assigned in the same call as this one.
     */
    public MenuItem forwardItem;

    /**
     * Called by the adapter when a page's media appears. It looks the media up in Realm and
     * updates the menu and the caption/date panel from that record.
     */
    @Override
    public final void onMediaShown(long mediaId) {
        // Get Media
        Media media = CacheRepository.findMedia(realm, mediaId);
        // Check and show menu
        if (media == null) {
            // Checking shareItem alone also covers forwardItem, since onCreateOptionsMenu sets
            // both together.
            if (shareItem != null) {
                shareItem.setEnabled(false);
                forwardItem.setEnabled(false);
            }
            binding.mediaInfo.setVisibility(View.GONE);
            return;
        }
        // A record whose file path is null, or whose path names a file that has been deleted,
        // leaves share and forward disabled.
        boolean isMediaAvailable = (media.getFilePath() != null && new File(media.getFilePath()).exists());
        if (shareItem != null) {
            shareItem.setEnabled(isMediaAvailable);
            forwardItem.setEnabled(isMediaAvailable);
            // Forward is offered only for media with no sender id; the cache keeps none.
            forwardItem.setVisible(true);
        }
        binding.mediaInfo.setVisibility(View.VISIBLE);
        // Set caption
        if (media.caption != null && !media.caption.isEmpty()) {
            binding.mediaCaption.setText(media.caption);
            binding.mediaCaption.setVisibility(View.VISIBLE);
        } else {
            binding.mediaCaption.setVisibility(View.GONE);
        }
        // A null date clears the date view's text.
        if (media.captureDate != null) {
            // The flags produce a date with its year and no time of day.
            binding.mediaDate.setText(DateUtils.formatDateTime(MainApplication.context, media.captureDate.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        } else {
            binding.mediaDate.setText("");
        }
    }

    /**
     * Applies the current systemBarsVisible flag again, so the bars keep the state last reported
     * by the insets listener.
     */
    @Override
    public final void onMediaEmpty() {
        // Set refs and flags
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Update status
        if (systemBarsVisible) {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        } else {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * The window may show its bars again after a configuration change handled in place, so the
     * stored visibility is applied once more.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        // Set refs and flags
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Update status
        if (!systemBarsVisible) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    // Activity
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Enable edge-to-edge
        EdgeToEdge.enable(this);
        // EdgeToEdge.enable is called before super.onCreate so the window is set up for
        // edge-to-edge drawing before the content view exists.
        super.onCreate(savedInstanceState);
        // Inflate Binding
        View root = getLayoutInflater().inflate(R.layout.activity_full_screen_frame_media_viewer, null, false);
        AppCompatTextView mediaCaption = ViewBindings.findChildViewById(root, R.id.media_caption);
        if (mediaCaption == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.media_caption)));
        }
        TextView mediaDate = ViewBindings.findChildViewById(root, R.id.media_date);
        if (mediaDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.media_date)));
        }
        LinearLayout mediaInfo = ViewBindings.findChildViewById(root, R.id.media_info);
        if (mediaInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.media_info)));
        }
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        View toolbarShadow = ViewBindings.findChildViewById(root, R.id.toolbar_shadow);
        if (toolbarShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar_shadow)));
        }
        HackyViewPager pager = ViewBindings.findChildViewById(root, R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.pager)));
        }
        binding = new ActivityFullScreenFrameMediaViewerBinding((RelativeLayout) root, mediaCaption, mediaDate, mediaInfo, toolbar, toolbarShadow, pager);
        setContentView(root);
        // Toolbar without title
        showTitleWithUp("");
        // Get extra
        Intent intent = getIntent();
        peerId = intent.getStringExtra("INTENT_EXTRA_PEER_ID");
        // Return media id
        long mediaId = intent.getLongExtra("INTENT_EXTRA_MEDIA_ID", -1L);
        // The result is set at once, so finishing early or pressing back without swiping still
        // returns the starting id to the caller.
        setResult(RESULT_CANCELED, new Intent().putExtra("INTENT_EXTRA_MEDIA_ID", mediaId));
        // Key Exists?
        if (FrameMediaRepository.getInstance().getCachedMediaIds(peerId) == null) {
            // No media cached for this frame
            finish();
            // Returning here skips opening Realm and creating the adapter for a peer with no
            // cached media.
            return;
        }
        // Realm
        realm = RealmHelper.getInstance().openControllerRealm();
        // Create Adapter
        adapter = new FullScreenFrameMediaViewpagerAdapter(this, peerId, FrameMediaRepository.getInstance().getCachedMediaIds(peerId), this);
        // Add Adapter
        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int mPosition, float mPositionOffset, int mPositionOffsetPixels) {}

            @Override
            public void onPageSelected(int mPosition) {
                // Get currently selected media id
                long mediaId = (long) adapter.mediaIds.get(mPosition);
                // Update return intent with new selected media
                setResult(RESULT_CANCELED, new Intent().putExtra("INTENT_EXTRA_MEDIA_ID", mediaId));
                // Moving to a page asks the adapter to preload the pages around it.
                adapter.preloadAround(mPosition);
                // Add to viewed list
                viewedMediaIds.add(mediaId);
            }

            @Override
            public void onPageScrollStateChanged(int mState) {}
        });
        // Set current
        int nextMediaIndex = adapter.mediaIds.indexOf(mediaId);
        if (nextMediaIndex >= 0) {
            binding.pager.setCurrentItem(nextMediaIndex);
            adapter.preloadAround(nextMediaIndex);
        }
        // Allow drawing into the display cutout on P and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edges mode lets the content extend into a display cutout on the short edges of
            // the screen.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Hidden system bars reappear transiently on swipe
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // Each inset pass records whether the bars are showing. For example, hidden bars give a
        // top inset of 0, so systemBarsVisible becomes false.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            Insets defaultBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Top inset is zero while the system bars are hidden
            systemBarsVisible = defaultBarInsets.top != 0;
            // The insets are passed on so the decor view still handles them in the default way.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
        NoBackupData.getInstance().putBoolean("KEY_HAS_VIEWED_FEATURE_VIEW_FRAME_PHOTOS", true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_full_screen_frame_media_viewer, menu);
        // Keeping the items lets onMediaShown enable, disable or show them as pages change.
        forwardItem = menu.findItem(R.id.action_forward);
        shareItem = menu.findItem(R.id.action_share);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        String frameId = peerId;
        // These totals come from the two id sets, so each is a count of distinct media ids.
        int totalImages = retrievedMediaIds.size();
        int viewedImages = viewedMediaIds.size();
        // Send event
        AnalyticsEvents event = new AnalyticsEvents("FRAME_PHOTOS_VIEWED");
        BaseBundle bundle = event.bundle;
        bundle.putString("FRAME_ID", frameId);
        bundle.putInt("MEDIA_RETRIEVED", totalImages);
        bundle.putInt("MEDIA_VIEWED", viewedImages);
        event.send();
        // Close Realm
        RealmHelper.getInstance().closeRealm(realm);
    }

    /**
     * Home finishes the activity. Forward and share both act on the media at the pager's current
     * item and return true even when no cached file is found. Other ids return false so that other
     * handlers can deal with them.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem mMenuItem) {
        int menuId = mMenuItem.getItemId();
        if (menuId == android.R.id.home) {
            finish();
            return true;
        } else if (menuId == R.id.action_forward) {
            // The current pager index is mapped to its id through the adapter's list, just as
            // onPageSelected does.
            long mediaId = (long) adapter.mediaIds.get(binding.pager.getCurrentItem());
            Media media = CacheRepository.findMedia(realm, mediaId);
            File mediaCacheFile = FrameMediaRepository.getInstance().getCachedMediaFile(mediaId);
            // When the media has no cached file, nothing is started.
            if (mediaCacheFile != null) {
                Intent intent = new Intent(this, AAddRecipients.class);
                intent.setAction("FROM_VIEW_FRAME_PHOTOS_FORWARD");
                intent.putExtra("INTENT_EXTRA_FROM_VIEW_FRAME_PHOTOS_FORWARD_PATH", mediaCacheFile.getPath());
                intent.putExtra("INTENT_EXTRA_FROM_VIEW_FRAME_PHOTOS_FORWARD_COMMENT", media.caption);
                startActivity(intent);
            }
            return true;
        } else if (menuId == R.id.action_share) {
            int currentItem = binding.pager.getCurrentItem();
            File mediaCacheFile = FrameMediaRepository.getCachedMediaFile((long) adapter.mediaIds.get(currentItem));
            if (mediaCacheFile != null) {
                try {
                    // The cached file is first written out as a JPEG in the copy directory, and
                    // that copy is what gets shared.
                    File jpgFile = FileHelper.convertToJpeg(mediaCacheFile, LocalPhotoCopyHelper.getCopyDirectory());
                    // The authority is the package name followed by ".provider", so it must match
                    // the FileProvider declared for the app.
                    Uri mediaShareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", jpgFile);

                    if (mediaShareUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The read-permission flag lets the receiving app open the content URI
                        // without file access of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setDataAndType(mediaShareUri, getContentResolver().getType(mediaShareUri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaShareUri);
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.picture_sharable)));
                        // Event
                        new AnalyticsEvents("FRAME_PHOTO_SHARED").send();
                    }
                } catch (IOException e) {
                    // A failed conversion is logged and recorded, and no share sheet is shown.
                    LogHelper.logException(e);
                    LogHelper.recordException(e);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The repository is a singleton, so clearing its listener stops callbacks from reaching a
     * paused activity. Clearing the queued full requests and removing the timeout runnable also
     * cancel work started for this screen.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Remove Listener
        FrameMediaRepository.getInstance().listener = null;
        // Cancel pending work
        FrameMediaRepository repository = FrameMediaRepository.getInstance();
        repository.fullRequests.clear();
        repository.handler.removeCallbacks(repository.timeoutRunnable);
    }

    /**
     * Registers again in each resume, pairing with onPause, so callbacks arrive only while the
     * activity is in the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Add Listener
        FrameMediaRepository.getInstance().listener = this;
    }

    /**
     * Reports for other peers are ignored. runOnUiThread makes sure the adapter is told about the
     * change on the main thread.
     */
    @Override
    public final void onMediaIdsChanged(@NonNull String peerId) {
        // Refresh pages with the updated media ids
        if (peerId.equals(this.peerId)) runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public final void onMediaReceived(long mediaId, @NonNull String peerId) {
        // Only media for the shown peer is handled. The page rebind is done on the main thread,
        // while the retrieved-id bookkeeping runs on the calling thread.
        if (peerId.equals(this.peerId)) {
            runOnUiThread(() -> {
                // A page still showing the thumbnail is bound again with the full media.
                View page = (View) adapter.viewsByMediaId.remove(mediaId);
                if (page != null) {
                    adapter.bindPage(page, mediaId);
                }
            });
            // An id counts as retrieved only if the repository now has its full file cached.
            if (FrameMediaRepository.getInstance().getCachedMediaFile(mediaId) != null) {
                retrievedMediaIds.add(mediaId);
            }
        }
    }

}
