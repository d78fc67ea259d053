/*
 * Static helpers that construct Android platform objects directly: a media session, window inset
 * builders, touch delegate info, and an inspection exception, while noop does nothing.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.InspectionCompanion;

import java.util.Map;

public abstract class PlatformApiFactory {
    public static MediaSession createMediaSession(Context context) {
        // Every session gets the same tag, and no session info bundle is passed.
        return new MediaSession(context, "CastMediaSession", null);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets insets) {
        // Starts from the given insets' values rather than from empty ones.
        return new WindowInsets.Builder(insets);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(
            final Map systemMap) {
        // The map is handed to the platform constructor unchanged.
        return new AccessibilityNodeInfo.TouchDelegateInfo(systemMap);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void noop() {

    }
}
