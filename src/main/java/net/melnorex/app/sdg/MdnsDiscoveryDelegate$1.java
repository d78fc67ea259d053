/*
 * Keeps the delegate's discoveredPeers in step with DNS-SD discovery. Each found service of the
 * melnorex type is handed to a resolve listener that writes it into the map, a lost service is
 * removed, and a stopped discovery empties the map. A failure to start or to stop discovery calls
 * the delegate's stopDiscovery, which also drops the listener.
 */
package net.melnorex.app.sdg;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import net.melnorex.app.utilities.LogHelper;

/**
 * Discovery callbacks. Each found service of the melnorex type is resolved, and the results are
 * stored in the delegate's peers by service name.
 */
class MdnsDiscoveryDelegate$1 implements NsdManager.DiscoveryListener {
    public final MdnsDiscoveryDelegate delegate;

    public MdnsDiscoveryDelegate$1(MdnsDiscoveryDelegate mdnsDiscoveryDelegate) {
        super();
        this.delegate = mdnsDiscoveryDelegate;
    }

    @Override  // android.net.nsd.NsdManager$DiscoveryListener
    public final void onDiscoveryStarted(String serviceType) {
        LogHelper.isLoggingEnabled();
    }

    @Override  // android.net.nsd.NsdManager$DiscoveryListener
    public final void onDiscoveryStopped(String serviceType) {
        LogHelper.logDebugTrace("Discovery stopped: " + serviceType);
        // Entries are cleared so a new discovery starts from an empty map.
        this.delegate.discoveredPeers.clear();
    }

    @Override  // android.net.nsd.NsdManager$DiscoveryListener
    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        LogHelper.logDebugTrace("Service discovery success" + serviceInfo);
        // The match is exact, including the trailing dot, and other types are only logged.
        if(serviceInfo.getServiceType().equals("_melnorex._tcp.")) {
            this.delegate.nsdManager.resolveService(serviceInfo, new MdnsDiscoveryDelegate$2(this.delegate));
        }
        else {
            LogHelper.logDebugTrace("Unknown Service Type: " + serviceInfo.getServiceType());
        }
    }

    @Override  // android.net.nsd.NsdManager$DiscoveryListener
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        // The key is the service name, the same key the resolve listener writes under.
        this.delegate.discoveredPeers.remove(serviceInfo.getServiceName());
        LogHelper.logDebugTrace("service lost" + serviceInfo);
    }

    @Override  // android.net.nsd.NsdManager$DiscoveryListener
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        LogHelper.logWarning("MdnsDiscoveryDelegate", "Discovery failed: Error code:" + errorCode);
        // stopDiscovery clears the peers, tries to stop the browse and nulls the listener, so the
        // next start builds a new one.
        this.delegate.stopDiscovery();
    }

    @Override  // android.net.nsd.NsdManager$DiscoveryListener
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
        LogHelper.logWarning("MdnsDiscoveryDelegate", "Discovery failed: Error code:" + errorCode);
        this.delegate.stopDiscovery();
    }
}
