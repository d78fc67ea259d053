/*
 * Logs a fresh random account in on the ApiServerStandIn server and applies its profile. It puts
 * two frames on the account through addFriends and three friends in the local default realm. It
 * then runs the sync task synchronously and checks how the two sets merge. A server frame that is
 * missing locally is added with the MANAGED_PAIRINGS origin. A local friend the server also has
 * takes the server's name and the COMMITTED state. A local COMMITTED friend the server lacks is
 * removed, and a local ADD friend is kept and later reaches the account.
 */
package net.melnorex.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import java.util.Arrays;
import java.util.UUID;

import net.melnorex.app.UserJourney;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.account.UserAccountAddFriendsRequest;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MultiTypeCallback;
import unnamed.RepositoryTask;

/** Friends synced from the frames the server keeps for the account (RepositoryTask 7, MultiTypeCallback 22, MultiCallback 29, DeferredTask 28). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FriendSyncTest {

    /**
     * Builds an unmanaged Friend, usable both in the request body and with copyToRealmOrUpdate.
     */
    private static Friend frame(String peerId, String name, String syncState) {
        Friend friend = new Friend();
        friend.setPeerId(peerId);
        friend.setName(name);
        friend.setPlace("");
        friend.setOrigin("SDG");
        friend.setSyncState(syncState);
        return friend;
    }

    @Test
    public void accountFramesAreAddedAndRenamedCommittedOnesGoneElsewhereRemovedPendingKept() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        // A random email keeps this account apart from others on the shared default-port server.
        String email = UUID.randomUUID() + "@example.com";
        server.addAccount(email, "correct-horse", "Ann", "Lee");
        AuthRepository auth = AuthRepository.getInstance();
        auth.saveTokens(auth.userUnauthorizedApi.loginWithPassword("melnorex-app", "password", email, "correct-horse").execute());
        // The profile must be applied successfully before the sync runs.
        assertTrue(UserRepository.applyProfile(UserAuthorizedApi.getInstance().accountApi.getAccount().execute().body()));
        String id = UUID.randomUUID().toString();
        // The account's frames on the server, as another phone of the account added them
        UserAuthorizedApi.getInstance().accountApi.addFriends(new UserAccountAddFriendsRequest(Arrays.asList(
                frame("hall-" + id, "Hall", "COMMITTED"), frame("kitchen-" + id, "Kitchen 2", "COMMITTED")))).execute();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        // Local state before the sync: kitchen pending ADD under its old name, old COMMITTED but
        // absent from the server, new pending ADD and absent from the server.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(Arrays.asList(frame("kitchen-" + id, "Kitchen", "ADD"),
                frame("old-" + id, "Old", "COMMITTED"), frame("new-" + id, "New", "ADD"))));

        UserRepository repository = UserRepository.getInstance();
        // run is called directly, so the sync part has finished on the test thread when it
        // returns.
        new RepositoryTask(repository, new MultiTypeCallback((byte) 22, repository), (byte) 7).run();

        // The task writes through its own realm, so this one must refresh first.
        realm.refresh();
        Friend hall = FriendRepository.getFriendByPeerId(realm, "hall-" + id);
        assertEquals("MANAGED_PAIRINGS", hall.getOrigin());
        assertEquals("COMMITTED", hall.getSyncState());
        Friend kitchen = FriendRepository.getFriendByPeerId(realm, "kitchen-" + id);
        assertEquals("Kitchen 2", kitchen.getName());
        assertEquals("COMMITTED", kitchen.getSyncState());
        // Committed locally but not on the account: removed.
        assertNull(FriendRepository.getFriendByPeerId(realm, "old-" + id));
        assertNotNull(FriendRepository.getFriendByPeerId(realm, "new-" + id));
        // The upload of the pending frame may reach the server only after run returns, so the
        // check below polls with UserJourney.await.
        RealmHelper.getInstance().closeRealm(realm);
        // The frame still pending ADD goes to the account (DeferredTask 28)
        assertTrue(UserJourney.await(() -> server.accountFrames(email).contains("new-" + id)));
    }
}
