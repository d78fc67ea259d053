/*
 * Bundles many unrelated single-method callbacks into one class, from media3 extractor and cue
 * plumbing to billing, Realm, API and UI listeners, each tied to the object stored as target. Each
 * method casts that target to the one type it works with and forwards to it. An instance therefore
 * only works through the interface matching the target it was built with, and a mismatch fails the
 * cast. The heaviest path is onResponse: it merges the server's friend list into Realm, then
 * pushes pending additions and archived removals back through the API thread.
 */
package unnamed;

import android.text.StaticLayout;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.os.CancellationSignal;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.ts.SeiReader;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableList;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.FriendDTO;
import net.melnorex.app.api.model.FriendsResponse;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.MelnorexPlusSlideListener;
import net.melnorex.app.ui.PlanComparisonRowView;
import net.melnorex.app.ui.PlanComparisonSheet;
import net.melnorex.app.ui.activities.calendar.StepGuideFragment;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.ClaimSubscriptionManager;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PreparedMediaCache;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

public final class MultiTypeCallback implements PlanComparisonRowView.OnFeatureInfoClickListener, PreparedMediaCache.ProgressCallback, PurchasesResponseListener, PopupMenu.OnMenuItemClickListener, ProgressiveMediaExtractor.Factory, ReorderingBufferQueue.OutputConsumer, ListenerSet.IterationFinishedEvent, TextWatcherImpl.AfterTextChangedCallback, Consumer, ApiCallback, Realm.Transaction, OnCompleteListener {
    public final byte id;
    /**
     * Sole payload for every callback. Its runtime type decides which of the methods can run
     * without a ClassCastException.
     */
    public final Object target;

    public MultiTypeCallback(byte b, Object obj) {
        this.id = b;
        this.target = obj;
    }

    /**
     * Adds each cue to the target builder. Nothing is built here, so the caller must call build
     * after all cues have been fed in.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        byte id = this.id;
        Object target = this.target;
        // Every id takes the default branch, so for this callback the target must be a
        // SubscriptionRepository.
        switch (id) {
            default:
                SubscriptionRepository subscriptionRepository = (SubscriptionRepository) target;
                // Only response code 0 leads anywhere. Any other code, or an empty list, leaves
                // nothing queued.
                if (billingResult.getResponseCode() == 0) {
                    for (Purchase activePurchase : (List<Purchase>) list) {
                        // Only purchases in state 1 are claimed, and the others in the list are
                        // skipped.
                        if (activePurchase.getPurchaseState() == 1) {
                            ClaimSubscriptionManager claimSubscriptionManager = subscriptionRepository.claimSubscriptionManager;
                            String purchaseToken = activePurchase.getPurchaseToken();
                            // The flag is true only when the stored API environment equals the
                            // debug environment, and it is read again for each purchase.
                            boolean testMode = LocalData.debugEnvironment.equals(LocalData.getInstance().getApiEnvironment());
                            // Each qualifying purchase gets its own claim task carrying its token.
                            // The task runs on the manager's executor rather than on the billing
                            // callback's thread.
                            claimSubscriptionManager.executor.execute(new SubscriptionTaskRunnable(claimSubscriptionManager, testMode, purchaseToken, (byte) 1));
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Passes each reordered sample and its timestamp straight to the target SeiReader.
     */
    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void consume(long j, ParsableByteArray parsableByteArray) {
        ((SeiReader) this.target).consume(j, parsableByteArray);
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Each call wraps the same target ExtractorsFactory in a new adapter, so separate loads
        // never share one adapter instance.
        return new BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }

    @Override // net.melnorex.app.ui.PlanComparisonRowView.OnFeatureInfoClickListener
    public void onFeatureInfoClick(SubscriptionFeature subscriptionFeature) {
        PlanComparisonSheet planComparisonSheet = (PlanComparisonSheet) this.target;
        FragmentActivity activity = planComparisonSheet.getActivity();
        // Only a host activity that implements MelnorexPlusSlideListener can show the feature.
        // Otherwise the sheet stays open and the click has no effect.
        if (activity instanceof MelnorexPlusSlideListener) {
            ((MelnorexPlusSlideListener) activity).showFeature(subscriptionFeature, true);
            // Dismissal follows showFeature, so the sheet closes only after the host has been
            // asked to show the feature.
            planComparisonSheet.dismiss();
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        // The target must be the String array of peer IDs to match against the peerID field.
        String[] friendIds = (String[]) this.target;
        // Runs inside a transaction the caller opened. It narrows the active-friend query to the
        // target peer IDs and applies SendFlowActionConsumer id 21 to each match.
        RealmQuery friendQuery = FriendRepository.queryActiveFriends(realm);
        friendQuery.in("peerID", friendIds);
        friendQuery.findAll().forEach(new SendFlowActionConsumer((byte) 21));
    }

    @Override // net.melnorex.app.api.ApiCallback
    public void onResponse(ApiResponse apiResponse) {
        // The target is the repository whose authorized API sends the add and remove calls further
        // down.
        UserRepository userRepository = (UserRepository) this.target;
        // A failed response skips the merge but still reaches the upload of pending additions and
        // archived removals below.
        if (apiResponse.isSuccess()) {
            FriendsResponse friendsResponse = (FriendsResponse) apiResponse.data;
            Realm realm = RealmHelper.getInstance().getRealm();
            // A one-element array, so the flag can be handed to the transaction callback too and
            // still be read after the deletion loop.
            boolean[] changed = {false};
            ArrayList friends = friendsResponse.friends;
            // A null or empty server list takes the else branch, which only logs, so such a reply
            // deletes no local friend.
            if (friends != null && !friends.isEmpty()) {
                // executeTransaction commits before it returns, so the not-in query below runs
                // against the rows as they stand after this transaction.
                realm.executeTransaction(new MultiCallback(friends, changed, (byte) 29));
                // Collects the response's peer IDs. The not-in query uses them to find local
                // friends the server no longer lists.
                String[] friendIds = (String[]) friends.stream().map(dto -> ((FriendDTO) dto).peerId).toArray(String[]::new);
                // Committed friends that are no longer in the server's list are removed locally
                RealmQuery missingQuery = realm.where(Friend.class);
                missingQuery.not();
                missingQuery.in("peerID", friendIds);
                Iterator missingIterator = missingQuery.findAll().iterator();
                while (missingIterator.hasNext()) {
                    Friend friend = (Friend) missingIterator.next();
                    // Only a friend that is COMMITTED and not archived is deleted. For example, a
                    // COMMITTED, unarchived friend missing from the server list is removed, while
                    // an ADD row stays to await upload. Enum valueOf throws
                    // IllegalArgumentException if the stored state string matches no constant.
                    if (Friend.SyncState.valueOf(friend.getSyncState()) == Friend.SyncState.ADD || friend.isArchived()
                            || Friend.SyncState.valueOf(friend.getSyncState()) != Friend.SyncState.COMMITTED) {
                        continue;
                    }
                    FriendRepository.deleteFriend(friend.getPeerId());
                    changed[0] = true;
                }
                // The controller task with id 2 is posted only when the shared flag has been set.
                if (changed[0]) {
                    ThreadSafeSDGController.INSTANCE.post(new SdgControllerTask((byte) 2));
                }
                // Each branch closes the instance it opened before the second instance is opened
                // below.
                RealmHelper.getInstance().closeRealm(realm);
            } else {
                LogHelper.logNoFriends();
                RealmHelper.getInstance().closeRealm(realm);
            }
        }
        // Reopened even after a failed response, so every response, successful or not, retries the
        // pending uploads.
        Realm realm = RealmHelper.getInstance().getRealm();
        RealmQuery addedQuery = FriendRepository.queryActiveFriends(realm);
        addedQuery.equalTo("syncState", "ADD");
        RealmResults addedResults = addedQuery.findAll();
        Object realmLock = Realm.class;
        ArrayList addedFriends = new ArrayList(addedResults.size());
        HashMap copyCache = new HashMap();
        // Copies each ADD row out of Realm, because managed objects are bound to this realm's
        // thread and become unusable once it closes below. Only the unmanaged copies are handed to
        // the API thread.
        for (RealmModel model : (RealmResults<RealmModel>) addedResults) {
            RealmObject.isValid(model);
            addedFriends.add(realm.copyFromRealm(model));
        }
        // The upload needs a logged-in user and at least one pending friend, or nothing is sent.
        if (UserAccountData.getInstance().isLoggedIn() && !addedFriends.isEmpty()) {
            UserRepository.runOnApiThread(new DeferredTask(userRepository, addedFriends, null, (byte) 28));
        }
        RealmQuery archivedQuery = realm.where(Friend.class);
        archivedQuery.equalTo("syncState", "ARCHIVED");
        Iterator archivedIterator = archivedQuery.findAll().iterator();
        while (archivedIterator.hasNext()) {
            // The peer ID is read here as a String, so the lambda holds no Realm object and still
            // works after the realm closes.
            String friendId = ((Friend) archivedIterator.next()).getPeerId();
            // Login is checked for each archived friend, so a removal is queued only while a user
            // is logged in.
            if (!UserAccountData.getInstance().isLoggedIn()) {
                continue;
            }
            UserRepository.runOnApiThread(() -> ApiHelper.executeCall(userRepository.getAuthorizedApi().retrofit, userRepository.getAuthorizedApi().accountApi.removeFrame(friendId), false));
        }
        RealmHelper.getInstance().closeRealm(realm);
    }

    /**
     * Wraps the collected flags in a Player.Events and passes it, with the target player, to each
     * listener's onEvents once an iteration of events ends.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        ((Player.Listener) obj).onEvents((Player) this.target, new Player.Events(flagSet));
    }

    /**
     * Fires on any completion (success, failure or cancellation) and cancels the target future
     * without interrupting it if it is already running.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override // TextWatcherImpl.AfterTextChangedCallback
    public void afterTextChanged(android.text.Editable text) {
        // Id 14: each edit of the step guide's url fields re-checks the input.
        ((StepGuideFragment) this.target).validateInput();
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        ((ProfilePictureOptionsMenuFragment) this.target).onMenuItemSelected(menuItem);
        // Always returns true, which marks every item click as handled whatever the fragment did
        // with it.
        return true;
    }

}
