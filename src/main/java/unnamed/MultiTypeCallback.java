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
import com.dornetia.sdk.billing.QueryProductDetailsUseCase;
import com.dornetia.sdk.paywall.view.PaywallView;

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
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.FriendsResponse;
import net.melnorex.app.data.FriendRepository;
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
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.ClaimSubscriptionManager;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PreparedMediaCache;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

/**
 * One object serves many callback interfaces and casts target to whatever each method needs.
 * Register an instance only where its target type fits. Only the switching methods read the id.
 */
public final class MultiTypeCallback implements ActivityResultCallback, PlanComparisonRowView.OnFeatureInfoClickListener, PreparedMediaCache.ProgressCallback, PurchasesResponseListener, PopupMenu.OnMenuItemClickListener, ImageRequest.Callback, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, ProductDetailsResponseListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ReorderingBufferQueue.OutputConsumer, OnSuccessListener, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, TextWatcherImpl.AfterTextChangedCallback, Consumer, StaticLayoutBuilderConfigurer, SynchronizationGuard.CriticalSection, ApiCallback, Realm.Transaction, OnCompleteListener {
    public final byte id;
    public final Object target;

    public MultiTypeCallback(byte b, Object obj) {
        this.id = b;
        this.target = obj;
    }

    @Override // com.facebook.internal.ImageRequest.Callback
    public void a(ImageResponse imageResponse) {
        ProfilePictureView.e((ProfilePictureView) this.target, imageResponse);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        ((ImmutableList.Builder) this.target).h((CuesWithTiming) obj);
    }

    /**
     * Result of a purchases query. Id 3 refreshes the profile header, id 15 starts a purchase
     * flow, and every other id claims subscriptions.
     */
    @Override // com.android.billingclient.api.PurchasesResponseListener
    public void b(BillingResult billingResult, List list) {
        byte id = this.id;
        Object target = this.target;
        switch (id) {
            case 3:
                int unset = ProfileHeaderView.UNSET;
                ProfileHeaderView profileHeaderView = (ProfileHeaderView) target;
                if (billingResult.a == 0) {
                    // Runs through runOnUiThread so the header changes on the main thread,
                    // whatever thread delivered this result. Any non-zero code leaves the header
                    // unchanged.
                    profileHeaderView.activity.runOnUiThread(new PremiumCallbackAction((byte) 27, profileHeaderView));
                }
                break;
            case 15:
                SubscriptionCallbackHandler subscriptionCallbackHandler = (SubscriptionCallbackHandler) target;
                // Uses the token of the first purchase whose b() is 1. A failed result, a null
                // list or no match all launch the flow with null, so it always launches exactly
                // once.
                if (billingResult.a == 0 && list != null) {
                    Iterator iterator = list.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            subscriptionCallbackHandler.launchPurchaseFlow(null);
                            break;
                        } else {
                            Purchase purchase = (Purchase) iterator.next();
                            if (purchase.b() == 1) {
                                subscriptionCallbackHandler.launchPurchaseFlow(purchase.d());
                                break;
                            }
                        }
                    }
                } else {
                    subscriptionCallbackHandler.launchPurchaseFlow(null);
                }
                break;
            default:
                SubscriptionRepository subscriptionRepository = (SubscriptionRepository) target;
                // Every purchase with b() equal to 1 gets its own claim task on the manager's
                // executor. A non-zero code submits nothing.
                if (billingResult.a == 0) {
                    for (Purchase activePurchase : (List<Purchase>) list) {
                        if (activePurchase.b() == 1) {
                            ClaimSubscriptionManager claimSubscriptionManager = subscriptionRepository.claimSubscriptionManager;
                            String purchaseToken = activePurchase.d();
                            // Test mode is read again for each purchase, at the time its task is
                            // submitted.
                            boolean testMode = SubscriptionRepository.isTestMode();
                            claimSubscriptionManager.executor.execute(new SubscriptionTaskRunnable(claimSubscriptionManager, testMode, purchaseToken, (byte) 1));
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override // com.google.android.material.internal.StaticLayoutBuilderConfigurer
    public void c(StaticLayout.Builder builder) {
        TextInputLayout textInputLayout = (TextInputLayout) this.target;
        int[][] states = TextInputLayout.O0;
        // Matches the break strategy of F, so the built layout wraps lines the same way.
        builder.setBreakStrategy(textInputLayout.F.getBreakStrategy());
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void consume(long j, ParsableByteArray parsableByteArray) {
        SeiReader.a((SeiReader) this.target, j, parsableByteArray);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    @Override // net.melnorex.app.ui.PlanComparisonRowView.OnFeatureInfoClickListener
    public void onFeatureInfoClick(SubscriptionFeature subscriptionFeature) {
        PlanComparisonSheet planComparisonSheet = (PlanComparisonSheet) this.target;
        FragmentActivity activity = planComparisonSheet.getActivity();
        // Only a host activity that implements MelnorexPlusSlideListener can show the feature.
        // Otherwise the sheet stays open and the click has no effect.
        if (activity instanceof MelnorexPlusSlideListener) {
            ((MelnorexPlusSlideListener) activity).showFeature(subscriptionFeature, true);
            planComparisonSheet.dismiss();
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Runs inside the synchronization guard. Ids 19, 20 and 21 use the metrics store, event
        // store and uploader. Any other id goes through the work initializer.
        switch (this.id) {
            case 19:
                return ((ClientHealthMetricsStore) this.target).g();
            case 20:
                return ((EventStore) this.target).v();
            case 21:
                ((Uploader) this.target).i.e();
                return null;
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                // Each transport context gets one call with the constant 1. An empty result
                // schedules nothing.
                for (TransportContext transportContext : (Iterable<TransportContext>) workInitializer.b.C()) {
                    workInitializer.c.a(transportContext, 1);
                }
                return null;
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        // Target must be a String array of friend ids. The query is narrowed with them, and each
        // result is passed to a send-flow consumer inside this transaction.
        String[] friendIds = (String[]) this.target;
        RealmQuery friendQuery = FriendRepository.queryFriends(realm);
        friendQuery.in("peerID", friendIds);
        friendQuery.findAll().forEach(new SendFlowActionConsumer((byte) 21));
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public void g(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        QueryProductDetailsUseCase.e((QueryProductDetailsUseCase) this.target, billingResult, queryProductDetailsResult);
    }

    @Override // net.melnorex.app.api.ApiCallback
    public void onResponse(ApiResponse apiResponse) {
        UserRepository userRepository = (UserRepository) this.target;
        if (apiResponse.isSuccess()) {
            FriendsResponse friendsResponse = (FriendsResponse) apiResponse.data;
            Realm realm = RealmHelper.getInstance().getRealm();
            // One-element array so the transaction object can set the flag. A plain local could
            // not be changed from inside it.
            boolean[] changed = {false};
            ArrayList friends = friendsResponse.friends;
            // A null or empty list skips both the merge and the removals, so an empty reply never
            // deletes local friends.
            if (friends != null && !friends.isEmpty()) {
                realm.executeTransaction(new FriendsTransaction(friends, changed, (byte) 29));
                String[] friendIds = (String[]) friends.stream().map(new MappingFunction((byte) 15)).toArray(new ArrayGenerator((byte) 1));
                // Committed friends that are no longer in the server's list are removed locally
                RealmQuery missingQuery = realm.where(Friend.class);
                missingQuery.not();
                missingQuery.in("peerID", friendIds);
                Iterator missingIterator = missingQuery.findAll().iterator();
                while (missingIterator.hasNext()) {
                    Friend friend = (Friend) missingIterator.next();
                    // valueOf throws IllegalArgumentException for an unknown sync state string.
                    // Only COMMITTED rows that are not deleted get removed, so pending rows
                    // survive.
                    if (Friend.SyncState.valueOf(friend.getSyncState()) == Friend.SyncState.ADD || friend.isDeleted()
                            || Friend.SyncState.valueOf(friend.getSyncState()) != Friend.SyncState.COMMITTED) {
                        continue;
                    }
                    FriendRepository.deleteFriend(friend.getId());
                    changed[0] = true;
                }
                // The controller is notified once, and only if the transaction or the removal loop
                // set the flag.
                if (changed[0]) {
                    ThreadSafeSDGController.INSTANCE.post(new SdgAction((byte) 2));
                }
                // Each branch closes its own realm before a second one is opened below.
                RealmHelper.getInstance().closeRealm(realm);
            } else {
                LogHelper.logNoFriends();
                RealmHelper.getInstance().closeRealm(realm);
            }
        }
        // Reached after success and failure alike, so pending changes are retried on every
        // response.
        Realm realm = RealmHelper.getInstance().getRealm();
        RealmQuery addedQuery = FriendRepository.queryFriends(realm);
        addedQuery.equalTo("syncState", "ADD");
        RealmResults addedResults = addedQuery.findAll();
        Object realmLock = Realm.class;
        ArrayList addedFriends = new ArrayList(addedResults.size());
        HashMap copyCache = new HashMap();
        // Each row goes through D and then N with one shared cache. The list handed to the task is
        // built before this realm closes.
        for (RealmModel model : (RealmResults<RealmModel>) addedResults) {
            RealmObject.isValid(model);
            addedFriends.add(realm.copyFromRealm(model));
        }
        // Nothing is queued while logged out or when no friend is pending ADD.
        if (UserAccountData.getInstance().isLoggedIn() && !addedFriends.isEmpty()) {
            UserRepository.enqueue(new RepositoryTask(userRepository, addedFriends, null, (byte) 28));
        }
        RealmQuery archivedQuery = realm.where(Friend.class);
        archivedQuery.equalTo("syncState", "ARCHIVED");
        Iterator archivedIterator = archivedQuery.findAll().iterator();
        while (archivedIterator.hasNext()) {
            String friendId = ((Friend) archivedIterator.next()).getId();
            // Login is checked for each friend, so a logout partway through stops the remaining
            // enqueues.
            if (!UserAccountData.getInstance().isLoggedIn()) {
                continue;
            }
            UserRepository.enqueue(new RepositoryAction(userRepository, friendId, (byte) 2));
        }
        RealmHelper.getInstance().closeRealm(realm);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.x((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        PaywallView.c((PaywallView) this.target, (Integer) obj);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        ((ProfilePictureOptionsMenuFragment) this.target).onMenuItemSelected(menuItem);
        // Returning true marks the item as handled, so the menu does not pass the click on.
        return true;
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public void onProgress(long j, long j2, long j3) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        SignalCredentialStateController.d((MultiCaseFunction1) this.target, obj);
    }
}
