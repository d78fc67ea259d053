/*
 * Keeps the delegate's discoveredPeers in step with Android network service discovery callbacks. A
 * found service of the expected type goes to a new MdnsResolveListener, which adds the peer once
 * its address is resolved. A lost service is removed by its service name, and a stop in discovery
 * clears every peer. A failure to start or stop discovery calls the delegate's stopDiscovery.
 */
package net.melnorex.app.sdg;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import net.melnorex.app.utilities.LogHelper;

class MdnsDiscoveryListener implements NsdManager.DiscoveryListener {
  public final MdnsDiscoveryDelegate delegate;

  public MdnsDiscoveryListener(final MdnsDiscoveryDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onDiscoveryStarted(final String s) {
    LogHelper.debug("Service discovery started");
  }

  @Override
  public final void onDiscoveryStopped(final String serviceType) {
    LogHelper.debug("Discovery stopped: " + serviceType);
    // Cleared so that peers from an ended discovery run do not linger as if still reachable.
    this.delegate.discoveredPeers.clear();
  }

  @Override
  public final void onServiceFound(final NsdServiceInfo serviceInfo) {
    LogHelper.debug("Service discovery success" + serviceInfo);
    // Only "_melnorex._tcp." services are resolved. Other types are logged and skipped.
    if (serviceInfo.getServiceType().equals("_melnorex._tcp.")) {
      // A fresh resolve listener is made for each found service. The peer enters discoveredPeers
      // only after resolution succeeds.
      this.delegate.nsdManager.resolveService(serviceInfo, new MdnsResolveListener(this.delegate));
    } else {
      LogHelper.debug("Unknown Service Type: " + serviceInfo.getServiceType());
    }
  }

  @Override
  public final void onServiceLost(final NsdServiceInfo serviceInfo) {
    // Removed by service name, the same key MdnsResolveListener uses when it adds the peer.
    this.delegate.discoveredPeers.remove(serviceInfo.getServiceName());
    LogHelper.debug("service lost" + serviceInfo);
  }

  @Override
  public final void onStartDiscoveryFailed(final String serviceType, final int errorCode) {
    LogHelper.warn("MdnsDiscoveryDelegate", "Discovery failed: Error code:" + errorCode);
    this.delegate.stopDiscovery();
  }

  @Override
  public final void onStopDiscoveryFailed(final String serviceType, final int errorCode) {
    LogHelper.warn("MdnsDiscoveryDelegate", "Discovery failed: Error code:" + errorCode);
    this.delegate.stopDiscovery();
  }
}
