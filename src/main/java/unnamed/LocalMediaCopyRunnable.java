/*
 * Copies a picked media item into the app cache and reports the result back to the
 * SendFlowViewModel by posting to SendFlowViewModel.mainHandler. The two constructors take the
 * same five values in different orders, and the order chooses the phase: the first builds the copy
 * task, the second builds the fallback task, which applies an update with no copied media. The
 * counter, index and id pass unchanged from the copy task to whichever task it posts.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.LocalPhotoCopyHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

public final class LocalMediaCopyRunnable implements Runnable {
    public final byte i;
    public final SendFlowViewModel viewModel;
    public final AtomicInteger counter;
    public final int index;
    public final long id;
    public final LocalMedia media;

    /**
     * Putting the media before the counter selects the copy phase; the other argument order
     * selects the fallback constructor.
     */
    public LocalMediaCopyRunnable(SendFlowViewModel sendFlowViewModel, LocalMedia localMedia, AtomicInteger atomicInteger, int i, long j) {
        this.i = 0;
        this.viewModel = sendFlowViewModel;
        this.media = localMedia;
        this.counter = atomicInteger;
        this.index = i;
        this.id = j;
    }

    public LocalMediaCopyRunnable(SendFlowViewModel sendFlowViewModel, AtomicInteger atomicInteger, int i, long j, LocalMedia localMedia) {
        this.i = 1;
        this.viewModel = sendFlowViewModel;
        this.counter = atomicInteger;
        this.index = i;
        this.id = j;
        this.media = localMedia;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                SendFlowViewModel sendFlowViewModel = this.viewModel;
                LocalMedia localMedia2 = this.media;
                AtomicInteger atomicInteger = this.counter;
                int i = this.index;
                long j = this.id;
                Handler handler = SendFlowViewModel.mainHandler;
                // Copies the media to a local file; on failure the original media is posted back unchanged
                copy: {
                    String str;
                    try {
                        try {
                            Uri uri = localMedia2.getUri();
                            // The cache file name is the URI's hash code plus an extension chosen
                            // by type: a video whose URI hashes to -12345 becomes -12345.mp4, and
                            // anything else gets .jpg. Two URIs with equal hashes map to the same
                            // name.
                            String valueOf = String.valueOf(uri.hashCode());
                            str = LocalPhotoCopyHelper.copyUriToCache(uri, valueOf + "." + (localMedia2 instanceof LocalVideo ? "mp4" : "jpg"));
                        } catch (Exception e) {
                            LogHelper.recordException(e);
                            break copy;
                        }
                    } catch (Throwable th) {
                        // Errors that are not Exceptions still post the fallback before they
                        // propagate, so success, Exception and Error each end with exactly one
                        // task posted.
                        handler.post(new LocalMediaCopyRunnable(sendFlowViewModel, atomicInteger, i, j, localMedia2));
                        throw th;
                    }
                    // A null path from the copy helper becomes a null media rather than the
                    // fallback, and SendFlowRunnable receives both the copy and the original.
                    LocalMedia localMedia = str == null ? null : LocalMedia.fromPath(str);
                    SendFlowRunnable sendFlowRunnable = new SendFlowRunnable(sendFlowViewModel, atomicInteger, i, j, localMedia, localMedia2);
                    handler.post(sendFlowRunnable);
                    return;
                }
                handler.post(new LocalMediaCopyRunnable(sendFlowViewModel, atomicInteger, i, j, localMedia2));
                return;
            default:
                ExecutorService executorService = SendFlowViewModel.executor;
                // The fallback update passes null where the copied media would go and keeps the
                // original media as the last argument.
                SendMediaUpdater sendMediaUpdater = new SendMediaUpdater(this.counter, this.index, this.id, null, this.media);
                this.viewModel.applyUpdate(sendMediaUpdater);
                return;
        }
    }
}
