/*
 * Presents several credential-entry conversions as one Kotlin Function1, chosen by the byte given
 * at construction. invoke casts its argument to the type that branch expects (CreateEntry, Action,
 * CredentialEntry or CredentialOption) and returns that branch's result, so an argument of the
 * wrong type fails with ClassCastException.
 */
package unnamed;

import android.credentials.CredentialOption;
import android.service.credentials.Action;
import android.service.credentials.CreateEntry;
import android.service.credentials.CredentialEntry;

import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.utils.BeginCreateCredentialUtil;
import androidx.credentials.provider.utils.BeginGetCredentialUtil;

import kotlin.jvm.functions.Function1;

public final class CredentialFunction implements Function1 {
    private final byte type;

    public CredentialFunction(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 1 and 2 both take an Action but reach different methods, and any value above 3
        // reaches the default branch.
        switch (this.type) {
            case 0:
                return ((BeginCreateCredentialUtil.Companion) null).b((CreateEntry) obj);
            case 1:
                return ((BeginGetCredentialUtil.Companion) null).g((Action) obj);
            case 2:
                return ((BeginGetCredentialUtil.Companion) null).l((Action) obj);
            case 3:
                return ((BeginGetCredentialUtil.Companion) null).o((CredentialEntry) obj);
            default:
                return ((PendingIntentHandler.Api34Impl.Companion) null).a((CredentialOption) obj);
        }
    }
}
