/*
 * Packs many small two-argument callbacks into one Function2 chosen by the kind byte: several are
 * coroutine-context fold steps that merge, describe or scan elements, others forward arguments to
 * helper functions, and a few compare or increment values. Arguments arrive untyped and are cast
 * per branch, so mismatched arguments throw ClassCastException; any unlisted kind, including
 * negative ones, reaches the final branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.ResponseUtils
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dornetia.sdk.paywall.view.webview.SWWebView
import com.dornetia.sdk.store.AutomaticPurchaseController
import io.customer.messaginginapp.gist.presentation.GistModalActivity
import io.customer.messaginginapp.inbox.NotificationInbox
import io.customer.messaginginapp.state.InAppMessagingManager
import io.customer.messaginginapp.state.InAppMessagingState
import io.customer.messaginginapp.state.ModalMessageState
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement

/**
 * Two-argument function whose behaviour is selected by [kind].
 */
public class SwitchFunction2(
    private val kind: Byte
) : Function2<Any?, Any?, Any?> {
  public override fun invoke(p1: Any?, p2: Any?): Any? = when (kind.toInt()) {
    0 -> AutomaticPurchaseController.a(p1 as Context, p2 as PurchasesUpdatedListener)
    1 -> {
      p1 as String
      p2 as CoroutineContext.Element
      // Builds a comma-separated description during a fold: "" with element A gives "A", then
      // adding B gives "A, B".
      if (p1.isEmpty()) p2.toString() else ((p1 + ", ") + p2)
    }
    2 -> p1
    3 -> {
      p1 as CoroutineContext
      p2 as CoroutineContext.Element
      var add: CoroutineContext = p2
      // Any element with the same key as p2 is dropped first, so p2 replaces it rather than
      // duplicating it; if nothing else remains the result is p2 alone.
      val newRemove: CoroutineContext = p1.minusKey(p2.key)
      if (newRemove === EmptyCoroutineContext) {
        add
      } else {
        val interceptor: ContinuationInterceptor? =
            newRemove[ContinuationInterceptor] as kotlin.coroutines.ContinuationInterceptor?
        if (interceptor == null) {
          add = CombinedContext(newRemove, p2)
        } else {
          val left: CoroutineContext = newRemove.minusKey(ContinuationInterceptor)
          add = if (left === EmptyCoroutineContext) {
            CombinedContext(add, interceptor)
          } else {
            CombinedContext(CombinedContext(left, p2), interceptor)
          }
        }
        add
      }
    }
    4 -> {
      p1 as Boolean
      p2 as CoroutineContext.Element
      // Accumulates whether any element is copyable: once p1 is true it stays true, otherwise only
      // a CopyableThreadContextElement gives true.
      if (!p1 && p2 !is CopyableThreadContextElement<*>) false else true
    }
    5 -> {
      p1 as CoroutineContext
      p2 as CoroutineContext.Element
      // Copyable elements are passed through r() before being added to the accumulated context.
      if (p2 is CopyableThreadContextElement<*>) p1.plus(p2.r()) else p1.plus(p2)
    }
    // Kinds 6 to 12 and 19 all hand a cancellation signal and a callback to the matching
    // controller helper.
    6 -> CreateDigitalCredentialController.h(p1 as CancellationSignal,
        p2 as Function0<Unit?>)
    7 -> CreatePasswordCredentialController.n(p1 as CancellationSignal,
        p2 as Function0<Unit?>)
    8 -> CreatePublicKeyCredentialController.v(p1 as CancellationSignal,
        p2 as Function0<Unit?>)
    9 -> CredentialProviderBeginSignInController.t(p1 as CancellationSignal,
        p2 as Function0<Unit?>)
    10 -> CredentialProviderCreatePasswordController.c(p1 as CancellationSignal,
        p2 as Function0<Unit?>)
    11 -> CredentialProviderCreatePublicKeyCredentialController.d(p1 as CancellationSignal,
        p2 as Function0<Unit?>)
    12 -> CredentialProviderGetSignInIntentController.j(p1 as CancellationSignal,
        p2 as Function0<Unit?>)
    13 -> p1 == p2
    14 -> GistModalActivity.D(p1 as ModalMessageState?, p2 as ModalMessageState?)
    15 -> io.customer.messaginginapp.state.a(p1 as InAppMessagingState, p2)
    16 -> InAppMessagingManager.b(p1, p2)
    17 -> InAppMessagingManager.c(p1 as InAppMessagingState?, p2 as InAppMessagingState?)
    18 -> NotificationInbox.a(p1 as Set<Any>, p2 as Set<Any>)
    19 -> ResponseUtils.Companion.a(p1 as CancellationSignal, p2 as Function0<Unit?>)
    20 -> io.customer.messaginginapp.inbox.data.a(p1 as Int, p2 as Long)
    21 -> SWWebView.j(p2 as Int?, p1 as Boolean)
    // Increments an Int, so 4 becomes 5.
    22 -> (p1 as Int) + 1
    23 -> {
      p1 as KClass<Any>
      p2 as List<Any?>
      // The lookup result is asserted non-null, so a null result throws NullPointerException; the
      // type-argument list is also passed into the SwitchFunction0.
      val serializers = kotlinx.serialization.d(kotlinx.serialization.modules.a, p2, true)!!
      kotlinx.serialization.b(p1, serializers, SwitchFunction0(p2, 1.toByte()))
    }
    24 -> {
      p1 as KClass<Any>
      p2 as List<Any?>
      val serializers = kotlinx.serialization.d(kotlinx.serialization.modules.a, p2, true)!!
      // Unlike kind 23 this uses SwitchFunction0 kind 2 and wraps only a non-null result,
      // returning null otherwise.
      kotlinx.serialization.b(p1, serializers, SwitchFunction0(p2, 2.toByte()))?.let { serializer ->
        kotlinx.serialization.builtins.b(serializer)
      }
    }
    25 -> {
      p2 as CoroutineContext.Element
      if (p2 is ThreadContextElement<*>) {
        // Counts thread context elements: an Int accumulator is used as is and anything else
        // counts as 1, so 2 becomes 3 and a non-Int becomes 2; an accumulator of 0 returns the
        // element itself, and other elements leave the accumulator unchanged.
        val count: Int = (if (p1 is Int) p1 else null) ?: 1
        if (count == 0) p2 else count + 1
      } else {
        p1
      }
    }
    else -> {
      p1 as ThreadContextElement<*>?
      p2 as CoroutineContext.Element
      // Keeps the first thread context element seen: a non-null accumulator wins, otherwise p2 if
      // it is a ThreadContextElement, else null.
      if (p1 != null) p1 else if (p2 is ThreadContextElement<*>) p2
      else null
    }
  }
}
