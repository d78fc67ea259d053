/*
 * Wraps handing an IllegalStateException to a SurfaceHolderFrameWriter as a Runnable. Type 0 calls
 * the writer's static helper r, and any other type calls g. Both receive the writer and the
 * exception.
 */
package unnamed;

import androidx.media3.common.video.SurfaceHolderFrameWriter;

public final class FrameWriterErrorRunnable implements Runnable {
    public final byte type;
    public final SurfaceHolderFrameWriter writer;
    public final IllegalStateException exception;

    /**
     * The writer and exception are captured here and passed unchanged when the runnable runs.
     */
    public FrameWriterErrorRunnable(SurfaceHolderFrameWriter surfaceHolderFrameWriter, IllegalStateException illegalStateException, byte b) {
        this.type = b;
        this.writer = surfaceHolderFrameWriter;
        this.exception = illegalStateException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.type;
        IllegalStateException illegalStateException = this.exception;
        SurfaceHolderFrameWriter surfaceHolderFrameWriter = this.writer;
        switch (b) {
            case 0:
                SurfaceHolderFrameWriter.r(surfaceHolderFrameWriter, illegalStateException);
                return;
            default:
                SurfaceHolderFrameWriter.g(surfaceHolderFrameWriter, illegalStateException);
                return;
        }
    }
}
