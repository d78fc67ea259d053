/*
 * Holds a small numeric kind and a target object, and does work on that target later when run() is
 * called. Each constructor fixes both values, and run() switches on the kind and casts the target
 * to the type that case expects. The progress and max fields are set only by the progress-callback
 * constructor and are read only by kind 29.
 */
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

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import kotlinx.coroutines.Job;

import net.melnorex.app.api.GoogleBillingApi;
import net.melnorex.app.databinding.AdapterFullScreenGreetingBinding;
import net.melnorex.app.ui.activities.calendar.ConnectionIssueFragment;
import net.melnorex.app.ui.activities.calendar.PleaseWaitFragment;
import net.melnorex.app.ui.views.FastScrollerView;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.media.LocalMediaHandler;

/**
 * Runs one of many actions, chosen by kind, on the object in target. The target's runtime type
 * must match the type the matching case casts to, or run() throws ClassCastException. A kind
 * without a case does nothing.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the case in run(); only 12, 16, 23, 27 and 29 have cases.
     */
    public final byte kind;
    public final Object target;
    /**
     * Not final, but assigned only in the three-argument constructor; stays 0 when another
     * constructor is used.
     */
    public long progress;
    public long max;

    /**
     * Kind 29 reports progress v of max y to the callback, which must be a progress callback.
     */
    public ActionRunnable2(GraphRequest.Callback callback, long v, long y) {
        this.kind = 29;
        this.target = callback;
        this.progress = v;
        this.max = y;
    }

    @Override
    public void run() {
        // Both fields are copied into locals once, so each case reads the same values.
        byte k = this.kind;
        Object obj = this.target;
        switch (k) {
            case 12:
                // For an image 1080 wide and 1920 high, the ratio string becomes "1080:1920".
                // ConstraintLayout then sizes the view to that shape within its constraints.
                GreetingsView greetingsView = ((AdapterFullScreenGreetingBinding) obj).greetingsView;
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams)greetingsView.getLayoutParams();
                p.dimensionRatio = greetingsView.getImageWidth() + ":" + greetingsView.getImageHeight();
                greetingsView.setLayoutParams(p);

                // The view is shown only after its ratio is applied, so it is never visible at the
                // old proportions.
                greetingsView.setVisibility(View.VISIBLE);
                return;
            case 16:
                ((LocalMediaHandler) obj).queryGalleryMedia();
                return;
            case 23:
                PleaseWaitFragment pleaseWaitFragment = (PleaseWaitFragment) obj;
                // Navigation runs if the fragment is attached or showing; otherwise the timeout is
                // silently ignored.
                if (pleaseWaitFragment.isAdded() || pleaseWaitFragment.isVisible()) {
                    // The bundle carries ERROR_CODE "timeout" to ConnectionIssueFragment.
                    Bundle bundle = new Bundle();
                    bundle.putString("ERROR_CODE", "timeout");
                    // popOrDismiss() is called before navigateTo(), and both receive the same
                    // fragment.
                    pleaseWaitFragment.popOrDismiss();
                    pleaseWaitFragment.navigateTo(ConnectionIssueFragment.class, bundle);
                }
                return;
            case 27:
                ProfileHeaderView profileHeaderView = (ProfileHeaderView) obj;
                profileHeaderView.refresh();
                return;
            case 29:
                ((GraphRequest.OnProgressCallback) obj).onProgress(this.progress, this.max);
                return;
        }
    }

    /**
     * Any kind can be set here. The caller must pass a target of the type that kind's case casts
     * to.
     */
    public ActionRunnable2(byte k, Object obj) {
        this.kind = k;
        this.target = obj;
    }

    /**
     * The stream argument is not stored, and progress and max stay 0.
     */
    public ActionRunnable2(GraphRequestBatch.OnProgressCallback onProgressCallback, ProgressOutputStream progressOutputStream) {
        this.kind = 28;
        this.target = onProgressCallback;
    }
}
