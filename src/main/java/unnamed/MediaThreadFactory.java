/*
 * ThreadFactory that passes the stored name and the runnable to Util.e for kind 0 and to Util.d
 * for every other kind, returning the thread it gets back.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class MediaThreadFactory implements ThreadFactory {

    public final byte kind;

    public final String threadName;

    public MediaThreadFactory(String str, byte kind) {
        this.kind = kind;
        this.threadName = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return Util.e(this.threadName, runnable);
            default:
                return Util.d(this.threadName, runnable);
        }
    }
}
