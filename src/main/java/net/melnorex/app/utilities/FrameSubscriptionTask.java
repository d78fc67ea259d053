package net.melnorex.app.utilities;

import android.content.Context;

import java.util.Collections;

import net.melnorex.app.R;
import net.melnorex.app.data.FrameSubscriptionRepository;

/**
 * Applies one frame's subscription result to local state and to the UI callback.
 */
public final class FrameSubscriptionTask implements Runnable {
    public final PremiumAccessManager.PremiumAccessCallback callback;
    public final String frameId;
    public final FrameSubscriptionRepository.SubscriptionResult result;

    public FrameSubscriptionTask(final PremiumAccessManager.PremiumAccessCallback callback, final FrameSubscriptionRepository.SubscriptionResult result, final String frameId) {
        this.callback = callback;
        this.result = result;
        this.frameId = frameId;
    }

    @Override public void run() {
        // Only SUCCESS records the frame as subscribed and shows the confirmation. Every other
        // result goes to onError.
        if (this.result == FrameSubscriptionRepository.SubscriptionResult.SUCCESS) {
            AnalyticsEvents.logManagePremiumFrames(0, 1, "frame_details");
            FrameSubscriptionRepository.getInstance().addSubscribedFrames(Collections.singletonList(this.frameId));
            // The callback must be a PremiumUICallbackFactory$1. Any other implementation throws
            // ClassCastException here.
            final PremiumUICallbackFactory$1 uiCallback = (PremiumUICallbackFactory$1) this.callback;
            final Context context = uiCallback.activity;
            SnackbarHelper.make(context, uiCallback.view, context.getString(R.string.premium_access_granted), 0).show();
            return;
        }
        ((PremiumUICallbackFactory$1) this.callback).onError();
    }
}
