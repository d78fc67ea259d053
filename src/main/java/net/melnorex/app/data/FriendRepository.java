/*
 * Reads and changes Friend records in the default Realm and reacts to frames received from a
 * friend. Methods that open their own Realm close it before returning, while methods taking a
 * Realm leave opening, closing and transactions to the caller. queryActiveFriends is the
 * non-archived filter that the count, the sorted list and the active lookup build on.
 * handleFrameInfo applies a frame inside a transaction and then, from the friend's updated fields,
 * may start profile picture delivery, an account sync on the API thread and backup requests
 * through the SDG controller.
 */
package net.melnorex.app.data;

import com.google.protobuf.GeneratedMessageLite;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Set;

import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.account.UserAccountAddFriendsRequest;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.BackupRequestTask;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.ProfilePictureHelper;
import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBCommon;

import unnamed.DispatchTask;

public class FriendRepository extends DataRepository
{
    /**
     * The Realm is opened only for the count, so the result is a plain number that stays valid
     * after the Realm is closed.
     */
    public static long countActiveFriends() {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        RealmQuery<Friend> query = FriendRepository.queryActiveFriends(realm);
        long result = query.count();
        RealmHelper.getInstance().closeRealm(realm);
        return result;
    }

    /**
     * Two steps in separate Realms: the Friend row is removed from the default Realm, then
     * FriendTransaction with code 0 runs in the controller Realm. An unknown peer id deletes
     * nothing in the first step, but the second step still runs.
     */
    public static void deleteFriend(String peerId) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            Friend friend = FriendRepository.getFriendByPeerId(r, peerId);
            if (friend != null) {
                friend.deleteFromRealm();
            }
        });
        RealmHelper.getInstance().closeRealm(realm);
        Realm controllerRealm = RealmHelper.getInstance().openControllerRealm();
        controllerRealm.executeTransaction(new FriendTransaction(peerId, 0));
        RealmHelper.getInstance().closeRealm(controllerRealm);
    }

    /**
     * Like getFriendByPeerId but skips archived friends, so an archived peer gives null.
     */
    public static Friend getActiveFriendByPeerId(Realm realm, String peerId) {
        RealmQuery<Friend> query = FriendRepository.queryActiveFriends(realm);
        query.equalTo("peerID", peerId);
        return (Friend)query.findFirst();
    }

    /**
     * Returns the query without running it, so callers can add conditions, as
     * getActiveFriendByPeerId adds the peer id.
     */
    public static RealmQuery<Friend> queryActiveFriends(Realm realm) {
        RealmQuery<Friend> query = realm.where(Friend.class);
        query.equalTo("isArchived", Boolean.FALSE);
        return query;
    }

    /** The name the screens use for {@link #getActiveFriendsSortedByName(Realm)}. */
    public static RealmResults<Friend> getFriends(Realm realm) {
        return getActiveFriendsSortedByName(realm);
    }

    public static RealmResults<Friend> getActiveFriendsSortedByName(Realm realm) {
        RealmQuery<Friend> query = FriendRepository.queryActiveFriends(realm);
        // RealmResults.sort with only a field name sorts ascending.
        return query.findAll().sort("name");
    }

    /**
     * Archived and non-archived friends both match; null when no row has the peer id.
     */
    public static Friend getFriendByPeerId(Realm realm, String peerId) {
        RealmQuery<Friend> query = realm.where(Friend.class);
        query.equalTo("peerID", peerId);
        return (Friend)query.findFirst();
    }

    public static Friend getFriend(Realm realm, String peerId) {
        return getFriendByPeerId(realm, peerId);
    }

    /**
     * Premium access is set on the friends whose peer id is in the set and cleared on all others.
     */
    public static void updateFriends(Realm realm, Set<String> premiumPeerIds) {
        // Must run inside a write transaction, as Realm requires for changing managed objects.
        // Every Friend row is visited, archived ones too. Example: with the set {"p1"}, friend p1
        // gets true and friend p2 gets false; an empty set clears the flag on all friends.
        for (Friend friend : realm.where(Friend.class).findAll()) {
            friend.setHasPremiumAccess(premiumPeerIds.contains(friend.getPeerId()));
        }
    }

    public static void handleFrameInfo(PBBasic.FrameInfo frameInfo, int connectionType, String friendPeerId) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        Friend friend = FriendRepository.getActiveFriendByPeerId(realm, friendPeerId);
        // With no active friend for the peer id, the method only opens and closes the Realm.
        if (friend != null) {
            // Read before the transaction so the check below can see whether applying this frame
            // raised the protocol version from below 4 to 4 or more. Example: 3 before and 4 after
            // adds the friend to profile picture delivery; 4 before adds nothing.
            int deliveryCount = friend.getProtocolVersion();
            realm.executeTransaction(new DispatchTask(friend, frameInfo, connectionType, friendPeerId));
            if (deliveryCount < 4) {
                if (friend.getProtocolVersion() >= 4) {
                    ProfilePictureHelper.addFriendToProfileDelivery(friendPeerId);
                }
            }
            if (Friend.SyncState.valueOf(friend.getSyncState()) == Friend.SyncState.ADD) {
                ArrayList<Friend> tempFriendsList = new ArrayList<>();
                // copyFromRealm gives an unmanaged copy, which the API thread can still use after
                // this method has closed its Realm.
                tempFriendsList.add((Friend)realm.copyFromRealm(friend));
                UserRepository userRepository = UserRepository.getInstance();
                // Friends are only synced for a logged-in user
                if (UserAccountData.getInstance().isSignedInWithAccount() && !tempFriendsList.isEmpty()) {
                    // The lambda captures only the unmanaged copy and the peer id, never the
                    // managed Friend. FriendTransaction with code 2 runs only when the addFriends
                    // call succeeds; a failed call leaves the sync state unchanged.
                    UserRepository.runOnApiThread(() -> {
                        // Once the account has the frame, the friend's sync state is committed.
                        if (ApiHelper.executeCall(userRepository.getAuthorizedApi().retrofit, userRepository.getAuthorizedApi().accountApi.addFriends(new UserAccountAddFriendsRequest(tempFriendsList)), false).isSuccessful()) {
                            RealmHelper.executeTransaction(new FriendTransaction(friendPeerId, 2));
                        }
                    });
                }
            }
            // With status 2 and a cloud backup that has no recovery key, a request with code 2 is
            // sent. With any other status and an enabled cloud backup, a request with code 6 is
            // sent. The two conditions exclude each other, so a frame starts at most one backup
            // request.
            if (friend.getBackupStatus() == 2 && friend.getCloudBackup() != null
                    && friend.getCloudBackup().getRecoveryKey() == null) {
                ThreadSafeSDGController.instance.execute(new BackupRequestTask(friend.getPeerId(), friend.getCloudBackup().getBackupId(), 2));
            }
            if (!(friend.getBackupStatus() == 2)) {
                if (friend.getCloudBackup() != null && friend.getCloudBackup().isEnabled()) {
                    ThreadSafeSDGController.instance.execute(new BackupRequestTask(friend.getPeerId(), friend.getCloudBackup().getBackupId(), 6));
                }
            }
        }
        // Kept open until here because friend is a managed object read in every step above.
        RealmHelper.getInstance().closeRealm(realm);
    }

    /**
     * Replies to a peer with message type 17 carrying a BackupEncryptionPassword over any
     * connection type. The backup id is set in both branches; the message holds either the stored
     * recovery key as password or error code 8.
     */
    public static void sendBackupPassword(String peerId, String backupId) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        RealmQuery<CloudBackup> query = realm.where(CloudBackup.class);
        query.equalTo("backupId", backupId);
        CloudBackup backup = (CloudBackup)query.findFirst();
        
        PBBackup.BackupEncryptionPassword.Builder protoPassword = (PBBackup.BackupEncryptionPassword.Builder)PBBackup.BackupEncryptionPassword.newBuilder();
        SDGController.CONNECTION_TYPE connectionType = SDGController.CONNECTION_TYPE.ANY;

        // A backupId with no matching CloudBackup and a backup without a recovery key both take
        // the error branch.
        if (backup != null && backup.getRecoveryKey() != null) {
            ((PBBackup.BackupEncryptionPassword.Builder) ((GeneratedMessageLite.Builder)protoPassword)).setBackupId(backupId);

            String recoveryKey = backup.getRecoveryKey();
            ((PBBackup.BackupEncryptionPassword.Builder) ((GeneratedMessageLite.Builder)protoPassword)).setPassword(recoveryKey);

            ThreadSafeSDGController.instance.sendMessage(peerId, 17, ((PBBackup.BackupEncryptionPassword)protoPassword.build()).toByteArray(), connectionType);
        }
        else {
            ((PBBackup.BackupEncryptionPassword.Builder) ((GeneratedMessageLite.Builder)protoPassword)).setBackupId(backupId);

            PBCommon.Error.Builder error = (PBCommon.Error.Builder)PBCommon.Error.newBuilder();
            ((PBCommon.Error.Builder) ((GeneratedMessageLite.Builder)error)).setCodeValue(8);

            ((PBBackup.BackupEncryptionPassword.Builder) ((GeneratedMessageLite.Builder)protoPassword)).setError(((PBCommon.Error)error.build()));
            ThreadSafeSDGController.instance.sendMessage(peerId, 17, ((PBBackup.BackupEncryptionPassword)protoPassword.build()).toByteArray(), connectionType);
        }
        // Closed only after the recovery key has been read from the managed CloudBackup.
        RealmHelper.getInstance().closeRealm(realm);
    }
}
