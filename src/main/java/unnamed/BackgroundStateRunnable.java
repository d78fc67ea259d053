/*
 * Runnable that holds a media3 background-thread state handler and one state object, and when run
 * passes both to a static method of that handler class, chosen by the kind byte.
 */
package unnamed;

import androidx.media3.common.util.BackgroundThreadStateHandler;

public final class BackgroundStateRunnable implements Runnable {
    public final byte kind;
    public final BackgroundThreadStateHandler handler;
    public final Object state;

    public BackgroundStateRunnable(BackgroundThreadStateHandler backgroundThreadStateHandler, Object obj, byte kind) {
        this.kind = kind;
        this.handler = backgroundThreadStateHandler;
        this.state = obj;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object obj = this.state;
        BackgroundThreadStateHandler backgroundThreadStateHandler = this.handler;
        // Kind 0 calls b; every other kind value, not only 1, calls c.
        switch (kind) {
            case 0:
                BackgroundThreadStateHandler.b(backgroundThreadStateHandler, obj);
                return;
            default:
                BackgroundThreadStateHandler.c(backgroundThreadStateHandler, obj);
                return;
        }
    }
}
