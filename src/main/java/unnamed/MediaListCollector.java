/*
 * Collects items into an ArrayList and later flushes that list into a send flow state. Kinds 0 and
 * 1 append a MediaDeliverable or a SendMediaWrapper. Any other kind appends the whole list to the
 * state's media and raises its mediaCount by the list size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;

public final class MediaListCollector implements Consumer {
    public final byte kind;
    public final ArrayList list;

    public MediaListCollector(ArrayList arrayList, byte kind) {
        this.kind = kind;
        this.list = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.list.add((MediaDeliverable) obj);
                return;
            case 1:
                this.list.add((SendMediaWrapper) obj);
                return;
            default:
                SendFlowState sendFlowState = (SendFlowState) obj;
                // Reading the field makes sure SendFlowViewModel is initialized.
                ExecutorService executor = SendFlowViewModel.executor;
                sendFlowState.media.addAll(this.list);
                // For example, a list of 3 items added to a state whose count is 2 leaves the
                // count at 5; the list itself is not cleared.
                sendFlowState.mediaCount += this.list.size();
                return;
        }
    }
}
