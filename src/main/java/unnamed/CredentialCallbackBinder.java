/*
 * Holds five captured values and a type byte so that one object can act as a failure listener, an
 * API callback or a future resolver for several callers. Three constructors fill the fields, and
 * each role reads them back with its own fixed casts. attachCompleter hands all five values plus
 * the completer to a work-operation helper. onFailure forwards the exception and the values to one
 * of four credential handlers chosen by the type, and onAccountCreateResult passes them as an
 * activity and strings to navigation. Which casts succeed depends on which constructor and type
 * built the instance.
 */
package unnamed;

import android.app.Activity;
import android.os.CancellationSignal;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreatePasswordRequest;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.lifecycle.MutableLiveData;
import androidx.work.OperationKt;
import androidx.work.Tracer;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.ui.NavigationHelper;

public final class CredentialCallbackBinder implements OnFailureListener, ApiCallback, CallbackToFutureAdapter.Resolver {
    /**
     * Selects the onFailure branch: 0 password creation, 1 public-key creation, 2 clearing
     * credential state, and any other value getting a credential. The first constructor sets 5,
     * and the clear-state constructor sets 2.
     */
    public final byte type;
    /**
     * The fields are untyped so the same slots can hold the values of every role; each method
     * casts them back to the types it expects.
     */
    public final Object target;
    public final Object request;
    public final Object signal;
    public final Object executor;
    public final Object callback;

    /**
     * Constructor for the future-resolver role: the Function0 goes into callback and the live data
     * into signal, in the order attachCompleter reads them back.
     */
    public CredentialCallbackBinder(Executor executor, Tracer tracer, String str, Function0 function0, MutableLiveData mutableLiveData) {
        this.type = 5;
        this.executor = executor;
        this.target = tracer;
        this.request = str;
        this.callback = function0;
        this.signal = mutableLiveData;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return OperationKt.a((Executor) this.executor, (Tracer) this.target, (String) this.request, (Function0) this.callback, (MutableLiveData) this.signal, completer);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        byte b = this.type;
        Object obj = this.callback;
        Object obj2 = this.executor;
        Object obj3 = this.signal;
        Object obj4 = this.request;
        Object obj5 = this.target;
        // The argument order differs per branch. In branch 1 and the default branch, target holds
        // the request and request holds the controller, the reverse of branch 0.
        switch (b) {
            case 0:
                CreatePasswordCredentialController.f((CreatePasswordCredentialController) obj5, (CreatePasswordRequest) obj4, (CredentialManagerCallback) obj, (Executor) obj2, (CancellationSignal) obj3, exc);
                break;
            case 1:
                CreatePublicKeyCredentialController.k((CreatePublicKeyCredentialRequest) obj5, (CreatePublicKeyCredentialController) obj4, (CredentialManagerCallback) obj, (Executor) obj2, (CancellationSignal) obj3, exc);
                break;
            case 2:
                // The clear-state handler takes the signal before the executor and the callback
                // last.
                CredentialProviderPlayServicesImpl.$r8$lambda$1UTL_i4hwhJk_BYM4Zcx0ZRJ19w((CredentialProviderPlayServicesImpl) obj5, (ClearCredentialStateRequest) obj4, (CancellationSignal) obj3, (Executor) obj2, (CredentialManagerCallback) obj, exc);
                break;
            default:
                GetCredentialController.g((GetCredentialRequest) obj5, (GetCredentialController) obj4, (CredentialManagerCallback) obj, (Executor) obj2, (CancellationSignal) obj3, exc);
                break;
        }
    }

    @Override // net.melnorex.app.api.ApiCallback
    public void onAccountCreateResult(ApiResponse apiResponse) {
        // All five slots are cast to an Activity and four strings, so an instance used here must
        // come from the generic constructor with those values.
        NavigationHelper.navigate((Activity) this.target, (String) this.request, (String) this.callback, (String) this.executor, (String) this.signal);
    }

    /**
     * Clear-credential-state variant; it fixes type 2 so onFailure takes the clear-state branch.
     */
    public CredentialCallbackBinder(CredentialProviderPlayServicesImpl credentialProviderPlayServicesImpl, ClearCredentialStateRequest clearCredentialStateRequest, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback credentialManagerCallback) {
        this.type = 2;
        this.target = credentialProviderPlayServicesImpl;
        this.request = clearCredentialStateRequest;
        this.signal = cancellationSignal;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    /**
     * The parameter order, with callback before executor and signal, differs from the field
     * declaration order, so callers must pass the values in this order.
     */
    public CredentialCallbackBinder(Object target, Object request, Object callback, Object executor, Object signal, byte type) {
        this.type = type;
        this.target = target;
        this.request = request;
        this.callback = callback;
        this.executor = executor;
        this.signal = signal;
    }
}
