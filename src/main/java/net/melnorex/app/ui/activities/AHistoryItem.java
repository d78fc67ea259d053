package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityOptionsCompat;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.color.MaterialColors;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.DeliveryStateTransaction;
import net.melnorex.app.data.DeliveryUpdateTransaction;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.ReactionRepository;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.ModelIdBase;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.databinding.ActivityHistoryItemBinding;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigatorAdapter;
import net.melnorex.app.ui.views.MultiSelectImageView;
import net.melnorex.app.utilities.AbstractSharedElementTransitionListener;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DeliveryHelper;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.HistoryItemRecipientsAdapter;
import net.melnorex.app.utilities.HistorySectionHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.MediaHelper;
import net.melnorex.app.utilities.ScreenHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.video.VideoPlayerManager;

import unnamed.RealmDeliveryTransaction;

/**
 * Activity to display and interact with a Delivery in the History (Sent) section.
 *
 * It displays the media and a list of delivery recipients.
 * It also allows forwarding the media to a set of recipients, or canceling the delivery.
 */
public class AHistoryItem extends ToolbarActivity implements MultiSelectImageView.GlideRequestListener, HorizontalMultiThumbnailNavigatorAdapter.HorizontalThumbnailNavigatorListener {

	/**
	 * Not read anywhere in this class.
	 */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * The selected media. Null if all media of the delivery are selected.
	 */
	public MediaDeliverable selectedDeliverable;

	// The data and resources
	public Delivery delivery;
	/**
	 * Media info of selectedDeliverable. It is only set while a single media is selected, and
	 * bindData and removeListeners only touch it in that mode.
	 */
	public MediaDeliveryInfo deliveryInfo;
	
	public RealmList<Friend> deliveryRecipients;
	/**
	 * Remaining recipients of the selected media. Same rule as deliveryInfo: valid only while
	 * selectedDeliverable is non-null.
	 */
	public RealmList<Friend> recipientList;

	// results
	public RealmResults reactionResults;
	/**
	 * Refreshed from reactionResults on every bindData where that is non-null; otherwise it keeps
	 * its earlier value.
	 */
	public List reactionSnapshot;
	public RealmResults<DeliveryInfo> deliveryInfoResults;
	/**
	 * Change listeners are attached to these results only while all media are selected.
	 */
	public RealmResults childDeliveryResults;

	// The media shown in the image view
	public ArrayList<MediaDeliverable> selectedDeliverables;

	// Recipients
	// Adapter
	public HistoryItemRecipientsAdapter recipientsAdapter;

	/**
	 * LONG style in the default locale, used for the date shown for the delivery or the selected
	 * media.
	 */
	public final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);

	// The Realm instance and its lifecycle methods
	public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
	
	// Video
	public boolean isVideo = false;
	/**
	 * Stays null until the enter transition ends for a video whose local file exists, so onPause
	 * checks it before use.
	 */
	public ExoPlayer videoPlayer;

	// The UI components
	public ActivityHistoryItemBinding binding;
	
	// Views
	public MenuItem cancelMenuItem, infoMenuItem, recipientsMenuItem;

	// State
	public boolean isViewReady = false;

	/**
	 * Order matters here: resolve the delivery id, bail out if it is missing, fix the selection
	 * mode, then pick the action button behaviour from that mode before any view work.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Bind views
		binding = ActivityHistoryItemBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		showTitleWithUp(getString(R.string.toolbar_title_sent_image));

		final Intent intent = getIntent();

		// -1 means the extra was absent. A child id, when given, replaces this id with the id of
		// the delivery that holds that media.
		long deliveryId = intent.getLongExtra("HISTORY_DELIVERY_ID", -1L);
		final long mediaVisualDeliverableId = intent.getLongExtra("HISTORY_DELIVERY_CHILD_ID", -1L);

		// check if mediaVisualDeliverableId has been passed to track deliveryId from child delivery in cascade
		if (mediaVisualDeliverableId != -1L) {
			final Delivery childDelivery = DeliveryRepository.findDeliveryContaining(realm, new MediaDeliverable.MediaDeliverableId(mediaVisualDeliverableId));
			if (childDelivery != null) {
				deliveryId = childDelivery.getDeliveryId().modelId;
			} else {
				// The passed delivery id, possibly -1, is kept. findDelivery below then decides
				// whether the screen can open.
				LogHelper.logToCrashlytics(Log.WARN, "AHistoryItem", "Parent delivery was null");
			}
		}

		final Delivery.DeliveryId imageIdObject = new Delivery.DeliveryId(deliveryId);

		// check if entry point is a reaction notification
		if (intent.getBooleanExtra("OPENED_FROM_NOTIFICATION", false)) {
			LogHelper.logNotificationOpened();
			new AnalyticsEvents("REACTION_NOTIFICATION_OPENED").send();
		}

		// Try to find the Delivery
		delivery = DeliveryRepository.findDelivery(realm, imageIdObject);

		// Without a delivery there is nothing to show. Return before any dereference and fall back
		// to the gallery picker.
		if (delivery == null) {
			startActivity(new Intent(this, AGalleryPicker.class));
			finish();
			return;
		}

		deliveryRecipients = delivery.getRecipientsH();

		childDeliveryResults = DeliveryRepository.findMediaDeliveryInfos(delivery);

		// Query the delivery infos of all media in the delivery
		final Realm deliveryRealm = delivery.getRealm();
		// One DeliveryInfo id per visual media. Every deliverable must have a DeliveryInfo, so
		// that deliveryInfoResults covers all media and can be listened to in bindData.
		final ArrayList<MediaDeliverable> deliverables = delivery.getVisualDeliverables();
		final ArrayList<Long> infoIds = new ArrayList<>(deliverables.size());
		for (final MediaDeliverable deliverable : deliverables) {
			infoIds.add(deliverable.getDeliveryInfo().getDeliveryInfoId().modelId);
		}
		// A zero-length array makes toArray allocate one of exactly the list's size.
		final Long[] infoIdArray = infoIds.toArray(new Long[0]);
		final RealmQuery<DeliveryInfo> infoQuery = deliveryRealm.where(DeliveryInfo.class);
		infoQuery.in("id", infoIdArray);
		deliveryInfoResults = infoQuery.findAll();

		// Single selection, single delivery -> get remaining recipients and media info for all
		if (delivery.getVisualDeliverables().size() == 1) {
			// Setting selectedDeliverable puts the screen in single mode from the start. Every
			// isAllDeliveriesSelected check below then takes the single-media path.
			selectedDeliverable = delivery.getVisualDeliverables().get(0);
			recipientList = selectedDeliverable.getDeliveryInfo().getRemainingRecipients();
			deliveryInfo = selectedDeliverable.getMediaInfo();
			binding.navigator.setVisibility(View.GONE);
			// isVideo is only set here, so a delivery with several media never starts playback in
			// the transition listener.
			isVideo = MediaHelper.isVideoFileName(selectedDeliverable.getMediaInfo().getMediaPath());
		} else {
			// Several media: show the navigator to select among them
			binding.navigator.setVisibility(View.VISIBLE);
			// selectedDeliverable stays null in this branch, so the screen opens with all media
			// selected.
			binding.navigator.setDelivery(delivery);
			binding.navigator.setListener(this);
			binding.navigator.setCheckedImageResource(R.drawable.selection_checked);
			updateCheckedItems();
		}
		// Only a restored state can set this. onSaveInstanceState always stores true.
		boolean isFabShown = false;
		if (savedInstanceState != null && savedInstanceState.getBoolean("isFabShown")) {
			isFabShown = true;
		}
		
		// Set up the action button
		if (isAllDeliveriesSelected()) {
			// In all-selected mode the button depends on how many of the delivery's files still
			// exist locally.
			final FileHelper.DeliveryFileExistence deliveryFileExistence = FileHelper.getDeliveryFileExistence(delivery);

			if (deliveryFileExistence.equals(FileHelper.DeliveryFileExistence.ALL)) {
				binding.actionButton.setOnClickListener(new HistoryItemClickListener(this, 3));
			} else if (deliveryFileExistence.equals(FileHelper.DeliveryFileExistence.SOME)) {
				binding.actionButton.setOnClickListener(new HistoryItemClickListener(this, 4));
			} else {
				// Neither ALL nor SOME: the button gets the color_partial_overlay tint and its own
				// listener.
				binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.color_partial_overlay, "")));
				binding.actionButton.setOnClickListener(new HistoryItemClickListener(this, 5));
			}
		} else if (!LocalMedia.fromDeliverable(selectedDeliverable).isReadable()) {
			// The single selected media has no local file. Same tint as above, with a separate
			// listener.
			binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.color_partial_overlay, "")));
			binding.actionButton.setOnClickListener(new HistoryItemClickListener(this, 0));
		} else {
			binding.actionButton.setOnClickListener(new HistoryItemClickListener(this, 1));
		}
		
		// On recreation the transition listener is skipped. The button shows at once, and a video
		// is not started automatically.
		if (!isFabShown) {
			// Show the button (and start a video) once the shared element transition has ended
			final Transition transition = getWindow().getSharedElementEnterTransition();
			transition.addListener(new EnterTransitionListener(this, transition));
		} else {
			// Show the button without delay
			binding.actionButton.show();
		}

		// Don't continue until the Image is loaded & measured
		supportPostponeEnterTransition();

		// Request a notification to be sent once the image has been loaded & bound
		binding.imageView.listeners.add(this);

		// Resize the image view
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.imageView.getLayoutParams();
		// The image view takes a height computed by ScreenHelper before any media is bound.
		layoutParams.height = ScreenHelper.getImageHeight(this);
		binding.imageView.setLayoutParams(layoutParams);

		// updateSelectedDeliverables returns early until this flag is set.
		isViewReady = true;
		updateSelectedDeliverables();

		// Apply a LayoutManager to the RecyclerView
		binding.recipientsList.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		binding.recipientsList.setLayoutManager(linearLayoutManager);

		// The badge counts reactions for the whole delivery, whatever is selected.
		updateReactionCount();

		getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this));
	}

	@Override
	public final void onLoadComplete() {
		// The image is loaded and measured, so the postponed shared element transition can run
		supportStartPostponedEnterTransition();
	}

	/**
	 * Forwarding either copies the whole delivery or builds a new delivery around a copy of the
	 * selected media. Either way the session and LocalData point at the copy before AAddRecipients
	 * opens.
	 */
	public final void forwardDelivery() {
		final Delivery forwardedDelivery;
		if (isAllDeliveriesSelected()) {
			//forwarding full delivery requires full copy
			forwardedDelivery = DeliveryRepository.forwardDelivery(realm, delivery.getDeliveryId());
		} else {
			//forwarding single media
			// Insert as new delivery
			final long id = DataRepository.generateRandomId();
			// A fresh random id and creation time, marked SOURCE_FORWARDED. Recipients are chosen
			// on the next screen.
			final Delivery newDelivery = new Delivery();
			newDelivery.id = id;
			newDelivery.creationTime = new Date();
			newDelivery.mediaSource = "SOURCE_FORWARDED";
			// selectedDeliverable must be one of these three types. The get(0) below needs the new
			// delivery to hold a media.
			if (selectedDeliverable instanceof ImageDelivery) {
				final RealmList<ImageDelivery> images = new RealmList<>();
				final ModelIdBase idBase = ((ImageDelivery) selectedDeliverable).createDeliverableId();
				final RealmQuery<ImageDelivery> query = realm.where(ImageDelivery.class);
				// The media is looked up by id in this activity's realm before it is copied.
				query.equalTo("id", idBase.modelId);
				images.add(DeliveryRepository.copyImageDelivery(realm, query.findFirst()));
				newDelivery.images = images;
			} else if (selectedDeliverable instanceof VideoDelivery) {
				final RealmList<VideoDelivery> videos = new RealmList<>();
				final ModelIdBase idBase = ((VideoDelivery) selectedDeliverable).createDeliverableId();
				final RealmQuery<VideoDelivery> query = realm.where(VideoDelivery.class);
				query.equalTo("id", idBase.modelId);
				videos.add(DeliveryRepository.copyVideoDelivery(realm, query.findFirst()));
				newDelivery.videos = videos;
			} else if (selectedDeliverable instanceof GreetingDelivery) {
				final RealmList<GreetingDelivery> greetings = new RealmList<>();
				final ModelIdBase idBase = ((GreetingDelivery) selectedDeliverable).createDeliverableId();
				final RealmQuery<GreetingDelivery> query = realm.where(GreetingDelivery.class);
				query.equalTo("id", idBase.modelId);
				greetings.add(DeliveryRepository.copyGreetingDelivery(realm, query.findFirst()));
				newDelivery.greetings = greetings;
			}
			realm.executeTransaction(new DeliveryUpdateTransaction(newDelivery, 2));
			// Read back by id, so forwardedDelivery is the instance found in the realm rather than
			// newDelivery.
			forwardedDelivery = DeliveryRepository.findDelivery(realm, newDelivery.getDeliveryId());
		}
		// Only the first visual media's id goes to the session, even when a whole delivery with
		// several media is forwarded.
		SessionData.getInstance().mediaDeliverableId = forwardedDelivery.getVisualDeliverables().get(0).createDeliverableId();

		// Set the image id in the local Datastore
		LocalData.getInstance().setImageId(forwardedDelivery.getDeliveryId());

		// Create and start the Friend Selector screen
		final Intent intent = new Intent(AHistoryItem.this, AAddRecipients.class);
		intent.setAction("FORWARD_DELIVERY");
		// The shared element name "image" pairs imageView with the view using that transition name
		// on the next screen.
		startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(AHistoryItem.this, binding.imageView, "image").toBundle());

		// print forward analytics event
		final AnalyticsEvents analyticsEvents = new AnalyticsEvents("HISTORY_FORWARD_BTN_PRESSED");
		analyticsEvents.bundle.putString("EVENT_SOURCE", "HISTORY_DETAIL_VIEW");
		analyticsEvents.send();
	}

	/**
	 * Updates the caption for the selected delivery if it has one.
	 *
	 * This is shown only in single selection mode.
	 */
	public final void updateCaption() {
		//Show caption text
		if (!selectedDeliverable.getMediaInfo().hasComment()) {
			binding.deliveryNote.setVisibility(View.GONE);
		}
		else {
			// Precondition: selectedDeliverable is non-null. This is only called from the
			// single-media branch of bindData.
			binding.deliveryNote.setText(selectedDeliverable.getMediaInfo().getTrimmedComment());
			binding.deliveryNote.setVisibility(View.VISIBLE);
		}
	}

	public final void updateReactionCount() {
		final List<?> reactions = ReactionRepository.getReactionsForDelivery(realm, delivery);

		if (reactions.isEmpty()) {
			binding.reactionIcon.setVisibility(View.GONE);
			binding.reactionCount.setVisibility(View.GONE);
		} else {
			binding.reactionIcon.setVisibility(View.VISIBLE);
			binding.reactionCount.setVisibility(View.VISIBLE);
			binding.reactionCount.setText(String.valueOf(reactions.size()));
		}
	}

	/**
	 * Binds the data to the respective views. Should be called once the activity receives focus after the real layout has been applied
	 * or when the selection changed
	 */
	public final void bindData() {
		// bindData runs on every resume and every selection change. removeListeners runs before
		// each of those, in onPause and onCheckChanged, so each listener is registered once at a
		// time.
		RealmObject.addChangeListener(delivery, new HistoryItemRealmListener(this, 0));

		deliveryRecipients.addChangeListener(new HistoryItemRealmListener(this, 1));

		if (isAllDeliveriesSelected()) {
			// In all-selected mode, reactions and recipients cover the whole delivery, and
			// recipients are merged across media.
			reactionResults = ReactionRepository.getReactionsForDelivery(realm, delivery);
			HistorySectionHelper.setDeliveryDate(delivery, binding.dateText, dateFormat);
			HistorySectionHelper.setDeliveryNote(delivery, binding.deliveryNote);

			//create recipient adapter
			recipientsAdapter = new HistoryItemRecipientsAdapter(this, delivery.getRecipientsH(), collectRecipients(), reactionResults);

			// These two listeners exist only in all-selected mode. removeListeners must mirror
			// this split.
			childDeliveryResults.addChangeListener(new HistoryItemRealmListener(this, 2));

			deliveryInfoResults.addChangeListener(new HistoryItemRealmListener(this, 3));

			// Fill navigator list
			selectedDeliverables = delivery.getVisualDeliverables();

			// Update image view
			updateSelectedDeliverables();
		} else {
			updateCaption();

			reactionResults = selectedDeliverable.getMediaInfo().getDeliveries();
			binding.dateText.setText(dateFormat.format(selectedDeliverable.getDeliveryInfo().getSendAttemptTimestamp()));
			// Only the selected media's remaining recipients are shown.
			recipientsAdapter = new HistoryItemRecipientsAdapter(this, delivery.getRecipientsH(), selectedDeliverable.getDeliveryInfo().getRemainingRecipients(), reactionResults);
			recipientList.addChangeListener(new HistoryItemRealmListener(this, 4));

			RealmObject.addChangeListener(deliveryInfo, new HistoryItemRealmListener(this, 5));

			// Fill navigator list
			selectedDeliverables = new ArrayList<>();
			selectedDeliverables.add(selectedDeliverable);

			// Update image view
			updateSelectedDeliverables();
		}

		// reactionResults can be null in either mode, so both the snapshot and the listener are
		// guarded.
		if (reactionResults != null) {
			reactionSnapshot = reactionResults.createSnapshot();
		}

		if (reactionResults != null) {
			reactionResults.addChangeListener(new HistoryItemRealmListener(this, 6));
		}

		// The adapter is set last, after the data and listeners it relies on are in place.
		binding.recipientsList.setAdapter(recipientsAdapter);
	}

	public final void updateSelectedDeliverables() {
		// No-op while nothing is selected or before onCreate has sized the image view.
		if (selectedDeliverables == null || selectedDeliverables.isEmpty() || !isViewReady) {
			return;
		}
		binding.imageView.setDeliverables(selectedDeliverables);
	}

	/**
	 * Does nothing until onCreateOptionsMenu has found all three items, or when the RealmObject
	 * check on delivery fails.
	 */
	public final void updateMenuItems() {
		if (!RealmObject.isValid(delivery)) {
			return;
		}
		if (recipientsMenuItem == null || cancelMenuItem == null || infoMenuItem == null) {
			return;
		}

		// 2 is the state the cancel item writes, so a cancelled delivery offers neither cancel nor
		// info.
		if (delivery.getState() == 2) {
			cancelMenuItem.setVisible(false);
			infoMenuItem.setVisible(false);
		} else {
			cancelMenuItem.setVisible(false);
			// Cancelling is possible while some media still has remaining recipients
			if (delivery.getState() != 4) {
				// State 4 is written by the back handler. Otherwise cancel shows only while at
				// least one media still has remaining recipients.
				for (MediaDeliverable md : delivery.getVisualDeliverables()) {
					if (!md.getDeliveryInfo().getRemainingRecipients().isEmpty()) {
						cancelMenuItem.setVisible(true);
						break;
					}
				}
			}
			// The info item appears only after at least one retry.
			infoMenuItem.setVisible(delivery.getRetryCount() > 0);
		}
		if (!delivery.getRecipientsH().isEmpty()) {
			recipientsMenuItem.setVisible(true);
			if (isAllDeliveriesSelected()) {
				// With all media selected, the recipients item stays visible only if every media
				// has the same title.
				if (!DeliveryHelper.haveSameTitles(delivery.getVisualDeliverables())) {
					recipientsMenuItem.setVisible(false);
				}
				recipientsMenuItem.setTitle(R.string.menu_item_title_edit_content_description);
			} else {
				recipientsMenuItem.setTitle(R.string.menu_item_title_edit_recipient_content_description);
			}
		} else {
			recipientsMenuItem.setVisible(false);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu
		getMenuInflater().inflate(R.menu.activity_history_item_menu, menu);
		// Kept for updateMenuItems, which runs now for the initial state and again on each
		// selection change.
		cancelMenuItem = menu.findItem(R.id.cancel_menu_item);
		infoMenuItem = menu.findItem(R.id.info_menu_item);
		recipientsMenuItem = menu.findItem(R.id.recipients_menu_item);
		updateMenuItems();
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// Check which MenuItem was selected
		final int menuItemId = item.getItemId();
		if (menuItemId == android.R.id.home) {
			this.onBackPressed();
			return true;
		} else if (menuItemId == R.id.info_menu_item) {
			DialogHelper.showOptionDialog(this, R.string.headline_delivery_error, R.string.message_unknown_error, R.string.action_cancel, new HistoryItemDialogListener(this, 1));
			return true;
		} else if (menuItemId == R.id.cancel_menu_item) {
			// Cancel the delivery
			removeListeners();
			// Listeners were removed first, so the change listeners from bindData do not fire for
			// this state write.
			if (RealmObject.isValid(delivery)) {
				// Taken before the write, for the analytics event.
				String deliveryIdString = String.valueOf(delivery.getDeliveryId().modelId);
				final Delivery.DeliveryId deliveryId = delivery.getDeliveryId();
				// The write goes through a separately opened default realm, which is closed right
				// after, not through this activity's realm.
				final Realm realm = RealmHelper.getInstance().openDefaultRealm();
				realm.executeTransaction(new DeliveryStateTransaction(deliveryId, 2));
				RealmHelper.getInstance().closeRealm(realm);

				// Report the analytics event
				final AnalyticsEvents analyticsEvents = new AnalyticsEvents("DELIVERY_CANCEL_BTN_PRESSED");
				analyticsEvents.bundle.putString("EVENT_SOURCE", "HISTORY_DETAIL_VIEW");
				analyticsEvents.bundle.putString("DELIVERY_ID", deliveryIdString);
				analyticsEvents.send();
			}
			// Finish after canceling
			this.finish();
			return true;
		} else if (menuItemId == R.id.recipients_menu_item) {
			final ArrayList<MediaDeliverable> mediaDeliverables;
			if (isAllDeliveriesSelected()) {
				mediaDeliverables = delivery.getVisualDeliverables();
			} else {
				mediaDeliverables = new ArrayList<>();
				mediaDeliverables.add(selectedDeliverable);
			}
			DialogHelper.showEditCaptionDialog(this, mediaDeliverables);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Paired with removeListeners in onPause.
		bindData();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The video is stopped and cleared when the screen leaves the foreground. The play button
		// is shown so the video can be restarted.
		removeListeners();

		if (isVideo && videoPlayer != null) {
			videoPlayer.stop();
			videoPlayer.clearMediaItems();
			binding.playButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Remember that the action fab was shown
		outState.putBoolean("isFabShown", true);
	}

	/**
	 * Remove all listeners for Realm changes on the Delivery and the nested Recipients list
	 */
	public final void removeListeners() {
		// Remove listeners (Realm will not keep the Activity in memory)
		if (!isAllDeliveriesSelected()) {
			// Must run while selectedDeliverable still reflects the mode the listeners were added
			// in. onCheckChanged calls this before changing the selection.
			recipientList.removeAllChangeListeners();
			deliveryInfo.removeAllChangeListeners();
		} else {
			deliveryInfoResults.removeAllChangeListeners();
			childDeliveryResults.removeAllChangeListeners();
		}

		if (reactionResults != null) {
			reactionResults.removeAllChangeListeners();
		}
		delivery.getRecipientsH().removeAllChangeListeners();
		delivery.removeAllChangeListeners();
	}

	/**
	 * Checks the media deliverables that pass the filter in the navigator.
	 *
	 * Does nothing if the delivery holds a single media.
	 */
	public final void updateCheckedItems() {
		// With a single media the navigator is hidden and holds nothing to check.
		if (delivery.getVisualDeliverables().size() == 1) {
			return;
		}
		ArrayList<MediaDeliverable> mediaDeliverables = new ArrayList<>();
		// Media delivered to every recipient are collected in delivery order and marked as
		// checked.
		delivery.getVisualDeliverables().stream()
			.filter(md -> md.getDeliveryInfo().getRemainingRecipients().isEmpty())
			.forEach(mediaDeliverables::add);
		binding.navigator.setCheckedItems(mediaDeliverables);
	}

	@Override
	public final void onSelectionChanged() {
		// The navigator must report at least one selected media here.
		final List<MediaDeliverable> mediaDeliverables = binding.navigator.getSelectedImageDeliveries();
		removeListeners();
		// More than one selected media switches to all-selected mode, even when not every media is
		// checked.
		if (mediaDeliverables.size() > 1) {
			selectedDeliverable = null;
		} else {
			// Single selection: cache the media's remaining recipients and info for bindData and
			// removeListeners.
			selectedDeliverable = mediaDeliverables.get(0);
			recipientList = selectedDeliverable.getDeliveryInfo().getRemainingRecipients();
			deliveryInfo = selectedDeliverable.getMediaInfo();
		}
		updateMenuItems();
		bindData();
	}

	/**
	 * A null selection means all media are selected.
	 */
	public final boolean isAllDeliveriesSelected() {
		return (selectedDeliverable == null);
	}

	/**
	 * Creates a list of delivery recipients for the delivery.
	 *
	 * @return list of all remaining recipients for the delivery
	 */
	public final RealmList<Friend> collectRecipients() {
		// Union of all media's remaining recipients, in first-seen order. Duplicates are dropped
		// by equality, so a friend pending on several media appears once.
		final RealmList<Friend> recipients = new RealmList<>();
		//merge remaining recipients into a list
		for (final MediaDeliverable mediaDeliverable : delivery.getVisualDeliverables()) {
			for (final Friend friend : mediaDeliverable.getDeliveryInfo().getRemainingRecipients()) {
				if (!recipients.contains(friend)) {
					recipients.add(friend);
				}
			}
		}
		return recipients;
	}

	/**
	 * Enabled from construction, so it always replaces the default back action for AHistoryItem.
	 */
	static class BackPressedCallback extends OnBackPressedCallback {
		public final AHistoryItem activity;

		public BackPressedCallback(AHistoryItem item) {
			super(true);
			this.activity = item;
		}

		@Override 
		public final void handleOnBackPressed() {
			AHistoryItem item = activity;
			item.binding.actionButton.hide();
			Delivery.DeliveryId deliveryId = item.delivery.getDeliveryId();
			Realm defaultRealm = RealmHelper.getInstance().openDefaultRealm();
			// Every back press marks this delivery's reactions seen. The write goes through a default
			// realm that is opened and closed here.
			defaultRealm.executeTransaction(new RealmDeliveryTransaction(deliveryId, (byte) 5));
			RealmHelper.getInstance().closeRealm(defaultRealm);
			if (item.binding.navigator.getVisibility() == View.VISIBLE) {
				// Reset the navigator selection to the first item
				HorizontalMultiThumbnailNavigatorAdapter adapter = item.binding.navigator.adapter;
				if (!adapter.hidePlaceholder) {
					int selectedPosition = adapter.focusedPosition;
					// The old position is redrawn only when it is not 0, since position 0 is redrawn
					// just below.
					if (selectedPosition != 0) {
						adapter.notifyItemChanged(selectedPosition);
					}
					adapter.focusedPosition = 0;
					adapter.navigator.scrollToPosition(0);
					adapter.notifyItemChanged(0);
					adapter.updateSelection(0);
				}
				// Delay the finish for the thumbnail navigator animation
				item.binding.navigator.postDelayed(new ActivityRunnable(item, 2), 150L);
			} else {
				// A single media has no navigator to reset, so the shared element return transition
				// runs at once.
				item.supportFinishAfterTransition();
			}
		}
	}

	/**
	 * Runs once per shared element enter transition, then detaches itself.
	 */
	static class EnterTransitionListener extends AbstractSharedElementTransitionListener {
		public final AHistoryItem activity;
		public final Transition transition;

		public EnterTransitionListener(AHistoryItem item, Transition transition) {
			this.activity = item;
			this.transition = transition;
		}

		@Override 
		public final void onTransitionEnd(Transition transition) {
			AHistoryItem item = this.activity;
			item.binding.actionButton.show();
			// Removed so a later run of the same transition does not show the button or start the
			// video again.
			this.transition.removeListener(this);
			// Replace the image with the video and start playing it
			if (item.isVideo && LocalMedia.fromDeliverable(item.selectedDeliverable).isReadable()) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.binding.videoTexture.getLayoutParams();
				// The texture takes the image view's measured size, so the video replaces the image in
				// place.
				layoutParams.width = item.binding.imageView.getWidth();
				layoutParams.height = item.binding.imageView.getHeight();
				item.binding.videoTexture.setLayoutParams(layoutParams);
				item.binding.imageView.setVisibility(View.GONE);
				item.binding.videoTexture.setVisibility(View.VISIBLE);
				VideoPlayerManager manager = VideoPlayerManager.instance;
				item.videoPlayer = manager.getPlayer();
				manager.reset(true);
				ExoPlayer exoPlayer = manager.player;
				// 0 is REPEAT_MODE_OFF, so playback reaches the ended state that HistoryPlayerListener
				// resets.
				exoPlayer.setRepeatMode(0);
				exoPlayer.setVideoTextureView(item.binding.videoTexture);
				item.binding.playButton.setOnClickListener(new HistoryItemClickListener(item, 2));
				item.videoPlayer.addListener(new HistoryPlayerListener(item));
				// Milliseconds to the microseconds ClippingMediaSource expects. For example, 2500 ms
				// becomes 2,500,000 µs.
				long fromTimeUs = ((VideoDelivery) item.selectedDeliverable).getFromTimeMs() * 1000L;
				item.videoPlayer.setMediaSource(new ClippingMediaSource(VideoPlayerManager.createMediaSource(Uri.parse(item.selectedDeliverable.getMediaInfo().getMediaPath())), fromTimeUs, ((VideoDelivery) item.selectedDeliverable).getToTimeMs() * 1000L));
				item.videoPlayer.prepare();
				item.videoPlayer.setVolume(((VideoDelivery) item.selectedDeliverable).isMuted() ? 0.0f : 1.0f);
				item.videoPlayer.setPlayWhenReady(true);
			}
		}
	}
}
