/*
 * Runnable that carries three objects and a flag and runs one of three jobs chosen by kind. Kind 0
 * forwards them to a fragment special-effects helper. Kind 1 hands a crash session event and its
 * metadata to a Crashlytics reporting coordinator. Any other kind sends a change-media-visibility
 * request to a peer. That request registers an acknowledgement callback under a timestamp id
 * before sending; if the send returns false, the controller is fed an acknowledgement receipt with
 * the same id and a default error.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.protobuf.GeneratedMessageLite;

import java.util.HashSet;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.protocol.PBCommon;
import net.melnorex.protocol.PBRemoteManage;

public final class TaggedRunnable implements Runnable {
    // Selects which action this instance performs.
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    /**
     * Fixes kind 1 and stores the coordinator, event and metadata in the generic slots that run
     * reads back.
     */
    public TaggedRunnable(SessionReportingCoordinator sessionReportingCoordinator, CrashlyticsReport.Session.Event event, EventMetadata eventMetadata, boolean flag) {
        this.kind = 1;
        this.first = sessionReportingCoordinator;
        this.second = event;
        this.third = eventMetadata;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Object third = this.third;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                DefaultSpecialEffectsController.d((SpecialEffectsController.Operation) first, (SpecialEffectsController.Operation) second, flag, (ArrayMap) third);
                return;
            case 1:
                SessionReportingCoordinator sessionReportingCoordinator = (SessionReportingCoordinator) first;
                CrashlyticsReport.Session.Event event = (CrashlyticsReport.Session.Event) second;
                EventMetadata eventMetadata = (EventMetadata) third;
                Logger logger = Logger.a;
                logger.a(3);
                // The constructor's flag is passed through unchanged as the last argument,
                // together with the metadata's a field.
                sessionReportingCoordinator.b.e(event, eventMetadata.a, flag);
                return;
            default:
                // The default branch covers kind 2 and every byte other than 0 and 1. It expects a
                // peer id string, a HashSet of media ids and a success callback wrapper, in that
                // order.
                String peerId = (String) first;
                HashSet mediaIds = (HashSet) second;
                SuccessCallbackWrapper successCallbackWrapper = (SuccessCallbackWrapper) third;
                ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                SDGController controller = SDGController.instance;
                // getClass() makes a null controller singleton fail here, before any state is
                // changed.
                controller.getClass();
                GeneratedMessageLite.Builder newBuilder = PBRemoteManage.ChangeMediaVisibility.newBuilder();
                // The current millisecond reading becomes the acknowledgement id. The callback is
                // stored under that id before sending, so it is already present when a receipt
                // arrives; two requests in the same millisecond would use the same key.
                long currentTimeMillis = System.currentTimeMillis();
                controller.acknowledgeCallbacks.put(currentTimeMillis, successCallbackWrapper);
                // The request carries that id, every media id from the set, and the flag as the
                // visibility value.
                newBuilder.h();
                ((PBRemoteManage.ChangeMediaVisibility) newBuilder.b).setRequiresAcknowledgeReceiptId(currentTimeMillis);
                newBuilder.h();
                ((PBRemoteManage.ChangeMediaVisibility) newBuilder.b).addAllMediaIds(mediaIds);
                newBuilder.h();
                ((PBRemoteManage.ChangeMediaVisibility) newBuilder.b).setIsVisible(flag);
                PBRemoteManage.ChangeMediaVisibility changeMediaVisibility = (PBRemoteManage.ChangeMediaVisibility) newBuilder.e();
                // Message type code 33 is sent over any connection type. A false result leads to
                // the local receipt below.
                if (!controller.sendMessage(peerId, 33, changeMediaVisibility.toByteArray(), SDGController.CONNECTION_TYPE.ANY)) {
                    GeneratedMessageLite.Builder newBuilder2 = PBCommon.AcknowledgeReceipt.newBuilder();
                    // The id is read back from the built message, so it equals the
                    // currentTimeMillis key used above, and onAcknowledgeReceipt sees the id the
                    // callback was stored under.
                    long requiresAcknowledgeReceiptId = changeMediaVisibility.getRequiresAcknowledgeReceiptId();
                    newBuilder2.h();
                    ((PBCommon.AcknowledgeReceipt) newBuilder2.b).setAcknowledgeId(requiresAcknowledgeReceiptId);
                    // The receipt's error is a default Error message built with no fields set.
                    PBCommon.Error error = (PBCommon.Error) PBCommon.Error.newBuilder().e();
                    newBuilder2.h();
                    ((PBCommon.AcknowledgeReceipt) newBuilder2.b).setError(error);
                    controller.onAcknowledgeReceipt((PBCommon.AcknowledgeReceipt) newBuilder2.e());
                    return;
                }
                // After a true result nothing more happens here, and the stored callback stays in
                // the map.
                return;
        }
    }

    /**
     * General constructor; note that the argument order puts flag before third.
     */
    public TaggedRunnable(Object first, Object second, boolean flag, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }
}
