/*
 * Holds the NsdManager from the application context and the map of resolved peers. The controller
 * sets the listener field before starting a browse, and stopDiscovery resets the map and the
 * listener.
 */
package net.melnorex.app.sdg;

import android.content.Context;
import android.net.nsd.NsdManager;

import java.util.HashMap;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.LogHelper;

public class MdnsDiscoveryDelegate {

  public NsdManager.DiscoveryListener discoveryListener;

  public final NsdManager nsdManager;

  //Remembers all discovered peers by service name and their respective connection infos
  public final HashMap<String, LocalPeerConnectionInfo> discoveredPeers;

  public MdnsDiscoveryDelegate() {
    this.nsdManager = (NsdManager)MainApplication.appContext.getSystemService(Context.NSD_SERVICE);
    this.discoveredPeers = new HashMap<>();
  }

  public final void stopDiscovery() {
    if (discoveryListener != null) {
      discoveredPeers.clear();
      try {
        nsdManager.stopServiceDiscovery(discoveryListener);
      } catch (IllegalArgumentException e) {
        LogHelper.logDebugTrace("could not stop discovery for listener " + discoveryListener);
      }
      discoveryListener = null;
      LogHelper.isLoggingEnabled();
    }
  }
}
