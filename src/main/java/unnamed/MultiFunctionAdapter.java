/*
 * Adapts the one-argument function interface to many unrelated calls, picking one by the byte
 * given at construction. The chosen branch casts its argument to the type it expects and returns
 * that call's result, Unit, or null. Branches 0 to 12 and 17 to 26 forward to library helpers
 * without added logic. Branches 13 to 16 return Unit after at most one logging call, 27 keeps only
 * coroutine dispatchers, 28 always throws, and the default passes a map entry to a work Data
 * helper.
 */
package unnamed;

import androidx.core.animation.AnimatorKt;
import androidx.credentials.provider.Action;
import androidx.credentials.provider.AuthenticationAction;
import androidx.credentials.provider.BeginGetCredentialOption;
import androidx.credentials.provider.CreateEntry;
import androidx.credentials.provider.CredentialEntry;
import androidx.credentials.provider.utils.BeginCreateCredentialUtil;
import androidx.credentials.provider.utils.BeginGetCredentialUtil;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Data;

import com.dornetia.sdk.config.ConfigLogic;
import com.dornetia.sdk.config.models.ConfigState;
import com.dornetia.sdk.models.entitlements.Entitlement;
import com.dornetia.sdk.network.device.Capability;
import com.dornetia.sdk.network.device.CapabilityKt;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELAtom;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELExpression;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELMember;
import com.dornetia.sdk.storage.core_data.Converters;
import com.dornetia.sdk.store.AutomaticPurchaseController;

import io.customer.sdk.communication.Event;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.JsonBuilder;

import net.melnorex.app.utilities.BlockStoreHelper;
import net.melnorex.app.utilities.LogHelper;

public final class MultiFunctionAdapter implements Function1 {

    /**
     * Values 0 to 28 have their own branches and any other value takes the default. An argument of
     * the wrong type for the selected branch fails the cast with ClassCastException.
     */
    public final byte ty;
    public MultiFunctionAdapter(byte tg) {
        ty = tg;
    }

    @Override
    public final Object invoke(Object obj) {
        // Held at null so that branch 27 returns null for elements that are not dispatchers.
        CoroutineDispatcher some = null;
        Unit UNIT = Unit.INSTANCE;

        switch (ty) {
            // These results go straight back to the caller, unchanged.
            case 0: return AnimatorKt.b((android.animation.Animator) obj);
            case 1: return AnimatorKt.a((android.animation.Animator) obj);
            case 2: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e((SupportSQLiteDatabase) obj);
            case 3: return AutomaticPurchaseController.d((Entitlement) obj);
            case 4: return ((BeginCreateCredentialUtil.Companion) null).f((CreateEntry) obj);
            case 5: return ((BeginCreateCredentialUtil.Companion) null).d((CreateEntry) obj);
            case 6: return ((BeginGetCredentialUtil.Companion) null).d((AuthenticationAction) obj);
            case 7: return ((BeginGetCredentialUtil.Companion) null).r((AuthenticationAction) obj);
            case 8: return ((BeginGetCredentialUtil.Companion) null).t((CredentialEntry) obj);
            case 9: return ((BeginGetCredentialUtil.Companion) null).a((CredentialEntry) obj);
            case 10: return ((BeginGetCredentialUtil.Companion) null).m((Action) obj);
            case 11: return ((BeginGetCredentialUtil.Companion) null).n((BeginGetCredentialOption) obj);
            case 12: return ((BeginGetCredentialUtil.Companion) null).j((Action) obj);
            case 13: {
                // Branch 13 ignores its argument and returns Unit after the logging check.
                LogHelper.isLoggingEnabled();
                return UNIT;
            }
            case 14: {
                Exception err = (Exception) obj;
                // Branches 14 and 16 differ only in the message passed with the exception, which
                // keeps store and delete failures apart in the log.
                BlockStoreHelper.logError("Failed to store session", err);
                return UNIT;
            }
            case 15: {
                // The cast still rejects a non-Boolean argument with ClassCastException; otherwise
                // the value has no effect and Unit is returned.
                Boolean success = (Boolean) obj;
                return UNIT;
            }
            case 16: {
                Exception err = (Exception) obj;
                BlockStoreHelper.logError("Failed to delete session", err);
                return UNIT;
            }
            case 17: return CELAtom.Bytes.b((Byte) obj);
            case 18: return CELExpression.FunctionCall.b((CELExpression) obj);
            case 19: return CELExpression.List.b((CELExpression) obj);
            case 20: return CELExpression.Map.b((Pair) obj);
            case 21: return CELMember.Fields.b((Pair) obj);
            case 22: return CapabilityKt.a((Capability) obj);
            case 23: return ConfigLogic.a((IntRange) obj);
            case 24: return ConfigState.Updates.SetRetrieving.a((ConfigState) obj);
            case 25: return ConfigState.Updates.SetRetrying.a((ConfigState) obj);
            case 26: return Converters.b((JsonBuilder) obj);
            case 27: {
                CoroutineContext.Element h = (CoroutineContext.Element) obj;
                // A dispatcher element comes back as itself, while any other element, such as a
                // Job, yields null.
                return h instanceof kotlinx.coroutines.CoroutineDispatcher ? (kotlinx.coroutines.CoroutineDispatcher) h : some;
            }
            case 28: {
                ((Event.GeofenceTransitionEvent) obj).getClass();
                throw null;
            }
            // Reached for any ty not listed above, including negative bytes.
            default: return Data.a((java.util.Map.Entry) obj);
        }
    }
}
