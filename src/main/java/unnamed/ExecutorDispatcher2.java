/*
 * Executor that routes each submitted runnable to the object it wraps: type 0 posts it to a
 * Handler, type 1 runs it through a BackgroundThreadStateHandler, and other types pass it with the
 * player to SimpleBasePlayer.s.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.BackgroundThreadStateHandler;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher2 implements Executor {
    public final byte type;

    /**
     * Typed as Object, so a target that does not match the type byte fails with ClassCastException
     * on the first execute, not at construction.
     */
    public final Object target;

    @Override
    public final void execute(Runnable runnable) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((Handler) obj).post(runnable);
                return;
            case 1:
                ((BackgroundThreadStateHandler) obj).runInBackground(runnable);
                return;
            default:
                SimpleBasePlayer.s((SimpleBasePlayer) obj, runnable);
                return;
        }
    }

    public ExecutorDispatcher2(byte b, Object obj) {
        this.type = b;
        this.target = obj;
    }
}
