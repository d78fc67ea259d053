/*
 * Defers one of three OfflineLicenseHelper static steps to the thread that runs it, passing the
 * DRM session, the helper and a SettableFuture that the chosen step receives.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.common.util.concurrent.SettableFuture;

public final class DrmLicenseRunnable implements Runnable {
    public final byte kind;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;
    public final SettableFuture future;

    /**
     * This constructor always sets kind 1 and takes the session first; the other takes the helper
     * first and an explicit kind.
     */
    public DrmLicenseRunnable(DrmSession session, OfflineLicenseHelper helper, SettableFuture future) {
        this.kind = 1;
        this.helper = helper;
        this.session = session;
        this.future = future;
    }

    public DrmLicenseRunnable(OfflineLicenseHelper helper, SettableFuture future, DrmSession session, byte kind) {
        this.kind = kind;
        this.helper = helper;
        this.future = future;
        this.session = session;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        DrmSession drmSession = this.session;
        SettableFuture settableFuture = this.future;
        OfflineLicenseHelper offlineLicenseHelper = this.helper;
        // Kind 0 calls e and kind 1 calls a; every other value falls to c, and all three get the
        // arguments in session, helper, future order.
        switch (kind) {
            case 0:
                OfflineLicenseHelper.e(drmSession, offlineLicenseHelper, settableFuture);
                return;
            case 1:
                OfflineLicenseHelper.a(drmSession, offlineLicenseHelper, settableFuture);
                return;
            default:
                OfflineLicenseHelper.c(drmSession, offlineLicenseHelper, settableFuture);
                return;
        }
    }
}
