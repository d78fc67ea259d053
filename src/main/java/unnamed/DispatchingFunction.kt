/*
 * Packs a receiver, an argument and a kind byte into one Function1, so a single class can stand in
 * for many two-capture lambdas. When invoked, the kind picks a branch. That branch casts both
 * captures and the call's input to its own fixed types. Most branches then pass all three to a
 * static helper and return that helper's result. A few branches do the work inline: filling an
 * analytics Configuration, taking the disk cache's lock, unscheduling a runnable, or adding map
 * entry elements to a descriptor.
 */
package unnamed

import android.app.PendingIntent
import android.os.CancellationSignal

import androidx.arch.core.util.Function
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.Preference
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkProgress

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.segment.analytics.kotlin.core.Configuration
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.a
import com.dornetia.sdk.billing.BillingError
import com.dornetia.sdk.billing.QueryProductDetailsUseCase
import com.dornetia.sdk.misc.primitives.Reducer
import com.dornetia.sdk.models.paywall.PaywallPresentationStyle
import com.dornetia.sdk.network.NetworkError
import com.dornetia.sdk.paywall.view.PaywallViewState

import io.customer.datapipelines.config.DataPipelinesModuleConfig
import io.customer.sdk.`CustomerIO$errorLogger$1`

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder

/**
 * receiver and argument are fixed at construction, while p1 is supplied on each call. kind must
 * match the types its branch casts to, because a null or wrong-typed value fails only at invoke
 * time, with a cast exception.
 */
class DispatchingFunction(
    val receiver: Any?,
    val argument: Any?,
    val kind: Byte
) : Function1<Any?, Any?> {
    /**
     * kind.toInt() sign-extends the byte, so negative kinds and every kind above 28 fall to the
     * else branch, the WorkProgress DAO case.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind.toInt()) {
            0 -> {
                // Kind 0 changes the Configuration passed as p1 in place, copying values from the
                // module config into it, and returns Unit.
                val moduleConfig = receiver as DataPipelinesModuleConfig
                val errorLogger = argument as `CustomerIO$errorLogger$1`
                val configuration = p1 as Configuration
                configuration.e = moduleConfig.b
                configuration.f = moduleConfig.c
                configuration.g = moduleConfig.d
                configuration.i = false
                // configuration.h must be read before it is reassigned further down, because its
                // current value decides which branch builds the new settings.
                val currentSettings = configuration.h
                val settings: Settings
                // Register the Data Pipelines integration in the default settings.
                if (currentSettings != null) {
                    // Both branches build the same one-entry JSON object keyed by the integration
                    // name. One branch combines it with the existing settings through Settings.a.
                    // The other wraps it in a new Settings with the remaining arguments null.
                    val builder = JsonObjectBuilder()
                    builder.b("Customer.io Data Pipelines", a)
                    settings = Settings.a(currentSettings, builder.a())
                } else {
                    val builder = JsonObjectBuilder()
                    builder.b("Customer.io Data Pipelines", a)
                    val jsonObject: JsonObject = builder.a()
                    settings = Settings(jsonObject, null, null, null, 126)
                }
                configuration.h = settings
                configuration.d = moduleConfig.f
                configuration.j = moduleConfig.i
                configuration.k = moduleConfig.j
                // This is the only assignment taken from argument rather than from the module
                // config.
                configuration.m = errorLogger
                Unit
            }
            // Kinds 1 and 2 only reorder the captures and p1 into a static helper call, and the
            // helper's return value becomes invoke's result.
            1 -> com.dornetia.sdk.config.Assignments.b(receiver as com.dornetia.sdk.models.assignment.ConfirmableAssignment, argument as com.dornetia.sdk.config.Assignments, p1 as Map<*, *>)
            2 -> androidx.room.support.AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(receiver as String, argument as Array<Any?>, p1 as androidx.sqlite.db.SupportSQLiteDatabase)
            // Kinds 3 to 9 share one shape. A CancellationSignal is the receiver, a credential
            // controller is the argument, and the Play services result arrives as p1. Each kind
            // sends these to that controller's own static helper.
            3 -> androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController.f(receiver as CancellationSignal, argument as CreateDigitalCredentialController, p1 as CreateCredentialHandle)
            4 -> androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController.p(receiver as CancellationSignal, argument as CreatePasswordCredentialController, p1 as CreateCredentialHandle)
            5 -> androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.d(receiver as CancellationSignal, argument as CredentialProviderBeginSignInController, p1 as BeginSignInResult)
            6 -> androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController.j(receiver as CancellationSignal, argument as CredentialProviderCreatePasswordController, p1 as SavePasswordResult)
            7 -> androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController.x(receiver as CancellationSignal, argument as CredentialProviderCreatePublicKeyCredentialController, p1 as PendingIntent)
            8 -> androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController.c(receiver as CancellationSignal, argument as CredentialProviderGetDigitalCredentialController, p1 as PendingGetCredentialHandle)
            9 -> androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.i(receiver as CancellationSignal, argument as CredentialProviderGetSignInIntentController, p1 as PendingIntent)
            // Kinds 10, 20, 24, 28 and the else branch pass a DAO, an entity and an
            // SQLiteConnection, in that order, to the DAO's static helper.
            10 -> androidx.work.impl.model.DependencyDao_Impl.b(receiver as androidx.work.impl.model.DependencyDao_Impl, argument as Dependency, p1 as androidx.sqlite.SQLiteConnection)
            // Kind 11 ignores p1. It runs the editor's c call while holding the DiskLruCache's
            // monitor, so the call cannot interleave with other code synchronized on the same
            // cache instance.
            11 -> (receiver as okhttp3.internal.cache.DiskLruCache).run {
                synchronized(this) {
                    (argument as okhttp3.internal.cache.DiskLruCache.Editor).c()
                }
                Unit
            }
            // Kinds 12 and 13 both capture a CompletableDeferred, but in different positions. Kind
            // 12 passes it first with the wrapper second, while kind 13 passes the query params
            // first and the deferred second.
            12 -> com.dornetia.sdk.billing.GoogleBillingWrapper.e(receiver as CompletableDeferred<*>, argument as com.dornetia.sdk.billing.GoogleBillingWrapper, p1 as BillingError)
            13 -> com.dornetia.sdk.billing.GoogleBillingWrapper.c(receiver as QueryPurchasesParams, argument as CompletableDeferred<*>, p1 as BillingClient)
            // Kind 14 ignores p1 and drops pending posts of the captured SwitchRunnable through
            // removeCallbacks on the HandlerContext's a.
            14 -> (receiver as HandlerContext).run {
                a.removeCallbacks(argument as SwitchRunnable)
            }
            15 -> {
                // Kind 15 adds exactly two elements, "key" then "value", each with its
                // serializer's descriptor and false as the third argument. Because of this
                // insertion order, key gets the first index.
                val keySerializer = receiver as KSerializer<*>
                val valueSerializer = argument as KSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.a("key", keySerializer.descriptor, false)
                builder.a("value", valueSerializer.descriptor, false)
                Unit
            }
            16 -> com.dornetia.sdk.network.Network.f(receiver as String, argument as Map<String, String>, p1 as NetworkError)
            // p1 is cast to a nullable Throwable here, so a null input is forwarded to the helper
            // instead of failing the cast.
            17 -> com.dornetia.sdk.paywall.view.webview.messaging.PaywallMessageHandler.b(receiver as com.dornetia.sdk.paywall.view.webview.messaging.PaywallMessageHandler, argument as kotlinx.coroutines.Job, p1 as Throwable?)
            18 -> com.dornetia.sdk.paywall.view.PaywallView.a(receiver as com.dornetia.sdk.paywall.view.PaywallView, argument as PaywallViewInvoker, p1 as com.dornetia.sdk.paywall.view.survey.SurveyPresentationResult)
            19 -> PaywallViewState.Updates.SetPresentationConfig.a(receiver as PaywallPresentationStyle, argument as Function1<*, *>, p1 as PaywallViewState)
            20 -> androidx.work.impl.model.PreferenceDao_Impl.c(receiver as androidx.work.impl.model.PreferenceDao_Impl, argument as Preference, p1 as androidx.sqlite.SQLiteConnection)
            // The BillingClient cast is nullable, so a null client reaches the helper rather than
            // failing here.
            21 -> com.dornetia.sdk.billing.QueryProductDetailsUseCase.d(receiver as QueryProductDetailsUseCase, argument as Set<String>, p1 as BillingClient?)
            // Kind 22 forwards the exception from p1 together with the Executor and callback
            // captured at construction.
            22 -> androidx.credentials.playservices.controllers.ResponseUtils.e(receiver as java.util.concurrent.Executor, argument as CredentialManagerCallback<*, GetCredentialException>, p1 as GetCredentialException)
            // Kind 23 casts all three values with star projections, so only the outer types are
            // checked at this point.
            23 -> com.dornetia.sdk.misc.primitives.StateActor.d(receiver as Function2<*, *, *>, argument as Function1<*, *>, p1 as Reducer<*, *, *>)
            24 -> androidx.work.impl.model.SystemIdInfoDao_Impl.e(receiver as androidx.work.impl.model.SystemIdInfoDao_Impl, argument as SystemIdInfo, p1 as androidx.sqlite.SQLiteConnection)
            // Kinds 25 to 27 pass p1 through uncast, so any value, including null, reaches the
            // Transformations helper. They differ in the second capture: a Function1, a BooleanRef
            // or an arch Function.
            25 -> Transformations.a(receiver as MediatorLiveData<*>, argument as Function1<*, *>, p1)
            26 -> Transformations.d(receiver as MediatorLiveData<*>, argument as Ref.BooleanRef, p1)
            27 -> Transformations.b(receiver as MediatorLiveData<*>, argument as Function<*, *>, p1)
            28 -> androidx.work.impl.model.WorkNameDao_Impl.c(receiver as androidx.work.impl.model.WorkNameDao_Impl, argument as WorkName, p1 as androidx.sqlite.SQLiteConnection)
            else -> androidx.work.impl.model.WorkProgressDao_Impl.d(receiver as androidx.work.impl.model.WorkProgressDao_Impl, argument as WorkProgress, p1 as androidx.sqlite.SQLiteConnection)
        }
}
