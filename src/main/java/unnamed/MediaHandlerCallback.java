/*
 * Passes each Message, together with the stored receiver, to a static method of the media3 class
 * chosen by the kind byte. It returns that method's boolean, which tells the Handler whether the
 * message was consumed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.StuckPlayerDetector;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;

public final class MediaHandlerCallback implements Handler.Callback {
    public final byte kind;
    /**
     * Must be an instance of the class the kind selects, for example a DownloadManager for kind 2;
     * otherwise handleMessage throws ClassCastException.
     */
    public final Object receiver;

    public MediaHandlerCallback(byte b, Object obj) {
        this.kind = b;
        this.receiver = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                return ConcatenatingMediaSource.b((ConcatenatingMediaSource) obj, message);
            case 1:
                return ConcatenatingMediaSource2.b((ConcatenatingMediaSource2) obj, message);
            case 2:
                return DownloadManager.b((DownloadManager) obj, message);
            case 3:
                return ListenerSet.b((ListenerSet) obj, message);
            // Kind 4 and any unlisted value go to StuckPlayerDetector.
            default:
                return StuckPlayerDetector.a((StuckPlayerDetector) obj, message);
        }
    }
}
