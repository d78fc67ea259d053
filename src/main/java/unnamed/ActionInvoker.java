/*
 * Packs one deferred call and its three arguments into a single Function0, so the call can be
 * passed where a no-argument function is expected. The kind code picks among twelve targets across
 * Room, OkHttp certificate pinning, the credentials play-services controllers, the billing
 * wrapper, the actor primitives and WorkManager. invoke casts the stored values back to the types
 * the chosen target needs and returns that target's result. If kind and the stored value types
 * don't match, the error shows up only at invoke, as a ClassCastException.
 */
package unnamed;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.room.BaseRoomConnectionManager;
import androidx.work.Data;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.dornetia.sdk.billing.BillingError;
import com.dornetia.sdk.billing.GetStoreProductsCallback;
import com.dornetia.sdk.billing.GoogleBillingWrapper;
import com.dornetia.sdk.misc.primitives.SequentialActor;
import com.dornetia.sdk.misc.primitives.StateActor;
import com.dornetia.sdk.misc.primitives.TypedAction;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Deferred call with three captured values; {@code kind} selects the target call.
 */
public final class ActionInvoker implements Function0 {
    /**
     * Selects the target in invoke; values 0 to 10 have their own branch, and any other value
     * reaches WorkerUpdater.a.
     */
    public final byte kind;
    /**
     * Most branches use first as the receiver or leading argument and then second and third in
     * order; the default branch instead passes second first.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind at 11 so invoke takes the default branch, which reads second as the WorkRequest
     * and first as the WorkManagerImpl; the assignments here follow that layout rather than the
     * parameter order.
     */
    public ActionInvoker(WorkRequest workRequest, WorkManagerImpl workManager, String name) {
        this.kind = 11;
        this.first = workManager;
        this.third = name;
        this.second = workRequest;
    }

    /**
     * The caller must pass values whose types match what the chosen kind's branch casts to, in
     * first, second, third order.
     */
    public ActionInvoker(Object obj, Object obj2, Object obj3, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Copies the fields into locals once for all branches: obj3 holds first, obj holds second,
        // and obj2 holds third.
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.third;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager) obj3, (BaseRoomConnectionManager.DriverWrapper) obj, (String) obj2);
            case 1:
                // Case 1 is the only branch with steps of its own: it takes the list from the
                // handshake and passes it, together with a value reached through the address, to
                // the pinner's chain cleaner, returning that call's result.
                CertificatePinner certificatePinner = (CertificatePinner) obj3;
                CertificateChainCleaner certificateChainCleaner = certificatePinner.b;
                List list = ((Handshake) obj).a();
                return certificateChainCleaner.a(((Address) obj2).h.d, list);
            case 2:
                return CreatePublicKeyCredentialController.g((Executor) obj3, (CredentialManagerCallback) obj, (CreatePublicKeyCredentialResponse) obj2);
            case 3:
                // Case 3 leaves the third value uncast, so an object of any type gets through here
                // without a cast check.
                return CredentialProviderController.b((Executor) obj3, (CredentialManagerCallback) obj, obj2);
            case 4:
                return CredentialProviderCreateRestoreCredentialController.f((Executor) obj3, (CredentialManagerCallback) obj, (CreateCredentialResponse) obj2);
            case 5:
                return GoogleBillingWrapper.m((AtomicBoolean) obj3, (GetStoreProductsCallback) obj, (BillingError) obj2);
            case 6:
                // Cases 6 to 8 pass one value as plain Object, so only the other two are checked
                // by casts.
                return SequentialActor.g((SequentialActor) obj3, (TypedAction) obj, obj2);
            case 7:
                return StateActor.e((StateActor) obj3, obj, (TypedAction) obj2);
            case 8:
                return StateActor.f((Function2) obj3, obj, (Function0) obj2);
            case 9:
                return StateActor.b((Function2) obj3, (TypedAction) obj, (Function0) obj2);
            case 10:
                return WorkProgressUpdater.a((WorkProgressUpdater) obj3, (UUID) obj, (Data) obj2);
            // The default branch also serves kind 11 from the three-argument constructor.
            default:
                return WorkerUpdater.a((WorkRequest) obj, (WorkManagerImpl) obj3, (String) obj2);
        }
    }
}
