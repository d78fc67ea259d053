/*
 * Applies the outcome of processing one media item to a send-flow state, either swapping in the
 * processed media or, when there is none, removing the item. Several updaters share one
 * AtomicInteger, and the state stays busy until the number of calls reaches expectedCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

public final class SendMediaUpdater implements Consumer {
    public final AtomicInteger counter;
    public final int expectedCount;
    public final long stateId;
    public final LocalMedia newMedia;
    public final LocalMedia oldMedia;

    public SendMediaUpdater(AtomicInteger counter, int expectedCount, long stateId, LocalMedia newMedia, LocalMedia oldMedia) {
        this.counter = counter;
        this.expectedCount = expectedCount;
        this.stateId = stateId;
        this.newMedia = newMedia;
        this.oldMedia = oldMedia;
    }

    @Override
    public final void accept(Object obj) {
        SendFlowState state = (SendFlowState) obj;
        ExecutorService executorService = SendFlowViewModel.executor;
        // The counter is incremented before the id check, so calls for other states still count;
        // with expectedCount 3, the third call sets busy to false.
        state.busy = !(this.counter.incrementAndGet() == this.expectedCount);

        // Only the state whose id matches the one captured at construction is changed.
        if ((state.id == this.stateId)) {
            SendMediaWrapper mediaWrapper = null;
            LocalMedia newMedia = this.newMedia;
            LocalMedia oldMedia = this.oldMedia;
            ArrayList arrayList = state.mediaWrappers;
            if (newMedia != null) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        // Wrappers are matched by identity with oldMedia, not by equals.
                        if ((((SendMediaWrapper) next).media == oldMedia)) {
                            mediaWrapper = (SendMediaWrapper) next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (mediaWrapper == null) {
                    return;
                }
                mediaWrapper.media = newMedia;
                mediaWrapper.processing = false;
                boolean isVideo = (newMedia instanceof LocalVideo);
                // mediaType is rewritten only when its video-ness differs: a video sets 2 and
                // anything else sets 0, so a non-video wrapper of type 1 keeps 1.
                if (isVideo != (mediaWrapper.mediaType != 2 ? false : true)) {
                    mediaWrapper.mediaType = isVideo ? 2 : 0;
                    return;
                }
                return;
            }
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    if ((((SendMediaWrapper) next2).media == oldMedia)) {
                        mediaWrapper = (SendMediaWrapper) next2;
                        break;
                    }
                } else {
                    break;
                }
            }
            // If no wrapper matched, remove(null) is called, which changes nothing unless the list
            // holds a null.
            arrayList.remove(mediaWrapper);
        }
    }
}
