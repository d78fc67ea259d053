package unnamed

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.protobuf.GeneratedMessageLite

import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Intrinsics

import net.melnorex.app.data.FrameSubscriptionRepository
import net.melnorex.app.sdg.SDGController
import net.melnorex.app.utilities.LogHelper
import net.melnorex.protocol.PBBackup
import net.melnorex.protocol.PBBasic
import net.melnorex.protocol.PBCalendar
import net.melnorex.protocol.PBRemoteManage

import org.json.JSONArray
import org.json.JSONObject

/**
 * What target holds depends on opcode: a path prefix for 0, the first argument to the
 * SDGController calls for 2 to 11, and the stored user data otherwise.
 */
class BackgroundTaskRunnable(private val target: String, private val opcode: Byte) : Runnable {
    override fun run() {

        when(opcode.toInt()){
            0 -> {
                // This is skipped while CrashShieldHandler lists CodelessManager, and any
                // throwable is reported back to it.
                if (!CrashShieldHandler.a.contains(CodelessManager::class.java)) {
                    try {
                        val bundle = Bundle()
                        val identifiers = AttributionIdentifiers.Companion.a(FacebookSdk.a())
                        // Entries are positional: model, attribution id or "", "0", the
                        // AppEventUtility flag, then the locale.
                        val extInfo = JSONArray()
                        val model = Build.MODEL
                        extInfo.put(model ?: "")
                        if (identifiers?.a() != null) {
                            extInfo.put(identifiers.a())
                        } else {
                            extInfo.put("")
                        }
                        extInfo.put("0")
                        extInfo.put(if (AppEventUtility.b()) "1" else "0")
                        var locale: Locale? = null
                        // Reading the configuration can throw, so a null locale falls back to the
                        // default.
                        try {
                            locale = FacebookSdk.a().resources.configuration.locale
                        } catch (e: Exception) {
                            // falls back to the default locale below
                        }
                        val resolvedLocale: Locale = locale ?: Locale.getDefault()
                        // This gives the form "language_COUNTRY", for example "en_US".
                        extInfo.put(resolvedLocale.language + "_" + resolvedLocale.country)
                        bundle.putString("device_session_id", CodelessManager.a())
                        bundle.putString("extinfo", extInfo.toString())
                        // With target "123" the path is "123/app_indexing_session"; Locale.US
                        // keeps the formatting locale-independent.
                        val path = String.format(Locale.US, "%s/app_indexing_session", target)
                        val response: JSONObject? = GraphRequest(null, path, bundle, HttpMethod.POST, null).c().b
                        val indexingEnabled: AtomicBoolean = CodelessManager.g
                        // A missing response or a missing field counts as disabled.
                        indexingEnabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                        if (!indexingEnabled.get()) {
                            CodelessManager.e = null
                        } else {
                            val indexer: ViewIndexer? = CodelessManager.d
                            indexer?.c()
                        }
                        // This is cleared on both branches once a response has been handled.
                        CodelessManager.h = false
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(CodelessManager::class.java, e)
                    }
                }
            }
            1 -> {
                LogHelper.log()
                FrameSubscriptionRepository.getInstance()
                FrameSubscriptionRepository.refreshSubscriptions(Collections.singletonList(target))
            }
            // Cases 2 to 11 send a default-built message with a fixed numeric type and allow any
            // connection type.
            2 -> SDGController.instance.sendMessage(target, 20,
                    (PBBackup.InitiateRestore.newBuilder().build() as PBBackup.InitiateRestore).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            3 -> SDGController.instance.peerHandler.handlePeer(target)
            4 -> {
                val service = PBBasic.ForceServiceRefresh.Service.SUBSCRIPTION_SERVICE
                val controller = SDGController.instance
                val builder: GeneratedMessageLite.Builder<*, *> = PBBasic.ForceServiceRefresh.newBuilder()
                (builder as PBBasic.ForceServiceRefresh.Builder).setServiceId(service)
                controller.sendMessage(target, 44, (builder.build() as PBBasic.ForceServiceRefresh).toByteArray(),
                        SDGController.CONNECTION_TYPE.ANY)
            }
            5 -> SDGController.instance.sendMessage(target, 7,
                    (PBBasic.GetPairingCode.newBuilder().build() as PBBasic.GetPairingCode).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            6 -> SDGController.instance.sendMessage(target, 24,
                    (PBRemoteManage.GetMedia.newBuilder().build() as PBRemoteManage.GetMedia).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            7 -> SDGController.instance.sendMessage(target, 18,
                    (PBBackup.GetBackupStatus.newBuilder().build() as PBBackup.GetBackupStatus).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            8 -> SDGController.instance.sendMessage(target, 28,
                    (PBBackup.RestoreStatus.newBuilder().build() as PBBackup.RestoreStatus).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            9 -> SDGController.instance.sendMessage(target, 39,
                    (PBCalendar.CalendarGetStatus.newBuilder().build() as PBCalendar.CalendarGetStatus).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            10 -> SDGController.instance.refreshPeer(target)
            11 -> SDGController.instance.sendMessage(target, 31,
                    (PBRemoteManage.GetAllMediaMetaData.newBuilder().build() as PBRemoteManage.GetAllMediaMetaData).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            /* Save the advanced matching information in the background.*/
            else -> {
                // This is skipped while CrashShieldHandler lists UserDataStore, and failures are
                // reported back to it.
                if (!CrashShieldHandler.a.contains(UserDataStore::class.java)) {
                    try {
                        if (!UserDataStore.c.get()) {
                            // Initialization runs only when the flag is not already set.
                            UserDataStore.a.b()
                        }
                        val preferences: SharedPreferences? = UserDataStore.b
                        if (preferences == null) {
                            Intrinsics.g("sharedPreferences")
                            return
                        }
                        // apply() writes asynchronously, and target replaces any earlier value
                        // under this key.
                        preferences.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", target).apply()
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(UserDataStore::class.java, e)
                    }
                }
            }
        }
    }
}
