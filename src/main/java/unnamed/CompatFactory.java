/*
 * Static helpers that build framework objects directly: RoutingSessionInfo builders, either copied
 * from an existing session or started from a session id and client package, and
 * WindowInsetsAnimation objects with their lower and upper inset bounds. Each method only calls
 * the matching constructor, and the two reserved methods do nothing.
 */
package unnamed;

import android.graphics.Insets;
import android.media.RoutingSessionInfo;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class CompatFactory {
    public static RoutingSessionInfo.Builder copySessionInfoBuilder(RoutingSessionInfo info) {
        return new RoutingSessionInfo.Builder(info);
    }

    public static RoutingSessionInfo.Builder newSessionInfoBuilder(String sessionId, String clientPackageName) {
        return new RoutingSessionInfo.Builder(sessionId, clientPackageName);
    }

    public static WindowInsetsAnimation.Bounds newInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation newInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void reserved1() {} // No-op

    public static void reserved2() {} // No-op
}
