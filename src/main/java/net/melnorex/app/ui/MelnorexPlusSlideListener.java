package net.melnorex.app.ui;

import java.util.Arrays;

import net.melnorex.app.data.model.SubscriptionFeature;

/**
 * Receives each slide index change, then one call when the slides end.
 */
public interface MelnorexPlusSlideListener {
    void onSlideChanged(int currentIndex);
    void onSlideEnded();

    /** Shows the slide of a feature (the slides follow the order below; the overview is slide 0). */
    default void showFeature(SubscriptionFeature feature, boolean fromSheet) {
        onSlideChanged(Math.max(0, Arrays.asList(null, SubscriptionFeature.MANAGE_FRAME_PHOTOS, SubscriptionFeature.BACKUP, SubscriptionFeature.MORE_PHOTOS, SubscriptionFeature.LONGER_VIDEOS).indexOf(feature)));
    }
}
