/*
 * Static helpers that construct Android ad-services request objects by passing their arguments
 * unchanged to the platform constructors. Three of them return builders, so callers still set
 * optional fields and call build themselves; the impression helper returns a finished request that
 * holds only the ad selection id.
 */
package unnamed;

import android.adservices.adselection.GetAdSelectionDataRequest;
import android.adservices.adselection.ReportEventRequest;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.common.KeyedFrequencyCap;

import java.time.Duration;

public abstract class AdServicesRequestFactory {
    public static GetAdSelectionDataRequest.Builder newGetAdSelectionDataRequestBuilder() {
        return new GetAdSelectionDataRequest.Builder();
    }

    /**
     * Arguments reach the builder in the order its constructor takes them; no range or null checks
     * happen here, so any rejection comes from the platform builder.
     */
    public static ReportEventRequest.Builder newReportEventRequestBuilder(long adSelectionId, String eventKey, String eventData, int reportingDestinations) {
        return new ReportEventRequest.Builder(adSelectionId, eventKey, eventData, reportingDestinations);
    }

    public static ReportImpressionRequest newReportImpressionRequest(long adSelectionId) {
        return new ReportImpressionRequest(adSelectionId);
    }

    public static KeyedFrequencyCap.Builder newKeyedFrequencyCapBuilder(int adCounterKey, int maxCount, Duration interval) {
        // The interval is the java.time Duration that the
        // platform builder takes.
        return new KeyedFrequencyCap.Builder(adCounterKey, maxCount, interval);
    }

    public static void noop() {
    }
}
