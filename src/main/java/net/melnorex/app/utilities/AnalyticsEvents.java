package net.melnorex.app.utilities;

import android.os.Bundle;

import net.melnorex.app.data.model.Delivery;

/**
 * An analytics event with a name and a bundle of parameters, reported
 * through {@link Analytics}.
 */
public class AnalyticsEvents {

    public final String name;
    public final Bundle params;

    public AnalyticsEvents(final String name) {
        this.name = name;
        this.params = new Bundle();
    }

    /**
     * Reports an attempt to request a friend pairing code.
     *
     * @param eventSource The area which references the attempt.
     * @param attemptState The state of the attempt.
     */
    public static void reportPairingRequest(
            final String eventSource,
            final String attemptState
    ) {
        // The event source and attempt state are sent as given, with no checks.
        final var event = new AnalyticsEvents(Analytics.Event.ATTEMPT_REQUEST_FRIEND_PAIRING_CODE);
        final var params = event.params;
        params.putString(Analytics.Parameter.EVENT_SOURCE, eventSource);
        params.putString(Analytics.Parameter.ATTEMPT_STATE, attemptState);
        event.send();
    }

    /**
     * Reports a delivery bundle creation.
     *
     * @param delivery The delivery to report.
     */
    public static void reportDeliveryCreated(final Delivery delivery) {
        final var event = new AnalyticsEvents(Analytics.Event.DELIVERY_BUNDLE_CREATED);
        // The delivery id is sent as a string, while the counts are sent as ints.
        final var deliveryId = String.valueOf(delivery.getDeliveryId().value);
        // Each count is the size of the delivery's matching list at the moment of reporting.
        final var recipientsCount = delivery.getRecipients().size();
        final var videoCount = delivery.getVideos().size();
        final var imageCount = delivery.getImages().size();
        final var greetingCount = delivery.getGreetings().size();
        final var params = event.params;
        params.putString(Analytics.Parameter.DELIVERY_ID, deliveryId);
        params.putInt(Analytics.Parameter.NUMBER_OF_RECIPIENTS, recipientsCount);
        params.putInt(Analytics.Parameter.NUMBER_OF_VIDEOS, videoCount);
        params.putInt(Analytics.Parameter.NUMBER_OF_IMAGES, imageCount);
        params.putInt(Analytics.Parameter.NUMBER_OF_GREETINGS, greetingCount);
        event.send();
    }

    // region Misc

    public void send() {
        // Going through Analytics.shared creates the shared Analytics, and runs its constructor,
        // if nothing has used it yet.
        final var reporting = Analytics.shared.reporting;
        final var name = this.name;
        final var params = this.params;
        // Whether the event is actually recorded is left to the reporting object.
        reporting.logEvent(params, name);
    }

    // endregion Misc
}
