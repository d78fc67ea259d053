package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.zxing.WriterException;

import io.realm.Realm;

import java.util.Date;
import java.util.HashSet;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.DialogShowPairingCodeBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.SdgTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.ClipboardCopyListener;
import net.melnorex.app.utilities.ConditionalProgressDialog;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.QrCodeScanner;
import net.melnorex.app.utilities.ShareCodeClickListener;

import unnamed.FriendPermissionClickListener;

/**
 * Base activity for friend screens. It tracks peers with an outstanding pairing-code or media-ID
 * request and clears them from SDG events and media callbacks, which it only receives while
 * resumed.
 */
public class AAdministrateFriendsBase extends ToolbarActivity implements FrameMediaRepository.FrameMediaListener {
    /* Static Configuration. */
    public static final int DEFAULT_VALUE = 0;

    /* Peers with pending requests. */
    public final HashSet<String> pendingPairingPeers = new HashSet<>();
    /**
     * Both sets are keyed by the value returned by getDisplayName. Removing an entry is what makes
     * the matching progress dialog's isDone return true.
     */
    public final HashSet<String> pendingMediaPeers = new HashSet<>();

    /* Primitives. */
    public String sourceId = null;

    /* Listener for SDG events. */
    public final EventListener eventListener = new EventListener() {
        @Override
        public final void onEvent(Event event, Bundle bundle) {
            // Every event except a received pairing code is ignored.
            if (event != Event.ACCESS_CODE_RECEIVED)
                return;

            // Extract pairing code and sender peer ID from the bundle.
            String pairingCode = bundle.getString("KEY_PAIRING_CODE");
            // The pending entry is removed before the friend is looked up. This ends the waiting
            // dialog even if the peer is no longer an active friend and no code dialog is shown. A
            // code from a peer that was never asked, or a second delivery, fails the remove and is
            // dropped.
            String sendingPeer = bundle.getString("KEY_PAIRING_CODE_SENDING_PEER");

            // Verify that the pairing code received was actually expected.
            if (!pendingPairingPeers.remove(sendingPeer))
                return;

            // Extract the expiration timestamp.
            long ttl = bundle.getLong("KEY_PAIRING_CODE_TTL");

            // Open a new Realm instance.
            Realm realm = RealmHelper.getInstance().openDefaultRealm();

            // Find friend that the code was sent from.
            Friend friend = FriendRepository.getActiveFriendByPeerId(realm, sendingPeer);

            // Report the reception of a pairing code.
            AnalyticsEvents.reportPairingRequest(sourceId, "REQUEST_CODE_RECEIVED");

            // Make sure that the received peer is still a connected friend.
            showDialog:
            if (friend != null) {

                // Friend details for the description.
                String friendAvatar = friend.getPlace();
                String friendName = friend.getName();

                // Create the dialog for showing and sharing the code.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(AAdministrateFriendsBase.this);
                View view = getLayoutInflater().inflate(R.layout.dialog_show_pairing_code, null, false);

                // Bind the dialog views, failing on the first missing one.
                int missingId;
                // Each missingId is assigned before its lookup, so breaking out leaves the ID of
                // the first missing view for the exception below. A complete bind never reaches
                // the throw.
                bindViews: {
                    missingId = 2131296831;
                    TextView codeText = ViewBindings.findChildViewById(view, missingId);
                    if (codeText == null)
                        break bindViews;
                    missingId = 2131296832;
                    MaterialButton shareButton = ViewBindings.findChildViewById(view, missingId);
                    if (shareButton == null)
                        break bindViews;
                    missingId = 2131296833;
                    TextView descriptionText = ViewBindings.findChildViewById(view, missingId);
                    if (descriptionText == null)
                        break bindViews;
                    missingId = 2131296834;
                    RelativeLayout copyCodeLayout = ViewBindings.findChildViewById(view, missingId);
                    if (copyCodeLayout == null)
                        break bindViews;
                    missingId = 2131296835;
                    ImageView qrCodeImage = ViewBindings.findChildViewById(view, missingId);
                    if (qrCodeImage == null)
                        break bindViews;
                    missingId = 2131296836;
                    TextView expirationText = ViewBindings.findChildViewById(view, missingId);
                    if (expirationText == null)
                        break bindViews;

                    // The layout root must be a ScrollView. Below, the code is split into pairs:
                    // "ABCDEF" becomes "AB CD EF ", trimmed to "AB CD EF"; an odd length such as
                    // "ABCDE" gives "AB CD E".
                    DialogShowPairingCodeBinding dialogShowPairingCodeBinding = new DialogShowPairingCodeBinding(
                            (ScrollView) view, codeText, shareButton, descriptionText, copyCodeLayout, qrCodeImage,
                            expirationText);

                    // Set the code and description text.
                    codeText.setText(pairingCode.replaceAll("(..)", "$0 ").trim());
                    // The single format argument is "name (place)".
                    descriptionText.setText(
                            String.format(getString(R.string.friend_share_confirm_desc),
                                          friendName + " (" + friendAvatar + ")"));

                    // Create the end date.
                    Date pairingExpirationDate = new Date(ttl);
                    // new Date(long) takes epoch milliseconds, so the TTL is handled as an
                    // absolute expiry time, not a duration. It is shown with abbreviated date,
                    // year and time.
                    String time = DateUtils.formatDateTime(MainApplication.appContext,
                                                           pairingExpirationDate.getTime(),
                                                           DateUtils.FORMAT_ABBREV_ALL
                                                                   |DateUtils.FORMAT_SHOW_DATE
                                                                   |DateUtils.FORMAT_SHOW_YEAR
                                                                   |DateUtils.FORMAT_SHOW_TIME);

                    // Display the expiration date for the code.
                    expirationText.setText(getString(R.string.friend_share_confirm_desc_expiration, time));

                    // Set the OnClickListener for copying the code to the clipboard.
                    copyCodeLayout.setOnClickListener(
                            new ClipboardCopyListener(AAdministrateFriendsBase.this, pairingCode, 1));

                    // Add click listener for share button.
                    shareButton.setOnClickListener(
                            new ClipboardCopyListener(AAdministrateFriendsBase.this, pairingCode, 3));

                    // Create a QR Code of this string.
                    try {

                        // Build the string encoded in the QR code.
                        String pairingString = getString(R.string.pairing_code_qr_code_format, pairingCode);

                        // Create a bitmap and set the bitmap to the display element.
                        int size = (int) getResources().getDimension(R.dimen.pairing_code_qr_code_size);
                        // The dimension is truncated to whole pixels. A WriterException from
                        // generation is caught below.
                        Bitmap bitmap = QrCodeScanner.generateQrCodeBitmap(size, pairingString);
                        qrCodeImage.setImageBitmap(bitmap);

                    } catch (WriterException ignored) {

                        // If the QR code could not be generated, the QR code view is hidden.
                        qrCodeImage.setVisibility(View.GONE);
                    }

                    // Create and show the dialog.
                    builder.setView(dialogShowPairingCodeBinding.getRoot())
                            .setPositiveButton(R.string.send, new ShareCodeClickListener(AAdministrateFriendsBase.this,
                                                                         pairingCode,
                                                                         friendName,
                                                                         friendAvatar,
                                                                         ttl))
                            .setNegativeButton(R.string.cancel, null)
                            .setTitle(R.string.friend_share_confirm_header).show();
                    // Skips the throw so the Realm is still closed below.
                    break showDialog;
                }
                // Reached only when a lookup in bindViews returned null. missingId names that
                // view.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // Release the Realm instance opened above.
            RealmHelper.getInstance().closeRealm(realm);
        }
    };

    /**
     * Gates run in order: avatar index, online state, then active state. Only a friend passing all
     * three is added as pending and sent task 3. The progress dialog then waits for onEvent to
     * remove the entry.
     */
    public final void requestPairingCode(@NonNull final Friend friend) {

        // Check if the friend is compatible.
        if (friend.getProtocolVersion() < 3) {
            // Avatar indices below 3 are treated as incompatible.
            DialogHelper.showOkDialog(this);
            return;
        }

        // Check if the friend is online.
        if (!FriendHelper.isOnline(friend)) {
            DialogHelper.showConnectionDialog(this);
            return;
        }

        // Check if the friend is active.
        if (!friend.hasPermissionSharePairingCode()) {

            // Report the missing permission.
            AnalyticsEvents.reportPairingRequest(sourceId, "MISSING_PERMISSION");

            // Display the dialog based on the avatar index.
            if (friend.getProtocolVersion() >= 10) {
                // Only avatar index 10 or higher gets the option to grant permission; lower
                // indices get a plain denial message.
                DialogHelper.showOptionDialog(this,
                                              R.string.video_permission_required,
                                              R.string.friend_permission_description,
                                              R.string.friend_permission_accept,
                                              new FriendPermissionClickListener(this, friend, (byte) 1));
            } else {
                DialogHelper.showSimpleDialog(this, R.string.friend_permission_denied_desc);
            }
            return;
        }

        // Add the peer to the list of pending peers.
        pendingPairingPeers.add(friend.getPeerId());

        // Request the pairing code to be sent by the frame.
        ThreadSafeSDGController.instance.submit(new SdgTask(friend.getPeerId(), 3));

        // Show a progress dialog while waiting for the pairing code.
        ConditionalProgressDialog dialog = new ConditionalProgressDialog(AAdministrateFriendsBase.this) {
            @Override
            public final boolean isDone() {
                // onTimeout does not remove the entry, so a code arriving after the timeout is
                // still accepted by onEvent.
                return !pendingPairingPeers.contains(friend.getPeerId());
            }

            @Override
            public final void onComplete() {}

            @Override
            public final void onTimeout() {

                // No timeout dialog once the activity is finishing.
                if (!AAdministrateFriendsBase.this.isFinishing()) {

                    // Report the timeout.
                    AnalyticsEvents.reportPairingRequest(sourceId, "REQUEST_CODE_TIMED_OUT");

                    // Show the timeout dialog.
                    DialogHelper.showSimpleDialog(AAdministrateFriendsBase.this,
                                                  R.string.timeout_pairing_code);
                }
            }
        };
        dialog.minShowDelayMillis = 500L;
        dialog.timeoutMillis = 15000L;
        dialog.start();
    }

    /**
     * Gates run in order: subscription, connectivity, avatar index, muted state. With cached media
     * IDs the gallery opens at once and a refresh is requested. Without them, a progress dialog
     * waits for onMediaIdsChanged.
     */
    public final void sendFrameMedia(@NonNull final Friend friend) {
        final String friendPeerId = friend.getPeerId();

        // Check whether media ids are cached for this friend.
        boolean isFromCache = FrameMediaRepository.getInstance().getCachedMediaIds(friendPeerId) != null;

        // A failed gate shows its own prompt and breaks out. Nothing follows the block.
        inlineBlock: {

            // Check if a subscription is active.
            if (!SubscriptionRepository.getInstance().isSubscriptionActive()) {
                IntentHelper.startSubscriptionActivity(this, 1);
                break inlineBlock;
            }

            // Check if the friend is online, or muted with cached media.
            if (!FriendHelper.isOnline(friend) && (!friend.hasPermissionViewPhotos() || !isFromCache)) {
                // Reached when offline and either not muted or without cached IDs. An offline
                // muted friend with a cache continues to the cached gallery.
                DialogHelper.showConnectionDialog(this);
                break inlineBlock;
            }

            // Check if the friend is compatible.
            if (friend.getProtocolVersion() < 10) {
                // Media needs avatar index 10 or higher, stricter than the limit of 3 for pairing
                // codes.
                DialogHelper.showOkDialog(this);
                break inlineBlock;
            }

            /* ATTENTION: The following logic handles users who are not muted. */

            // Make sure that the friend is muted.
            if (!friend.hasPermissionViewPhotos()) {

                // Request muting of the friend.
                DialogHelper.showOptionDialog(this,
                                              R.string.video_permission_required,
                                              R.string.friend_permission_description,
                                              R.string.friend_permission_accept_media,
                                              new FriendPermissionClickListener(this, friend, (byte) 0));
                break inlineBlock;
            }

            /* ATTENTION: The following logic handles users who are muted. */

            // Check if this friend has cached media ids.
            if (isFromCache) {

                // Show an info toast when the friend is offline.
                if (!FriendHelper.isOnline(friend))
                    Toast.makeText(this, R.string.show_cached_media_message, Toast.LENGTH_LONG).show();

                // Display the frame media that we have cached for this peer.
                openFrameGallery(friend.getPeerId());

                // Request an updated list of media ids from the frame.
                String peerId = friend.getPeerId();
                FrameMediaRepository.getInstance();
                // The cached list is shown first. This refresh does not hold up opening the
                // gallery.
                ThreadSafeSDGController.instance.submit(new SdgTask(peerId, 4));
            } else {

                // If we have none, we wait for the frame to send it to us.
                ConditionalProgressDialog dialog = new ConditionalProgressDialog(this) {
                    @Override
                    public final boolean isDone() {
                        // True once onMediaIdsChanged has removed the peer.
                        return !pendingMediaPeers.contains(friendPeerId);
                    }

                    @Override
                    public final void onComplete() {
                        // An empty received list ends in the empty-media dialog instead of the
                        // gallery.
                        openFrameGallery(friendPeerId);
                    }

                    @Override
                    public final void onTimeout() {

                        if (!AAdministrateFriendsBase.this.isFinishing())
                            DialogHelper.showResourceDialog(AAdministrateFriendsBase.this,
                                                            null,
                                                            R.string.frame_is_offline,
                                                            R.string.frame_is_offline_message,
                                                            true);
                    }
                };
                dialog.minShowDelayMillis = 500L;
                dialog.timeoutMillis = 10000L;
                // Started before the peer is added below. Any isDone check made before that add
                // returns true.
                dialog.start();

                // Add the peer to the list of pending peers.
                pendingMediaPeers.add(friendPeerId);

                // Request media ids to be sent by the frame.
                FrameMediaRepository.getInstance();
                ThreadSafeSDGController.instance.submit(new SdgTask(friendPeerId, 4));
            }
        }
    }

    /**
     * Expects cached media IDs to exist for the peer, since the list is dereferenced. An empty
     * list shows a dialog instead of opening the gallery.
     */
    public final void openFrameGallery(@NonNull final String friendPeerId) {

        // Check if we have any media.
        if (FrameMediaRepository.getInstance().getCachedMediaIds(friendPeerId).isEmpty()) {
            DialogHelper.showResourceDialog(AAdministrateFriendsBase.this,
                                            null,
                                            R.string.coming_soon,
                                            R.string.frame_media_empty,
                                            true);
            return;
        }

        // Open the gallery for this peer.
        Intent intent = new Intent(this, AFrameMediaGallery.class);
        // The gallery gets the peer through the INTENT_EXTRA_PEER_ID extra.
        startActivity(intent.putExtra("INTENT_EXTRA_PEER_ID", friendPeerId));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregister this activity from sdg events and media ids.
        EventNotifier.instance.unregisterListener(eventListener);
        // Events and media callbacks arriving while paused are not seen here. Their pending
        // entries stay until the dialog times out.
        FrameMediaRepository.getInstance().listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register this activity for sdg events and media ids.
        EventNotifier.instance.registerListener(eventListener);
        // The repository holds a single listener, so the most recently resumed activity replaces
        // any other.
        FrameMediaRepository.getInstance().listener = this;
    }

    public void onPicturesClicked(@NonNull final Friend friend) {
        sendFrameMedia(friend);
    }

    @Override
    public final void onMediaReceived(final long mediaId, final String frameId) {}

    @Override
    public final void onMediaIdsChanged(final String frameId) {
        // frameId must match the value getDisplayName gave when the peer was added.
        pendingMediaPeers.remove(frameId);
    }

    public void onSendClicked(@NonNull final Friend friend) {
        requestPairingCode(friend);
    }
}
