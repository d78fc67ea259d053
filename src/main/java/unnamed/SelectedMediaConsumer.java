/*
 * Applies a change about one LocalMedia to the SendFlowState passed in, matching it against the
 * state's media list with a LocalMediaPredicate built from the same variant.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.media.LocalMedia;

public final class SelectedMediaConsumer implements Consumer {
    public final byte variant;
    public final LocalMedia media;

    public SelectedMediaConsumer(LocalMedia localMedia, byte variant) {
        this.variant = variant;
        this.media = localMedia;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        byte variant = this.variant;
        LocalMedia localMedia = this.media;
        SendFlowState sendFlowState = (SendFlowState) obj;
        switch (variant) {
            // Focuses the media only if some entry in the list matches it; otherwise the state is
            // left as it is.
            case 0:
                ExecutorService executorService = SendFlowViewModel.executor;
                if (sendFlowState.mediaList.stream().anyMatch(new LocalMediaPredicate(localMedia, (byte) 0))) {
                    sendFlowState.focusedMedia = localMedia;
                    return;
                }
                return;
            // removeIf drops every matching entry but returns a single true, so removedCount rises
            // by one per call even if two entries matched.
            default:
                ExecutorService executorService2 = SendFlowViewModel.executor;
                if (sendFlowState.mediaList.removeIf(new LocalMediaPredicate(localMedia, (byte) 1))) {
                    sendFlowState.removedCount++;
                    return;
                }
                return;
        }
    }
}
