package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import io.realm.Realm;

import net.melnorex.app.api.model.FriendDTO;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.protocol.PBBasic;

/**
 * Implements three callback interfaces with untyped fields. Each entry point casts the fields back
 * to the types its constructor stored, so a task used through the wrong interface fails with
 * ClassCastException.
 */
public final class DispatchTask implements ListenerSet.Event, Realm.Transaction, Consumer {
    public final byte kind;
    public final Object target;
    public final int number;
    public final Object first;
    public final Object second;

    /**
     * The kind comes from the caller. invoke treats 0 as a position change and any other value as
     * a load event, so load-event tasks must not pass 0.
     */
    public DispatchTask(Object target, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int number, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = loadEventInfo;
        this.second = mediaLoadData;
        this.number = number;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        // Kind 0 holds old and new positions with the reason in number. All other kinds are read
        // as EventTime, LoadEventInfo and MediaLoadData.
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                Player.PositionInfo oldPosition = (Player.PositionInfo) this.first;
                Player.PositionInfo newPosition = (Player.PositionInfo) this.second;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.O(eventTime, this.number, oldPosition, newPosition, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.q((AnalyticsListener.EventTime) this.target, (LoadEventInfo) this.first, (MediaLoadData) this.second, this.number, (AnalyticsListener) listener);
                return;
        }
    }

    /**
     * Ignores kind. It always reads target as an EventDispatcher, so only tasks built by the
     * generic constructor with a dispatcher target fit here.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object listener) {
        MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) this.target, (LoadEventInfo) this.first, (MediaLoadData) this.second, this.number, (MediaSourceEventListener) listener);
    }

    /**
     * Ignores kind. Only the Friend constructor supplies matching fields, and the setters take
     * effect within the Realm transaction that runs this.
     */
    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        Friend friend = (Friend) this.target;
        PBBasic.FrameInfo frameInfo = (PBBasic.FrameInfo) this.first;
        String peerId = (String) this.second;
        int protocolVersion = this.number;
        // A friend without a known screen width has not received frame info before
        boolean isNewFriend = friend.getScreenWidth() == 0;
        FriendDTO friendDTO = new FriendDTO(friend);
        FriendDTO updatedDTO = new FriendDTO();
        updatedDTO.peerId = peerId;
        updatedDTO.name = frameInfo.getName();
        updatedDTO.placement = frameInfo.getPlacement();
        updatedDTO.protocolVersion = protocolVersion;
        updatedDTO.apiEnvironment = frameInfo.getApiEnvironment().name();
        // Marks a pending ADD whenever the stored friend's DTO differs from one built from this
        // frame info, by whatever FriendDTO.equals compares.
        if (!friendDTO.equals(updatedDTO)) {
            friend.setPendingAction("ADD");
        }
        boolean isInitialNameUpdate = false;
        boolean changed = false;
        // A null stored name means the first name for this peer. The frame-added event is logged
        // only then, and the update is flagged as initial.
        if (friend.getName() == null || !friend.getName().equals(frameInfo.getName())) {
            if (friend.getName() == null) {
                AnalyticsEvents.logFrameAdded(peerId, frameInfo.getName());
                isInitialNameUpdate = true;
            }
            // The sanitized name is stored, while the check above compares against the raw
            // incoming name.
            friend.setName(RealmHelper.sanitize(frameInfo.getName()));
            changed = true;
        }
        if (friend.getCurrentState() != frameInfo.getCurrentState().getNumber()) {
            friend.setCurrentState(frameInfo.getCurrentState().getNumber());
            changed = true;
        }
        if (friend.getPlacement() == null || !friend.getPlacement().equals(frameInfo.getPlacement())) {
            friend.setPlacement(RealmHelper.sanitize(frameInfo.getPlacement()));
            changed = true;
        }
        if (friend.getScreenWidth() != frameInfo.getScreenWidth()) {
            friend.setScreenWidth(frameInfo.getScreenWidth());
            changed = true;
        }
        if (friend.getScreenHeight() != frameInfo.getScreenHeight()) {
            friend.setScreenHeight(frameInfo.getScreenHeight());
            changed = true;
        }
        // A share-pairing change on a friend with no prior screen width is recorded as initial.
        // Each permission-granted log fires only when a permission turns on, never when it is
        // revoked.
        if (friend.getHasPermissionSharePairing() != frameInfo.getHasPermissionSharePairing()) {
            friend.setHasPermissionSharePairing(frameInfo.getHasPermissionSharePairing());
            if (isNewFriend) {
                friend.setInitialSharePairing(true);
            }
            if (friend.getHasPermissionSharePairing()) {
                CustomerIOLogger.logPermissionGranted(peerId, "SHARE_PAIRING".toLowerCase());
            }
            changed = true;
        }
        if (friend.getHasPermissionViewPhotos() != frameInfo.getHasPermissionViewPhotos()) {
            friend.setHasPermissionViewPhotos(frameInfo.getHasPermissionViewPhotos());
            if (friend.getHasPermissionViewPhotos()) {
                CustomerIOLogger.logPermissionGranted(peerId, "VIEW_PHOTOS".toLowerCase());
            }
            changed = true;
        }
        if (friend.getHasPermissionManagePhotos() != frameInfo.getHasPermissionManagePhotos()) {
            friend.setHasPermissionManagePhotos(frameInfo.getHasPermissionManagePhotos());
            if (friend.getHasPermissionManagePhotos()) {
                CustomerIOLogger.logPermissionGranted(peerId, "MANAGE_PHOTOS".toLowerCase());
            }
            changed = true;
        }
        if (frameInfo.getFrameCapabilities() != null) {
            PBBasic.FrameInfo.FrameCapabilities frameCapabilities = frameInfo.getFrameCapabilities();
            // Width and height are compared and replaced as a pair. When frame capabilities are
            // null, the stored limits are left as they are.
            if (friend.getMaxVideoWidth() != frameCapabilities.getMaxVideoWidth() || friend.getMaxVideoHeight() != frameCapabilities.getMaxVideoHeight()) {
                friend.setMaxVideoWidth(frameCapabilities.getMaxVideoWidth());
                friend.setMaxVideoHeight(frameCapabilities.getMaxVideoHeight());
                changed = true;
            }
        }
        if (friend.getHasBackupValue() != frameInfo.getHasBackupValue()) {
            friend.setHasBackupValue(frameInfo.getHasBackupValue());
            changed = true;
        }
        if (friend.getProtocolVersion() != protocolVersion) {
            friend.setProtocolVersion(protocolVersion);
            changed = true;
        }
        boolean notify = true;
        // A changed API environment always posts the event, even when nothing else changed. A null
        // environment is stored as UNKNOWN_ENVIRONMENT.
        if (friend.getApiEnvironment() != frameInfo.getApiEnvironment()) {
            PBBasic.FrameInfo.ApiEnvironment apiEnvironment = frameInfo.getApiEnvironment();
            if (apiEnvironment != null) {
                friend.setApiEnvironment(apiEnvironment.name());
            } else {
                friend.setApiEnvironment("UNKNOWN_ENVIRONMENT");
            }
        } else {
            notify = changed;
        }
        // The bundle carries the peer id and whether this was the first name seen.
        if (notify) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PEER_ID", friend.getPeerId());
            bundle.putBoolean("KEY_IS_INITIAL_NAME_UPDATE", isInitialNameUpdate);
            EventNotifier.instance.post(Event.FRIEND_INFORMATION_UPDATED, bundle);
        }
    }

    /**
     * Sets kind 2 for the Friend update. Protocol version goes to number and peer id to second,
     * unlike the order of the parameters.
     */
    public DispatchTask(Friend friend, PBBasic.FrameInfo frameInfo, int protocolVersion, String peerId) {
        this.kind = (byte) 2;
        this.target = friend;
        this.first = frameInfo;
        this.number = protocolVersion;
        this.second = peerId;
    }

    /**
     * Used for invoke kind 0; number holds the discontinuity reason.
     */
    public DispatchTask(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.kind = (byte) 0;
        this.target = eventTime;
        this.first = oldPosition;
        this.second = newPosition;
        this.number = reason;
    }
}
