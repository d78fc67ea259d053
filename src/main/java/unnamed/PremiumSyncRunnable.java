/*
 * Runs one of two deferred jobs chosen by the constructor used, which fixes kind. Kind 0 builds an
 * ImageResponse from a request, error, bitmap and flag and hands it to the request's callback.
 * Kind 1 compares old and new frame id sets, unsubscribes the removed ids and subscribes the added
 * ones, logs analytics when both calls succeed, and posts loading, limit and result values to the
 * view model. The generic fields hold different types per kind, so run casts them back to match
 * the constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.BaseBundle;

import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.melnorex.app.data.FrameSubscriptionRepository;
import net.melnorex.app.ui.activities.premium.ManagePremiumViewModel;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class PremiumSyncRunnable implements Runnable {
    public final byte kind;
    /**
     * Object-typed so that both jobs can share the fields; target, payload, extra and callback
     * change meaning with kind.
     */
    public final Object target;
    public final Serializable payload;
    public final boolean flag;
    public final Object extra;
    public final Object callback;

    public PremiumSyncRunnable(ImageRequest target, Exception payload, boolean flag, Bitmap extra, ImageRequest.Callback callback) {
        this.kind = (byte) 0;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
        this.callback = callback;
    }

    public PremiumSyncRunnable(ManagePremiumViewModel target, HashSet payload, Set extra, String callback, boolean flag) {
        this.kind = (byte) 1;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ImageRequest request = (ImageRequest) this.target;
                Exception error = (Exception) this.payload;
                Bitmap bitmap = (Bitmap) this.extra;
                ImageRequest.Callback originalCallback = (ImageRequest.Callback) this.callback;
                boolean isCachedRedirect = this.flag;
                // The flag is passed as the cached-redirect argument, with the error placed before
                // it and the bitmap last.
                ImageResponse response = new ImageResponse(request, error, isCachedRedirect, bitmap);
                originalCallback.onCompleted(response);
                return;
            }
            default: {
                ManagePremiumViewModel viewModel = (ManagePremiumViewModel) this.target;
                HashSet<String> oldFrameIds = (HashSet) this.payload;
                Set<String> currentFrameIds = (Set) this.extra;
                String analyticsSource = (String) this.callback;
                boolean onboardingMode = this.flag;
                // Example: old {a, b} and current {b, c} give removed {a} and added {c}; ids
                // present in both sets cause no call.
                HashSet removedFrameIds = new HashSet(oldFrameIds);
                removedFrameIds.removeAll(currentFrameIds);
                HashSet addedFrameIds = new HashSet(currentFrameIds);
                addedFrameIds.removeAll(oldFrameIds);
                // SUCCESS is the starting value for both results, so a side with nothing to change
                // counts as succeeded.
                FrameSubscriptionRepository.SubscriptionResult subscriptionResult = FrameSubscriptionRepository.SubscriptionResult.SUCCESS;
                FrameSubscriptionRepository.SubscriptionResult unsubscribeResult = subscriptionResult;
                // The unsubscribe call is skipped entirely when no ids were removed.
                if (!removedFrameIds.isEmpty()) {
                    unsubscribeResult = FrameSubscriptionRepository.unsubscribe(new ArrayList<>(removedFrameIds));
                }
                FrameSubscriptionRepository.SubscriptionResult subscribeResult = subscriptionResult;
                if (!addedFrameIds.isEmpty()) {
                    subscribeResult = FrameSubscriptionRepository.subscribe(new ArrayList<>(addedFrameIds));
                    // Hitting the limit posts true to limitReached; the result is not SUCCESS, so
                    // the whole update still reports failure.
                    if (subscribeResult == FrameSubscriptionRepository.SubscriptionResult.LIMIT_REACHED) {
                        viewModel.limitReached.postValue(Boolean.TRUE);
                    }
                }
                // The update counts as successful only if both the unsubscribe and the subscribe
                // results equal SUCCESS.
                boolean wasSuccessful = unsubscribeResult == subscriptionResult && subscribeResult == subscriptionResult;
                // Change analytics need a non-null source, a successful update and at least one
                // added or removed id, so a no-op save is not logged.
                if (analyticsSource != null && wasSuccessful && !(addedFrameIds.isEmpty() && removedFrameIds.isEmpty())) {
                    AnalyticsEvents.trackFrameAccessChanged(addedFrameIds.size(), removedFrameIds.size(), analyticsSource);
                }
                if (onboardingMode && wasSuccessful) {
                    // The total sent to analytics comes from the view model's friend count, and
                    // the selected count is the size of the new set.
                    int totalFrames = viewModel.totalFriendCount;
                    int selectedFrames = currentFrameIds.size();
                    AnalyticsEvents analyticsEvents = new AnalyticsEvents("premium_onboarding_frame_access");
                    BaseBundle params = analyticsEvents.params;
                    params.putInt("frames_total", totalFrames);
                    params.putInt("frames_selected", selectedFrames);
                    analyticsEvents.trackToAllProviders();
                }
                // Loading is cleared on every path through this branch, and then the success flag
                // is posted as the result event.
                viewModel.loading.postValue(Boolean.FALSE);
                viewModel.events.postValue(Boolean.valueOf(wasSuccessful));
                return;
            }
        }
    }
}
