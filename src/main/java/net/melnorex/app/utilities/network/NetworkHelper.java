/*
 * Reports whether the device has an active network that is connected, using the connectivity
 * service of the application context. The other two methods return that same answer.
 */
package net.melnorex.app.utilities.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.melnorex.app.MainApplication;

public class NetworkHelper {
  public static boolean isNetworkConnected() {
    NetworkInfo activeNetworkInfo = ((ConnectivityManager) MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // No active network gives null, which counts as offline.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /** The names the push and configuration requests use for {@link #isNetworkConnected()}. */
  public static boolean isNetworkAvailable() { return isNetworkConnected(); }

  public static boolean isOnline() { return isNetworkConnected(); }
}
