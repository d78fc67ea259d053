/*
 * Shows the media of the current local gallery folder in a full-screen pager, where the user
 * browses and selects items through the shared GallerySelectionManager singleton. onCreate copies
 * the handler's live media list, drops videos when a TEMPLATE_ID extra is present, and finishes if
 * the folder is not the last selected one, cannot be read, or has no media. setupPager rebuilds
 * the adapter at the focused media on every resume and on reentry, and page swipes move the
 * manager's focus. The shared-element enter transition is held back, except when the focused item
 * is a video, until the adapter reports the current position as both loaded and drawn. Back
 * returns RESULT_OK and leaves selection mode when nothing is selected.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.databinding.ActivityFullScreenImagePickerBinding;
import net.melnorex.app.ui.FullScreenPickerViewpagerAdapter;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalMediaHandler;
import net.melnorex.app.utilities.media.LocalVideo;

public class AFullScreenImagePicker extends AppCompatActivity implements FullScreenPickerViewpagerAdapter.FullScreenViewpagerListener, GallerySelectionManager.SelectionListener {

    // Binding
    public ActivityFullScreenImagePickerBinding binding;
    // View
    public ViewPager pager;
    // Selection manager
    public GallerySelectionManager selectionManager;
    // Data
    public ArrayList<LocalMedia> media;
    /**
     * The position the pager opens on, taken from the focused media in setupPager. The enter
     * transition waits until this position appears in both position sets.
     */
    public int currentPosition;
    /**
     * Positions the adapter reported through onItemLoaded.
     */
    public HashSet<Integer> loadedPositions;
    /**
     * Positions the adapter reported through onPageSelected.
     */
    public HashSet<Integer> drawnPositions;
    public Transition.TransitionListener transitionListener;
    /**
     * Static, so it is shared by every instance. onCreate sets it from the focused media, and it
     * is cleared after the transition-end broadcast.
     */
    public static boolean isVideoSelected;
    /**
     * Static copy of the starting position, updated each time setupPager runs.
     */
    public static int selectedPosition;
    // Pager adapter
    public FullScreenPickerViewpagerAdapter adapter;
    /**
     * Non-null only when the intent carries TEMPLATE_ID. In that case the media list holds no
     * videos, and the id is also handed to the adapter.
     */
    public String templateId = null;
    // Page change listener registered on the pager
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Runs on each onResume and onActivityReenter. Each run makes a new adapter over the current
     * media list and moves the pager to the focused item.
     */
    public final synchronized void setupPager() {
        pager = findViewById(R.id.pager);
        adapter = new FullScreenPickerViewpagerAdapter(this, media, this, pager, templateId);
        // Falls back to the first page when the focused media is not in the list, for example a
        // video dropped by the template filter.
        currentPosition = Math.max(0, media.indexOf(selectionManager.focusedMedia));

        // Update static variable
        selectedPosition = currentPosition;

        // The adapter is attached before setCurrentItem, because the pager cannot move to a page
        // it has no adapter for.
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPosition);

        // The previous listener is removed first, so repeated setupPager calls do not stack
        // listeners that would each update the focus.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Empty
            }

            @Override
            public void onPageSelected(int position) {
                // Update focused media in selection manager
                selectionManager.setFocusedMedia(media.get(pager.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Empty
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Start Transition, if current view positioned loaded and drawn
     */
    public final void startTransitionIfReady() {
        // Both callbacks may come in either order, and each one calls this check. For example,
        // position 3 loaded and then drawn starts the transition on the second call only.
        if (loadedPositions.contains(currentPosition) && drawnPositions.contains(currentPosition)) {
            supportStartPostponedEnterTransition();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate Binding
        View root = getLayoutInflater().inflate(R.layout.activity_full_screen_image_picker, null, false);
        FloatingActionButton fab = ViewBindings.findChildViewById(root, R.id.fab);
        if (fab == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.fab)));
        }
        if (ViewBindings.findChildViewById(root, R.id.pager) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.pager)));
        }
        binding = new ActivityFullScreenImagePickerBinding((RelativeLayout) root, fab);
        setContentView(root);

        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen's decor areas, so the
        // pager can sit under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        selectionManager = GallerySelectionManager.getInstance();
        // A focused video skips the postponed enter transition. Its end is announced by the
        // broadcast in transitionListener instead.
        isVideoSelected = selectionManager.focusedMedia instanceof LocalVideo;

        // Start the postpone till the loading of view id done or it doesn't draw the correct preview
        if (!isVideoSelected) {
            supportPostponeEnterTransition();
        }

        // Relative Layout Parameter (FAB)
        int bottomMargin;
        Resources resources = MainApplication.context.getResources();
        // The platform's own bool and dimen resources are looked up by name. A result of 0 means
        // the resource is absent, and the margin is then left untouched.
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0 && resources.getBoolean(resourceId)) {
            resources = MainApplication.context.getResources();
            resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            bottomMargin = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.fab.getLayoutParams();
            int fabMargin = getResources().getDimensionPixelOffset(R.dimen.fab_margin);
            // The navigation bar height is added to the bottom margin to lift the FAB above the
            // bar. For example, a fab_margin of 16 px and a bar height of 48 px give a bottom
            // margin of 64 px.
            params.setMargins(fabMargin, fabMargin, fabMargin, bottomMargin + fabMargin);
        }

        // Set Selected
        selectionManager.setSelectionMode(true);
        // Media set?
        LocalMediaHandler localMediaHandler = LocalMediaHandler.getInstance();
        boolean parentFolderExists = localMediaHandler.currentFolder != null;
        // Set correct flag
        parentFolderExists = parentFolderExists && localMediaHandler.currentFolder.equals(LocalData.getInstance().getLastSelectedFolder());
        boolean folderExists = parentFolderExists && localMediaHandler.currentFolder.isReadable();
        boolean pendingMediaExists = localMediaHandler.liveMedia.getValue() != null && !localMediaHandler.liveMedia.getValue().isEmpty();
        // Finishing here returns before setting the click listener, the transition callbacks and
        // the position sets.
        if (!folderExists || !pendingMediaExists) {
            finish();
            return;
        }
        // The list is copied, so later changes to the live data do not change the positions the
        // pager and adapter use.
        media = new ArrayList<>(localMediaHandler.liveMedia.getValue());
        // Check if template id is set
        templateId = getIntent().getStringExtra("TEMPLATE_ID");
        // Leave out videos when a template is set
        if (templateId != null) {
            ArrayList<LocalMedia> filteredMedia = new ArrayList<>();
            for (LocalMedia mediaItem : media) {
                if (!(mediaItem instanceof LocalVideo)) {
                    filteredMedia.add(mediaItem);
                }
            }
            media = filteredMedia;
        }
        // Set on click listener
        binding.fab.setOnClickListener(new FullScreenPickerClickListener(this, 0));

        // The shared element named "image" is mapped to the image view of the current page, found
        // by its tag, which is the media object itself. If no such view exists, the map is cleared
        // so that no shared element animates.
        ActivityCompat.setEnterSharedElementCallback(this, new androidx.core.app.SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                View pageView = pager.findViewWithTag(media.get(pager.getCurrentItem()));
                View viewToMap = pageView != null ? pageView.findViewById(R.id.image) : null;

                if (viewToMap != null) {
                    viewToMap.setTransitionName("image");
                    sharedElements.clear();
                    sharedElements.put("image", viewToMap);
                } else {
                    sharedElements.clear();
                }
            }
        });


        // After the shared-element enter transition ends, the listener removes itself. For a video
        // it then broadcasts the transition end locally and resets the static flag.
        transitionListener = new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition transition) {
                // Empty
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Remove Listener
                getWindow().getSharedElementEnterTransition().removeListener(transitionListener);

                if (isVideoSelected) {
                    // Broadcast Event: Video Image Transition End
                    Intent broadcastIntent = new Intent("LOCAL_BROADCAST_SHARED_TRANSITION_END");
                    LocalBroadcastManager.getInstance(AFullScreenImagePicker.this).sendBroadcast(broadcastIntent);
                    isVideoSelected = false;
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                // Empty
            }

            @Override
            public void onTransitionPause(Transition transition) {
                // Empty
            }

            @Override
            public void onTransitionResume(Transition transition) {
                // Empty
            }
        };
        getWindow().getSharedElementEnterTransition().addListener(transitionListener);

        loadedPositions = new HashSet<>();
        drawnPositions = new HashSet<>();
        // Back does not finish at once. With an empty selection it first turns selection mode off,
        // then returns RESULT_OK and finishes after the return transition.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (selectionManager.selectedMedia.size() == 0) {
                    selectionManager.setSelectionMode(false);
                }
                setResult(RESULT_OK, new Intent());
                supportFinishAfterTransition();
            }
        });
    }

    /**
     * The adapter's playing video is released when the activity is paused. The manager listener is
     * also removed, pairing with the addListener call in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Stop video
        if (adapter != null && adapter.currentVideo != null) {
            adapter.currentVideo.release(false);
        }
        // Remove listener
        selectionManager.removeListener(this);
    }

    /**
     * The pager is rebuilt on every resume, so it reflects the manager's current focus before the
     * listener is added again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Update pager
        setupPager();
        // Add selection manager listener
        selectionManager.addListener(this);
        // Update FAB
        binding.fab.setVisibility(View.VISIBLE);
    }

    /**
     * Reported by the adapter, not by the ViewPager. It marks the position as drawn for the
     * enter-transition check.
     */
    @Override
    public final void onPageSelected(int position) {
        // Add preloading flags, needed for animation
        drawnPositions.add(position);
        startTransitionIfReady();
    }

    @Override
    public final void onItemLoaded(int position) {
        // Add preloading flags, needed for animation
        loadedPositions.add(position);
        startTransitionIfReady();
    }

    /**
     * Coming back from another activity postpones the transition again and rebuilds the pager at
     * the focused media. The transition then starts once that page has been loaded and drawn
     * again.
     */
    @Override
    public final void onActivityReenter(int resultCode, @NonNull Intent data) {
        super.onActivityReenter(resultCode, data);
        // Start the postpone till the loading of view id done or it doesn't draw the correct preview
        supportPostponeEnterTransition();
        setupPager();
    }

    @Override
    public final void onSelectionCleared() {
        // Empty
    }

    @Override
    public final void onFocusChanged(@Nullable LocalMedia newFocus) {
        // Empty
    }

    @Override
    public final void onItemToggled(@NonNull LocalMedia localMedia) {
        // Empty
    }

    /**
     * Shows the maximum selection count anchored above the FAB. Without an active subscription the
     * snackbar also gets a see-plans action, which uses click listener mode 1.
     */
    @Override
    public final void onSelectionLimitReached() {
        if (SubscriptionRepository.getInstance().isSubscriptionActive()) {
            Snackbar messageSnackbar = SnackbarHelper.makeSnackbar(MainApplication.context, binding.fab, getString(R.string.toast_gallery_limit_reached, GallerySelectionManager.maxSelectionCount()), 0);
            messageSnackbar.setAnchorView(binding.fab);
            messageSnackbar.show();
        } else {
            Snackbar messageSnackbar = SnackbarHelper.makeSnackbar(MainApplication.context, binding.fab, getString(R.string.toast_gallery_limit_reached, GallerySelectionManager.maxSelectionCount()), 0);
            messageSnackbar.setAction(getString(R.string.general_see_plans), new FullScreenPickerClickListener(this, 1));
            messageSnackbar.show();
            messageSnackbar.setAnchorView(binding.fab);
        }
    }
}
