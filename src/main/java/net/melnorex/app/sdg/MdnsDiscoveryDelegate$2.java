/*
 * Resolve callback for one found service: on success it stores the service name, host address and
 * port in the delegate's peers, and on failure it removes that name's entry.
 */
package net.melnorex.app.sdg;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import net.melnorex.app.utilities.LogHelper;

class MdnsDiscoveryDelegate$2 implements NsdManager.ResolveListener {
    public final MdnsDiscoveryDelegate delegate;

    public MdnsDiscoveryDelegate$2(MdnsDiscoveryDelegate mdnsDiscoveryDelegate) {
        super();
        this.delegate = mdnsDiscoveryDelegate;
    }

    @Override  // android.net.nsd.NsdManager$ResolveListener
    public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        LogHelper.logWarning("MdnsDiscoveryDelegate", "Resolve failed, with error code " + errorCode + " for " + serviceInfo.getServiceName());
        this.delegate.discoveredPeers.remove(serviceInfo.getServiceName());
    }

    @Override  // android.net.nsd.NsdManager$ResolveListener
    public final void onServiceResolved(NsdServiceInfo serviceInfo) {
        LogHelper.logDebugTrace("Resolve Succeeded. " + serviceInfo);
        String host = serviceInfo.getHost().toString();
        if(host.startsWith("/")) {
            host = host.substring(1);
        }

        String serviceName = serviceInfo.getServiceName();
        int port = serviceInfo.getPort();
        // put replaces any earlier entry under the same service name.
        this.delegate.discoveredPeers.put(serviceName, new LocalPeerConnectionInfo(serviceName, host, port));
    }
}
