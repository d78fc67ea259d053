package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.work.ListenableFutureKt;

import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.utils.Utils;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.material.button.MaterialButton;
import com.dornetia.sdk.debug.DebugView;

import io.customer.messagingpush.ModuleMessagingPushFCM;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import kotlinx.coroutines.Job;

import net.melnorex.app.api.GoogleBillingApi;
import net.melnorex.app.databinding.AdapterFullScreenGreetingBinding;
import net.melnorex.app.ui.FastScrollDelegate;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.ui.activities.calendar.ConnectionIssueFragment;
import net.melnorex.app.ui.activities.calendar.PleaseWaitFragment;
import net.melnorex.app.ui.activities.premium.AManagePremiumFrames;
import net.melnorex.app.ui.sendflow.PreviewFragment;
import net.melnorex.app.ui.views.FastScrollerView;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.PremiumAccessManager;
import net.melnorex.app.utilities.media.LocalMediaHandler;

/**
 * Runs one of many actions, chosen by kind, on the object in target. The target's runtime type
 * must match the type the matching case casts to, or run() throws ClassCastException. Any kind
 * outside 0 to 28 falls to the default branch.
 */
public final class ActionRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;

    /**
     * Ignores v and y. Kind 29 has no case of its own, so it reaches the default branch.
     */
    public ActionRunnable2(GraphRequest.Callback callback, long v, long y) {
        this.kind = 29;
        this.target = callback;
    }

    @Override
    public void run() {
        byte k = this.kind;
        Object obj = this.target;
        switch (k) {
            case 0:
                CredentialProviderGetSignInIntentController.p((CredentialProviderGetSignInIntentController) obj);
                return;
            case 1:
                DebugView.c((AlertDialog) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) obj);
                return;
            case 3:
                DefaultAudioSink.b((DefaultAudioSink) obj);
                return;
            case 4:
                DefaultPreloadManager.k((DefaultPreloadManager) obj);
                return;
            case 5:
                DefaultSpecialEffectsController.g((ArrayList) obj);
                return;
            case 6:
                DefaultTrackSelector.c((DefaultTrackSelector) obj);
                return;
            case 7:
                ((DeviceAuthDialog) obj).o();
                return;
            case 8:
                FacebookWebFallbackDialog.g((FacebookWebFallbackDialog) obj);
                return;
            case 9:
                FastScrollDelegate fastScrollDelegate = (FastScrollDelegate) obj;
                FastScrollerView fastScrollerView = fastScrollDelegate.scrollerView;
                View parent = (View) fastScrollerView.getParent();
                View view = fastScrollDelegate.bottomInsetView;
                // The parent's bottom padding covers the whole inset view. For example, height 48
                // plus paddings 8 and 8 gives 64.
                parent.setPadding(0, 0, 0, view.getHeight() + view.getPaddingTop() + view.getPaddingBottom());
                float f = 1.0f;
                // Layout direction 0 is left-to-right. There the container shifts left by the
                // scroller's width (width 40 gives -40); otherwise it shifts right by the same
                // amount.
                if (fastScrollDelegate.hostView.getLayoutDirection() == 0) {
                    f = -1.0f;
                }
                fastScrollDelegate.scrollerContainer.setTranslationX(fastScrollerView.getWidth() * f);
                // Re-applies the current fraction so the scroller's position matches after the
                // shift.
                fastScrollDelegate.onScrollFractionChanged(fastScrollerView.getScrollFraction());
                return;
            case 10:
                ((FetchedAppGateKeepersManager.Callback) obj).a();
                return;
            case 11:
                Fragment.g((Fragment) obj);
                return;
            case 12:
                GreetingsView greetingsView = ((AdapterFullScreenGreetingBinding) obj).greetingsView;
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams)greetingsView.getLayoutParams();
                // The ratio is "width:height", e.g. 1920 and 1080 give "1920:1080".
                // setLayoutParams is needed for the new ratio to take effect.
                p.dimensionRatio = greetingsView.getImageWidth() + ":" + greetingsView.getImageHeight();
                greetingsView.setLayoutParams(p);

                // Shown only after the ratio is set, so it never appears at the old size.
                greetingsView.setVisibility(View.VISIBLE);
                return;
            case 13:
                FullyDrawnReporter.a((FullyDrawnReporter) obj);
                return;
            case 14:
                ((GoogleBillingApi) obj).runPendingWork();
                return;
            case 15:
                ListenableFutureKt.e((Job) obj);
                return;
            case 16:
                ((LocalMediaHandler) obj).runPendingWork();
                return;
            case 17:
                Utils.b((ByteArrayInputStream) obj);
                return;
            case 18:
                ((LottieTask) obj).c();
                return;
            case 19:
                MaterialButton materialButton = (MaterialButton) obj;
                materialButton.r();
                return;
            case 20:
                final LifecycleStateObserver observer = (LifecycleStateObserver) obj;

                // Only one observer stays attached to the process lifecycle: the previous one is
                // removed before the new one is stored and added.
                Lifecycle lifecycle = ProcessLifecycleOwner.Companion.get().getLifecycle();
                LifecycleStateObserver lifecycleStateObserver2 = ModuleMessagingPushFCM.d;
                if (lifecycleStateObserver2 != null) {
                    lifecycle.removeObserver(lifecycleStateObserver2);
                }
                ModuleMessagingPushFCM.d = observer;
                lifecycle.addObserver(observer);
                return;
            case 21:
                // Only the premium frames screen starts the tagged task; any other activity does
                // nothing.
                if ((ToolbarActivity) obj instanceof AManagePremiumFrames) {
                    final TaskRunnable taskRunnable = new TaskRunnable((byte) 25);
                    PremiumAccessManager.executor.execute(taskRunnable);
                }
                return;
            case 22:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) obj);
                return;
            case 23:
                PleaseWaitFragment pleaseWaitFragment = (PleaseWaitFragment) obj;
                // Runs if the fragment is either added or visible. It pops itself before opening
                // the connection issue screen with ERROR_CODE "timeout".
                if (pleaseWaitFragment.isAdded() || pleaseWaitFragment.isVisible()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ERROR_CODE", "timeout");
                    pleaseWaitFragment.popOrDismiss();
                    pleaseWaitFragment.navigateTo(ConnectionIssueFragment.class, bundle);
                }
                return;
            case 24:
                PreCacheHelper.a((PreCacheHelper) obj);
                return;
            case 25:
                PreviewFragment previewFragment = (PreviewFragment) obj;
                // With fitToView the ratio is the container's width over height, e.g. 1080 / 1920
                // = 0.5625. The float cast prevents integer division, which would give 0. A height
                // of 0 yields infinity or NaN.
                PreviewFragment.applyAspectRatio(previewFragment.binding.previewFrame, (previewFragment.fitToView ? (previewFragment.binding.mediaContainer.getWidth() / (float) previewFragment.binding.mediaContainer.getHeight()) : previewFragment.aspectRatio), 0L);
                return;
            case 26:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
                return;
            case 27:
                ProfileHeaderView profileHeaderView = (ProfileHeaderView) obj;
                profileHeaderView.updateHeader();
                return;
            case 28:
                ((GraphRequestBatch.OnProgressCallback) obj).b();
                return;
            default:
                ((GraphRequest.OnProgressCallback) obj).b();
        }
    }

    /**
     * General constructor: the caller must pair k with a target of the type that case expects.
     */
    public ActionRunnable2(byte k, Object obj) {
        this.kind = k;
        this.target = obj;
    }

    /**
     * Ignores progressOutputStream and fixes kind 28.
     */
    public ActionRunnable2(GraphRequestBatch.OnProgressCallback onProgressCallback, ProgressOutputStream progressOutputStream) {
        this.kind = 28;
        this.target = onProgressCallback;
    }
}
