/*
 * Gives process information for the Firebase sessions manager. Type 0 reads field a of the
 * ProcessDetails held in the manager's e value. Any other type returns ProcessDetailsProvider.b
 * called with the manager's a field.
 */
package unnamed;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.ProcessDetailsProvider;

import kotlin.jvm.functions.Function0;

public final class ProcessDetailsFunction implements Function0 {
    public final byte type;
    public final ProcessDataManagerImpl manager;

    public ProcessDetailsFunction(ProcessDataManagerImpl processDataManagerImpl, byte type) {
        this.type = type;
        this.manager = processDataManagerImpl;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        ProcessDataManagerImpl processDataManagerImpl = this.manager;

        switch (type) {
            case 0:
                // The getValue result is cast to ProcessDetails, and any other type there throws
                // ClassCastException.
                return ((ProcessDetails) processDataManagerImpl.e.getValue()).a;
            default:
                return ProcessDetailsProvider.b(processDataManagerImpl.a);
        }
    }
}
