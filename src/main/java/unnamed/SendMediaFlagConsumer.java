/*
 * Consumer that marks each SendMediaWrapper it receives: with flag true it sets alternateFlagged,
 * otherwise flagged. It only sets a field to true and never clears either one.
 */
package unnamed;

import java.util.function.Consumer;

import net.melnorex.app.ui.sendflow.SendMediaWrapper;

public final class SendMediaFlagConsumer implements Consumer {
    public final boolean flag;

    public SendMediaFlagConsumer(boolean flag) {
        this.flag = flag;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        SendMediaWrapper sendMediaWrapper = (SendMediaWrapper) item;
        if (this.flag) {
            sendMediaWrapper.alternateFlagged = true;
        } else {
            sendMediaWrapper.flagged = true;
        }
    }
}
