/*
 * Runnable that stores a preload manager, a media source and a Guava predicate and, when run,
 * passes all three to static BasePreloadManager method a for caseId 0 or to h for any other value,
 * so the call can be queued and executed later on another thread.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;

import com.google.common.base.Predicate;

public final class PreloadRunnable2 implements Runnable {
    public final byte caseId;
    public final BasePreloadManager preloadManager;
    public final MediaSource mediaSource;
    public final Predicate predicate;

    public PreloadRunnable2(BasePreloadManager basePreloadManager, MediaSource mediaSource, Predicate predicate, byte b) {
        this.caseId = b;
        this.preloadManager = basePreloadManager;
        this.mediaSource = mediaSource;
        this.predicate = predicate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.caseId == 0) {
            BasePreloadManager.a(this.preloadManager, this.mediaSource, this.predicate);
        } else {
            BasePreloadManager.h(this.preloadManager, this.mediaSource, this.predicate);
        }
    }
}
