package unnamed;

import java.util.concurrent.Callable;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.sending.AutomaticResendWorker;

/**
 * Run by AutomaticResendWorker on its background thread before resending: brings SDG up for the
 * worker's pending operation (the worker has counted itself in pendingOperationCount).
 */
public final class SdgStateQuery implements Callable {
    public final AutomaticResendWorker worker;

    public SdgStateQuery(AutomaticResendWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object call() {
        MainApplication.updateSdgState();
        return Boolean.TRUE;
    }
}
