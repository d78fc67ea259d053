package net.melnorex.app.data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.subscription.FrameSubscriptionRequest;
import net.melnorex.app.api.subscription.FrameSubscriptionResponse;
import net.melnorex.app.api.subscription.FrameSubscriptionRetrofitHelper;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.protocol.PBBasic;

/**
 * The frames the account's subscription covers. The subscription manager grants and removes them;
 * the peer ids last known are kept in UserAccountData, with the account's frame limit.
 */
public class FrameSubscriptionRepository {
    public enum SubscriptionResult { SUCCESS, LIMIT_REACHED, ERROR }

    public static FrameSubscriptionRepository instance;
    public final FrameSubscriptionRetrofitHelper retrofitHelper;

    public FrameSubscriptionRepository(FrameSubscriptionRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public static synchronized FrameSubscriptionRepository getInstance() {
        if (instance == null) {
            instance = new FrameSubscriptionRepository(FrameSubscriptionRetrofitHelper.getInstance());
        }
        return instance;
    }

    /** Grants the frames. The server answers 409 when the account's frame limit is reached. */
    public static SubscriptionResult subscribe(List<String> peerIds) {
        FrameSubscriptionRetrofitHelper helper = getInstance().retrofitHelper;
        ApiResponse<Void> response = ApiHelper.executeCall(helper.retrofit, helper.api.grantFrameSubscription(new FrameSubscriptionRequest(peerIds)), false);
        if (response.isSuccess()) return SubscriptionResult.SUCCESS;
        return response.errorCode == 409 ? SubscriptionResult.LIMIT_REACHED : SubscriptionResult.ERROR;
    }

    public static SubscriptionResult grantPremium(List<String> peerIds) {
        return subscribe(peerIds);
    }

    /** Removes the frames; on success they leave the stored set at once. */
    public static SubscriptionResult unsubscribe(List<String> peerIds) {
        FrameSubscriptionRetrofitHelper helper = getInstance().retrofitHelper;
        ApiResponse<Void> response = ApiHelper.executeCall(helper.retrofit, helper.api.removeFrameSubscription(new FrameSubscriptionRequest(peerIds)), false);
        if (!response.isSuccess()) return SubscriptionResult.ERROR;
        Set<String> frames = getPremiumFrames();
        frames.removeAll(peerIds);
        storePremiumFrames(frames);
        return SubscriptionResult.SUCCESS;
    }

    public static SubscriptionResult revokePremium(List<String> peerIds) {
        return unsubscribe(peerIds);
    }

    /** Reads the covered frames and the frame limit from the server; a failed call keeps both. */
    public static void refresh() {
        FrameSubscriptionRetrofitHelper helper = getInstance().retrofitHelper;
        ApiResponse<FrameSubscriptionResponse> response = ApiHelper.executeCall(helper.retrofit, helper.api.getFrameSubscriptions(), false);
        FrameSubscriptionResponse body = (FrameSubscriptionResponse) response.body;
        if (!response.isSuccess() || body == null) return;
        storePremiumFrames(body.peerIds == null ? new HashSet<>() : new HashSet<>(body.peerIds));
        if (body.maxFrameSubscriptions > 0) {
            UserAccountData.getInstance().preferences.edit().putInt("KEY_USER_SUBSCRIPTION_MAX_PREMIUM_FRAMES", body.maxFrameSubscriptions).apply();
        }
    }

    /** Tells each frame to fetch its subscription state again (ForceServiceRefresh, message 44). */
    public static void refreshSubscriptions(List<String> peerIds) {
        byte[] message = PBBasic.ForceServiceRefresh.newBuilder().setServiceId(PBBasic.ForceServiceRefresh.Service.SUBSCRIPTION_SERVICE).build().toByteArray();
        for (String peerId : peerIds) {
            ThreadSafeSDGController.instance.post(() -> SDGController.INSTANCE.sendMessage(peerId, 44, message, SDGController.CONNECTION_TYPE.ANY));
        }
    }

    public static void addPremiumFrames(List<String> peerIds) {
        Set<String> frames = getPremiumFrames();
        frames.addAll(peerIds);
        storePremiumFrames(frames);
    }

    public final void addSubscribedFrames(List<String> peerIds) {
        addPremiumFrames(peerIds);
    }

    public static Set<String> getPremiumFrames() {
        return new HashSet<>(UserAccountData.getInstance().preferences.getStringSet("KEY_PREMIUM_FRAME_IDS", new HashSet<>()));
    }

    public static void storePremiumFrames(Set<String> peerIds) {
        UserAccountData.getInstance().preferences.edit().putStringSet("KEY_PREMIUM_FRAME_IDS", peerIds).apply();
    }
}
