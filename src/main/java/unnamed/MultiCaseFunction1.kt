/*
 * Dispatches a one-argument callback by opcode, using three captured values and the call argument
 * as the inputs of the selected case. Opcode 1 is handled here: it delivers the argument to a
 * callback at most once, guarded by an AtomicBoolean, and cancels a timeout runnable on
 * BlockStoreHelper's handler. Each other opcode casts the captured values to the types its case
 * expects and returns the result of a static helper from Room, billing, paywall, credentials or
 * lifecycle code. A captured value of the wrong type surfaces as a ClassCastException only when
 * invoked.
 */
package unnamed

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.SignalCredentialStateException
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.android.gms.identitycredentials.SignalCredentialStateResponse
import com.dornetia.sdk.billing.BillingError
import com.dornetia.sdk.billing.GetStoreProductsCallback
import com.dornetia.sdk.billing.GoogleBillingWrapper
import com.dornetia.sdk.models.triggers.TriggerRuleOccurrence
import com.dornetia.sdk.paywall.presentation.PaywallCloseReason
import com.dornetia.sdk.paywall.presentation.internal.PresentationRequest
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallResult
import com.dornetia.sdk.paywall.view.PaywallViewState

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableSharedFlow

import net.melnorex.app.utilities.BlockStoreHelper

/**
 * What firstArg, secondArg and thirdArg hold depends on opcode; each case casts them in that
 * order, followed by p1.
 */
class MultiCaseFunction1(private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val opcode: Byte): Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (opcode.toInt()) {
            0 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(firstArg as String, secondArg as String, thirdArg as Array<Any?>,
                    p1 as SupportSQLiteDatabase)
            1 -> {
                val handled = firstArg as AtomicBoolean
                val timeout = secondArg as BlockStoreTimeoutRunnable
                val callback = thirdArg as Function1<Any?, Any?>
                // Only the first result is delivered; the pending timeout is cancelled.
                if (handled.compareAndSet(false, true)) {
                    BlockStoreHelper.handler.removeCallbacks(timeout)
                    callback.invoke(p1)
                }
                // Unit is returned whether or not the callback ran, so the caller cannot tell a
                // delivered result from a dropped one.
                return Unit
            }
            2 -> return GoogleBillingWrapper.b(firstArg as GoogleBillingWrapper, secondArg as AtomicBoolean, thirdArg as GetStoreProductsCallback,
                    p1 as BillingError)
            3 -> return PaywallViewState.Updates.InitiateDismiss.a(firstArg as PaywallCloseReason, secondArg as PaywallResult, thirdArg as Function0<*>,
                    p1 as PaywallViewState)
            4 -> return PaywallViewState.Updates.SetRequest.a(firstArg as PresentationRequest, secondArg as MutableSharedFlow<*>,
                    thirdArg as TriggerRuleOccurrence?, p1 as PaywallViewState)
            5 -> return SignalCredentialStateController.c(firstArg as Executor, secondArg as SignalCredentialStateController,
                    thirdArg as CredentialManagerCallback<SignalCredentialStateResponse, SignalCredentialStateException>,
                    p1 as SignalCredentialStateResponse)
            else -> return Transformations.e(firstArg as Function1<*,*>, secondArg as Ref.ObjectRef<Any>, thirdArg as MediatorLiveData<*>, p1)
        }
    }

}
