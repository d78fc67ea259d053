/*
 * Callbacks for a media send: sent and total counts per deliverable, completion, and overall
 * progress.
 */
package net.melnorex.app.utilities.sending;

import net.melnorex.app.data.model.MediaDeliverable;

interface MediaSendingListener {
    void onDeliverableUpdate(MediaDeliverable mediaDeliverable, int sent, int total);
    void onComplete();
    void onProgress(float progress);
}
