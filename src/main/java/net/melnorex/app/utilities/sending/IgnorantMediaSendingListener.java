/*
 * Implements every media-sending callback as a no-op, for a sender that needs a listener when the
 * caller ignores updates, completion and progress.
 */
package net.melnorex.app.utilities.sending;

import net.melnorex.app.data.model.MediaDeliverable;

public class IgnorantMediaSendingListener implements MediaSendingListener {
    @Override
    public final void onDeliverableUpdate(MediaDeliverable mediaDeliverable, int sent, int total) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onProgress(float progress) {
    }
}
