/*
 * Runs deferred work for three callback interfaces through one class. The method that gets called
 * decides what target and argument hold: a trace name and component in create, an update manager
 * for a Play update-info task in onComplete, and Realm data in execute. Only execute also branches
 * on kind.
 */
package net.melnorex.app.utilities.appupdate;

import android.app.Activity;
import android.os.Trace;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.realm.Realm;

import java.util.ArrayList;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.sending.DeliverySender;

/**
 * target and argument are untyped, and each callback casts them to the types it expects, so a
 * wrapper built for one callback throws ClassCastException if invoked through another.
 */
public final class DeferredActionWrapper implements OnCompleteListener, Realm.Transaction, ComponentFactory {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredActionWrapper(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Here target is the trace section name and argument the component whose factory is
        // wrapped.
        String sectionName = (String) this.target;
        Component component = (Component) this.argument;
        try {
            Trace.beginSection(sectionName);
            return component.getFactory().create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final void onComplete(Task task) {
        ((InAppPlayUpdateDelegate) this.target).updateInProgress = false;
        if (task.isSuccessful()) {
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) task.getResult();
            if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.updatePriority() >= 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                Activity currentActivity = MainApplication.currentActivity;
                // With no foreground activity the update flow is skipped, not retried.
                if (currentActivity != null) {
                    AppUpdateOptions options = AppUpdateOptions.newBuilder(1).build();
                    ((AppUpdateManager) this.argument).startUpdateFlow(appUpdateInfo, currentActivity, options);
                }
            }
        }
    }

    @Override
    public final void execute(final Realm realm) {
        // Kind 1 marks a delivery and every deliverable in it with state 1; any other kind removes
        // a friend's peer id from a DeliveryInfo.
        switch (this.kind) {
            case 1:
                DeliverySender deliverySender = (DeliverySender) this.target;
                // The delivery is read again through this transaction's realm and stored on the
                // sender, replacing its earlier reference.
                deliverySender.delivery = DeliveryRepository.findDelivery(realm, (Delivery.DeliveryId) this.argument);
                for (Deliverable deliverable : (ArrayList<Deliverable>) deliverySender.delivery.getAllDeliverables()) {
                    deliverable.getDeliveryInfo().setState(1);
                }

                deliverySender.delivery.setState(1);
                return;
            default:
                String contactId = ((Friend) this.argument).getPeerId();
                DeliveryRepository.removeRecipient((DeliveryInfo) this.target, contactId);
        }
    }
}
