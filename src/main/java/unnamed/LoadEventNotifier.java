/*
 * Media3 listener-set event that carries one load event's time, load info and media data. When
 * invoked for each analytics listener, it passes all three plus that listener to a static
 * collector method. Mode 0 selects one method and any other mode the second, so one class serves
 * two kinds of load callback.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEventNotifier implements ListenerSet.Event {

  public final byte mode;
  public final AnalyticsListener.EventTime eventTime;
  public final LoadEventInfo loadInfo;
  public final MediaLoadData mediaLoadData;

  public LoadEventNotifier(
      AnalyticsListener.EventTime eventTime,
      LoadEventInfo loadInfo,
      MediaLoadData mediaLoadData,
      byte mode) {
    this.mode = mode;
    this.eventTime = eventTime;
    this.loadInfo = loadInfo;
    this.mediaLoadData = mediaLoadData;
  }

  @Override
  public final void invoke(Object listener) {
    switch (mode) {
      case 0:
        DefaultAnalyticsCollector.t(eventTime, loadInfo, mediaLoadData, (AnalyticsListener) listener);
        return;
      default:
        DefaultAnalyticsCollector.Z(eventTime, loadInfo, mediaLoadData, (AnalyticsListener) listener);
        return;
    }
  }

}
