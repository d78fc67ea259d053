/*
 * Runnable that passes one SurfaceHolder to a static method of SurfaceHolderFrameWriter: m for
 * type 0 and i for any other type. This lets that call be posted elsewhere with the holder bound
 * in.
 */
package unnamed;

import android.view.SurfaceHolder;

import androidx.media3.common.video.SurfaceHolderFrameWriter;

public final class SurfaceHolderTask implements Runnable {

    public final SurfaceHolder holder;
    public final byte type;

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.type;
        SurfaceHolder holder = this.holder;
        switch (b) {
            case 0:
                SurfaceHolderFrameWriter.m(holder);
                return;
            default:
                SurfaceHolderFrameWriter.i(holder);
                return;
        }
    }

    public SurfaceHolderTask(SurfaceHolder surfaceHolder, byte b) {
        this.type = b;
        this.holder = surfaceHolder;
    }
}
