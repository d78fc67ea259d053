/*
 * Lets the user pick recipients from the active friends list for a delivery stored in Realm, and
 * also takes in media shared from other apps or forwarded from a frame photo. onCreate binds the
 * views, opens Realm, loads the friends and hands the launch intent to handleIntent. onResume then
 * calls populateRecipients, which runs loadDelivery to choose the focused media before it builds
 * the recipient list, thumbnail navigator and preview. The delivery, the focused deliverable, the
 * session's focused id and the gallery selection are shared state across these methods. Whenever
 * the delivery or its focused media is missing or unreadable, the user is sent to the gallery
 * picker instead.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.R;
import net.melnorex.app.data.CenterPointsLoader;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.databinding.ActivityAddRecipientsBinding;
import net.melnorex.app.ui.ViewHelper;
import net.melnorex.app.ui.views.FadingEdgeView;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigator;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigatorAdapter;
import net.melnorex.app.ui.views.InsideRatioLayout;
import net.melnorex.app.ui.views.MediaDisplayView;
import net.melnorex.app.utilities.AppEntryReroutingHelper;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.MediaHelper;
import net.melnorex.app.utilities.RecipientsAdapter;
import net.melnorex.app.utilities.greetings.GreetingRepository;
import net.melnorex.app.utilities.greetings.GreetingsTemplate;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * This activity is the interface for selecting recipients from the list of friends for a {@link Delivery}.
 * It also handles media that is shared to the app from other applications.
 */
public class AAddRecipients extends ToolbarActivity implements RecipientsAdapter.RecipientListener, HorizontalMultiThumbnailNavigatorAdapter.HorizontalThumbnailNavigatorListener, CustomerIOLogger.ScreenNameProvider {

    /**
     * Passed as the flag argument when populateRecipients registers the friends change listener.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned only once every required view has been found in onCreate; it stays null when
     * onCreate returned early through rerouting.
     */
    public ActivityAddRecipientsBinding binding;

    /* Null until the delivery has been loaded. */
    public Delivery delivery;

    /**
     * Live Realm results of the active friends, sorted by name. Change listeners are attached in
     * populateRecipients and removed in onPause.
     */
    public RealmResults friends;
    /**
     * Set by handleSharedMedia. While it is true, onResume no longer calls populateRecipients.
     */
    public boolean shareHandled = false;
    /**
     * Opened in onCreate and closed in onDestroy. Managed Realm objects belong to this thread, so
     * loadDelivery copies image and greeting deliveries out of Realm before it hands them to a
     * worker thread.
     */
    public Realm realm;

    public RecipientsAdapter recipientsAdapter;
    /**
     * Shared session singleton, assigned in handleIntent. Its mediaDeliverableId is read and
     * written by loadDelivery, updateFocusedMedia and openGalleryPicker.
     */
    public SessionData sessionData;

    /* The media deliverable focused in the session or in the gallery selection. */
    public MediaDeliverable focusedMediaDelivery;
    /**
     * Progress dialog shown by handleSharedMedia for video or multi-item shares, and dismissed in
     * onPause.
     */
    public AlertDialog dialog;
    /**
     * Gallery selection singleton, assigned in handleIntent. Its focused and selected media feed
     * loadDelivery, and focus is written back to it on exit and pause.
     */
    public GallerySelectionManager gallerySelectionManager;

    /**
     * created becomes true only after onCreate has passed rerouting, and the lifecycle callbacks
     * return early without it. centerPointsStarted keeps the center point thread from starting
     * more than once per activity instance.
     */
    public boolean created = false, centerPointsStarted;
    /**
     * Supplies the image id that loadDelivery uses to look up the delivery.
     */
    public LocalData localData;

    /**
     * On return from a shared element transition, reloads the delivery and refreshes the send
     * button and preview. The refresh resumes the postponed transition directly when the media is
     * not a greeting.
     */
    @Override
    public final void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        if (!created) {
            return;
        }

        // Holds the reenter transition until the preview media has been loaded again.
        supportPostponeEnterTransition();

        loadDelivery();
        updateSendButton();
        updatePreview();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves created false, and binding and realm unset, so every later
        // callback that checks created does nothing.
        if (AppEntryReroutingHelper.rerouteIfNeeded(this)) {
            return;
        }

        created = true;

        // Inflate the layout and look up the required views
        final View root = getLayoutInflater().inflate(2131492893, null, false);
        // missingId always holds the id of the view currently being looked up. When a lookup
        // fails, the break leaves inflated null and missingId names the first view that was not
        // found.
        ActivityAddRecipientsBinding inflated = null;
        int missingId = 2131296366;
        // Labeled block: break bind skips the rest of the lookups and the binding construction.
        bind:
        {
            final AppBarLayout appBar = ViewBindings.findChildViewById(root, 2131296366);
            if (appBar == null) {
                break bind;
            }
            missingId = 2131296545;
            final FadingEdgeView fadingEdge = ViewBindings.findChildViewById(root, 2131296545);
            if (fadingEdge == null) {
                break bind;
            }
            missingId = 2131296603;
            final GreetingsView greetingsView = ViewBindings.findChildViewById(root, 2131296603);
            if (greetingsView == null) {
                break bind;
            }
            missingId = 2131296612;
            // This layout and the constraint layout and toolbar below are required to exist but
            // are not passed to the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131296612) == null) {
                break bind;
            }
            missingId = 2131296644;
            final HorizontalMultiThumbnailNavigator navigator = ViewBindings.findChildViewById(root, 2131296644);
            if (navigator == null) {
                break bind;
            }
            missingId = 2131296658;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131296658) == null) {
                break bind;
            }
            missingId = 2131296753;
            final MediaDisplayView mediaDisplay = ViewBindings.findChildViewById(root, 2131296753);
            if (mediaDisplay == null) {
                break bind;
            }
            missingId = 2131296816;
            final TextView emptyView = ViewBindings.findChildViewById(root, 2131296816);
            if (emptyView == null) {
                break bind;
            }
            missingId = 2131296909;
            final InsideRatioLayout previewLayout = ViewBindings.findChildViewById(root, 2131296909);
            if (previewLayout == null) {
                break bind;
            }
            missingId = 2131296916;
            final RecyclerView recipientsList = ViewBindings.findChildViewById(root, 2131296916);
            if (recipientsList == null) {
                break bind;
            }
            missingId = 2131296972;
            final ExtendedFloatingActionButton sendButton = ViewBindings.findChildViewById(root, 2131296972);
            if (sendButton == null) {
                break bind;
            }
            missingId = 2131297087;
            final TextView header = ViewBindings.findChildViewById(root, 2131297087);
            if (header == null) {
                break bind;
            }
            missingId = 2131297090;
            if ((MaterialToolbar) ViewBindings.findChildViewById(root, 2131297090) == null) {
                break bind;
            }
            // Reached only when every lookup in the block succeeded.
            inflated = new ActivityAddRecipientsBinding((RelativeLayout) root, appBar, fadingEdge, greetingsView,
                    navigator, mediaDisplay, emptyView, previewLayout, recipientsList, sendButton, header);
        }

        if (inflated == null) {
            // Reports the resource name of the first missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        binding = inflated;
        setContentView(binding.getRoot());

        // Init the local data
        localData = LocalData.getInstance();

        // Open the Realm instance
        realm = RealmHelper.getInstance().open();

        // Init the toolbar
        setMenuResource(2131623936);

        // Load the friends that can be selected as recipients
        friends = FriendRepository.getActiveFriendsSortedByName(realm);

        {   // Configure the thumbnail navigator
            // The checkmark is set on the adapter if one already exists and on the view itself, so
            // both the current and any later adapter use the same checked image.
            final HorizontalMultiThumbnailNavigator view = binding.thumbnailNavigator;
            final HorizontalMultiThumbnailNavigatorAdapter adapter = view.adapter;

            if (adapter != null) {
                adapter.checkedImageRes = R.drawable.gallery_selection_checkmark;
            }

            view.setCheckedImageResource(R.drawable.gallery_selection_checkmark);
        }

        // Init title and shared element transition
        setToolbarTitle(getString(2131886124));
        // Postpones the shared element enter transition until the preview media loads.
        // startPostponedEnterTransition in updatePreview or updateFocusedMedia resumes it.
        supportPostponeEnterTransition();

        // Handle media shared to the app or a forwarded frame photo from the intent
        handleIntent();

        binding.sendButton.setOnClickListener(new AddRecipientsClickListener(this, 0));

        // Routes the back press through exitActivity so it follows the same exit rules as the
        // toolbar home button.
        getOnBackPressedDispatcher().addCallback(new ExitBackCallback(this));

        // Calculate and set the margins of the top preview image based off what the standard margin is.
        {
            // Only the horizontal margins are set; the top and bottom margins are forced to zero.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.previewLayout.getLayoutParams();
            final int margins = ViewHelper.computeSideMargin(this);
            params.setMargins(margins, 0, margins, 0);
            binding.previewLayout.setLayoutParams(params);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Pairs with the open in onCreate.
        RealmHelper.getInstance().close(realm);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (!created) {
            return;
        }

        // Replaces the stored intent so handleIntent and exitActivity read the new one through
        // getIntent.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exitActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Picks one of three exits. As task root, it finishes and removes the task. With externally
     * sourced media, finishAffinity closes every activity of this affinity in the task. Otherwise
     * it saves the focused media back to the gallery, reports RESULT_OK, and either finishes
     * directly or runs the exit transition.
     */
    public final void exitActivity() {
        // If there's no tasks behind this one, just finish and remove it.
        if (isTaskRoot()) {
            finishAndRemoveTask();
        } else {
            if (delivery != null && delivery.getMediaSourceType() == Delivery.MediaSource.SOURCE_EXTERNAL) {
                // Media came from another application, so close the entire delivery workflow.
                finishAffinity();
            } else {
                // Preserve the focused media for the gallery
                if (focusedMediaDelivery != null) {
                    gallerySelectionManager.setFocusedMedia(LocalMedia.fromDeliverable(focusedMediaDelivery));

                    // With several deliverables, refocuses the navigator and reloads the preview,
                    // so the focused media is shown before the activity finishes.
                    if (delivery != null && delivery.getMediaDeliverables().size() > 1) {
                        binding.thumbnailNavigator.setFocused(focusedMediaDelivery.createDeliverableId());
                        updateFocusedMedia(false);
                    }
                }

                // Let the activity that called this through an intent know that a successful result was returned.
                setResult(RESULT_OK, new Intent());

                // Finish directly when opened from the full screen gallery or a forwarded frame photo, otherwise run the exit transition.
                if (getIntent() != null
                        && getIntent().getAction() != null
                        && (getIntent().getAction().equals("FROM_FULL_SCREEN_GALLERY_DELIVERY")
                        || getIntent().getAction().equals("FROM_VIEW_FRAME_PHOTOS_FORWARD"))) {
                    // These two callers get a plain finish without the return transition.
                    finish();
                } else {
                    supportFinishAfterTransition();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (!created) {
            return;
        }

        // Stop live listeners
        friends.removeAllChangeListeners();
        // Focus is written back to the gallery only while the gallery still has a selection.
        if (focusedMediaDelivery != null) {
            final Set<LocalMedia> selections = gallerySelectionManager.selectedMedia;
            if (selections != null && !selections.isEmpty()) {
                gallerySelectionManager.setFocusedMedia(LocalMedia.fromDeliverable(focusedMediaDelivery));
            }
        }

        // If the delivery is loaded, deregister this activity from the thumbnail navigator.
        if (delivery != null) {
            delivery.getMediaDeliverables();

            // The navigator listener is registered only when there is more than one deliverable,
            // so removal mirrors that condition.
            if (delivery.getMediaDeliverables().size() > 1) {
                final HorizontalMultiThumbnailNavigatorAdapter adapter = binding.thumbnailNavigator.adapter;
                if (adapter != null) {
                    adapter.listeners.remove(this);
                }
            }
        }

        // Close the dialog shown while handling shared media
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked before created, so while the intent carries this extra, each resume exits at
        // once.
        if (getIntent().hasExtra("INTENT_RETURNING_FROM_SENDING")) {
            exitActivity();
            return;
        }

        if (!created) {
            return;
        }

        // If shared media has already been handled from the intent, don't load the recipients here
        if (shareHandled) {
            return;
        }

        populateRecipients();
    }

    /**
     * False when no delivery has been loaded or the delivery has no deliverables. Most methods use
     * it as a guard.
     */
    public final boolean hasDeliveryItems() {
        return delivery != null && !delivery.getAllDeliverables().isEmpty();
    }

    /**
     * Reloads the delivery on every call, then picks the focused deliverable. It takes the
     * session's stored id if there is one; otherwise it matches the gallery's focused or first
     * selected media by path and falls back to the first deliverable. Each failure path opens the
     * gallery picker and returns early.
     */
    public final void loadDelivery() {
        // Captured before reassignment, so tracking happens only when the field was null on entry.
        boolean deliveryCreated = delivery == null;

        delivery = DeliveryRepository.findDelivery(realm, localData.getImageId());

        if (!hasDeliveryItems()) {
            openGalleryPicker();
            return;
        }

        if (deliveryCreated) {
            CustomerIOLogger.trackDelivery(delivery);
        }

        final MediaDeliverable.MediaDeliverableId currentlyFocusedMedia = sessionData.mediaDeliverableId;
        LogHelper.log("CurrentlyFocusedMedia: " + currentlyFocusedMedia);

        // Matching is by modelId. If no deliverable matches, focusedMediaDelivery keeps whatever
        // value it held before.
        if (currentlyFocusedMedia != null) {
            for (MediaDeliverable mediaDeliverable : delivery.getMediaDeliverables()) {
                if (mediaDeliverable.createDeliverableId().modelId == currentlyFocusedMedia.modelId) {

                    focusedMediaDelivery = mediaDeliverable;
                    break;
                }
            }
        } else {
            // Use the focused gallery media while it is still selected, otherwise the first selected media
            final LocalMedia focusedLocalMedia;
            // Example: with selection {A, B} and focused media C, C is not selected, so the first
            // item the selection's iterator returns is used. With an empty selection, the focused
            // media is used as it is, and a null there opens the picker.
            if (gallerySelectionManager.selectedMedia.isEmpty()
                    || gallerySelectionManager.selectedMedia.contains(gallerySelectionManager.focusedMedia)) {
                focusedLocalMedia = gallerySelectionManager.focusedMedia;
            } else {
                focusedLocalMedia = (LocalMedia) gallerySelectionManager.getSelectedItems().iterator().next();
            }

            if (focusedLocalMedia == null) {
                openGalleryPicker();
                return;
            }

            // Searches image, then video, then greeting deliveries for a matching mediaPath, and
            // keeps the first match.
            RealmQuery imageQuery = delivery.getImageDeliveries().where();
            imageQuery.equalTo("mediaDeliveryInfo.mediaPath", focusedLocalMedia.getLocation());
            focusedMediaDelivery = (MediaDeliverable) imageQuery.findFirst();
            if (focusedMediaDelivery == null) {
                RealmQuery videoQuery = delivery.getVideoDeliveries().where();
                videoQuery.equalTo("mediaDeliveryInfo.mediaPath", focusedLocalMedia.getLocation());
                focusedMediaDelivery = (MediaDeliverable) videoQuery.findFirst();
                if (focusedMediaDelivery == null) {
                    RealmQuery greetingQuery = delivery.getGreetingDeliveries().where();
                    greetingQuery.equalTo("mediaDeliveryInfo.mediaPath", focusedLocalMedia.getLocation());
                    focusedMediaDelivery = (MediaDeliverable) greetingQuery.findFirst();
                }
            }

            if (focusedMediaDelivery == null) {
                focusedMediaDelivery = delivery.getMediaDeliverables().get(0);
            }

            // Storing the id makes later calls take the session branch above.
            sessionData.mediaDeliverableId = focusedMediaDelivery.createDeliverableId();
        }

        if (focusedMediaDelivery == null) {
            openGalleryPicker();
            return;
        }

        // A deliverable whose local media can't be read sends the user back to the picker.
        boolean isFocusedMediaDeliverableValid = LocalMedia.fromDeliverable(focusedMediaDelivery).isReadable();

        if (!isFocusedMediaDeliverableValid) {
            openGalleryPicker();
            return;
        }

        // Calculate the center points of the media in the background, once per activity
        if (!centerPointsStarted && delivery.getImageDeliveries() != null && !delivery.getImageDeliveries().isEmpty()) {
            centerPointsStarted = true;
            // copyFromRealm yields unmanaged objects that the background thread can read.
            ArrayList deliverables = new ArrayList<>(realm.copyFromRealm(delivery.getImageDeliveries()));
            if (!deliverables.isEmpty()) {
                Thread thread = new Thread(new CenterPointsLoader(sessionData, deliverables, 1));
                thread.setName("initializeCenterPoints");
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
            }
        } else if (!centerPointsStarted && !delivery.getGreetingDeliveries().isEmpty()) {
            centerPointsStarted = true;
            ArrayList deliverables = new ArrayList<>(realm.copyFromRealm(delivery.getGreetingDeliveries()));
            if (!deliverables.isEmpty()) {
                Thread thread = new Thread(new CenterPointsLoader(sessionData, deliverables, 0));
                thread.setName("initializeCenterPoints");
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
            }
        }

        LogHelper.log("Loaded delivery: " + delivery);
        LogHelper.log("Loaded thumbnail delivery: " + focusedMediaDelivery);
    }

    /**
     * Builds the recipient screen only after loadDelivery has produced a focused deliverable. It
     * then wires the list, the scroll-driven fading edges, the navigator and the preview, and
     * refreshes the send button and empty state.
     */
    public final void populateRecipients() {

        // Load and check the delivery - if the media deliverable was selected and is valid.
        loadDelivery();
        updateSendButton();

        if (focusedMediaDelivery == null || !hasDeliveryItems()) {
            return;
        }

        boolean hasVideos = !delivery.getVideoDeliveries().isEmpty();
        boolean hasGreetings = !delivery.getGreetingDeliveries().isEmpty();

        recipientsAdapter = new RecipientsAdapter(this, this, friends, delivery.getRecipients(), hasVideos, hasGreetings);
        binding.recipientsList.setAdapter(recipientsAdapter);

        // Shared between the app bar offset listener and FadingEdgeScrollListener, starting as
        // true.
        final AtomicBoolean scrollFlag = new AtomicBoolean(true);
        binding.appBar.addOnOffsetChangedListener(new ScrollStateListener(scrollFlag));

        // Starts with only the bottom edge faded.
        binding.fadingEdge.setFadingEdges(false, true);

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.fadingEdge.getLayoutParams();
        binding.header.post(new AddRecipientsTask(2, this, params));

        binding.recipientsList.addOnScrollListener(new FadingEdgeScrollListener(this, scrollFlag));

        // A single deliverable needs no navigator. Otherwise the navigator shows the delivery,
        // focuses the session's id and reports selection changes to this activity until onPause
        // removes it.
        if (delivery.getMediaDeliverables().size() == 1) {
            binding.thumbnailNavigator.setVisibility(View.GONE);
        } else {
            binding.thumbnailNavigator.setDelivery(delivery);
            binding.thumbnailNavigator.setFocused(sessionData.mediaDeliverableId);
            binding.thumbnailNavigator.setListener(this);
            binding.thumbnailNavigator.setVisibility(View.VISIBLE);
        }

        updatePreview();
        updateSendButton();
        updateEmptyState();
        // Added last, after the list and preview are set up. onPause removes it.
        friends.addChangeListener(new RecipientsChangeListener(this, DEFAULT_FLAG));
    }


    public final void handleIntent() {
        final Intent intent = getIntent();
        gallerySelectionManager = GallerySelectionManager.getInstance();
        sessionData = SessionData.getInstance();
        final ShareCompat.IntentReader reader = new ShareCompat.IntentReader(this);

        String intentType = intent.getType();
        if (reader.isMultipleShare() && "*/*".equals(intentType)) {
            ArrayList<Uri> uris = new ArrayList<>();

            boolean invalidFile = false;

            for (int x = 0; x < reader.getStreamCount(); x++) {

                Uri uri = reader.getStream(x);
                // A null stream throws here instead of reaching the content resolver.
                Objects.requireNonNull(uri);

                String type = getContentResolver().getType(uri);
                // Example: streams of type image/png, application/pdf and image/jpeg leave two
                // uris and set invalidFile, so the message dialog follows the hand-off.
                if (type == null || !type.startsWith("image/")) {
                    invalidFile = true;
                    continue;
                }

                uris.add(uri);
            }

            Intent photoIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            photoIntent.setType("image/*");
            photoIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

            ShareCompat.IntentReader imageIntentReader = new ShareCompat.IntentReader(this, photoIntent);
            handleSharedMedia(imageIntentReader);

            if (invalidFile) {
                DialogHelper.showMessageDialog(this, null, 2131886376, 2131886370, true);
            }

        } else if (reader.isShareIntent()
                && intentType != null
                && (intentType.startsWith("image/") || MediaHelper.videoMimeTypes.contains(intentType))) {

            handleSharedMedia(reader);
            updateSendButton();
            // Returns before the final updateSendButton, which was already called.
            return;

        } else if ("FROM_VIEW_FRAME_PHOTOS_FORWARD".equals(intent.getAction())) {

            final HashSet<String> paths = new HashSet<>();
            paths.add(intent.getStringExtra("INTENT_EXTRA_FROM_VIEW_FRAME_PHOTOS_FORWARD_PATH"));
            final String comment = intent.getStringExtra("INTENT_EXTRA_FROM_VIEW_FRAME_PHOTOS_FORWARD_COMMENT");
            runOnUiThread(new AddRecipientsTask(19, this, paths, comment));

        }

        updateSendButton();
    }

    /**
     * Shows the list when there are friends, and the empty view otherwise.
     */
    public final void updateEmptyState() {
        final boolean hasFriends = !friends.isEmpty();
        binding.recipientsList.setVisibility(hasFriends ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(hasFriends ? View.GONE : View.VISIBLE);
    }

    /**
     * A single deliverable is loaded straight into the preview: plain media into the square media
     * display, or a greeting, drawn with the template of the first greeting delivery. With several
     * deliverables, the session-focused media is shown through updateFocusedMedia.
     */
    public final void updatePreview() {
        if (focusedMediaDelivery == null || !hasDeliveryItems()) {
            return;
        }

        if (delivery.getMediaDeliverables().size() == 1) {
            LocalMedia localMedia = LocalMedia.fromDeliverable(focusedMediaDelivery);
            if (delivery.getGreetingDeliveries().isEmpty()) {
                // Set radius to 0 for a sharp, square look.
                binding.previewLayout.setCornerRadius(0);
                binding.mediaDisplay.loadMedia(localMedia.getUri(), true);
                // The transition name links whichever view shows the media to the shared element
                // transition.
                binding.mediaDisplay.binding.imageView.setTransitionName("image");
                startPostponedEnterTransition();
            } else {
                // All corners need the same margin to prevent offsetting and misalignment of the actual content.
                final float dimen = getResources().getDimension(2131165356);
                binding.previewLayout.setFillMargins(new RectF(dimen, dimen, dimen, dimen));

                // Look up the greeting template of the first greeting delivery for the preview.
                final GreetingDelivery greetingDelivery = (GreetingDelivery) delivery.getGreetingDeliveries().get(0);
                String key = greetingDelivery.getTemplateId();
                final GreetingsTemplate template = GreetingRepository.getInstance().getTemplate(getApplicationContext(), key);
                binding.greetingsView.setGreeting(template);
                binding.previewLayout.setFill(false);
                binding.previewLayout.setAnimationDuration(0);
                binding.greetingsView.setTransitionName("image");
                // The enter transition is not resumed here, unlike the plain media branch.
                binding.greetingsView.loadImage(localMedia.getUri().toString(), null, new ThumbnailLoadCallback(this, 0));
            }
        } else {
            // Set radius to 0 for a sharp, square look.
            binding.previewLayout.setCornerRadius(0);
            updateFocusedMedia(false);
        }
    }

    /**
     * Clears the session focus and gallery selection first, so the next loadDelivery starts fresh.
     * NEW_TASK with CLEAR_TASK starts the picker in a task cleared of its earlier activities.
     */
    public final void openGalleryPicker() {
        sessionData.mediaDeliverableId = null;
        gallerySelectionManager.clearSelection();

        Intent gallery = new Intent(this, AGalleryPicker.class);
        gallery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(gallery);
    }

    /**
     * @param rawUri - the reader of the share intent that holds the media.
     */
    public final void handleSharedMedia(ShareCompat.IntentReader rawUri) {
        // Set before the thread starts, so a resume during the copy will not populate the
        // recipients.
        shareHandled = true;

        // Only a video type or more than one stream gets a progress dialog; a single image is
        // copied without one.
        if (MediaHelper.videoMimeTypes.contains(rawUri.getType()) || rawUri.getStreamCount() > 1) {
            dialog = DialogHelper.showProgressDialog(AAddRecipients.this, 2131886123, null);
        }

        // The copy runs off the UI thread at maximum thread priority.
        Thread convert = new Thread(new AddRecipientsTask(3, this, rawUri));
        convert.setName("Copying shared photo");
        convert.setPriority(Thread.MAX_PRIORITY);
        convert.start();
    }

    @Override
    public final void onRecipientSelected() {
        updateSendButton();
    }

    public final void updateSendButton() {
        // Example: a delivery with two deliverables and no recipients keeps the button disabled
        // until a recipient is selected.
        binding.sendButton.setEnabled(hasDeliveryItems() && !delivery.getRecipients().isEmpty());
    }

    @Override
    public final void onSelectionChanged() {
        updateFocusedMedia(true);
    }

    /**
     * With findNearest true, as after a thumbnail change, it uses the navigator's selection. With
     * false, it prefers the deliverable matching the session id and falls back to the navigator's
     * selection. The chosen id is stored in the session, and the media is loaded into the media
     * display or, for greeting deliveries, the greetings view.
     */
    public final void updateFocusedMedia(boolean findNearest) {
        MediaDeliverable mediaDeliverable = binding.thumbnailNavigator.getSelectedMediaDelivery();

        // Unless a thumbnail was picked, prefer the media focused in the session.
        if (!findNearest) {
            final MediaDeliverable.MediaDeliverableId currentlyFocusedMedia = sessionData.mediaDeliverableId;
            if (currentlyFocusedMedia != null) {
                for (MediaDeliverable current : delivery.getMediaDeliverables()) {
                    if (current.createDeliverableId().modelId == currentlyFocusedMedia.modelId) {
                        mediaDeliverable = current;
                        break;
                    }
                }
            }
        }

        sessionData.mediaDeliverableId = mediaDeliverable.createDeliverableId();
        final LocalMedia localMedia = LocalMedia.fromDeliverable(mediaDeliverable);
        if (delivery.getGreetingDeliveries().isEmpty()) {
            binding.mediaDisplay.loadMedia(localMedia.getUri(), true);
            startPostponedEnterTransition();
        } else {
            binding.greetingsView.loadImage(localMedia.getUri().toString(), null, new ThumbnailLoadCallback(this, 2));
        }
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.SELECT_RECIPIENTS;
    }

    /**
     * Updates the fading edges as the list scrolls. The top edge shows only while the flag is
     * false and the list can scroll up. The bottom edge shows while the flag is true or the list
     * can scroll down, so with the flag true the result is always top off, bottom on.
     */
    static class FadingEdgeScrollListener extends RecyclerView.OnScrollListener {
        public final AAddRecipients activity;
        public final AtomicBoolean scrollFlag;

        public FadingEdgeScrollListener(AAddRecipients recipients, AtomicBoolean flag) {
            super();
            activity = recipients;
            scrollFlag = flag;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final boolean top = !scrollFlag.get() && recyclerView.canScrollVertically(-1);
            final boolean bottom = scrollFlag.get() || recyclerView.canScrollVertically(1);

            activity.binding.fadingEdge.setFadingEdges(top, bottom);
        }

    }

    /**
     * Enabled from construction, so each back press goes to exitActivity instead of the default
     * behavior.
     */
    static class ExitBackCallback extends OnBackPressedCallback {
        public final AAddRecipients activity;

        public ExitBackCallback(AAddRecipients recipients) {
            super(true);
            activity = recipients;
        }

        @Override
        public final void handleOnBackPressed() {
            activity.exitActivity();
        }

    }
}
