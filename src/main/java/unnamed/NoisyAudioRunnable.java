/*
 * Wraps one of two static calls on a media3 AudioBecomingNoisyManager in a Runnable: mode 0 calls
 * a and any other mode calls b, each with the stored manager.
 */
package unnamed;

import androidx.media3.common.audio.AudioBecomingNoisyManager;

public final class NoisyAudioRunnable implements Runnable {
    public final AudioBecomingNoisyManager manager;
    public final byte mode;

    public NoisyAudioRunnable(final AudioBecomingNoisyManager manager, final byte mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AudioBecomingNoisyManager.a(this.manager);
                break;
            default:
                AudioBecomingNoisyManager.b(this.manager);
                break;
        }
    }
}
