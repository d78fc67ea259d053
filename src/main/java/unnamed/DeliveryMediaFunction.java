/*
 * Runs as a Function over an open Realm. It looks up a delivery by id, then asks the send-flow
 * view model to apply the forwarded media source, using a SendFlowStateUpdater built from the
 * found delivery and the media deliverable id. The Realm passed to apply must be open for the
 * repository lookup, and the function always returns null.
 */
package unnamed;

import io.realm.Realm;

import java.util.concurrent.ExecutorService;
import java.util.function.Function;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;

public final class DeliveryMediaFunction implements Function {
    public final SendFlowViewModel viewModel;
    public final Delivery.DeliveryId deliveryId;
    public final MediaDeliverable.MediaDeliverableId mediaDeliverableId;

    public DeliveryMediaFunction(SendFlowViewModel sendFlowViewModel, Delivery.DeliveryId deliveryId, MediaDeliverable.MediaDeliverableId mediaDeliverableId) {
        this.viewModel = sendFlowViewModel;
        this.deliveryId = deliveryId;
        this.mediaDeliverableId = mediaDeliverableId;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Realm realm = (Realm) obj;
        ExecutorService executorService = SendFlowViewModel.executor;
        Delivery findDelivery = DeliveryRepository.findDelivery(realm, this.deliveryId);
        // The updater is built with kind byte 1 and receives the delivery exactly as the lookup
        // returned it.
        SendFlowStateUpdater sendFlowStateUpdater = new SendFlowStateUpdater(findDelivery, this.mediaDeliverableId, (byte) 1);
        this.viewModel.applyMediaSource(Delivery.MediaSource.SOURCE_FORWARDED, sendFlowStateUpdater);
        return null;
    }
}
