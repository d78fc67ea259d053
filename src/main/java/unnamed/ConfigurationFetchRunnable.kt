/*
 * Makes a blocking configuration request through the repository's configApi, turns the response's
 * alert into an AppAlert and compares it with the alert last stored in NoBackupData. A changed
 * alert replaces the stored one. Moving into or out of a Stop alert restarts the app, and an
 * unread Info or Warn alert is shown by posting DialogTask to the current activity's UI thread.
 * When the request fails or carries no alert, the stored alert is left as it is and shown the same
 * way if unread. The target must be a ConfigurationRepository, or the cast on the first line of
 * run throws.
 */
package unnamed

import com.google.gson.Gson
import net.melnorex.app.MainApplication
import net.melnorex.app.api.config.ConfigAlert
import net.melnorex.app.api.config.GetConfigResponse
import net.melnorex.app.data.ConfigurationRepository
import net.melnorex.app.data.NoBackupData
import net.melnorex.app.data.model.AppAlert
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.network.NetworkHelper
import retrofit2.Call
import retrofit2.Response

/**
 * SwitchRunnable2's kind 26: fetches the app configuration and stores, acts on or shows its alert.
 * MainApplication runs it on its own thread without the rest of the merged class.
 */
class ConfigurationFetchRunnable(private val target: Any) : Runnable {
    override fun run() {
        val repository = target as ConfigurationRepository
        var alert: ConfigAlert? = null

        val apiCall: Call<GetConfigResponse> = repository.configApi.getConfig()
        try {
            // execute() is Retrofit's synchronous call: it runs the request on the current thread
            // and throws on a network failure, which lands in the catch below.
            val response: Response<GetConfigResponse> = apiCall.execute()

            // A non-2xx answer leaves alert null, so the code below only shows the alert already
            // stored.
            if (response.raw().isSuccessful) {
                alert = response.body()!!.alert
                // A response without an alert fails here and is logged like a failed request
                val alertType = alert!!.type
                LogHelper.logDebug()
            }
        } catch (e: Exception) {
            LogHelper.logError("ConfigurationRepository", "Could not get configuration from the server")
            // Failures while offline are only logged; exception recording happens only when a
            // network is present.
            if (NetworkHelper.isOnline()) {
                LogHelper.recordException(e)
            }
        }

        var localAlert: AppAlert? = null

        if (alert != null) {
            // Maps the server's type constant to a string. An unknown type gives null, and a null
            // localAlert counts as changed below, so it overwrites the stored alert.
            val typeStr = when {
                alert.type == ConfigAlert.ALERT_TYPE_INFO -> "Info"
                alert.type == ConfigAlert.ALERT_TYPE_WARN -> "Warn"
                alert.type == ConfigAlert.ALERT_TYPE_STOP -> "Stop"
                else -> null
            }

            if (typeStr != null) {
                localAlert = AppAlert(
                    alert.id, typeStr, alert.localizedTitle,
                    alert.localizedMessage, alert.localizedButtonText, alert.url
                )
            }

            val storeAlert = NoBackupData.getInstance().getLastConfigurationEndpointAlert()

            // Check if alert has changed
            if (localAlert == null || localAlert != storeAlert) {
                // Save new alert
                val data = NoBackupData.getInstance()
                // With localAlert null, Gson writes the JSON literal null. commit() writes
                // synchronously, so the new value is stored before either restart below.
                val jsonString = Gson().toJson(localAlert)
                data.preferences.edit().putString("KEY_LAST_CONFIGURATION_ENDPOINT_ALERT", jsonString).commit()

                // Leaving a Stop state: when the stored alert is Stop and the new one is missing
                // or not Stop, the app restarts. For example, stored Stop and new Info gives a
                // restart.
                if ((localAlert == null || localAlert.title != "Stop") &&
                    storeAlert != null && storeAlert.title == "Stop") {
                    MainApplication.restart(false)
                }

                if (localAlert != null) {
                    val newType = localAlert.title

                    // A changed alert that is Stop restarts here. When it replaces a stored Stop,
                    // only this restart runs, because the check above needs the new alert not to
                    // be Stop.
                    if (newType == "Stop") {
                        MainApplication.restart(false)
                    }

                    if ((newType == "Info" || newType == "Warn") && !localAlert.read) {
                        val activity = MainApplication.currentActivity
                        // Without a foreground activity nothing is shown now. The alert stays
                        // stored and unread, so a later run with the same alert shows it from the
                        // else branch.
                        if (activity != null) {
                            activity.runOnUiThread(DialogTask(activity, 2.toByte()))
                        }
                    }
                }
            } else {
                // Alert is same as stored, just display if required
                localAlert = NoBackupData.getInstance().getLastConfigurationEndpointAlert()

                if (localAlert != null) {
                    val type = localAlert.title
                    if ((type == "Info" || type == "Warn") && !localAlert.read) {
                        val activity = MainApplication.currentActivity
                        if (activity != null) {
                            activity.runOnUiThread(DialogTask(activity, 2.toByte()))
                        }
                    }
                }
            }
        } else {
            // The request failed or gave no alert, so the stored alert, even a Stop one, stays
            // unchanged and is only shown if it is an unread Info or Warn alert.
            localAlert = NoBackupData.getInstance().getLastConfigurationEndpointAlert()

            if (localAlert != null) {
                val type = localAlert.title
                if ((type == "Info" || type == "Warn") && !localAlert.read) {
                    val activity = MainApplication.currentActivity
                    if (activity != null) {
                        activity.runOnUiThread(DialogTask(activity, 2.toByte()))
                    }
                }
            }
        }
    }
}
