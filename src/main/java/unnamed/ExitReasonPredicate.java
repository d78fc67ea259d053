/*
 * Classifies ApplicationExitInfo records for filtering: mode 0 matches ANR exits, and any other
 * mode matches exits that look like memory kills.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ExitReasonPredicate implements Predicate<ApplicationExitInfo> {
    public final byte mode;

    public ExitReasonPredicate(byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(ApplicationExitInfo applicationExitInfo) {
        switch (this.mode) {
            case 0:
                return applicationExitInfo.getReason() == ApplicationExitInfo.REASON_ANR;
            default:
                // A low-memory exit counts only if its description is non-null and contains OOM;
                // with a null description it does not match.
                final boolean isLowMemoryOomKill = applicationExitInfo.getReason() == ApplicationExitInfo.REASON_LOW_MEMORY && applicationExitInfo.getDescription() != null && applicationExitInfo.getDescription().contains("OOM");
                // Any exit by signal SIGKILL also matches, whatever its reason text says.
                final boolean isSigkill = applicationExitInfo.getReason() == ApplicationExitInfo.REASON_SIGNALED && applicationExitInfo.getStatus() == OsConstants.SIGKILL;

                return isLowMemoryOomKill || isSigkill;
        }
    }
}
