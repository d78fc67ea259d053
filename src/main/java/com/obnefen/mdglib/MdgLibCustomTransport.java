/*
 * Abstract transport that callers implement and pass to customConnect. MdgLib finds it by
 * transport id and returns the code of the state each callback returns, or -1 when a callback
 * returns null.
 */
package com.obnefen.mdglib;

public abstract class MdgLibCustomTransport {
    public abstract CustomTransportConnectState accept();

    public abstract CustomTransportConnectState close();

    public abstract CustomTransportConnectState connect();

    public abstract CustomTransportConnectState connectPersistent();

    public abstract CustomTransportConnectState listen();

    public abstract void flush();

    /**
     * code is the value MdgLib's transport methods return: 0 to 3 in declaration order, stored as
     * a byte.
     */
    public enum CustomTransportConnectState {
        mdg_connection_disconnected(0),
        mdg_connection_connect_in_progress(1),
        mdg_connection_connected(2),
        mdg_connection_listening(3);
        
        public final byte code;

        CustomTransportConnectState(int i) {
            this.code = (byte) i;
        }
    }
}
