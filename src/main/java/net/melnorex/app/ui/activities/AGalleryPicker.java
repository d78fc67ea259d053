/*
 * Hosts the gallery screen. It checks media and camera permissions, loads the selected folder's
 * media on a background thread, and shows the focused item in either a media view or a greetings
 * view. It also switches between default, multi-select and greetings modes. onCreate builds the
 * binding, menu, nav bar, greetings template list and back callbacks. onResume registers
 * listeners, reloads media when the cache does not match the folder, and consumes any deep link
 * stored by handleIntent; onPause undoes the registrations. Most methods read the shared
 * GallerySelectionManager singleton, and mode changes go through setMode so buttons, visibility
 * and back handling stay consistent.
 */
package net.melnorex.app.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import net.melnorex.app.MainApplication;
import net.melnorex.app.MenuDelegate;
import net.melnorex.app.NavBarNavigation;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivityGalleryPickerBinding;
import net.melnorex.app.databinding.ListitemOverlayBinding;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.ui.SpacesItemDecoration;
import net.melnorex.app.ui.dialog.DialogShowingStrategy;
import net.melnorex.app.ui.dialog.ShowInfoDialogDelegate;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.ui.views.DialogClickListener;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.ListFoldersButton;
import net.melnorex.app.ui.views.ListFoldersMenuListener;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.AppEntryReroutingHelper;
import net.melnorex.app.utilities.ConditionalDismissListener;
import net.melnorex.app.utilities.DeepLink;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.DialogShowListener;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.GalleryListAdapter;
import net.melnorex.app.utilities.GalleryListItemSelectedListener;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PreferencesData;
import net.melnorex.app.utilities.ProfilePictureUpdateListener;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.greetings.GreetingsHelper;
import net.melnorex.app.utilities.helpers.PermissionHelper;
import net.melnorex.app.utilities.sending.RetryHelper;
import net.melnorex.app.utilities.media.LocalFolder;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalMediaHandler;
import net.melnorex.app.utilities.media.LocalPicture;
import net.melnorex.app.utilities.media.LocalVideo;
import net.melnorex.app.utilities.video.VideoPlayerManager;
import net.melnorex.app.utilities.greetings.GreetingRepository;
import net.melnorex.app.utilities.greetings.GreetingsTemplate;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives gallery item, profile picture, selection, permission and drawer callbacks itself.
 * Several of these callbacks have empty bodies, so the work for them happens in the anonymous
 * listeners built in onCreate.
 */
public class AGalleryPicker extends UserIdpFlowActivity
        implements GalleryListItemSelectedListener, ProfilePictureUpdateListener, GallerySelectionManager.SelectionListener, EasyPermissions.PermissionCallbacks, DrawerLayout.DrawerListener {
    public static final int DEFAULT_INDEX = 0;
    public MenuDelegate menuDelegate;
    /**
     * Path of the file the camera app is asked to write a photo into. It is set before the capture
     * intent starts and saved in onSaveInstanceState, so it survives recreation while the camera
     * app is in front. onActivityResult clears it after deleting the file when a capture is
     * cancelled.
     */
    public String cameraImagePath;
    /**
     * Video counterpart of cameraImagePath: it is set by dispatchRecordVideoIntent, read under
     * request code 200, and saved and restored the same way.
     */
    public String cameraVideoPath;
    public GalleryListAdapter galleryAdapter;
    public PopupWindow greetingsTipPopup;
    public RecyclerViewPreloader preloader;
    public GridLayoutManager gridLayoutManager;
    public ShowInfoDialogDelegate infoDialogDelegate;
    public ProfileHeaderView profileHeader;
    public GallerySelectionManager selectionManager;
    /**
     * Reset to null in every onPause, before the isCreated check. On Android 14 and later, when an
     * adapter already exists, onResume reloads the gallery and folder list only while this is
     * null.
     */
    public LocalMedia pendingMedia;
    public ActivityGalleryPickerBinding binding;
    /**
     * Assigned in onCreate only after the rerouting check passes, so it stays null if onCreate
     * returns early; onDestroy checks for that.
     */
    @Nullable
    public NavBarNavigation navBarNavigation;

    /**
     * Current screen mode. Change it only through setMode, which also updates the back callback,
     * button states, view visibility, selection mode and the adapter in one step.
     */
    public Mode mode = Mode.DEFAULT;
    /**
     * Non-null while a progress dialog for a tree-URI folder load exists. It guards
     * updateGalleryFromDisk against building a second dialog, and dismissProgressDialog resets it
     * to null.
     */
    public AlertDialog folderProgressDialog = null;
    /**
     * Registered in onResume and unregistered in onPause. It branches on the event's ordinal
     * position, so reordering that enum's constants changes which branch runs: ordinal 5 rebuilds
     * the options menu and ordinal 7 shows a long snackbar anchored to the app bar.
     */
    public final EventListener eventListener = new EventListener() { @Override public void onEvent(net.melnorex.app.sdg.Event event, Bundle bundle) {
        int ordinal = event.ordinal();
        if (ordinal == 5) {
            invalidateOptionsMenu();
        } else if (ordinal == 7) {
            SnackbarHelper.makeSnackbar(AGalleryPicker.this, binding.appBarLayout, AGalleryPicker.this.getString(2131886622), Snackbar.LENGTH_LONG).show();
        }
    }};
    /**
     * Last app bar position seen by offsetChangedListener. The listener compares against it so
     * that the scroll-to-top button and the adapter flag change only on a transition into EXPANDED
     * or COLLAPSED, not on every offset callback.
     */
    public State appBarState = State.IDLE;
    /**
     * An offset of 0 means fully expanded, and an offset whose magnitude reaches the total scroll
     * range means fully collapsed. For example, with a range of 300, an offset of -300 collapses
     * while -120 counts as IDLE. The scroll-to-top button is visible only while collapsed.
     */
    public final AppBarLayout.OnOffsetChangedListener offsetChangedListener = (appBarLayout, verticalOffset) -> {
        if (verticalOffset == 0) {
            if (appBarState != State.EXPANDED) {
                binding.scrollToTopButton.hide();
                // The adapter can still be null here, for example before media permissions are
                // granted.
                if (galleryAdapter != null)
                    galleryAdapter.appBarCollapsed = false;
            }
            appBarState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (appBarState != State.COLLAPSED) {
                binding.scrollToTopButton.show();
                if (galleryAdapter != null)
                    galleryAdapter.appBarCollapsed = true;
            }
            appBarState = State.COLLAPSED;
        } else {
            // Passing through IDLE lets a later return to either edge count as a new transition.
            appBarState = State.IDLE;
        }
    };
    /**
     * Replaced on each camera permission request with a helper that records whether a rationale
     * was due before the request. onPermissionsDenied hands the denied list to it.
     */
    public PermissionHelper permissionHelper = null;
    /**
     * Stays false when onCreate leaves early through the rerouting redirect. onResume and onPause
     * return at once in that case because binding and the other fields were never set.
     */
    public boolean isCreated = false;

    /**
     * Starts disabled. onDrawerOpened enables it and onDrawerClosed disables it, so back closes
     * the drawer only while the drawer is open.
     */
    public final OnBackPressedCallback drawerBackCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    binding.drawerLayout.closeDrawer(Gravity.START);
                }
            };
    /**
     * setMode enables this callback whenever the mode is not DEFAULT, so back first returns to
     * DEFAULT before it can leave the activity.
     */
    public final OnBackPressedCallback modeBackCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    setMode(Mode.DEFAULT);
                }
            };

    /**
     * Shows the folder on the folder button and then reloads media from disk; the reload does
     * nothing without the storage permissions.
     */
    public static void selectFolderAndRefresh(AGalleryPicker picker, LocalFolder folder) {
        picker.binding.listFoldersButton.setSelectedFolder(folder);
        picker.updateGalleryFromDisk();
    }

    public static void refreshGallery(AGalleryPicker picker) {
        picker.updateGalleryFromDisk();
    }

    /**
     * EasyPermissions calls this method again once request 2055 is granted. On that second run the
     * permission check passes and capture starts. The target file sits in the app's DCIM subfolder
     * and is named VID_ followed by a yyyyMMdd_HHmmss timestamp and _.mp4.
     */
    @AfterPermissionGranted(2055)
    private void dispatchRecordVideoIntent() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // The rationale flag is read before the request is made, so it reflects the state
            // before this prompt.
            permissionHelper = new PermissionHelper(); permissionHelper.cameraRationaleShown = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            EasyPermissions.requestPermissions(this, getString(2131886353), 2055, Manifest.permission.CAMERA); return;
        }
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File dcimPath = new File(FileHelper.dcimDir, FileHelper.appFolderName);
        File videoFile = new File(dcimPath, "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_.mp4");
        // Creates the app's DCIM subfolder if it is missing, so the camera app has a directory to
        // write into; the mkdirs result is not checked.
        if (!videoFile.exists() && !videoFile.getParentFile().exists())
            //noinspection ResultOfMethodCallIgnored
            videoFile.getParentFile().mkdirs();
        // The authority is the package name plus ".provider", and it has to match the app's
        // FileProvider declaration for getUriForFile to succeed.
        Uri videoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", videoFile);
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
        // The path is stored before launching so that onActivityResult can scan the file on
        // success or delete it on failure under request code 200.
        cameraVideoPath = videoFile.getPath();
        try {
            // If no app handles video capture, the exception is only logged and cameraVideoPath
            // keeps the unused path.
            startActivityForResult(takeVideoIntent, 200);
        } catch (ActivityNotFoundException e) {
            LogHelper.recordException(e);
        }
    }

    /**
     * Photo counterpart of dispatchRecordVideoIntent, using permission request 2054 and result
     * code 100; it is likewise re-run by EasyPermissions after a grant.
     */
    @AfterPermissionGranted(2054)
    private void dispatchTakePictureIntent() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            permissionHelper = new PermissionHelper(); permissionHelper.cameraRationaleShown = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            EasyPermissions.requestPermissions(this, getString(2131886353), 2054, Manifest.permission.CAMERA); return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = FileHelper.createPhotoFile();
        Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        cameraImagePath = photoFile.getPath();
        try {
            startActivityForResult(takePictureIntent, 100);
        } catch (ActivityNotFoundException e) {
            LogHelper.recordException(e);
        }
    }

    /**
     * Request code 2056 is shared with setupRecyclerView and updateGalleryFromDisk, so a storage
     * grant re-runs all three annotated methods.
     */
    @AfterPermissionGranted(2056)
    private void initChooseFolderButton() {
        binding.listFoldersButton.setOnFolderSelectedListener(new ListFoldersButton.FolderSelectedListener() {
            @Override
            public void onPermissionRequested() {
                requestMediaPermissions();
            }

            @Override
            public void onExternalFolderRequested() {
                // On Android 11 and later, if exactly one removable volume is mounted, the tree
                // picker opens at that volume. Otherwise it opens at its default location. Both
                // paths return under request 2057.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Mounted removable volumes only
                    List<StorageVolume> externalStorageVolumes = new ArrayList<>();
                    StorageManager storageManager = (StorageManager) MainApplication.appContext.getSystemService(Context.STORAGE_SERVICE);
                    for (StorageVolume volume : storageManager.getRecentStorageVolumes()) {
                        // The check reads as "primary, or neither mounted nor mounted_ro". For
                        // example, a secondary card in state "mounted_ro" is kept, while an
                        // unmounted one or the primary volume is skipped.
                        if (volume.isPrimary() || !volume.getState().equals("mounted") && !volume.getState().equals("mounted_ro"))
                            continue;
                        externalStorageVolumes.add(volume);
                    }
                    if (externalStorageVolumes.size() == 1) {
                        Intent intent = externalStorageVolumes.get(0).createOpenDocumentTreeIntent();
                        startActivityForResult(intent, 2057, new Bundle());
                        return;
                    }
                }
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 2057, new Bundle());
            }

            @Override
            public void onFolderChanged() {
                refreshGallery(AGalleryPicker.this);
                selectionManager.clearSelection();
            }
        });
    }

    /**
     * The greetings and multi-select buttons fade to half opacity over 300 ms while the focused
     * item is a video and return to full opacity otherwise. The method then refreshes the tip
     * popup's alpha and scrolls the list to the focused item.
     */
    public final void updateSelectionViews() {
        binding.greetingsButton.animate().alpha(selectionManager.focusedMedia instanceof LocalVideo ? 0.5f : 1.0f).setDuration(300).start();
        binding.multiSelectButton.animate().alpha(selectionManager.focusedMedia instanceof LocalVideo ? 0.5f : 1.0f).setDuration(300).start();
        updateOverlayAlpha();
        scrollToSelectedMedia(true);
    }

    /**
     * This runs from onCreate, from onResume and again after a storage grant. The decoration count
     * check keeps spacing from being added once per call and stacking.
     */
    @AfterPermissionGranted(2056)
    private void setupRecyclerView() {
        if (EasyPermissions.hasPermissions(this, getRequiredPermissions())) {
            binding.galleryRecyclerView.setHasFixedSize(true);
            int cellSize = getResources().getDimensionPixelSize(2131165376);
            if (binding.galleryRecyclerView.getItemDecorationCount() == 0)
                binding.galleryRecyclerView.addItemDecoration(new SpacesItemDecoration(cellSize));
        } else
            EasyPermissions.requestPermissions(this, getString(2131886354), 2056, getRequiredPermissions());
    }

    /**
     * Chooses storage permissions by API level. On Android 14 and later, if the user-selected
     * grant is already held, only that one is required, so partial access counts as enough.
     * Otherwise all three media permissions are required. Android 13 needs images and video, and
     * older versions need external storage write.
     */
    public final String[] getRequiredPermissions() {
        // The set removes duplicates, so the order of the returned array is not fixed.
        HashSet<String> permissions = new HashSet<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if(EasyPermissions.hasPermissions(this,Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            else {
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return permissions.toArray(new String[0]);
    }

    @AfterPermissionGranted(2056)
    private void updateGalleryFromDisk() {
        // Without permissions the method returns early. The @AfterPermissionGranted annotation
        // brings it back once request 2056 succeeds.
        if (!EasyPermissions.hasPermissions(this, getRequiredPermissions()))
            return;

        // Progress dialog
        if (LocalData.getInstance().getLastSelectedFolder().isTreeUri()) {
            // Only tree-URI folders from the document picker get a progress dialog. The null check
            // keeps a single dialog per load cycle.
            if (folderProgressDialog == null) {
                ActivityDismissListener listener = new ActivityDismissListener(this, 0);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                // Each new dialog starts its own handler thread, and that thread's handler is
                // passed to both the show and dismiss listeners.
                HandlerThread dialogHideThread = new HandlerThread("progressThread");
                dialogHideThread.start();
                Handler dialogHideHandler = new Handler(dialogHideThread.getLooper());
                // A one-element array gives the neutral button listener and the dismiss listener a
                // shared mutable cancel flag.
                final boolean[] canceled = {false};
                AlertDialog dialog = builder.setView(net.melnorex.app.R.layout.dialog_progress).setTitle(getString(2131886330)).setMessage(getString(2131886329, LocalData.getInstance().getLastSelectedFolder().getName2(), 0)).setCancelable(false).setNeutralButton(2131886276, new DialogClickListener(canceled, 2 ))
                        .setOnDismissListener(new ConditionalDismissListener(dialogHideHandler, canceled, listener)).create();
                dialog.setOnShowListener(new DialogShowListener(dialogHideHandler, dialog));
                folderProgressDialog = dialog;
                new Handler(Looper.getMainLooper()).postDelayed(new GalleryPickerRunnable(this, 3), 1000);
            }
        } else {
            // A non-tree folder closes any dialog left over from an earlier tree-URI load.
            dismissProgressDialog();
        }

        // Update gallery media
        Thread threadGetMedia = new Thread(new GalleryPickerRunnable(this, 4));
        // Loading runs off the main thread at maximum priority. Each call starts its own thread.
        threadGetMedia.setPriority(Thread.MAX_PRIORITY);
        threadGetMedia.setName("getGalleryMediaPaths");
        threadGetMedia.start();
    }

    /**
     * Safe to call repeatedly. Setting the field to null lets the next tree-URI load build a fresh
     * dialog.
     */
    public final void dismissProgressDialog() {
        if (folderProgressDialog != null) {
            folderProgressDialog.dismiss();
            folderProgressDialog = null;
        }
    }

    @Override
    public final void onFlowReady() {
        if (UserAccountData.getInstance().preferences.getBoolean("KEY_USER_EMAIL_VERIFIED", false)) {
            MainApplication.restartApp();
        } else {
            Intent intent = new Intent(this, AVerifyEmail.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Stores the storage root's path as the last selected folder, then posts UI work with that
     * folder through the activity's action runnable, so it can be called off the main thread.
     */
    public final void saveLastSelectedFolder() {
        LocalFolder lastSelectedFolder = new LocalFolder(FileHelper.storageRootCopy);
        PreferencesData preferencesData = LocalData.getInstance();
        preferencesData.putString("LAST_SELECTED_IMAGE_FOLDER", lastSelectedFolder.getPath());
        runOnUiThread(new ActivityActionRunnable(6, this, lastSelectedFolder));
    }

    /**
     * Blank or null paths are ignored. The file's modification time is set to now before scanning.
     * The MIME type comes from the suffix: a path ending in "mp4", such as one from
     * dispatchRecordVideoIntent, is scanned as video/mp4, and anything else as image/JPEG.
     */
    public final void scanMediaFile(String contentPath, MediaScannerConnection.OnScanCompletedListener onScanCompletedListener) {
        if (contentPath == null || contentPath.trim().isEmpty())
            return;
        File f = new File(contentPath);
        f.setLastModified(System.currentTimeMillis());
        MediaScannerConnection.scanFile(this, new String[]{f.toString()}, new String[]{contentPath.endsWith("mp4") ? "video/mp4" : "image/JPEG"}, onScanCompletedListener);
    }

    /**
     * Order matters here. Listeners are attached before the media views are refreshed, and the
     * deep link stored by handleIntent is handled last, after mode and permissions are settled.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isCreated)
            return;
        profileHeader.refresh();
        navBarNavigation.restoreNavSelection();
        EventNotifier.instance.registerListener(eventListener);
        binding.mediaDisplayView.setOnClickListener(new GalleryPickerClickListener(this, 8));
        binding.greetingsView.setDraggingEnabled(false);
        binding.greetingsTouchArea.setOnClickListener(new GalleryPickerClickListener(this , 0));
        invalidateOptionsMenu();
        binding.mediaDisplayView.player = VideoPlayerManager.instance.getPlayer();
        selectionManager.addListener(this);
        binding.drawerLayout.addDrawerListener(this);

        // An existing adapter only needs its listener re-registered. Without one, the folder
        // button is pointed at the last saved folder.
        if (galleryAdapter != null) {
            galleryAdapter.registerListener();
        } else {
            LocalFolder localFolder = LocalData.getInstance().getLastSelectedFolder();
            binding.listFoldersButton.setSelectedFolder(localFolder);
        }

        if (EasyPermissions.hasPermissions(this, getRequiredPermissions()))
            updateSelectionViews();

        // onPause dismisses a showing info dialog but keeps the reference, so the dialog is shown
        // again here. A dialog that was not showing was dropped to null in onPause and is not
        // revived.
        ShowInfoDialogDelegate dialogDelegate = infoDialogDelegate;
        Dialog infoDialog = dialogDelegate.dialog;
        if (infoDialog != null && !infoDialog.isShowing())
            dialogDelegate.dialog.show();
        for (DialogShowingStrategy strategy : dialogDelegate.strategies)
            strategy.onResume();
        infoDialogDelegate.showNextDialog();
        binding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        menuDelegate.onResume();
        // The first resume with permissions and no adapter reveals the content, hides the
        // permission prompt, and wires the folder menu.
        if (EasyPermissions.hasPermissions(this, getRequiredPermissions())) {
            if (galleryAdapter == null) {
                findViewById(2131297068).setVisibility(View.VISIBLE);
                binding.floatingActionButton.setVisibility(View.VISIBLE);
                binding.permissionLayout.setVisibility(View.GONE);
                setupRecyclerView();
                if (EasyPermissions.hasPermissions(this, getRequiredPermissions())) {
                    ListFoldersButton foldersButton = binding.listFoldersButton;
                    foldersButton.loadFolders();
                    foldersButton.popupMenu.setOnDismissListener(new ListFoldersMenuListener(foldersButton));
                    foldersButton.popupMenu.setOnMenuItemClickListener(new ListFoldersMenuListener(foldersButton));
                    foldersButton.setOnClickListener(v -> foldersButton.popupMenu.show());
                    binding.listFoldersButton.setSelectedFolder(LocalData.getInstance().getLastSelectedFolder());
                }
                // Reload only when the cached media does not belong to the selected folder
                LocalMediaHandler mediaHandler = LocalMediaHandler.getInstance();
                // The cached list is reused only if it belongs to the selected folder, that folder
                // is still readable, and the list is non-empty. For example, a cache from folder A
                // while folder B is selected, or an empty cache, triggers a disk reload.
                boolean isCacheOfFolder;
                if (mediaHandler.currentFolder == null) {
                    isCacheOfFolder = false;
                } else {
                    LocalFolder lastSelectedFolder = LocalData.getInstance().getLastSelectedFolder();
                    isCacheOfFolder = mediaHandler.currentFolder.equals(lastSelectedFolder);
                }
                boolean hasCachedMedia = false;
                if (isCacheOfFolder && mediaHandler.currentFolder.isReadable()) {
                    ArrayList<?> cachedMedia = mediaHandler.mediaList;
                    if (cachedMedia != null && !cachedMedia.isEmpty())
                        hasCachedMedia = true;
                }
                if (!hasCachedMedia) {
                    updateGalleryFromDisk();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // On Android 14 and later, with an adapter already present, every resume reloads
                // media and folders unless pendingMedia is set.
                if (pendingMedia == null) {
                    updateGalleryFromDisk();
                    binding.listFoldersButton.loadFolders();
                }
            }
        }
        // Multi-select is dropped back to DEFAULT when the selection manager left selection mode
        // while the activity was away. Calling setMode also re-applies visibility for the current
        // mode.
        setMode(mode == Mode.MULTI_SELECT && !selectionManager.selectionModeEnabled ? Mode.DEFAULT : mode);
        // The URI comes from handleIntent. A null URI leaves the link unparsed, so its action
        // stays null and nothing below runs.
        Uri lastSelectedFolderUri = LocalData.getInstance().selectedFolderUri;
        DeepLink link = new DeepLink();
        HashMap<String, String> params = link.params;
        if (lastSelectedFolderUri != null)
            link.parse(lastSelectedFolderUri.toString());
        if (link.action != null) {
            // For "pair", a code parameter pairs directly and a missing code opens the pairing
            // screen. The analytics source is QR only when src equals "qr" and is the link source
            // otherwise.
            if ("pair".equals(link.action)) {
                String pairingCode = params.get("code");
                if (pairingCode != null) {
                    menuDelegate.pairingDelegate.pair(pairingCode);
                } else {
                    menuDelegate.openPairing();
                }
                String src = "DEEP_LINK_SOURCE_LINK";
                if ("qr".equals(params.get("src")))
                    src = "DEEP_LINK_SOURCE_QR";
                AnalyticsEvents ae = new AnalyticsEvents("FRIEND_PAIRING_CODE_DEEP_LINK_OPENED");
                ae.parameters.putString("source", src);
                ae.send();
            } else if ("plus".equals(link.action)) {
                // The back stack is built as gallery, then the active-subscription screen only for
                // subscribers, then the subscription screen on top.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(new Intent(this, AGalleryPicker.class));
                if (SubscriptionRepository.getInstance().isSubscriptionActive())
                    stackBuilder.addNextIntent(new Intent(this, ASubscriptionActive.class));
                stackBuilder.addNextIntent(new Intent(this, ASubscription.class));
                stackBuilder.startActivities();
            }
            // The stored URI is cleared only when an action was parsed, so a handled link does not
            // run again on the next resume.
            LocalData.getInstance().selectedFolderUri = null;
        }
    }

    /**
     * Mirrors onResume: everything registered there is unregistered here, and the info dialog is
     * either hidden for reshowing or dropped.
     */
    @Override
    public final void onPause() {
        super.onPause();
        pendingMedia = null;
        if (!isCreated)
            return;
        binding.mediaDisplayView.stopVideo();
        // The adapter stops listening to selection changes, but it first stores the focused item
        // and the selection mode so it can restore them.
        if (galleryAdapter != null && EasyPermissions.hasPermissions(this, getRequiredPermissions())) {
            GalleryListAdapter adapter = galleryAdapter;
            adapter.selectionManager.removeListener(adapter);
            adapter.savedFocusedMedia = adapter.selectionManager.focusedMedia;
            adapter.savedSelectionMode = adapter.selectionManager.selectionModeEnabled;
        }
        EventNotifier.instance.unregisterListener(eventListener);
        AppBarLayout.OnOffsetChangedListener listener = offsetChangedListener;
        binding.appBarLayout.removeOnOffsetChangedListener(listener);
        ShowInfoDialogDelegate dialogDelegate = infoDialogDelegate;
        Dialog infoDialog = dialogDelegate.dialog;
        // A showing dialog is dismissed but kept so onResume can show it again. A hidden one is
        // released.
        if (infoDialog != null) {
            if (infoDialog.isShowing())
                dialogDelegate.dialog.dismiss();
            else
                dialogDelegate.dialog = null;
        }
        for (DialogShowingStrategy strategy : dialogDelegate.strategies)
            strategy.release();
        selectionManager.removeListener(this);
        binding.drawerLayout.removeDrawerListener(this);
        menuDelegate.onPause();
    }

    /**
     * When the rerouting helper redirects, the method returns before isCreated is set, and later
     * lifecycle methods skip their work.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppEntryReroutingHelper.redirectIfNeeded(this))
            return;

        isCreated = true;

        // Binding
        binding = ActivityGalleryPickerBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(2131231039);
        // Runs before onResume so that a VIEW intent's URI is already stored when the deep link is
        // consumed.
        handleIntent(getIntent());

        // Greetings
        GreetingRepository.getInstance().loadTemplates(getApplicationContext());
        // Requires at least one template, because the greetings view starts on the first one.
        List<GreetingsTemplate> templates = GreetingRepository.getInstance().getTemplates(getApplicationContext());
        binding.greetingsView.setGreeting(templates.get(0));
        binding.greetingsButton.setOnClickListener(new GalleryPickerClickListener(this, 1));
        // Single-choice template list. selectedPosition marks the checked card, and a click sets
        // it, shows that template, and rebinds every item so the previous card unchecks.
        binding.greetingsTemplateList.setAdapter(new BindingAdapter<ListitemOverlayBinding>((inflater, parent) -> ListitemOverlayBinding.inflate(inflater, parent, false)) {
            public final GreetingsView greetingsView = binding.greetingsView;
            public int selectedPosition = 0;

            @Override
            public void bindItem(@NonNull androidx.viewbinding.ViewBinding itemBinding, int position) {
                ListitemOverlayBinding viewBinding = (ListitemOverlayBinding) itemBinding;
                try {
                    GreetingsTemplate greetingsTemplate = templates.get(position);
                    // The cover image's tag holds the template id, so a recycled view that already
                    // shows this template skips reading the asset again. The cover is read from
                    // the template's asset path plus "/cover.png".
                    if (!greetingsTemplate.id.equals(viewBinding.coverImage.getTag())) {
                        try (InputStream coverStream = getResources().getAssets().open(greetingsTemplate.getAssetPath() + "/cover.png")) {
                            viewBinding.coverImage.setImageDrawable(Drawable.createFromStream(coverStream, greetingsTemplate.id));
                        }
                        viewBinding.coverImage.setTag(greetingsTemplate.id);
                    }
                } catch (IOException e) {
                    LogHelper.recordException(e);
                }

                // The card is updated only when its checked state differs from the wanted one.
                if (viewBinding.card.isChecked() != (position == selectedPosition))
                    viewBinding.card.setChecked(position == selectedPosition);

                viewBinding.root.setOnClickListener(v -> {
                    selectedPosition = position;
                    greetingsView.setGreeting(templates.get(position));
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return templates.size();
            }
        });
        // The first item gets edge spacing on the left and item spacing on the right. Later items
        // get spacing on one side only, the left in right-to-left locales and the right otherwise,
        // and the last item uses edge spacing. For example, with four items in a left-to-right
        // locale, items 1 and 2 get item spacing on the right and item 3 gets edge spacing there.
        binding.greetingsTemplateList.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int itemSpacing = (int) getResources().getDimension(2131165379);
            private final int edgeSpacing = (int) getResources().getDimension(2131165265);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = edgeSpacing;
                    outRect.right = itemSpacing;
                } else {
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
                        outRect.left = position == parent.getAdapter().getItemCount() - 1 ? edgeSpacing : itemSpacing;
                    else
                        outRect.right = position == parent.getAdapter().getItemCount() - 1 ? edgeSpacing : itemSpacing;
                }
            }
        });

        // Setup buttons
        binding.floatingActionButton.setEnabled(false);
        binding.floatingActionButton.setOnClickListener(new GalleryPickerClickListener(this, 2));
        // The media display gets no click handler until onResume sets one.
        binding.mediaDisplayView.setOnClickListener(null);
        binding.scrollToTopButton.setOnClickListener(new GalleryPickerClickListener(this, 6));

        // Setup menu
        menuDelegate = new MenuDelegate(this, 2131623944);
        // The menu delegate is given the drawer and navigation view here; onResume and onPause
        // call its matching methods.
        menuDelegate.navigationView = binding.navigationView;
        menuDelegate.navigationView.setNavigationItemSelectedListener(menuDelegate::onItemSelected);
        menuDelegate.drawerLayout = binding.drawerLayout;
        profileHeader = binding.navigationView.getHeaderView(0).findViewById(2131296878);
        // Attached before the drawer's back callback, which takes precedence while the drawer is open.
        navBarNavigation = new NavBarNavigation(this);
        navBarNavigation.attach(binding.navBar);

        // Called before selectionManager is assigned. Without permissions this only issues the
        // storage request.
        setupRecyclerView();
        infoDialogDelegate = new ShowInfoDialogDelegate(this, LocalData.getInstance());
        selectionManager = GallerySelectionManager.getInstance();

        binding.multiSelectButton.setOnClickListener(new GalleryPickerClickListener(this, 7));
        // While selection mode is on, the multi-select button shows the selected count with icon
        // padding and the mode switches to MULTI_SELECT. When selection mode is off, the button is
        // cleared and only MULTI_SELECT falls back to DEFAULT, so greetings mode is not
        // interrupted. A toggled item reuses the same update.
        GallerySelectionManager.SelectionListener selectionListener = new GallerySelectionManager.SelectionListener() {
            @Override
            public void onSelectionCleared() {
                binding.multiSelectButton.setSelected(selectionManager.selectionModeEnabled);
                if (selectionManager.selectionModeEnabled) {
                    binding.multiSelectButton.setText(String.valueOf(selectionManager.selectedMedia.size()));
                    binding.multiSelectButton.setIconPadding((int) getResources().getDimension(2131166041));
                    setMode(Mode.MULTI_SELECT);
                } else {
                    binding.multiSelectButton.setText(null);
                    binding.multiSelectButton.setIconPadding(0);
                    if (mode == Mode.MULTI_SELECT)
                        setMode(Mode.DEFAULT);
                }
            }

            @Override
            public void onSelectionLimitReached() {}

            @Override
            public void onFocusChanged(LocalMedia newMedia) {}

            @Override
            public void onItemToggled(LocalMedia media) {
                onSelectionCleared();
            }
        };
        // Ties this listener's registration to lifecycle resume and pause, separately from the
        // activity's own registration in onResume.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                selectionManager.addListener(selectionListener);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                selectionManager.removeListener(selectionListener);
            }
        });

        // Must run after selectionManager is assigned, because setMode reads it.
        setMode(Mode.DEFAULT);
        initChooseFolderButton();
        // The mode callback is registered first, so the drawer callback, inert until the drawer
        // opens, takes precedence.
        getOnBackPressedDispatcher().addCallback(modeBackCallback);
        getOnBackPressedDispatcher().addCallback(drawerBackCallback);
        // With only partial media access, work is posted on the app bar one second later.
        if (PermissionHelper.hasPartialMediaAccess(this)) {
            binding.appBarLayout.postDelayed(new GalleryPickerRunnable(this, 5), 1000);
        }
        // The tip is considered only while it has been counted fewer than five times and greetings
        // mode has never been entered. The count rises only when the focused item is a picture, so
        // at a count of 4 with a focused picture, this launch makes it 5 and later launches skip
        // the tip.
        if (greetingsTipPopup == null) {
            boolean isTipShownMoreThanLimit = LocalData.getInstance().preferences.getInt("KEY_GREETINGS_TIP_SHOWN", 0) >= 5;
            boolean isGreetingsModeShown = LocalData.getInstance().preferences.getBoolean("KEY_IS_GREETINGS_MODE_SHOWN", false);
            if (!isTipShownMoreThanLimit && !isGreetingsModeShown) {
                if (selectionManager.focusedMedia instanceof LocalPicture) {
                    LocalData localData = LocalData.getInstance();
                    localData.putInt("KEY_GREETINGS_TIP_SHOWN", localData.preferences.getInt("KEY_GREETINGS_TIP_SHOWN", 0) + 1);
                }
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(2131493080, binding.overlayContainer, false);
                // The first inflated view is measured with no constraints only to size the popup.
                // The popup itself wraps a second, fresh inflation.
                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                greetingsTipPopup = new PopupWindow(layoutInflater.inflate(2131493080, binding.overlayContainer, false), popupView.getMeasuredWidth(), popupView.getMeasuredHeight());
                binding.getRoot().postDelayed(new ActivityActionRunnable(0, this, popupView), 1000);
            }
        }
        // Resend scheduling starts once per process on a background thread, guarded by the
        // application-wide flag.
        if (!MainApplication.initialized) {
            new Thread(() -> RetryHelper.scheduleResend(RetryHelper.WHEN.FUTURE), "scheduleRetryAsync").start();
            MainApplication.initialized = true;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menuDelegate.activity.getMenuInflater().inflate(menuDelegate.menuRes, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return menuDelegate.onOptionsItemSelected(item);
    }

    /**
     * Alpha is 0 while the drawer is visible or the focused item is neither a video nor a picture.
     * Otherwise it is 0.5 for a video and 1 for a picture. Nothing changes when the tip popup is
     * absent or hidden.
     */
    public final void updateOverlayAlpha() {
        if (greetingsTipPopup != null && greetingsTipPopup.isShowing()) {
            float alpha = !binding.drawerLayout.isDrawerVisible(Gravity.START) && (selectionManager.focusedMedia instanceof LocalVideo || selectionManager.focusedMedia instanceof LocalPicture) ? selectionManager.focusedMedia instanceof LocalVideo ? 0.5f : 1 : 0;
            greetingsTipPopup.getContentView().setAlpha(alpha);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keeps the pending camera target paths across recreation, so the result handler can still
        // find the files.
        super.onSaveInstanceState(outState);
        outState.putString("currentCameraImagePath", cameraImagePath);
        outState.putString("currentCameraVideoPath", cameraVideoPath);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImagePath = savedInstanceState.getString("currentCameraImagePath");
        cameraVideoPath = savedInstanceState.getString("currentCameraVideoPath");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful results are dispatched by request code. Failed or cancelled captures are
        // handled in the branches further down.
        if (resultCode == Activity.RESULT_OK) {
            // A photo result is acted on only if the target path survived. The path is rescanned
            // so the new file appears in media queries.
            if (requestCode == 100 && cameraImagePath != null) {
                scanMediaFile(cameraImagePath, new MediaScanCompletedListener(this, 0));
                AnalyticsEvents aEvent = new AnalyticsEvents("GALLERY_PICTURE_TAKEN");
                aEvent.send();
            } else if (requestCode == 200 && cameraVideoPath != null) {
                scanMediaFile(cameraVideoPath, new MediaScanCompletedListener(this, 1));
                AnalyticsEvents aEvent = new AnalyticsEvents("GALLERY_VIDEO_RECORDED");
                aEvent.send();
            } else if (requestCode == 5461 || requestCode == 758) {
                if (profileHeader.getProfilePictureFragment() != null)
                    ProfilePictureOptionsMenuFragment.handleActivityResult(requestCode, data, this);
            } else if (requestCode == 2057) {
                // on external SD card
                Uri uri = data.getData();
                // Get path from tree URI
                String path = uri.getPath();
                // A tree path starting with "/tree/primary:", such as one for the DCIM folder on
                // internal storage, maps back to the storage root. Any other tree is treated as an
                // external volume.
                if (path.startsWith("/tree/primary:"))
                    binding.listFoldersButton.setSelectedFolder(new LocalFolder(FileHelper.storageRootCopy));
                else {
                    // Only the read grant bit is kept from the result flags before the permission
                    // is persisted, so access to the tree lasts beyond this session.
                    int resultFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(uri, resultFlags);
                    LocalFolder externalFolder = new LocalFolder();
                    externalFolder.treeUri = uri;
                    binding.listFoldersButton.setExternalVolumeInMenu(externalFolder);
                }
            } else if (requestCode == 8374) {
                // On return from the full-screen picker, selection mode is turned off when it
                // disagrees with whether any items are selected. The button and the adapter are
                // then resynced.
                java.util.Set<?> selectedItems = selectionManager.selectedMedia;
                boolean hasSelectedItems = selectedItems != null && !selectedItems.isEmpty();
                if (selectionManager.selectionModeEnabled != hasSelectedItems)
                    selectionManager.setSelectionMode(false);
                binding.multiSelectButton.setSelected(selectionManager.selectionModeEnabled);
                if (galleryAdapter != null) {
                    galleryAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 100) {
            // A cancelled or failed capture leaves an unused target file, which is deleted before
            // the path is cleared. A SecurityException during deletion is ignored.
            if (cameraImagePath != null && cameraImagePath.length() > 0) {
                try {
                    //noinspection ResultOfMethodCallIgnored
                    new File(cameraImagePath).delete();
                } catch (SecurityException ignored) {}
                cameraImagePath = null;
            }
        } else if (requestCode == 200) {
            if (cameraVideoPath != null && cameraVideoPath.length() > 0) {
                try {
                    //noinspection ResultOfMethodCallIgnored
                    new File(cameraVideoPath).delete();
                } catch (SecurityException ignored) {}
                cameraVideoPath = null;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that returned before the nav bar was attached.
        if (navBarNavigation != null) {
            navBarNavigation.detach();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // Only VIEW intents that carry data are handled. The URI is stored for onResume and then
        // removed from the intent, and setIntent makes getIntent return the stripped intent so the
        // link is not handled twice.
        String action = intent.getAction();
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            LocalData.getInstance().selectedFolderUri = data;
            intent.setData(null);
            setIntent(intent);
        }
    }

    @Override
    public final void onSelectionStarted() {
        dispatchRecordVideoIntent();
    }

    @Override
    public final void onSelectionEnded() {
        dispatchTakePictureIntent();
    }

    @Override
    public final void onSelectionLimitReached() {
        GallerySelectionManager.getInstance();
        Snackbar snackbar;
        // Both branches show the same message with the maximum selection count. Only users without
        // an active subscription also get the action button.
        if (SubscriptionRepository.getInstance().isSubscriptionActive()) {
            snackbar = SnackbarHelper.makeSnackbar(MainApplication.appContext, binding.appBarLayout, getString(2131886951, GallerySelectionManager.maxSelectionCount()), Snackbar.LENGTH_LONG);
        } else {
            snackbar = SnackbarHelper.makeSnackbar(MainApplication.appContext, binding.appBarLayout, getString(2131886951, GallerySelectionManager.maxSelectionCount()), Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(2131886471), new GalleryPickerClickListener(this, 4));
        }
        snackbar.show();
    }

    /**
     * Returns the focused item's index in the adapter list plus one, and returns 0 when there is
     * no adapter, no focused item or no items. For example, a focused item at index 4 gives 5. An
     * item missing from the list gives indexOf -1, which yields 0.
     */
    public final int scrollToSelectedMedia(boolean fullScreen) {
        if (galleryAdapter == null)
            return 0;

        if (selectionManager.focusedMedia != null) {
            boolean hasItems;
            // A NullPointerException while reading the adapter list is logged and treated as an
            // empty list.
            try {
                ArrayList<?> mediaItems = galleryAdapter.mediaStoreEntities;
                hasItems = mediaItems != null && !mediaItems.isEmpty();
            } catch (NullPointerException e) {
                LogHelper.recordException(e);
                hasItems = false;
            }
            if (hasItems) {
                LocalMedia visibleImage = selectionManager.focusedMedia;
                if (visibleImage != null) {
                    // In greetings mode the media view stays hidden while the greetings view loads
                    // the same item.
                    if (mode == Mode.GREETINGS)
                        binding.mediaDisplayView.setVisibility(View.GONE);
                    else
                        binding.mediaDisplayView.setVisibility(View.VISIBLE);
                    binding.mediaDisplayView.post(new ActivityActionRunnable(7, this, visibleImage));
                    binding.greetingsView.loadImage(visibleImage.getSortKey().toString(), null, new GalleryPickerRunnable(this, 0));
                }
                binding.appBarLayout.setExpanded(true);
                int scrollPosition = galleryAdapter.mediaStoreEntities.indexOf(visibleImage) + 1;
                // The list scrolls only when fullScreen is true and a layout manager has been
                // assigned.
                if (fullScreen && gridLayoutManager != null)
                    gridLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);

                if (visibleImage == null)
                    binding.multiSelectButton.setVisibility(View.GONE);
                else
                    binding.multiSelectButton.setVisibility(View.VISIBLE);

                return scrollPosition;
            }
        }
        // With no focused item, or no items, the multi-select button is hidden.
        binding.multiSelectButton.setVisibility(View.GONE);
        return 0;
    }

    @Override
    public final void onFocusChanged(LocalMedia newMedia) {
        updateSelectionViews();
    }

    public final void openFullScreenPicker() {
        // Playback is paused before leaving. The result comes back under 8374, where
        // onActivityResult resyncs the selection.
        binding.mediaDisplayView.setPlayWhenReady(false);
        Intent intent = new Intent(this, AFullScreenImagePicker.class);
        ActivityOptionsCompat options;
        // Greetings mode passes the template id and animates from the greetings view. Other modes
        // animate from the media view's image. Both use the shared element name "image".
        if (mode == Mode.GREETINGS) {
            intent.putExtra("TEMPLATE_ID", binding.greetingsView.getTemplateId());
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.greetingsView, "image");
        } else {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.mediaDisplayView.binding.imageView, "image");
        }
        startActivityForResult(intent, 8374, options.toBundle());
    }

    @Override
    public final void onSelectionCleared() {}

    /**
     * Entering GREETINGS can be refused. With more than one item selected, a toast is shown and
     * the mode does not change. The very first request only shows the intro dialog and records
     * that it was shown. The first real entry records it and dismisses the tip popup.
     */
    public final void setMode(Mode newMode) {
        if (newMode == Mode.GREETINGS) {
            if (selectionManager.selectionModeEnabled && selectionManager.selectedMedia.size() > 1) {
                Toast.makeText(this, 2131886493, Toast.LENGTH_LONG).show();
                return;
            }

            if (!LocalData.getInstance().preferences.getBoolean("KEY_IS_GREETINGS_INTRO_SHOWN", false)) {
                LocalData.getInstance().putBoolean("KEY_IS_GREETINGS_INTRO_SHOWN", true);
                DialogHelper.showImageDialog(this, new GalleryDialogClickListener(this, 0));
                return;
            }

            if (!LocalData.getInstance().preferences.getBoolean("KEY_IS_GREETINGS_MODE_SHOWN", false)) {
                LocalData.getInstance().putBoolean("KEY_IS_GREETINGS_MODE_SHOWN", true);
                if (greetingsTipPopup != null && greetingsTipPopup.isShowing())
                    greetingsTipPopup.dismiss();
            }
        }

        mode = newMode;

        // The selected-count text and icon padding belong only to multi-select.
        if (mode != Mode.MULTI_SELECT) {
            binding.multiSelectButton.setText(null);
            binding.multiSelectButton.setIconPadding(0);
        }

        // The back callback is enabled for any mode other than DEFAULT.
        modeBackCallback.setEnabled(mode != Mode.DEFAULT);
        binding.multiSelectButton.setSelected(mode == Mode.MULTI_SELECT);
        binding.greetingsButton.setSelected(mode == Mode.GREETINGS);
        binding.greetingsTemplateList.setVisibility(mode == Mode.GREETINGS ? View.VISIBLE : View.INVISIBLE);

        // Setting the mask with the correct margin
        int margin = (int) this.getResources().getDimension(2131165369);
        // The bottom fill margin is twice the margin plus the template list height. For example, a
        // margin of 16 and a list height of 120 give a bottom margin of 152. Before the first
        // layout the list reports a height of 0, so the bottom margin is just twice the margin.
        int height = margin * 2 + binding.greetingsTemplateList.getHeight();
        binding.insideRatioLayout.setFillMargins(new RectF(margin,margin,margin,height));
        binding.insideRatioLayout.setFill(mode != Mode.GREETINGS);

        binding.mediaDisplayView.setVisibility(mode != Mode.GREETINGS ? View.VISIBLE : View.GONE);
        binding.greetingsView.setVisibility(mode == Mode.GREETINGS ? View.VISIBLE : View.GONE);

        // Selection mode follows MULTI_SELECT, and the adapter opens the viewer only in DEFAULT.
        selectionManager.setSelectionMode(newMode == Mode.MULTI_SELECT);
        if (galleryAdapter != null) {
            galleryAdapter.opensViewer = newMode == Mode.DEFAULT;
            galleryAdapter.notifyDataSetChanged();
        }
        // The focused item is reloaded into whichever view the new mode shows.
        LocalMedia focusedMedia = selectionManager.focusedMedia;
        if (focusedMedia != null) {
            if (mode == Mode.GREETINGS)
                binding.greetingsView.loadImage(focusedMedia.getSortKey().toString(), null, new GalleryPickerRunnable(this, 0));
            else
                binding.mediaDisplayView.loadMedia(focusedMedia.getSortKey(), true);
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {}

    /**
     * The tip's alpha is recomputed on every slide step, so it fades to 0 as soon as the drawer
     * becomes visible.
     */
    @Override
    public final void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        updateOverlayAlpha();
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        updateOverlayAlpha();
        // Enabling the drawer callback here lets back close the drawer before the mode callback
        // runs.
        drawerBackCallback.setEnabled(true);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        updateOverlayAlpha();
        drawerBackCallback.setEnabled(false);
    }

    /**
     * Returns early if onCreate was rerouted before the profile header was set. Under partial
     * media access, the gallery and folder list reload after every permission result, whatever the
     * request code.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (profileHeader == null)
            return;
        ProfilePictureOptionsMenuFragment profilePictureFragment = profileHeader.getProfilePictureFragment();
        // This activity and the fragment both receive the result as EasyPermissions receivers.
        // Without the fragment, only this activity receives it.
        if (profilePictureFragment != null)
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, profilePictureFragment);
        else
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (PermissionHelper.hasPartialMediaAccess(this)) {
            updateGalleryFromDisk();
            binding.listFoldersButton.loadFolders();
        }
    }

    // Granted requests are handled by the @AfterPermissionGranted methods above.
    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * If any denied permission is one of the required storage permissions, the content is hidden
     * and a permission prompt with a retry button is shown. A camera rationale is then offered
     * through the helper from the last camera request, if one exists.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        String[] storagePerms = getRequiredPermissions();
        for (String perm : storagePerms) {
            if (perms.contains(perm)) {
                findViewById(2131297068).setVisibility(View.GONE);
                binding.floatingActionButton.setVisibility(View.GONE);
                binding.permissionLayout.setVisibility(View.VISIBLE);
                binding.permissionButton.setOnClickListener(new GalleryPickerClickListener(this, 5));
                break;
            }
        }
        PermissionHelper permissionHelper = this.permissionHelper;
        if (permissionHelper != null)
            permissionHelper.showCameraRationale(this, perms);
    }

    /**
     * The update is posted with runOnUiThread, so this callback can be made from any thread.
     */
    @Override
    public final void onProfilePictureUpdated() {
        runOnUiThread(new GalleryPickerRunnable(this, 1));
    }

    public final void requestMediaPermissions() {
        if (!LocalData.getInstance().preferences.getBoolean("KEY_PHOTOS_PERMISSION_DIALOG_HIDDEN", false)) {
            MaterialAlertDialogBuilder galleryPicker = new MaterialAlertDialogBuilder(this);
            View dialogView = getLayoutInflater().inflate(2131492970, null);
            CheckBox checkBox = dialogView.findViewById(2131296494);
            checkBox.setOnCheckedChangeListener(new PermissionDialogCheckListener());
            galleryPicker.setView(dialogView).setPositiveButton(2131886335, new GalleryDialogClickListener(this, 1)).setNegativeButton(2131886333, new GalleryDialogClickListener(this, 2)).setTitle(2131886476).show();
        } else
            ActivityCompat.requestPermissions(this, getRequiredPermissions(), 2056);
    }

    @Override
    public final void onItemToggled(LocalMedia localMedia) {}

    /**
     * Only setMode should assign the current value.
     */
    public enum Mode { DEFAULT, MULTI_SELECT, GREETINGS }

    /**
     * Edge states of the app bar as tracked by offsetChangedListener. IDLE covers every offset
     * between the two edges.
     */
    public enum State { EXPANDED, COLLAPSED, IDLE }
}
