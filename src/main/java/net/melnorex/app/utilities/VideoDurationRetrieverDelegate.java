package net.melnorex.app.utilities;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.VideoDelivery;

public class VideoDurationRetrieverDelegate {

    /**
     * Entries are never evicted; they live as long as this delegate.
     */
    public final HashMap<VideoDelivery.VideoDeliveryId, String> durationCache = new HashMap<>();

    /**
     * Sets the duration of the video delivery to the provided {@link TextView}.
     * If the duration is not cached yet, it is computed from the delivery and cached.
     *
     * @param imageDeliveryItemDuration the view that shows the video length
     * @param videoDelivery             the delivery which contains the duration
     */
    public final void bindDurationText(TextView imageDeliveryItemDuration, VideoDelivery videoDelivery) {
        MediaDeliverable.MediaDeliverableId key = videoDelivery.createDeliverableId();
        HashMap<VideoDelivery.VideoDeliveryId, String> cache = durationCache;
        // A hit requires createDeliverableId to return equal ids for the same delivery on every
        // call.
        if (!cache.containsKey(key)) {
            String formattedDuration = TimeFormattingHelper.formatDuration(videoDelivery.getToTimeMs() - videoDelivery.getFromTimeMs());
            durationCache.put((VideoDelivery.VideoDeliveryId) videoDelivery.createDeliverableId(), formattedDuration);
        }
        imageDeliveryItemDuration.setText(durationCache.get(videoDelivery.createDeliverableId()));
        // Visibility is set on every bind, so a view hidden earlier is shown again.
        imageDeliveryItemDuration.setVisibility(View.VISIBLE);
    }

}
