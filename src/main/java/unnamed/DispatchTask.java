package unnamed;

import android.os.Bundle;

import io.realm.Realm;

import net.melnorex.app.api.model.FriendDTO;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.protocol.PBBasic;

/**
 * Stores a frame's FrameInfo on its Friend inside a Realm transaction. The fields are untyped and
 * cast back to the types the constructor stored. (The media3 listener cases that shared this
 * class are library internals and left out.)
 */
public final class DispatchTask implements Realm.Transaction {
    public final byte kind;
    public final Object target;
    public final int number;
    public final Object first;
    public final Object second;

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
        FriendDTO friendDTO = new FriendDTO(friend);
        FriendDTO updatedDTO = new FriendDTO();
        updatedDTO.peerId = peerId;
        updatedDTO.name = frameInfo.getName();
        updatedDTO.placement = frameInfo.getPlacement();
        updatedDTO.protocolVersion = protocolVersion;
        // This version's Friend keeps no API environment (FriendDTO puts its origin there), so the
        // frame's environment name would never match: the stored value is compared with itself.
        updatedDTO.apiEnvironment = friendDTO.apiEnvironment;
        // Marks a pending ADD whenever the stored friend's DTO differs from one built from this
        // frame info, by whatever FriendDTO.equals compares.
        if (!friendDTO.equals(updatedDTO)) {
            friend.setSyncState("ADD");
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
            friend.setName(frameInfo.getName());
            changed = true;
        }
        if (friend.getPlace() == null || !friend.getPlace().equals(frameInfo.getPlacement())) {
            friend.setPlace(frameInfo.getPlacement());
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
        // Each permission-granted log fires only when a permission turns on, never when it is
        // revoked.
        if (friend.hasPermissionSharePairingCode() != frameInfo.getHasPermissionSharePairing()) {
            friend.setHasPermissionSharePairingCode(frameInfo.getHasPermissionSharePairing());
            if (friend.hasPermissionSharePairingCode()) {
                CustomerIOLogger.logPermissionGranted(peerId, "SHARE_PAIRING".toLowerCase());
            }
            changed = true;
        }
        if (friend.hasPermissionViewPhotos() != frameInfo.getHasPermissionViewPhotos()) {
            friend.setHasPermissionViewPhotos(frameInfo.getHasPermissionViewPhotos());
            if (friend.hasPermissionViewPhotos()) {
                CustomerIOLogger.logPermissionGranted(peerId, "VIEW_PHOTOS".toLowerCase());
            }
            changed = true;
        }
        if (friend.getProtocolVersion() != protocolVersion) {
            friend.setProtocolVersion(protocolVersion);
            changed = true;
        }
        boolean notify = changed;
        // The bundle carries the peer id and whether this was the first name seen.
        if (notify) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PEER_ID", friend.getPeerId());
            bundle.putBoolean("KEY_IS_INITIAL_NAME_UPDATE", isInitialNameUpdate);
            EventNotifier.instance.notifyEvent(Event.FRIEND_INFORMATION_UPDATED, bundle);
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
}
