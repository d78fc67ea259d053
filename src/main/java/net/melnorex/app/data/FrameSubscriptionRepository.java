package net.melnorex.app.data;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;

import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.subscription.FrameSubscriptionRequest;
import net.melnorex.app.api.subscription.FrameSubscriptionResponse;
import net.melnorex.app.api.subscription.FrameSubscriptionRetrofitHelper;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;

/**
 * The frames the account's subscription covers. Grants and revokes go to the subscription manager
 * API; the covered peer ids are kept on each Friend as hasPremiumAccess. Every call blocks on the
 * network, so callers run them off the main thread.
 */
public class FrameSubscriptionRepository {
    public enum SubscriptionResult { SUCCESS, LIMIT_REACHED, FAILED }

    public static FrameSubscriptionRepository instance;

    public static FrameSubscriptionRepository getInstance() {
        if (instance == null) {
            instance = new FrameSubscriptionRepository();
        }
        return instance;
    }

    /** The server's list of covered frames, or null when it could not be read. */
    public static FrameSubscriptionResponse fetchSubscriptions() {
        FrameSubscriptionRetrofitHelper helper = FrameSubscriptionRetrofitHelper.getInstance();
        ApiResponse response = ApiHelper.executeCall(helper.retrofit, helper.api.getFrameSubscriptions(), false);
        if (response.hasBody()) { // the screens read the server's maximum from the account's settings
            UserAccountData.getInstance().putInt("KEY_USER_SUBSCRIPTION_MAX_PREMIUM_FRAMES", ((FrameSubscriptionResponse) response.body).maxFrameSubscriptions);
        }
        return response.hasBody() ? (FrameSubscriptionResponse) response.body : null;
    }

    /**
     * Grants the frames premium access. More frames than the server allows (maxFrameSubscriptions,
     * 0 for no limit) give LIMIT_REACHED without a grant.
     */
    public static SubscriptionResult subscribe(List<String> peerIds) {
        FrameSubscriptionResponse current = fetchSubscriptions();
        if (current == null) {
            return SubscriptionResult.FAILED;
        }
        ArrayList<String> covered = current.peerIds == null ? new ArrayList<>() : new ArrayList<>(current.peerIds);
        for (String peerId : peerIds) {
            if (!covered.contains(peerId)) covered.add(peerId);
        }
        if (current.maxFrameSubscriptions > 0 && covered.size() > current.maxFrameSubscriptions) {
            return SubscriptionResult.LIMIT_REACHED;
        }
        FrameSubscriptionRetrofitHelper helper = FrameSubscriptionRetrofitHelper.getInstance();
        if (!ApiHelper.executeCall(helper.retrofit, helper.api.grantFrameSubscription(new FrameSubscriptionRequest(peerIds)), false).isSuccess()) {
            return SubscriptionResult.FAILED;
        }
        setPremiumAccess(peerIds, true);
        return SubscriptionResult.SUCCESS;
    }

    /** Takes premium access from the frames. */
    public static SubscriptionResult unsubscribe(List<String> peerIds) {
        FrameSubscriptionRetrofitHelper helper = FrameSubscriptionRetrofitHelper.getInstance();
        if (!ApiHelper.executeCall(helper.retrofit, helper.api.removeFrameSubscription(new FrameSubscriptionRequest(peerIds)), false).isSuccess()) {
            return SubscriptionResult.FAILED;
        }
        setPremiumAccess(peerIds, false);
        return SubscriptionResult.SUCCESS;
    }

    /** The name the frame screen uses for {@link #unsubscribe(List)}. */
    public static SubscriptionResult revokePremium(List<String> peerIds) {
        return unsubscribe(peerIds);
    }

    /** Reads the covered frames from the server and marks every friend by it. */
    public static void refresh() {
        refreshSubscriptions(null);
    }

    /** Like {@link #refresh()}, but only the given frames are marked; null marks all. */
    public static void refreshSubscriptions(List<String> peerIds) {
        FrameSubscriptionResponse current = fetchSubscriptions();
        if (current == null) {
            return;
        }
        List<String> covered = current.peerIds == null ? new ArrayList<>() : current.peerIds;
        RealmHelper.executeTransaction(realm -> {
            RealmQuery<Friend> query = realm.where(Friend.class);
            for (Friend friend : query.findAll()) {
                if (peerIds == null || peerIds.contains(friend.getPeerId())) {
                    friend.setHasPremiumAccess(covered.contains(friend.getPeerId()));
                }
            }
        });
    }

    /** Marks the frames as covered locally, after the server granted them. */
    public final void addSubscribedFrames(List<String> peerIds) {
        setPremiumAccess(peerIds, true);
    }

    public static void setPremiumAccess(List<String> peerIds, boolean hasPremiumAccess) {
        RealmHelper.executeTransaction(realm -> {
            for (String peerId : peerIds) {
                Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);
                if (friend != null) {
                    friend.setHasPremiumAccess(hasPremiumAccess);
                }
            }
        });
    }
}
