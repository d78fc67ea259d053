/*
 * Matches SendMediaWrapper entries whose media is the given LocalMedia, with kind choosing between
 * equality and identity.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.utilities.media.LocalMedia;

public final class LocalMediaPredicate implements Predicate {

    // 0 matches by equality, anything else by identity.
    public final byte kind;

    public final LocalMedia localMedia;

    public LocalMediaPredicate(LocalMedia localMedia, byte kind) {
        this.kind = kind;
        this.localMedia = localMedia;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        LocalMedia localMedia = this.localMedia;
        SendMediaWrapper sendMediaWrapper = (SendMediaWrapper) obj;
        // Kind 0 uses equals, so a distinct LocalMedia that compares equal also matches, while
        // other kinds compare references. For example, two wrappers around equal but separately
        // created media objects both match kind 0. With kind 1, only a wrapper holding this exact
        // instance matches.
        switch (i) {
            case 0:
                ExecutorService executorService = SendFlowViewModel.executor;
                return sendMediaWrapper.media.equals(localMedia);
            default:
                ExecutorService executorService2 = SendFlowViewModel.executor;
                return sendMediaWrapper.media == localMedia;
        }
    }
}
