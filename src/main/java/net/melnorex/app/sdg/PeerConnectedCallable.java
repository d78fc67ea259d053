/*
 * Answers whether SDGController holds a connection to a given peer, matching peer ids without
 * regard to case. ThreadSafeSDGController.isPeerConnected runs it through callForBoolean, so the
 * scan happens on the SDG thread, where the connections set was created.
 */
package net.melnorex.app.sdg;

import com.obnefen.mdglib.MdgLib;

import java.util.Iterator;
import java.util.concurrent.Callable;

class PeerConnectedCallable implements Callable<Boolean> {
    public final String peerId;

    public PeerConnectedCallable(String peerId) {
        this.peerId = peerId;
    }

    @Override
    public final Boolean call() {
        boolean contains = false;
        Iterator<MdgLib.MdgPeerConnection> iter = SDGController.INSTANCE.connections.iterator();
        while (true) {
            if (!iter.hasNext()) {
                break;
            }
            MdgLib.MdgPeerConnection connection = iter.next();
            if (connection.peerId.equalsIgnoreCase(this.peerId)) {
                contains = true;
                break;
            }
        }
        return contains;
    }
}
