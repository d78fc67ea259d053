/*
 * Defers one send-flow media update. run packs the stored counter, index, size and both LocalMedia
 * values into a new SendMediaUpdater and gives it to the view model's applyUpdate.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.media.LocalMedia;

public final class SendFlowRunnable implements Runnable {
    public final SendFlowViewModel viewModel;
    public final AtomicInteger counter;
    public final int index;
    public final long size;
    public final LocalMedia media;
    public final LocalMedia otherMedia;

    public SendFlowRunnable(SendFlowViewModel sendFlowViewModel, AtomicInteger atomicInteger, int i, long j, LocalMedia localMedia, LocalMedia localMedia2) {
        this.viewModel = sendFlowViewModel;
        this.counter = atomicInteger;
        this.index = i;
        this.size = j;
        this.media = localMedia;
        this.otherMedia = localMedia2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExecutorService executorService = SendFlowViewModel.executor;
        // The AtomicInteger goes in by reference, so all runnables built with the same counter
        // update one shared count, while index and size stay fixed per instance.
        SendMediaUpdater sendMediaUpdater = new SendMediaUpdater(this.counter, this.index, this.size, this.media, this.otherMedia);
        this.viewModel.applyUpdate(sendMediaUpdater);
    }
}
