/*
 * Turns one resolved service into a LocalPeerConnectionInfo stored in the delegate's
 * discoveredPeers under its service name. On a failed resolve, that name is removed instead.
 */
package net.melnorex.app.sdg;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import net.melnorex.app.utilities.LogHelper;

class MdnsResolveListener implements NsdManager.ResolveListener {
  public final MdnsDiscoveryDelegate delegate;

  public MdnsResolveListener(final MdnsDiscoveryDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onResolveFailed(final NsdServiceInfo serviceInfo, final int errorCode) {
    LogHelper.warn(
        "MdnsDiscoveryDelegate",
        "Resolve failed, with error code " + errorCode + " for " + serviceInfo.getServiceName());
    this.delegate.discoveredPeers.remove(serviceInfo.getServiceName());
  }

  @Override
  public final void onServiceResolved(final NsdServiceInfo serviceInfo) {
    LogHelper.debug("Resolve Succeeded. " + serviceInfo);
    final String ip = serviceInfo.getHost().toString().replaceFirst("^/", "");
    final String name = serviceInfo.getServiceName();
    final int port = serviceInfo.getPort();
    final LocalPeerConnectionInfo localPeerConnectionInfo =
            new LocalPeerConnectionInfo(name, ip, port);
    // An earlier entry with the same service name is replaced.
    this.delegate.discoveredPeers.put(name, localPeerConnectionInfo);
  }
}
