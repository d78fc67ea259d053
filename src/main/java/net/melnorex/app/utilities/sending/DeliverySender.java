/*
 * Sends a stored delivery to its recipients' peers over the SDG controller, one deliverable at a
 * time. start loads the delivery, marks its state, builds a weighted progress tree, has
 * PreparedMediaCache prepare the media and then hands every deliverable to sendDeliveries. For
 * each deliverable, sendDeliveries picks the recipients seen in the last 30 seconds, makes a
 * thumbnail if none exists, asks capable peers how much they already hold, and sends metadata and
 * then data segments to each peer. It then waits for acknowledgements that arrive on listener
 * threads through EventNotifier. The acknowledgement and resume maps are shared with those threads
 * under sendLock, and every progress change flows back through onProgress to the event bus and the
 * listener.
 */
package net.melnorex.app.utilities.sending;

import com.obnefen.mdglib.MdgLib;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.protobuf.ByteString;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import net.melnorex.app.MainApplication;
import unnamed.MediaDeliveryTransaction;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.DeliveryStateTransaction;
import unnamed.DeliveryInfoTransaction;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.MediaUpdate;
import net.melnorex.app.data.model.ModelIdBase;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.ResumeTransferTask;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SdgTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.ExifHelper;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PositionedCropTransformation;
import net.melnorex.app.utilities.PreparedMediaCache;
import net.melnorex.app.utilities.TimeLogging;
import net.melnorex.app.utilities.appupdate.DeferredActionWrapper;
import net.melnorex.app.utilities.greetings.GreetingRepository;
import net.melnorex.app.utilities.greetings.GreetingsTemplate;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalPicture;
import net.melnorex.app.utilities.media.LocalVideo;
import net.melnorex.app.utilities.progress.CombinedWeightedProgress;
import net.melnorex.app.utilities.progress.NaiveCombinedProgress;
import net.melnorex.app.utilities.progress.PercentageProgress;
import net.melnorex.app.utilities.progress.ProgressListener;
import net.melnorex.app.utilities.progress.TickProgress;
import net.melnorex.protocol.PBCalendar;
import net.melnorex.protocol.PBMediaTransfer;

/**
 * Acts as the ProgressListener of overallProgress, so every change in any child of the progress
 * tree reaches onProgress. The per-delivery fields are reassigned by each start call, and start is
 * synchronized on the instance, so concurrent starts on the singleton run one after another.
 */
public class DeliverySender implements ProgressListener {
    /**
     * The shared instance, created lazily by getInstance.
     */
    public static DeliverySender instance;
    /**
     * Loaded by start from deliveryId; null when the repository finds nothing, in which case start
     * does no sending.
     */
    public Delivery delivery;
    public Delivery.DeliveryId deliveryId;
    /**
     * Receives onDeliverableUpdate, onProgress and exactly one onComplete per start that gets past
     * the state check.
     */
    public MediaSendingListener listener;
    /**
     * Opened at the top of start and closed in its finally block, so it is only usable while start
     * runs, which includes the whole of sendDeliveries. Listener callbacks on other threads open
     * their own realms instead.
     */
    public Realm realm;

    /**
     * Root of the progress tree built by setupProgress, with the children "prepare", "sending",
     * "ack" and "COMPLETE".
     */
    public CombinedWeightedProgress overallProgress;
    public NaiveCombinedProgress prepareProgress;
    /**
     * Each media send adds one child here: a PercentageProgress, or for greetings and videos a
     * combined node with two PercentageProgress children.
     */
    public NaiveCombinedProgress sendingProgress;

    /**
     * Recipients of the current deliverable that were seen within the last 30 seconds, held as
     * unmanaged Realm copies so they stay readable without the realm.
     */
    public ArrayList<Friend> friends;

    public final ThreadSafeSDGController sdgController;

    /**
     * Receipt id to friend for every message still waiting for an acknowledgement.
     * awaitAcknowledgement fills it, the acknowledgement listener removes entries, and the sending
     * thread polls its size. The raw type is why values are cast to Friend. It is replaced by a
     * fresh map for each directly delivered media deliverable.
     */
    public HashMap pendingAcknowledgements = new HashMap<Long, Friend>();

    /**
     * Guards the pending acknowledgement and resume maps, which listener threads also change.
     */
    private final Object sendLock = new Object();

    public final PreparedMediaCache preparedMediaCache;

    /**
     * For each deliverable model id, maps a peer id to the stored value that is sent in a
     * ResumeTransferTask and later matched against the content id the peer echoes back. Built once
     * per start by collectCacheKeys.
     */
    public HashMap<Long, HashMap<String, Long>> resumeOffsetsByDelivery;
    /**
     * Peers asked for resume information that have not answered yet, keyed by peer id with the
     * value they were asked about. Replaced for every deliverable that has online recipients.
     */
    public HashMap<String, Long> resumeWaiting = new HashMap<String, Long>();
    /**
     * Peer id to (content id, received byte count) for peers whose resume answer matched;
     * getResumeOffset reads the byte count only when the content id matches the file being sent.
     */
    public HashMap<String, AbstractMap.SimpleEntry<Long, Integer>> resumeReceived = new HashMap<String, AbstractMap.SimpleEntry<Long, Integer>>();

    /**
     * Passed through unchanged into the SENDING_SOURCE analytics parameter.
     */
    public String sendingSource;
    /**
     * Volatile because the acknowledgement listener increments it on the notifier thread while the
     * sending thread reads it for analytics.
     */
    public volatile int succeededCount;

    /**
     * sendFile subtracts 100 from the segment size, so each data segment carries at most 924 bytes
     * for peers below protocol version 4, and 16316 bytes otherwise.
     */
    private static final int SEGMENT_SIZE_SMALL = 1024;
    private static final int SEGMENT_SIZE_LARGE = 16416;
    /**
     * Milliseconds the sending thread waits for acknowledgements after a deliverable, which is two
     * minutes.
     */
    private static final int ACKNOWLEDGE_TIMEOUT = 120000;

    /**
     * Takes the controller and cache singletons once, so they must already exist when the first
     * DeliverySender is created.
     */
    public DeliverySender() {
        this.sdgController = ThreadSafeSDGController.instance;
        this.preparedMediaCache = PreparedMediaCache.getInstance();
    }

    /**
     * Pairs a recipient with the connection type that testConnection chose for it, so every
     * message to that peer goes over the same kind of link.
     */
    public class Receiver {
        public Friend friend;
        public SDGController.CONNECTION_TYPE connectionType;
    }

    /**
     * Synchronized on the class so two threads cannot both see null and create two instances.
     */
    public static synchronized DeliverySender getInstance() {
        if (DeliverySender.instance == null) {
            DeliverySender.instance = new DeliverySender();
        }

        return DeliverySender.instance;
    }

    /**
     * Returns after just opening and closing the realm when the delivery is missing or already in
     * state 2, 3 or 4. Otherwise it prepares and sends everything on the calling thread, so it
     * blocks for the whole transfer, including each acknowledgement wait of up to two minutes.
     */
    public final synchronized void start(Delivery.DeliveryId deliveryId, MediaSendingListener listener, String sendingSource) {
        this.listener = listener;

        this.deliveryId = deliveryId;

        this.sendingSource = sendingSource;

        // Closed in the finally block below, so everything that uses this.realm, including the
        // whole of sendDeliveries, must finish before start returns.
        this.realm = RealmHelper.getInstance().openDefaultRealm();
        try {

        this.delivery = DeliveryRepository.findDelivery(realm, this.deliveryId);

        // Deliveries in state 2, 3 or 4 are not sent again
        if (this.delivery != null && this.delivery.getState() != 3 &&
                this.delivery.getState() != 4 &&
                this.delivery.getState() != 2) {
            Realm stateRealm = RealmHelper.getInstance().openDefaultRealm();
            // Marked 3 before preparing. State 3 is one of the states the check above refuses to
            // resend.
            // A delivery not sent before (state 0) goes to the recipients chosen for it (the sync of the missing FriendSyncTransaction).
            if (this.delivery.getState() == 0) {
                // Fills a deliverable's remaining recipients only when that list is empty, so
                // recipients left over from an earlier partial send are not reset to the full
                // list.
                stateRealm.executeTransaction(r -> {
                    for (Deliverable d : this.delivery.getAllDeliverables()) {
                        if (d.getDeliveryInfo().getRemainingRecipients().isEmpty()) {
                            d.getDeliveryInfo().getRemainingRecipients().addAll(this.delivery.getRecipients());
                        }
                    }
                });
            }
            stateRealm.executeTransaction(new DeliveryStateTransaction(deliveryId, 3));
            RealmHelper.getInstance().closeRealm(stateRealm);

            // Must run after this.delivery is loaded, because the progress counts and weights come
            // from its visual deliverables and recipients.
            setupProgress();

            // Collected once for the whole delivery; sendDeliveries reads the entry for each media
            // deliverable by its model id.
            resumeOffsetsByDelivery = PreparedMediaCache.collectCacheKeys(this.delivery);

            // Preparation reports into prepareProgress. On failure a DeferredActionWrapper with
            // action 1 is stored, SENDING_FAILURE is posted and the listener completes, while on
            // success sendDeliveries posts its own result event and completes the listener itself,
            // so onComplete is called once on either branch.
            if (this.preparedMediaCache.prepareAll(this.delivery, prepareProgress)) {
                this.sendDeliveries(delivery.getAllDeliverables());

            } else {
                this.realm.executeTransaction(new DeferredActionWrapper(1, this, deliveryId));

                EventNotifier.instance.sendEvent(Event.SENDING_FAILURE, null);

                this.listener.onComplete();
            }

            // Returning from inside the try still runs the finally block, so the realm is closed
            // on this path too.
            return;
        }
        } finally {
            RealmHelper.getInstance().closeRealm(this.realm);
        }
    }

    /**
     * Builds the progress tree. For two recipients, one image and one video: sending expects 2 × 2
     * = 4 children, and the ack ticker needs 2 × (1 + 2) = 6 ticks, weighted 0.6 with COMPLETE at
     * 0.4. With one recipient both weights are 0.3.
     */
    public final void setupProgress() {
        this.overallProgress = new CombinedWeightedProgress();
        this.prepareProgress = new NaiveCombinedProgress();
        this.overallProgress.addChild(this.prepareProgress, "prepare");

        this.sendingProgress = new NaiveCombinedProgress();
        // One expected child per (visual deliverable, recipient) pair, matching the one child that
        // each send adds to sendingProgress.
        this.sendingProgress.expectedCount =
                this.delivery.getVisualDeliverables().size() * this.delivery.getRecipientsH().size();

        this.overallProgress.addChild(this.sendingProgress, "sending");

        // Each image counts one acknowledgement tick per recipient, other media two
        int acknowledgeCount = 0;
        // The loop variable is unused; the outer loop only repeats the inner sum once per
        // recipient.
        for (Friend ignored : this.delivery.getRecipientsH()) {
            for (MediaDeliverable deliverable : this.delivery.getVisualDeliverables()) {
                acknowledgeCount += deliverable instanceof ImageDelivery ? 1 : 2;
            }
        }

        TickProgress ticks = new TickProgress(acknowledgeCount);
        TickProgress complete = new TickProgress(1);

        if (this.delivery.getRecipientsH().size() <= 1) {
            ticks.setWeight(0.3f);
            complete.setWeight(0.3f);

        } else {
            ticks.setWeight(0.6f);
            complete.setWeight(0.4f);
        }

        this.overallProgress.addChild(ticks, "ack");
        this.overallProgress.addChild(complete, "COMPLETE");

        // Set last, so listeners see progress only once all four children exist.
        this.overallProgress.setListener(this);
    }

    /**
     * Processes the deliverables in order on the calling thread. completedSuccessfully starts true
     * and turns false when any deliverable lacks its media or is not sent to everyone. After the
     * loop the result event and onComplete always follow, whatever happened to each deliverable.
     */
    public final void sendDeliveries(ArrayList<Deliverable> deliverables) {
        boolean completedSuccessfully = true;

        // An explicit iterator because DeliverableResultTransaction receives it along with the
        // per-deliverable result.
        Iterator<Deliverable> iterator = deliverables.iterator();

        while (iterator.hasNext()) {
            Deliverable deliverable = iterator.next();

            // A deliverable without media is skipped with no state change, but it still marks the
            // whole run as failed.
            if (!deliverable.isMediaAvailable()) {
                completedSuccessfully = false;
                continue;
            }

            final DeliveryInfo info = deliverable.getDeliveryInfo();

            // Writes state byte 1 to the info unless it is already in state 2.
            if (info.getState() != 2) {
                this.realm.executeTransaction(new DeliveryInfoTransaction(info, (byte) 1));
            }

            // Sync recipients here with this transaction
            Realm syncRealm = RealmHelper.getInstance().openDefaultRealm();
            // Uses its own realm, opened and closed around this one transaction, rather than
            // this.realm.
            syncRealm.executeTransaction(new DeliveryInfoTransaction(info, (byte) 0));
            RealmHelper.getInstance().closeRealm(syncRealm);

            boolean allSent;

            HashSet<Friend> failures = new HashSet<Friend>();

            EventListener ackListener;

            // Reset for each deliverable, so the analytics count only acknowledgements for the
            // current one.
            this.succeededCount = 0;

            this.friends = new ArrayList<Friend>();

            for (Friend onlineFriend : deliverable.getDeliveryInfo().getRemainingRecipients()) {
                // Online means seen within 30000 ms: a friend seen 25 seconds ago is included, one
                // seen 31 seconds ago is not. Only online recipients are copied, and the rest
                // count as offline further down.
                if (System.currentTimeMillis() - onlineFriend.getLastSeenMillis() <= 30000L) {
                    this.friends.add(this.realm.copyFromRealm(onlineFriend));
                }
            }

            // Create thumbnails
            if (deliverable instanceof MediaDeliverable) {
                final MediaDeliverable mediaDeliverable = (MediaDeliverable) deliverable;

                // && binds tighter than ||, so this reads as (an image whose delivery type is 1)
                // or any calendar event.
                if (mediaDeliverable instanceof ImageDelivery && ((ImageDelivery) mediaDeliverable).getDeliveryInfo().getType() == 1 || mediaDeliverable instanceof CalendarEventDelivery) {
                    // no thumbnail is created for the profile picture (delivery type 1) or a calendar event
                } else {
                    File thumbnail = FileHelper.getThumbnailFile(mediaDeliverable.createDeliverableId());

                    // Generated only when no thumbnail file exists yet, so each deliverable id
                    // gets its thumbnail at most once.
                    if (!thumbnail.exists()) {

                        LocalMedia lm = LocalMedia.fromDeliverable((MediaDeliverable) deliverable);

                        if (deliverable instanceof GreetingDelivery) {
                            // no thumbnail greetings -> generate
                            createGreetingsThumbnail((GreetingDelivery) deliverable, lm);
                        } else {
                            // no thumbnail available -> generate
                            final Context c = MainApplication.appContext;

                            // Square thumbnail
                            final RequestOptions options = new RequestOptions();

                            try {
                                // Images are cropped around their stored center point. Any other
                                // deliverable that reaches this line is cast to VideoDelivery, and
                                // its preview frame time in milliseconds is multiplied by 1000
                                // because Glide's TARGET_FRAME takes microseconds, so 1500 ms
                                // becomes 1500000.
                                RequestOptions optionsWithTransformation = deliverable instanceof ImageDelivery ?
                                        options.transform(new PositionedCropTransformation(((ImageDelivery) deliverable).getCenterPointX(), ((ImageDelivery) deliverable).getCenterPointY())) :
                                        options.set(VideoDecoder.TARGET_FRAME, ((VideoDelivery) deliverable).getPreviewFrameTimeMs() * 1000L).centerCrop();

                                // The signature keys Glide's cache on the deliverable id. get()
                                // blocks this thread until the 480×480 bitmap is decoded, and the
                                // result is written as WebP at quality 85.
                                Bitmap thumbnailBitmap = Glide.with(c)
                                        .asBitmap()
                                        .load(lm.getSortKey())
                                        .apply(optionsWithTransformation.signature(new ObjectKey(mediaDeliverable.createDeliverableId())))
                                        .submit(480, 480)
                                        .get();

                                FileHelper.saveWebp(
                                        thumbnailBitmap,
                                        FileHelper.getThumbnailFile(mediaDeliverable.createDeliverableId()), 85);

                            } catch (InterruptedException | ExecutionException exp) {
                                // A failed decode is only printed; the thumbnail stays missing and
                                // sending the deliverable goes on.
                                exp.printStackTrace();
                            }
                        }
                    }
                }
            }

            // With nobody online nothing is sent, and allSent is false, so the deliverable result
            // is still written and the run counts as not completed.
            if (this.friends.isEmpty()) {
                // Ignore this deliverable for now if there's no one online
                allSent = false;

            } else {
                // Fresh maps for each deliverable, so answers and waiting entries from the
                // previous deliverable do not carry over.
                resumeWaiting = new HashMap<String, Long>();
                resumeReceived = new HashMap<String, AbstractMap.SimpleEntry<Long, Integer>>();

                if (deliverable instanceof MediaDeliverable) {
                    final MediaDeliverable mediaDeliverable = (MediaDeliverable) deliverable;

                    final long deliveryId = mediaDeliverable.createDeliverableId().modelId;

                    // Null when no resume value was collected for this deliverable, in which case
                    // no peer is asked and every transfer starts at offset 0.
                    HashMap<String, Long> resumeOffsets = resumeOffsetsByDelivery.get(deliveryId);

                    if (resumeOffsets != null) {
                        // Registered before any ResumeTransferTask is posted, so a fast answer
                        // from a peer is not missed.
                        EventListener resumeListener = new EventListener() {
                            @Override
                            public void onEvent(Event event, Bundle extras) {
                                if (event == Event.RESUME_TRANSFER_RECEIVED) {
                                    onReceiveResumeInfo(extras);
                                }
                            }
                        };

                        EventNotifier.instance.registerListener(resumeListener);

                        for (int f = 0; f < friends.size(); f++) {
                            Friend friend = friends.get(f);

                            String ownerName = friend.getPeerId();

                            Long fileOffset = resumeOffsets.get(ownerName);

                            // skip peers without resume support or without a stored offset
                            if (friend.getProtocolVersion() < 9 || fileOffset == null) {
                                continue;
                            }

                            // Recorded as waiting before the request is posted, so an answer can
                            // never arrive before its waiting entry exists.
                            synchronized (sendLock) {
                                resumeWaiting.put(ownerName, fileOffset);
                            }

                            ThreadSafeSDGController.instance.runOnSdgThread(
                                    new ResumeTransferTask(ownerName, deliveryId, fileOffset)
                            );
                        }

                        // Polls every 50 ms for up to 10000 ms until every asked peer has
                        // answered. Peers still waiting afterwards are counted as failures in the
                        // send loop and get nothing for this deliverable.
                        if (lockedSize(resumeWaiting) > 0) {
                            long end = System.currentTimeMillis() + 10000L;

                            while (System.currentTimeMillis() < end && lockedSize(resumeWaiting) != 0) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    LogHelper.recordException(e);
                                    LogHelper.logException(e);

                                    // Restores the interrupt flag and stops waiting, so the caller
                                    // can still see the interruption.
                                    Thread.currentThread().interrupt();
                                    break;
                                }
                            }
                        }

                        // Unregistered right after the wait, so answers arriving later are
                        // ignored.
                        EventNotifier.instance.unregisterListener(resumeListener);
                    }

                    // Acknowledgement tracking is set up only for media that is delivered
                    // directly; other deliverables do not wait for receipts.
                    if (deliverable.isDeliveredDirectly()) {
                        final MediaDeliverable.MediaDeliverableId deliverableId = mediaDeliverable.createDeliverableId();

                        // A fresh map, so receipts still pending from an earlier deliverable are
                        // neither counted nor waited for here.
                        this.pendingAcknowledgements = new HashMap<Long, Friend>();

                        ackListener = new EventListener() {
                            @Override
                            public void onEvent(Event event, Bundle extras) {
                                if (event == Event.MESSAGE_ACKNOWLEDGED) {
                                    long receipt = extras.getLong("KEY_ACKNOWLEDGE_RECEIPT");

                                    Friend friend;
                                    synchronized (sendLock) {
                                        // remove returns null for an unknown or already handled
                                        // receipt, so each receipt ticks progress and counts as a
                                        // success at most once.
                                        friend = (Friend) pendingAcknowledgements.remove(receipt);
                                    }

                                    if (friend != null) {
                                        ((TickProgress) overallProgress.getChild("ack")).tick();

                                        Realm stateRealm = RealmHelper.getInstance().openDefaultRealm();
                                        // Each acknowledgement sets the whole delivery to state 0
                                        // in its own realm, then marks this peer as delivered for
                                        // the deliverable with MediaDeliveryTransaction.
                                        stateRealm.executeTransaction(new DeliveryStateTransaction(DeliverySender.this.deliveryId, 0));
                                        RealmHelper.getInstance().closeRealm(stateRealm);

                                        Realm updateRealm = RealmHelper.getInstance().openDefaultRealm();
                                        updateRealm.executeTransaction(new MediaDeliveryTransaction(deliverableId, friend.getPeerId(), (byte) 0));
                                        RealmHelper.getInstance().closeRealm(updateRealm);

                                        succeededCount++;
                                    }
                                }
                            }
                        };

                        EventNotifier.instance.registerListener(ackListener);
                    } else {
                        ackListener = null;
                    }

                } else {
                    ackListener = null;
                }

                // Counts peers that were skipped or failed here, plus one more when the
                // acknowledgement wait below times out.
                int failCount = 0;

                for (int f = 0; f < this.friends.size(); f++) {
                    Friend friend = this.friends.get(f);

                    // Notify progress UI
                    if (deliverable instanceof MediaDeliverable) {
                        // Reports which recipient, by index f out of the online count, is about to
                        // be served.
                        this.listener.onDeliverableUpdate((MediaDeliverable) deliverable, f, this.friends.size());
                    }

                    boolean stepSent;

                    // No resume answer arrived from this peer
                    if (resumeWaiting.containsKey(friend.getPeerId())) {
                        failCount++;
                        continue;
                    }

                    // Null when the peer was not asked or its answer did not match;
                    // getResumeOffset then yields 0.
                    Map.Entry<Long, Integer> resumeEntry = resumeReceived.get(friend.getPeerId());

                    if (deliverable.isDeliverableTo(friend)) {
                        // The timing key joins the info's model id and the thread id, and the same
                        // key is used to stop and later read the time.
                        TimeLogging.instance.start(
                                "total" + deliverable.getDeliveryInfo().getDeliveryInfoId().modelId + Thread.currentThread().getId()
                        );

                        // A null connection type means the peer has no usable link, so it is
                        // counted as a failure without sending.
                        SDGController.CONNECTION_TYPE connectionType = this.testConnection(friend);

                        if (connectionType != null) {
                            Receiver receiver = new Receiver();

                            receiver.friend = friend;
                            receiver.connectionType = connectionType;

                            // Cleared only when a media send throws, which leaves that timer
                            // running.
                            boolean stopTiming = true;

                            // A media update sends only the id and trimmed caption as message type
                            // 12, over the connection type from a second testConnection call. On
                            // success a DeferredActionWrapper with action 2 is stored for the info
                            // and friend.
                            if (deliverable instanceof MediaUpdate) {
                                final MediaDeliveryInfo mediaDeliveryInfo = ((MediaUpdate) deliverable).getMediaDeliveryInfo();
                                final DeliveryInfo deliveryInfo = ((MediaUpdate) deliverable).getDeliveryInfo();

                                SDGController.CONNECTION_TYPE type = this.testConnection(friend);

                                final ModelIdBase deliveryId = DeliveryRepository.findDeliverableIdForInfo(mediaDeliveryInfo.getMediaDeliveryInfoId());

                                final byte[] mediaUpdateBuffer = PBMediaTransfer.MediaUpdate.newBuilder()
                                        .setMedia(
                                                PBMediaTransfer.Media.newBuilder()
                                                .setId(deliveryId.modelId)
                                                .setCaption(mediaDeliveryInfo.getTrimmedComment())
                                                .build()
                                        ).build().toByteArray();

                                stepSent = ThreadSafeSDGController.instance.sendMessage(
                                        friend.getPeerId(),
                                        12,
                                        mediaUpdateBuffer,
                                        type
                                );

                                if (stepSent) {
                                    this.realm.executeTransaction(new DeferredActionWrapper(2, deliveryInfo, friend));
                                }
                            } else if (deliverable instanceof CalendarEventDelivery) {
                                try {
                                    stepSent = this.sendCalendarEvent((CalendarEventDelivery) deliverable, receiver);
                                } catch (IOException e) {
                                    LogHelper.logException(e);
                                    stepSent = false;
                                }
                            } else if (deliverable instanceof MediaDeliverable) {
                                // Metadata is sent first, and the data only follows when the
                                // metadata message went out.
                                try {
                                    stepSent = this.sendMediaMetadata((MediaDeliverable) deliverable, receiver);

                                    if (stepSent) {
                                        stepSent = this.sendMediaData((MediaDeliverable) deliverable, receiver, resumeEntry);
                                    }
                                } catch (IOException e) {
                                    LogHelper.logException(e);
                                    LogHelper.recordException(e);

                                    stepSent = false;
                                    stopTiming = false;
                                }
                            } else {
                                stepSent = false;
                            }

                            if (stopTiming) {
                                TimeLogging.instance.stop(
                                        "total" + deliverable.getDeliveryInfo().getDeliveryInfoId().modelId + Thread.currentThread().getId()
                                );
                            }

                        } else {
                            stepSent = false;
                        }

                    } else {
                        stepSent = false;
                    }

                    // Any unsent step records the peer in failures and raises failCount.
                    if (!stepSent) {
                        failures.add(friend);
                        failCount++;

                        LogHelper.logWarning("DeliverySender",
                                "Failed sending thumbnail to [" + friend.getPeerId() + "]");
                    }
                }

                // Polls every 50 ms, for up to ACKNOWLEDGE_TIMEOUT, until every receipt registered
                // for this deliverable has been acknowledged.
                if (deliverable instanceof MediaDeliverable && deliverable.isDeliveredDirectly()) {
                    final ModelIdBase deliverableId = ((MediaDeliverable) deliverable).createDeliverableId();

                    TimeLogging.instance.start("wait_for_acknowledge" + deliverableId.modelId + Thread.currentThread().getId());

                    long timeout = System.currentTimeMillis() + ACKNOWLEDGE_TIMEOUT;

                    while (System.currentTimeMillis() < timeout && lockedSize(this.pendingAcknowledgements) != 0) {
                        try {
                            Thread.sleep(50);

                        } catch (InterruptedException ie) {
                            LogHelper.recordException(ie);

                            LogHelper.logException(ie);

                            Thread.currentThread().interrupt();
                            break;
                        }
                    }

                    TimeLogging.instance.stop("wait_for_acknowledge" + deliverableId.modelId + Thread.currentThread().getId());

                    // A timeout adds a single failure, however many receipts are still pending.
                    if (lockedSize(this.pendingAcknowledgements) != 0) {
                        failCount++;
                    }
                }

                // Remaining recipients that were not online; for example 5 remaining with 3 online
                // gives 2.
                int numOffline = deliverable.getDeliveryInfo().getRemainingRecipients().size() - friends.size();

                // Determine if sending media was a success or not
                allSent = lockedSize(this.pendingAcknowledgements) == 0 && failCount == 0 && numOffline == 0;

                synchronized (sendLock) {
                    // Recipients whose acknowledgement never came are added to the failures
                    // reported to analytics.
                    for (Object pending : this.pendingAcknowledgements.values()) {
                        failures.add((Friend) pending);
                    }
                }

                if (deliverable instanceof MediaDeliverable) {
                    final MediaDeliverable mediaDeliverable = (MediaDeliverable) deliverable;

                    final TimeLogging timeLogging = TimeLogging.instance;

                    // Read before the timing keys are removed further down.
                    double executionTime = timeLogging.getElapsedTime("total" + mediaDeliverable.getDeliveryInfo().getDeliveryInfoId().modelId + Thread.currentThread().getId());

                    AnalyticsEvents events = new AnalyticsEvents("DELIVERY_SENT");
                    BaseBundle params = events.params;
                    params.putString("DELIVERY_ID", String.valueOf(this.deliveryId.modelId));
                    boolean isVideo = mediaDeliverable instanceof VideoDelivery;
                    // Videos and greetings get their own id parameter and media type; any other
                    // media deliverable is logged as an image.
                    params.putString(isVideo ? "VIDEO_DELIVERY_ID"
                            : mediaDeliverable instanceof GreetingDelivery ? "GREETING_DELIVERY_ID"
                            : "IMAGE_DELIVERY_ID", String.valueOf(mediaDeliverable.createDeliverableId()));
                    params.putString("MEDIA_TYPE",
                            isVideo ? "VIDEO" : mediaDeliverable instanceof GreetingDelivery ? "GREETING" : "IMAGE");
                    params.putString("SENDING_SOURCE", this.sendingSource);
                    params.putInt("MANUAL_ATTEMPTS", mediaDeliverable.getDeliveryInfo().getNumberOfManualRetries());
                    params.putInt("AUTOMATIC_ATTEMPTS", mediaDeliverable.getDeliveryInfo().getNumberOfAutomaticRetries());
                    params.putInt("RECIPIENTS_SUCCEEDED", this.succeededCount);
                    params.putInt("RECIPIENTS_OFFLINE", numOffline);
                    params.putInt("RECIPIENTS_FAILED", failures.size());

                    // The average time and the delivery state are added only when a time was
                    // recorded. The average divides by the online count, which is above zero in
                    // this branch: 3000 ms for 3 online recipients gives 1000.
                    if (executionTime > 0.0) {
                        params.putInt("AVG_SENDING_TIME_MS", (int) (executionTime / this.friends.size()));

                        if (failures.size() > 0) {
                            params.putString("DELIVERY_STATE", "DELIVERY_STATE_FAILED");
                        } else if (!mediaDeliverable.getDeliveryInfo().getRemainingRecipients().isEmpty()) {
                            params.putString("DELIVERY_STATE", "DELIVERY_STATE_OFFLINE_REMAINING");
                        } else {
                            params.putString("DELIVERY_STATE", "DELIVERY_STATE_SUCCESS");
                        }
                    }

                    events.log();

                    LogHelper.logDebugTrace("Image sent. Time stats\n" + timeLogging);

                    // Timing keys are built as prefix + info model id + thread id, so this joined
                    // string picks out this deliverable's entries on this thread.
                    String id = String.valueOf(mediaDeliverable.getDeliveryInfo().getDeliveryInfoId().modelId) + Thread.currentThread().getId();
                    LogHelper.logDebugTrace("Removing entries with id: " + id);
                    ArrayList<String> activeKeys = new ArrayList<>();

                    // Matching keys are collected first and removed in a second loop, so the map
                    // is not changed while its key set is being iterated.
                    for (String key : (Set<String>) timeLogging.elapsedTimes.keySet()) {
                        if (key.contains(id)) {
                            LogHelper.logDebugTrace("Found tag with id " + key);
                            activeKeys.add(key);
                        }
                    }

                    for (String key : activeKeys) {
                        LogHelper.logDebugTrace("Removing tag: " + key);
                        timeLogging.startTimes.remove(key);
                        timeLogging.elapsedTimes.remove(key);
                    }
                }

                // Removed only after the wait and the analytics, so acknowledgements arriving
                // during the wait still count.
                if (ackListener != null) {
                    // Unregister acknowledge receipt listener, if applicable
                    EventNotifier.instance.unregisterListener(ackListener);
                }
            }

            // Once one deliverable is not fully sent, the whole run stays unsuccessful.
            completedSuccessfully = completedSuccessfully && allSent;

            // Writes the deliverable's result in this.realm, passing the per-deliverable flag, the
            // running overall flag and the iterator.
            this.realm.executeTransaction(new DeliverableResultTransaction(this, info, allSent, iterator, completedSuccessfully));
        }

        // The COMPLETE child ticks only after a fully successful run.
        if (completedSuccessfully) {
            // Send 100% progress update
            ((TickProgress) this.overallProgress.getChild("COMPLETE")).tick();
        }

        if (completedSuccessfully) {
            // Send success
            EventNotifier.instance.sendEvent(Event.SENDING_SUCCESS, null);

        } else {
            // Send failure
            EventNotifier.instance.sendEvent(Event.SENDING_FAILURE, null);
        }

        // Called on every path through this method, success or failure.
        this.listener.onComplete();
    }

    /**
     * Asks the SDG thread which connection types reach the peer, preferring LOCAL. Any other
     * non-empty set yields REMOTE, and a null or empty answer or a failed query yields null.
     */
    public final SDGController.CONNECTION_TYPE testConnection(Friend friend) {
        String peerId = friend.getPeerId();
        ThreadSafeSDGController controller = this.sdgController;
        SdgTask query = new SdgTask(peerId, 5);

        Set<SDGController.CONNECTION_TYPE> types = null;
        boolean answered = false;

        // Query directly when already on the SDG thread, else post to it and wait
        if (controller.looper.equals(Looper.myLooper())) {
            try {
                types = (Set<SDGController.CONNECTION_TYPE>) query.call();
                answered = true;
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        }

        // Also reached when the direct call threw; the query is then posted to the SDG handler and
        // retried there.
        if (!answered) {
            FutureTask task = new FutureTask<>(query);
            controller.handler.post(task);

            try {
                // Blocks the calling thread until the SDG handler has run the query.
                types = (Set<SDGController.CONNECTION_TYPE>) task.get();
            } catch (InterruptedException | ExecutionException e) {
                LogHelper.logException(e);
                types = null;
            }
        }

        SDGController.CONNECTION_TYPE type;

        if (types == null || types.isEmpty()) {
            type = null;

        } else {
            if (types.contains(SDGController.CONNECTION_TYPE.LOCAL)) {
                type = SDGController.CONNECTION_TYPE.LOCAL;

            } else {
                type = SDGController.CONNECTION_TYPE.REMOTE;
            }
        }

        return type;
    }

    /**
     * Called by overallProgress on whatever thread caused the change, including the notifier
     * thread when an acknowledgement ticks. It posts SENDING_PROGRESS with the delivery's model id
     * and then forwards the value to the listener.
     */
    @Override
    public final void onProgress(float progress) {
        ModelIdBase deliveryId = this.deliveryId;

        Bundle b = new Bundle();

        b.putFloat("KEY_PROGRESS", progress);

        b.putLong("DELIVERY_ID", deliveryId.modelId);

        EventNotifier.instance.sendEvent(Event.SENDING_PROGRESS, b);

        this.listener.onProgress(progress);
    }

    /**
     * Wraps one chunk in a MediaDataSegment and sends it as message type 5. Only a segment flagged
     * last carries a receipt id, and that receipt is what the acknowledgement wait in
     * sendDeliveries is waiting for.
     */
    public final boolean sendSegment(Receiver receiver, ByteString data, boolean last) {
        PBMediaTransfer.MediaDataSegment.Builder segmentBuilder = PBMediaTransfer.MediaDataSegment.newBuilder()
                .setData(data);

        if (last) {
            // The receiver echoes this message id back as KEY_ACKNOWLEDGE_RECEIPT.
            long mid = awaitAcknowledgement(receiver.friend);

            segmentBuilder.setRequiresAcknowledgeReceiptId(mid);

            LogHelper.logDebugTrace("Sending last part message with id: " + mid);
        }

        final byte[] buffer = segmentBuilder.build().toByteArray();

        boolean succeeded = this.sdgController.sendMessage(
                receiver.friend.getPeerId(),
                5,
                buffer,
                receiver.connectionType
        );

        return succeeded;
    }

    /**
     * Sends a deliverable's bytes: one file for images, an image and then the template zip for
     * greetings, a video and then its preview for other media. For a two-file send the resume
     * offset runs across both files: an offset of 10000 with an 8000-byte first file skips the
     * first file and starts the second at 2000, while an offset at or below the first length
     * starts the second file at 0.
     */
    public final boolean sendMediaData(MediaDeliverable deliverable, Receiver receiver, Map.Entry lastOffset) throws IOException {
        final PreparedMediaCache.MediaType mediaTypeData = PreparedMediaCache.MediaType.IMAGE;
        boolean successMediaData;

        PercentageProgress progressMediaData;

        if (deliverable instanceof ImageDelivery) {
            progressMediaData = new PercentageProgress();
            // One progress child per call, matching the expectedCount of sendingProgress.
            this.sendingProgress.addChild(progressMediaData);

            ImageDelivery imageDelivery = (ImageDelivery) deliverable;
            File mediaFile = PreparedMediaCache.findClosestCachedFile(imageDelivery.createDeliverableId(), receiver.friend, mediaTypeData);

            // The received byte count is used only when the peer's answer refers to the same cache
            // key as this file; otherwise the file is sent from the start.
            long offset = getResumeOffset(lastOffset, PreparedMediaCache.cacheKeyOf(mediaFile));
            successMediaData = sendFile(receiver, mediaFile, progressMediaData, (int) offset, true);

        } else if (deliverable instanceof GreetingDelivery) {
            NaiveCombinedProgress mediaProgress1 = new NaiveCombinedProgress();
            // Two children: the first file and the second file.
            mediaProgress1.expectedCount = 2;
            this.sendingProgress.addChild(mediaProgress1);

            progressMediaData = new PercentageProgress();
            mediaProgress1.addChild(progressMediaData);

            GreetingDelivery greetingDelivery = (GreetingDelivery) deliverable;

            File imageFile = PreparedMediaCache.findClosestCachedFile(greetingDelivery.createDeliverableId(), receiver.friend, mediaTypeData);

            Context context = MainApplication.appContext;
            GreetingsTemplate template = GreetingRepository.getInstance().getTemplate(context, greetingDelivery.getTemplateId());

            File zipFile;

            if (template == null) {
                zipFile = null;
            } else {
                zipFile = new File(context.getFilesDir(), template.getZipFileName());
            }

            // A missing template returns false before any data is sent, so the peer counts as a
            // failure.
            if (zipFile == null || !zipFile.exists()) {
                // skip if greetings template file does not exists and interrupt sending
                return false;
            }

            long offset = getResumeOffset(lastOffset, PreparedMediaCache.cacheKeyOf(imageFile));
            successMediaData = sendFile(receiver, imageFile, progressMediaData, (int) offset, false);

            long offsetExtra = imageFile.length();

            offset = offset > offsetExtra ? (offset - offsetExtra) : 0;

            PercentageProgress progressExtra = new PercentageProgress();
            mediaProgress1.addChild(progressExtra);

            // & rather than && evaluates both sides, so the zip is still sent when the image send
            // failed, and the result is true only if both succeeded.
            successMediaData = successMediaData & sendFile(receiver, zipFile, progressExtra, (int) offset, true);
        } else {
            NaiveCombinedProgress mediaProgress1 = new NaiveCombinedProgress();
            mediaProgress1.expectedCount = 2;
            this.sendingProgress.addChild(mediaProgress1);

            progressMediaData = new PercentageProgress();
            mediaProgress1.addChild(progressMediaData);

            PreparedMediaCache.MediaType type = PreparedMediaCache.MediaType.VIDEO;
            File videoFile = PreparedMediaCache.findClosestCachedFile(deliverable.createDeliverableId(), receiver.friend, type);

            type = PreparedMediaCache.MediaType.PREVIEW;
            File previewFile = PreparedMediaCache.findClosestCachedFile(deliverable.createDeliverableId(), receiver.friend, type);

            // The resume key for a video is the sum of the video's and the preview's cache keys.
            long offset = PreparedMediaCache.cacheKeyOf(videoFile) + PreparedMediaCache.cacheKeyOf(previewFile);
            offset = getResumeOffset(lastOffset, offset);

            successMediaData = sendFile(receiver, videoFile, progressMediaData, (int) offset, false);

            long offsetExtra = videoFile.length();

            offset = offset > offsetExtra ? (offset - offsetExtra) : 0;

            PercentageProgress progress2 = new PercentageProgress();
            mediaProgress1.addChild(progress2);

            // Only this second file is sent with last set to true, so the receipt rides on the
            // final preview segment.
            successMediaData = successMediaData & sendFile(receiver, previewFile, progress2, (int) offset, true);
        }

        return successMediaData;
    }

    /**
     * Builds the Media header for a greeting, image or video and sends it as message type 4. The
     * size is the prepared file's length cast to int, and the content id carries a cache key, or 0
     * when there is none. Anything that is neither a greeting nor an image is cast to
     * VideoDelivery.
     */
    public final boolean sendMediaMetadata(MediaDeliverable deliverable, Receiver receiver) throws IOException {
        final Friend recipient = receiver.friend;
        final PreparedMediaCache.MediaType mediaTypeData = PreparedMediaCache.MediaType.IMAGE;

        final byte[] buffer;

        if (deliverable instanceof GreetingDelivery) {
            GreetingDelivery greetingDelivery = (GreetingDelivery) deliverable;
            File file = PreparedMediaCache.findClosestCachedFile(greetingDelivery.createDeliverableId(), recipient, mediaTypeData);
            int length = (int) file.length();

            // Get offset for resuming
            Long offset = 0L;

            // The content id is the cache key of the image cache file when that file exists and is
            // not empty, and 0 otherwise.
            File fileSent = PreparedMediaCache.getImageCacheFile(greetingDelivery.createDeliverableId(), recipient);

            if (fileSent.exists() && fileSent.length() > 0) {
                offset = PreparedMediaCache.cacheKeyOf(fileSent);
            }

            if (offset == null) {
                offset = 0L;
            }

            LocalPicture picture = (LocalPicture) LocalMedia.fromDeliverable(greetingDelivery);

            // The type sent is the delivery info's type, because the later setTypeValue call
            // replaces the earlier 4.
            final PBMediaTransfer.Media.Builder mediaBuilder = PBMediaTransfer.Media.newBuilder()
                    .setId(greetingDelivery.createDeliverableId().modelId)
                    .setCaption(greetingDelivery.getMediaDeliveryInfo().getTrimmedComment())
                    .setSize(length)
                    .setTypeValue(4)
                    .setFileExtension("webp")
                    .setCenterPointX(greetingDelivery.getCenterPointX())
                    .setCenterPointY(greetingDelivery.getCenterPointY())
                    .setCaptureDate(ExifHelper.getPictureTimestamp(picture))
                    .setTypeValue(greetingDelivery.getDeliveryInfo().getType())
                    .setContentId(offset);

            Context context = MainApplication.appContext;
            GreetingsTemplate template = GreetingRepository.getInstance().getTemplate(context, greetingDelivery.getTemplateId());

            File greetingFile;

            if (template == null) {
                greetingFile = null;
            } else {
                greetingFile = new File(context.getFilesDir(), template.getZipFileName());
            }

            PBMediaTransfer.Media.Extra extra;

            // The template zip is described as an extra only when its file exists.
            if (greetingFile != null && greetingFile.exists()) {
                extra = PBMediaTransfer.Media.Extra.newBuilder()
                        .setSize((int) greetingFile.length())
                        .setFileExtension("zip")
                        .build();
            } else {
                extra = null;
            }

            mediaBuilder.setExtra(extra);

            PBMediaTransfer.Media.ScaleType scaleType;

            // Scale types 0, 1 and 2 map to NONE, FIT_INSIDE and CENTER_POINT_CROP; any other
            // value passes null.
            switch (greetingDelivery.getMediaDeliveryInfo().getScaleType()) {
                case 0:
                    scaleType = PBMediaTransfer.Media.ScaleType.NONE;
                    break;
                case 1:
                    scaleType = PBMediaTransfer.Media.ScaleType.FIT_INSIDE;
                    break;
                case 2:
                    scaleType = PBMediaTransfer.Media.ScaleType.CENTER_POINT_CROP;
                    break;
                default:
                    scaleType = null;
                    break;
            }

            mediaBuilder.setScaleType(scaleType);

            buffer = mediaBuilder
                    .build().toByteArray();

        } else if (deliverable instanceof ImageDelivery) {
            ImageDelivery imageDelivery = (ImageDelivery) deliverable;
            File mediaFile = PreparedMediaCache.findClosestCachedFile(imageDelivery.createDeliverableId(), recipient, mediaTypeData);
            int length = (int) mediaFile.length();

            // A null cache key is sent as content id 0.
            Long offset = PreparedMediaCache.imageCacheKey(recipient, imageDelivery);

            if (offset == null) {
                offset = 0L;
            }

            LocalPicture picture = (LocalPicture) LocalMedia.fromDeliverable(imageDelivery);

            PBMediaTransfer.Media.Builder mediaBuilder = PBMediaTransfer.Media.newBuilder()
                    .setId(imageDelivery.createDeliverableId().modelId)
                    .setCaption(imageDelivery.getMediaDeliveryInfo().getTrimmedComment())
                    .setSize(length)
                    .setFileExtension("webp")
                    .setCenterPointX(imageDelivery.getCenterPointX())
                    .setCenterPointY(imageDelivery.getCenterPointY())
                    .setCaptureDate(ExifHelper.getPictureTimestamp(picture))
                    .setTypeValue(imageDelivery.getDeliveryInfo().getType())
                    .setContentId(offset);

            PBMediaTransfer.Media.ScaleType scaleType;

            switch (imageDelivery.getMediaDeliveryInfo().getScaleType()) {
                case 0:
                    scaleType = PBMediaTransfer.Media.ScaleType.NONE;
                    break;
                case 1:
                    scaleType = PBMediaTransfer.Media.ScaleType.FIT_INSIDE;
                    break;
                case 2:
                    scaleType = PBMediaTransfer.Media.ScaleType.CENTER_POINT_CROP;
                    break;
                default:
                    scaleType = null;
                    break;
            }

            mediaBuilder.setScaleType(scaleType);

            buffer = mediaBuilder
                    .build().toByteArray();

        } else {
            VideoDelivery video = (VideoDelivery) deliverable;

            PreparedMediaCache.MediaType type = PreparedMediaCache.MediaType.VIDEO;

            File videoFile = PreparedMediaCache.findClosestCachedFile(video.createDeliverableId(), recipient, type);
            int length = (int) videoFile.length();

            // Get offset for resuming
            Long offset = PreparedMediaCache.videoCacheKey(recipient, video);

            if (offset == null) {
                offset = 0L;
            }

            long dateTaken = ExifHelper.getVideoTimestamp((LocalVideo) LocalMedia.fromDeliverable(video));

            type = PreparedMediaCache.MediaType.PREVIEW;
            File previewFile = PreparedMediaCache.findClosestCachedFile(video.createDeliverableId(), recipient, type);
            int prevLength = (int) previewFile.length();

            // The preview WebP is described as the extra, sized from the prepared preview file,
            // and the header is sent with type value 2.
            buffer = PBMediaTransfer.Media.newBuilder()
                    .setId(video.createDeliverableId().modelId)
                    .setCaption(video.getMediaDeliveryInfo().getTrimmedComment())
                    .setSize(length)
                    .setFileExtension("mp4")
                    .setTypeValue(2)
                    .setCaptureDate(dateTaken)
                    .setExtra(
                            PBMediaTransfer.Media.Extra.newBuilder()
                            .setSize(prevLength)
                            .setFileExtension("webp")
                            .build()
                    )
                    .setContentId(offset)
                    .build().toByteArray();
        }

        final boolean successMediaMetadata = this.sdgController.sendMessage(
                recipient.getPeerId(),
                4,
                buffer,
                receiver.connectionType
        );

        return successMediaMetadata;
    }

    /**
     * Sends a calendar event as message type 47 (the frame answers it with 48), its picture's Media
     * header in the event and the picture's bytes after it. The frame's acknowledgement of the last
     * segment, or of the event itself when it has no picture, marks the recipient delivered.
     */
    public final boolean sendCalendarEvent(CalendarEventDelivery event, Receiver receiver) throws IOException {
        PBCalendar.SendCalendarEvent message = (PBCalendar.SendCalendarEvent) PBCalendar.SendCalendarEvent.newBuilder().build();
        message.setEventId(event.getId());
        message.setTitle(event.getTitle());
        message.setIsAllDay(event.getAllDay());
        message.setStartDate(event.getStart());
        message.setEndDate(event.getEnd());
        message.setLocation(event.getLocation());
        message.setDescription(event.getDescription());

        ImageDelivery picture = event.getPicture();
        File pictureFile = null;

        // With a picture, the event carries the picture's header and no receipt of its own; the
        // receipt rides on the picture's last segment instead.
        if (picture != null) {
            pictureFile = PreparedMediaCache.findClosestCachedFile(picture.createDeliverableId(), receiver.friend, PreparedMediaCache.MediaType.IMAGE);
            message.setMedia(PBMediaTransfer.Media.newBuilder()
                    .setId(picture.createDeliverableId().modelId)
                    .setCaption(picture.getMediaDeliveryInfo().getTrimmedComment())
                    .setSize((int) pictureFile.length())
                    .setFileExtension("webp")
                    .setCenterPointX(picture.getCenterPointX())
                    .setCenterPointY(picture.getCenterPointY())
                    .setTypeValue(PBMediaTransfer.Media.Type.PICTURE.getNumber())
                    .build());
        } else {
            // Registered before the event is sent, so its acknowledgement cannot arrive before the
            // receipt is known.
            message.setRequiresAcknowledgeReceiptId(awaitAcknowledgement(receiver.friend));
        }

        boolean sent = this.sdgController.sendMessage(receiver.friend.getPeerId(), 47, message.toByteArray(), receiver.connectionType);

        if (sent && pictureFile != null) {
            PercentageProgress progress = new PercentageProgress();
            this.sendingProgress.addChild(progress);
            // The picture is always sent from offset 0, with no resume.
            sent = sendFile(receiver, pictureFile, progress, 0, true);
        }

        return sent;
    }

    /**
     * Streams a file from offset in segments sized by the peer's protocol version, waiting while
     * the connection has no free buffers. It returns true at once when offset is at or past the
     * end, and false on a failed skip, a failed segment or an IOException. For a 20000-byte file
     * at offset 0 on protocol 4 or higher, segment 0 carries 16316 bytes and segment 1 carries the
     * last 3684 and is flagged last.
     */
    public final boolean sendFile(Receiver receiver, File file, PercentageProgress progress, int offset, boolean last) {
        if (offset > 0) {
            LogHelper.logDebugTrace("Resuming sending from: " + offset);
        }

        int length = (int) file.length();

        if (offset >= length) {
            return true;
        }

        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // The 100 bytes taken off the segment size leave room for the rest of the message
            // around the data.
            final int bufferSize = (receiver.friend.getProtocolVersion() >= 4 ? SEGMENT_SIZE_LARGE : SEGMENT_SIZE_SMALL) - 100;

            final byte[] buffer = new byte[bufferSize];

            // A short skip means the file is shorter than the resume offset expects, so the send
            // fails.
            if (fileInputStream.skip(offset) != offset) {
                return false;
            }

            int read;
            int progressReadBytesTotal = offset;
            boolean isLastSegment;

            final long start = System.currentTimeMillis();

            for (int segment = 0; ; segment++) {
                // Suspend while transmitter is blocked
                while (sdgController.callForBoolean(
                        () -> { MdgLib.MdgPeerConnection connection = SDGController.INSTANCE.findConnection(receiver.friend.getPeerId(), receiver.connectionType); return connection != null && connection.getAvailableBuffers() <= 0; }
                )) {
                    try {
                        Thread.sleep(1);
                    } catch (
                            InterruptedException e) {
                        LogHelper.logException(e);
                    }
                }

                // Reads at most what is left after the offset and the earlier segments.
                read = fileInputStream.read(buffer, 0, Math.min(bufferSize, length - offset - segment * bufferSize));

                isLastSegment = length - offset - segment * bufferSize <= bufferSize;

                // The receipt goes out only when this is the file's final segment and the caller
                // marked the file as the last one it sends.
                if (!sendSegment(receiver, ByteString.copyFrom(buffer, 0, read), isLastSegment && last)) {
                    return false;
                }

                progressReadBytesTotal += bufferSize;
                logTransferRate(start, progressReadBytesTotal);
                // Capped at 1 so progress never overshoots on the final segment.
                progress.setValue(Math.min(1f, ((float) progressReadBytesTotal / (float) length)));

                if (progressReadBytesTotal >= length) {
                    LogHelper.logVerbose();
                    logTransferRate(start, length);
                    return true;
                }
            }

        } catch (IOException e) {
            LogHelper.recordException(e);

            e.printStackTrace();

            return false;
        }
    }

    /**
     * Returns the received byte count only when the entry's key equals offset: an entry (K, 5000)
     * with offset K gives 5000, any other key gives 0, and a null entry gives 0. The key must be a
     * Long and the value an Integer.
     */
    public static int getResumeOffset(Map.Entry entry, long offset) {
        int result = 0;

        if (entry != null && offset == (Long) entry.getKey()) {
            result = (Integer) entry.getValue();
        }

        return result;
    }

    public static void logTransferRate(long start, double progress) {
        // Bytes divided by elapsed seconds divided by 10^6 gives MB/s, and dividing by 0.125
        // multiplies by 8 for Mbit/s: 2000000 bytes in 1 s logs 2.000 MB/s and 16.000 Mbit/s.
        double progressRateMBytesPerS = progress / ((System.currentTimeMillis() - start) / 1000.0f) / 1000000.0;
        double progressRateMBitsPerS = progressRateMBytesPerS / 0.125;

        LogHelper.logDebugTrace(String.format("transfer rate [%.3f MB/s] [%.3f Mbit/s]", progressRateMBytesPerS, progressRateMBitsPerS));

        LogHelper.logVerbose();
    }

    /**
     * Runs on the notifier thread. It accepts an answer only from a peer still waiting whose
     * content id equals the value it was asked about, and moves that peer from waiting to received
     * with its byte count. Other answers are ignored.
     */
    private void onReceiveResumeInfo(Bundle extras) {
        final String peerId = extras.getString("KEY_PEER_ID");
        final long deliveryId = extras.getLong("KEY_RESUME_TRANSFER_CONTENT_ID");
        final int sizeBytes = extras.getInt("KEY_RESUME_TRANSFER_RECEIVED_BYTES");

        synchronized (sendLock) {
            Long waitingOffsetEntry = resumeWaiting.get(peerId);

            if (waitingOffsetEntry != null && deliveryId == waitingOffsetEntry) {
                resumeReceived.put(peerId, new AbstractMap.SimpleEntry<Long, Integer>(deliveryId, sizeBytes));

                resumeWaiting.remove(peerId);
            }
        }
    }

    /**
     * Registers a receipt id for the friend's acknowledgement: it starts at the current time in
     * milliseconds and is raised past any id still pending, so each message has its own key.
     */
    private long awaitAcknowledgement(Friend friend) {
        long mid = System.currentTimeMillis();
        synchronized (sendLock) {
            // Two registrations in the same millisecond t get t and t + 1.
            while (this.pendingAcknowledgements.containsKey(mid)) {
                mid++;
            }
            this.pendingAcknowledgements.put(mid, friend);
        }
        return mid;
    }

    /**
     * Reads the size under sendLock, so the polling loops see the changes that listener threads
     * make to the map.
     */
    private int lockedSize(Map map) {
        synchronized (sendLock) {
            return map.size();
        }
    }

    /**
     * Renders a greeting off-screen at 480×480 from its template and image, and saves it as WebP
     * at quality 85 to the same thumbnail file the other media use.
     */
    private void createGreetingsThumbnail(GreetingDelivery delivery, LocalMedia localMedia) {
        GreetingsView view = new GreetingsView(MainApplication.appContext);
        view.setCenterPoint(new PointF(0.5f, 0.5f));
        view.setGreeting(GreetingRepository.getInstance().getTemplate(MainApplication.appContext, delivery.getTemplateId()));

        view.loadImage(delivery.getMediaDeliveryInfo().getMediaPath(), null, null);

        // The deliverable's own center point replaces the default 0.5, 0.5 only after the image
        // has been loaded.
        view.setCenterPoint(new PointF(delivery.getCenterPointX(), delivery.getCenterPointY()));

        Bitmap thumbnailBitmap = view.renderToBitmap(480, 480);

        FileHelper.saveWebp(
                thumbnailBitmap,
                FileHelper.getThumbnailFile(delivery.createDeliverableId()), 85);
    }
}
