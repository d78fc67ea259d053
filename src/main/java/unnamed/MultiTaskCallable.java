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
                while (AutomaticResendWorker.countFinished(targetIds) != targetIds.size()) {
                    // Polls every 3 seconds with no timeout; the loop ends only when the counts
                    // match, and interrupting the thread ends it with InterruptedException.
                    Thread.sleep(3000L);
                }
                return null;
            case 1:
                MediaCodecInfo encoder = (MediaCodecInfo) obj;
                int mCodecUtils = CodecUtils.a;
                String codecName = encoder.getName();
                return MediaCodec.createByCodecName(codecName);
            case 2:
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) obj;
                Object lock = FirebaseInstallations.l;
                // The field is cleared while holding the instance's own monitor, not the static l
                // read just above.
                synchronized (firebaseInstallations) {
                    firebaseInstallations.i = null;
                }
                PersistedInstallationEntry persistedInstallationEntry = firebaseInstallations.f();
                // When h() is true the installation is deleted on the server first; otherwise only
                // the local g(k()) at the end runs.
                if (persistedInstallationEntry.h()) {
                    FirebaseInstallationServiceClient firebaseInstallationServiceClient = firebaseInstallations.b;
                    FirebaseApp app = firebaseInstallations.a;
                    app.a();
                    String apiKey = app.c.a;
                    String installationId = persistedInstallationEntry.c();
                    FirebaseApp firebaseApp = firebaseInstallations.a;
                    firebaseApp.a();
                    String projectId = firebaseApp.c.h;
                    String authToken = persistedInstallationEntry.e();
                    URL url = FirebaseInstallationServiceClient.c("projects/" + projectId + "/installations/" + installationId);
                    // At most two attempts; I/O failures and retryable server errors go on to the next one
                    for (int attempt = 0; attempt <= 1; attempt++) {
                        TrafficStats.setThreadStatsTag(32770);
                        HttpURLConnection connection = firebaseInstallationServiceClient.e(url, apiKey);
                        try {
                            try {
                                connection.setRequestMethod("DELETE");
                                connection.addRequestProperty("Authorization", "FIS_v2 " + authToken);
                                int responseCode = connection.getResponseCode();
                                // 200, 401 and 404 all count as done: the connection and tag are
                                // released, then the entry is handled locally the same way as the
                                // no-request path.
                                if (responseCode == 200 || responseCode == 401 || responseCode == 404) {
                                    connection.disconnect();
                                    TrafficStats.clearThreadStatsTag();
                                    firebaseInstallations.g(persistedInstallationEntry.k());
                                    return null;
                                }
                                FirebaseInstallationServiceClient.d(connection, null);
                                // Any code other than 429 or 5xx throws at once with no second
                                // attempt; 429 and 5xx fall through to the next attempt.
                                if (responseCode != 429 && (responseCode < 500 || responseCode >= 600)) {
                                    Log.e("Firebase-Installations", "Firebase Installations can not communicate with Firebase server APIs due to invalid configuration. Please update your Firebase initialization process and set valid Firebase options (API key, Project ID, Application ID) when initializing Firebase.");
                                    throw new FirebaseInstallationsException("Bad config while trying to delete FID");
                                }
                            } catch (IOException ignored) {
                            }
                            // Each attempt releases its connection and stats tag before the next
                            // attempt or the final throw.
                            connection.disconnect();
                            TrafficStats.clearThreadStatsTag();
                        } catch (Throwable error) {
                            connection.disconnect();
                            TrafficStats.clearThreadStatsTag();
                            throw error;
                        }
                    }
                    // Reached only after both attempts ended in an IOException, 429 or 5xx.
                    throw new FirebaseInstallationsException("Firebase Installations Service is unavailable. Please try again later.");
                }
                firebaseInstallations.g(persistedInstallationEntry.k());
                return null;
            case 3:
                return IdGenerator.b((IdGenerator) obj);
            default:
                // Covers every kind other than 0 to 3.
                return LottieCompositionFactory.d(null, (ByteArrayInputStream) obj);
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
