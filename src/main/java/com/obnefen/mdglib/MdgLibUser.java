/*
 * Callback interface an app supplies to MdgLib.getInstance; only the user passed to the call that
 * creates the singleton is kept. MdgLib reads getConfiguration once at start-up and forwards
 * control-state, incoming-data and routing-state events to the matching on methods.
 */
package com.obnefen.mdglib;

import java.util.Properties;

public interface MdgLibUser {
    void addPairing(String peerId);

    boolean acceptsProtocol(String protocol);

    MdgConfiguration getConfiguration();

    String getDeviceName();

    String getPairing(int index);

    Properties getProperties();

    boolean hasPairing(String peerId);

    boolean isFeatureEnabled(String str);

    void onControlStateChanged(MdgLib.MdgControlState mdgControlState);

    void onDataReceived(MdgLib.MdgPeerConnection mdgPeerConnection, byte[] bArr);

    void onError(Throwable th);

    void onErrorMessage(String str);

    void onPairingStateChanged(MdgLib.PairingState pairingState);

    void onRoutingStateChanged(MdgLib.MdgPeerConnection mdgPeerConnection, MdgLib.MdgPeerConnectionState mdgPeerConnectionState);

    void onStatusMessage(String str);

    void removePairing(String peerId);
}
