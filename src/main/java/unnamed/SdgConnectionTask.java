/*
 * Runs one operation on the shared SDG controller for a given peer id or one-time code, as a
 * Callable whose result type depends on kind. Kind 0 tries remote pairing with a one-time code and
 * returns whether it succeeded. Kind 1 returns the set of connection types open to a peer, and any
 * other kind returns whether any connection to the peer exists. Peer ids are compared ignoring
 * case.
 */
package unnamed;

import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.LogHelper;

public final class SdgConnectionTask implements Callable {

    // 0 pairs with a one-time code, 1 collects connection types, otherwise checks for any connection.
    public final byte kind;

    public final String identifier;

    public SdgConnectionTask(String str, byte kind) {
        this.kind = kind;
        this.identifier = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SDGController.CONNECTION_TYPE connection_type;
        int i = this.kind;
        String str = this.identifier;
        boolean z2 = false;
        switch (i) {
            case 0:
                ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                SDGController sDGController = SDGController.instance;
                sDGController.getClass();
                try {
                    // A thrown MdgLibException is logged with its error code and the first six
                    // characters of the code, and the call returns false instead of failing.
                    sDGController.client.mdgLib.pairRemote(str);
                    z2 = true;
                } catch (MdgLibException e) {
                    LogHelper.logWarning("SDGController", String.format("Could not connect with otp [%s] got MdgLibException [%d]", str.substring(0, 6), Integer.valueOf(e.errorCode)));
                }
                return Boolean.valueOf(z2);
            case 1:
                ThreadSafeSDGController threadSafeSDGController2 = ThreadSafeSDGController.instance;
                SDGController sDGController2 = SDGController.instance;
                sDGController2.getClass();
                // The result is a set, so a peer with several connections of one type yields that
                // type once. For example, one local and two remote connections give LOCAL and
                // REMOTE, and no match gives an empty set.
                HashSet hashSet = new HashSet();
                for (MdgLib.MdgPeerConnection mdgPeerConnection : (HashSet<MdgLib.MdgPeerConnection>) sDGController2.connections) {
                    if (mdgPeerConnection.peerId.equalsIgnoreCase(str)) {
                        // Only the exact address framedump_local counts as local, and every other
                        // address, including null, is remote.
                        if ("framedump_local".equals(mdgPeerConnection.address)) {
                            connection_type = SDGController.CONNECTION_TYPE.LOCAL;
                        } else {
                            connection_type = SDGController.CONNECTION_TYPE.REMOTE;
                        }
                        hashSet.add(connection_type);
                    }
                }
                return hashSet;
            default:
                ThreadSafeSDGController threadSafeSDGController3 = ThreadSafeSDGController.instance;
                Iterator it = SDGController.instance.connections.iterator();
                // The loop scans the whole set without stopping at the first match, and an empty
                // set gives false.
                while (true) {
                    if (it.hasNext()) {
                        if (((MdgLib.MdgPeerConnection) it.next()).peerId.equalsIgnoreCase(str)) {
                            z2 = true;
                        }
                    } else {
                        return Boolean.valueOf(z2);
                    }
                }
        }
    }
}
