/*
 * Connects the MdgLib peer library to the app. MdgLib calls back into this client for preferences,
 * configuration, pairing lookups and events, and the client answers from Realm friend data, local
 * settings and account data. Incoming data and routing changes must pass an issuer check before
 * they are passed on to each registered ChatCallbacks. Control and pairing state changes reach the
 * listeners without that check. A peer whose issuer is not in the trusted set is unpaired at once:
 * it is disconnected through the SDG thread, its friend record is deleted and, for signed-in
 * users, it is removed from the account.
 */
package net.melnorex.app.sdg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obnefen.mdglib.MdgConfiguration;
import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.android.MdgLibUserBase;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.FriendTransaction;
import net.melnorex.app.data.FriendTransaction2;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.ProfilePictureHelper;
import net.melnorex.app.utilities.sdgServerSelection.SdgServerGroup;
import net.melnorex.app.utilities.sdgServerSelection.SdgServerGroupProvider;

public class SdgLibMelnorexClient extends MdgLibUserBase {
    public final SharedPreferences preferences;
    public final MdgLib mdgLib;
    /**
     * Holds the issuer names accepted by isIssuerAllowed, copied once from SdgLicence.issuers in
     * the constructor; a peer connection's name is looked up in this set.
     */
    public final HashSet<String> trustedIssuers;
    /**
     * Listeners are called in list order. Dispatch uses for-each, so a listener that adds or
     * removes entries while it is being called can make the loop throw
     * ConcurrentModificationException.
     */
    public final ArrayList<ChatCallbacks> chatCallbacks = new ArrayList<>();

    /**
     * Listener base class with empty bodies, so a subclass overrides only the events it needs.
     */
    public static abstract class ChatCallbacks {
        public void onIncomingData(MdgLib.MdgPeerConnection peerConnection, byte[] data) {
        }

        public void onPairingStateChanged(MdgLib.PairingState pairingState) {
        }

        public void onRoutingStateChanged(MdgLib.MdgPeerConnection peerConnection, MdgLib.MdgPeerConnectionState state) {
        }

        public void onControlStateChanged(MdgLib.MdgControlState controlState) {
        }
    }

    public SdgLibMelnorexClient(final Context appContext) {
        // Preferences are kept in their own private file and reach MdgLib through getPreferences.
        this.preferences = appContext.getSharedPreferences("sdgLibFramedumpClient", Context.MODE_PRIVATE);
        // Passes this client to MdgLib, so the library's callbacks and lookups in this class are
        // served by this object.
        this.mdgLib = MdgLib.getInstance(this);
        this.trustedIssuers = new HashSet<>();
        this.trustedIssuers.addAll(Arrays.asList(SdgLicence.issuers));
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    @Override
    public final void onDataReceived(MdgLib.MdgPeerConnection peerConnection, byte[] data) {
        LogHelper.logDebugTrace("incomingDataFromPeer on " + peerConnection);
        // Data from a peer with an untrusted issuer is dropped, and the same check also unpairs
        // that peer.
        if (!isIssuerAllowed(peerConnection.peerId, peerConnection.name)) {
            return;
        }
        for (ChatCallbacks callbacks : this.chatCallbacks) {
            callbacks.onIncomingData(peerConnection, data);
        }
    }

    @Override
    public final void onControlStateChanged(MdgLib.MdgControlState controlState) {
        LogHelper.logDebugTrace("controlStateChanged to " + controlState);
        for (ChatCallbacks callbacks : this.chatCallbacks) {
            callbacks.onControlStateChanged(controlState);
        }
    }

    @Override
    public final void onPairingStateChanged(MdgLib.PairingState pairingState) {
        LogHelper.logDebugTrace("pairingStateChanged " + pairingState);
        for (ChatCallbacks callbacks : this.chatCallbacks) {
            callbacks.onPairingStateChanged(pairingState);
        }
    }

    @Override
    public final void onRoutingStateChanged(MdgLib.MdgPeerConnection peerConnection, MdgLib.MdgPeerConnectionState state) {
        LogHelper.logDebugTrace("routingStateChanged on " + peerConnection + " to state " + state);
        if (!isIssuerAllowed(peerConnection.peerId, peerConnection.name)) {
            return;
        }
        for (ChatCallbacks callbacks : this.chatCallbacks) {
            callbacks.onRoutingStateChanged(peerConnection, state);
        }
    }

    @Override
    public final void addPairing(String peerId) {
        LogHelper.logDebugTrace("addPairing() called with: peerId = [" + peerId + "]");
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);
        // A known friend gets its profile picture queued for delivery and is updated in place; an
        // unknown peer id gets a new friend record written in its own transaction.
        if (friend != null) {
            LogHelper.isLoggingEnabled();
            ProfilePictureHelper.addFriendToProfileDelivery(friend.getPeerId());
            realm.executeTransaction(new FriendTransaction2(friend, 0));
        } else {
            realm.executeTransaction(new FriendTransaction(peerId, 1));
        }
        // Each call opens its own Realm and closes it before returning.
        RealmHelper.getInstance().closeRealm(realm);
    }

    @Override
    public final void onError(Throwable throwable) {
        LogHelper.logWarning("SdgLibMelnorexClient", "caught exception: " + throwable.toString());
    }

    @Override
    public final String getPairing(int index) {
        String displayName = null;
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        // Lets MdgLib walk the pairings by index. Active friends are sorted by peerID, so indexes
        // 0, 1, 2 and so on return each peer id in turn, and any index at or past the count
        // returns null.
        RealmResults<Friend> realmResults = FriendRepository.queryActiveFriends(realm).findAll().sort("peerID");
        if (index < realmResults.size()) {
            displayName = realmResults.get(index).getPeerId();
        }
        RealmHelper.getInstance().closeRealm(realm);
        return displayName;
    }

    @Override
    public final Properties getProperties() {
        Properties properties = new Properties();
        NoBackupData noBackupData = NoBackupData.getInstance();
        properties.put("client_type", "melnorex_client");
        properties.put("client_platform", "Android");
        // When no device id is stored, the entry is left out entirely rather than sent with a null
        // value.
        String serial = noBackupData.getDeviceId();
        if (serial != null) {
            properties.put("client_device_id", serial);
        }
        properties.put("client_platform_version", String.valueOf(Build.VERSION.SDK_INT));
        properties.put("client_software_version_name", "v1.29.15");
        properties.put("client_software_version_code", String.valueOf(31260));
        UserAccountData userData = UserAccountData.getInstance();
        String userId = userData.getUserId();
        boolean validUserId = true;
        // A missing, empty or whitespace-only user id is reported as "null"
        if (userId != null && !userId.isEmpty()) {
            int len = userId.length();
            boolean nonSpaceFound = false;
            // Walks by code point, so supplementary characters are stepped over whole. For a value
            // made of a space and a tab, every code point is whitespace, nonSpaceFound stays false
            // and "null" is sent. A value of a space followed by "ab" stops at 'a' and is sent
            // unchanged.
            for (int offset = 0; offset < len; ) {
                int c = userId.codePointAt(offset);
                if (Character.isWhitespace(c)) {
                    offset += Character.charCount(c);
                } else {
                    nonSpaceFound = true;
                    break;
                }
            }
            if (!nonSpaceFound) {
                validUserId = false;
            }
        } else {
            validUserId = false;
        }
        if (!validUserId) {
            userId = "null";
        }
        // A valid id is sent as read, with any surrounding spaces kept; only the blank case is
        // replaced.
        properties.put("client_user_id", userId);
        return properties;
    }

    @Override
    public final void removePairing(String peerId) {
        ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
        controller.getClass();
        // The disconnect runs as SdgTask action 7. Called on the SDG thread, it runs inline before
        // the friend is deleted; from any other thread it is queued and may run after the deletion
        // below.
        controller.runOnSdgThread(new SdgTask(peerId, 7));
        FriendRepository.deleteFriend(peerId);
        UserRepository userRepository = UserRepository.getInstance();
        userRepository.getClass();
        UserAccountData userAccountData = UserAccountData.getInstance();
        // The account-side removal happens only for signed-in users and runs on the API thread, so
        // this method does not wait for the network call.
        if (userAccountData.isSignedInWithAccount()) {
            UserRepository.runOnApiThread(() -> ApiHelper.executeCall(userRepository.getAuthorizedApi().retrofit, userRepository.getAuthorizedApi().accountApi.removeFrame(peerId), false));
        }
    }

    @Override
    public final boolean acceptsProtocol(String protocol) {
        // Only the "framedump" protocol is accepted; any other name, including null, gives false.
        return "framedump".equals(protocol);
    }

    @Override
    public final boolean hasPairing(String s) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        // A peer counts as paired only if it belongs to an active friend; other friend records
        // don't count.
        boolean hasFriend = FriendRepository.getActiveFriendByPeerId(realm, s) != null;
        RealmHelper.getInstance().closeRealm(realm);
        return hasFriend;
    }

    @Override
    public final MdgConfiguration getConfiguration() {
        Context appContext = MainApplication.appContext;
        // The server group provider singleton is created lazily on the first configuration
        // request.
        if (SdgServerGroupProvider.instance == null) {
            SdgServerGroupProvider.instance = new SdgServerGroupProvider();
        }
        SdgServerGroupProvider provider = SdgServerGroupProvider.instance;
        provider.getClass();
        LocalData data = LocalData.getInstance();
        data.getClass();
        String defaultName = appContext.getString(2131886782);
        SharedPreferences preferences = data.preferences;
        // If no override is stored, the fallback name comes from a string resource, and the chosen
        // name is then compared to the provider's default group name.
        String chosenGroup = preferences.getString("SDG_SERVER_GROUP_OVERRIDE", defaultName);
        ArrayList servers = null;
        // An override group is used if it exists, otherwise the first group is picked automatically
        if (chosenGroup.equals(provider.defaultGroupName)) {
            // Automatic selection takes the first group, so the provider's group list must not be
            // empty; the choice is recorded in selectedGroupName.
            SdgServerGroup group = (SdgServerGroup) provider.groups.get(0);
            LogHelper.logDebugTrace("getServerGroup() returned, AUTO: " + group);
            provider.selectedGroupName = group.groupName;
            servers = group.getMdgServers();
        } else {
            ArrayList<SdgServerGroup> groups = provider.groups;
            Iterator<SdgServerGroup> iterator = groups.iterator();
            boolean found = false;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                SdgServerGroup group = iterator.next();
                // A matching override supplies its servers but leaves selectedGroupName as it was,
                // unlike both automatic paths.
                if (group.groupName.equals(chosenGroup)) {
                    found = true;
                    LogHelper.logDebugTrace("getServerGroup() returned, OVERRIDE: " + group);
                    servers = group.getMdgServers();
                    break;
                }
            }
            // An override that names no existing group falls back to the same first-group choice
            // as automatic mode.
            if (!found) {
                SdgServerGroup group = groups.get(0);
                LogHelper.logDebugTrace("getServerGroup() returned, AUTO: " + group);
                provider.selectedGroupName = group.groupName;
                servers = group.getMdgServers();
            }
        }
        ArrayList<String> licenses = new ArrayList<>();
        licenses.add("YOUR_SDG_LICENSE_KEY");
        return new MdgConfiguration(servers, licenses, 16416);
    }

    public final boolean isIssuerAllowed(String peerId, String issuer) {
        // Events without a peer id are let through, since there is no peer to check or unpair.
        if (peerId == null) {
            return true;
        } else {
            // Peers issued by an unknown issuer are removed
            if (!this.trustedIssuers.contains(issuer)) {
                LogHelper.logWarning(
                        "SdgLibMelnorexClient",
                        "INVALID ISSUER. REMOVING  PEER [" + peerId + "] WITH ISSUER  [" + issuer + "]");
                // Unpairing disconnects the peer, deletes its friend record and may remove it from
                // the account, so one event with a bad issuer costs the whole pairing; the caller
                // then drops the event.
                removePairing(peerId);
                return false;
            }
            return true;
        }
    }
}
