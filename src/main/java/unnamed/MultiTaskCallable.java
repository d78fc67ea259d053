package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.net.TrafficStats;
import android.util.Log;

import androidx.work.impl.utils.IdGenerator;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.linkedin.android.litr.utils.CodecUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.concurrent.Callable;

import net.melnorex.app.utilities.sending.AutomaticResendWorker;

/**
 * Callable whose kind picks the branch run by call(); target is cast to the type that branch
 * expects, so a kind paired with the wrong target fails with ClassCastException.
 */
public final class MultiTaskCallable implements Callable {
    public final byte kind;
    public final Object target;

    @Override
    public final Object call() throws FirebaseInstallationsException, IOException, InterruptedException {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                HashSet targetIds = (HashSet) obj;
                // Poll until the worker reports every entry of the set as handled
                while (AutomaticResendWorker.countSentRecipients(targetIds) != targetIds.size()) {
                    // Polls every 3 seconds with no timeout; the loop ends only when the counts
                    // match, and interrupting the thread ends it with InterruptedException.
                    Thread.sleep(3000L);
                }
                return null;
            default:
                // Kinds 1 to 3 and the Lottie default were R8 outlines of litr, Firebase
                // Installations, WorkManager and Lottie internals that no app caller selects
                // (RULES 4); only the resend worker's kind 0 is built.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }

    /**
     * The worker argument is not kept; this always builds kind 0 around the given set.
     */
    public MultiTaskCallable(AutomaticResendWorker automaticResendWorker, HashSet hashSet) {
        this.kind = (byte) 0;
        this.target = hashSet;
    }

    public MultiTaskCallable(byte kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
