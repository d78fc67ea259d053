/*
 * Delivers a stored preload exception to each listener in a Media3 listener set, calling one of
 * two preload manager helpers chosen by the kind byte. Kind 0 uses the first helper and any other
 * value uses the second.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class PreloadErrorEvent implements ListenerSet.Event {
    public final PreloadException exception;
    public final byte kind;

    public PreloadErrorEvent(final PreloadException e, byte k) {
        kind = k;
        exception = e;
    }
    
    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            // The listener set passes each registered listener as obj, which must be a
            // PreloadManagerListener.
            case 0: BasePreloadManager.b(exception, (PreloadManagerListener) obj);
                break;
            default: BasePreloadManager.g(exception, (PreloadManagerListener) obj);
        }
    }
}
