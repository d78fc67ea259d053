/*
 * Callable that sends one message through the shared SDG controller instance and returns whatever
 * its sendMessage call returns, on whichever thread runs call.
 */
package unnamed;

import java.util.concurrent.Callable;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;

public final class SdgConnectionCallable implements Callable {
    public final String address;
    public final byte command;
    public final byte[] payload;
    public final SDGController.CONNECTION_TYPE connectionType;

    public SdgConnectionCallable(String address, int command, byte[] payload, SDGController.CONNECTION_TYPE connectionType) {
        this.address = address;
        // The command is narrowed to a byte, so values outside -128 to 127 wrap; for example, 200
        // becomes -56.
        this.command = (byte) command;
        this.payload = payload;
        this.connectionType = connectionType;
    }

    @Override
    public final Object call() {
        ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
        return SDGController.instance.sendMessage(this.address, this.command, this.payload, this.connectionType);
    }
}
