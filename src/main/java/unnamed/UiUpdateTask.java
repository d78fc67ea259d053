/*
 * Runnable that applies one float to a target chosen at construction. Variant 0 treats the target
 * as an InsideRatioLayout and sets its card's corner radius; any other variant treats it as a
 * YouTubePlayerBridge and hands the float to each listener registered with its callbacks.
 */
package unnamed;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.Collection;

import net.melnorex.app.ui.views.InsideRatioLayout;

public final class UiUpdateTask implements Runnable {
    public final byte variant;
    public final Object target;
    public final float value;

    public UiUpdateTask(Object obj, float f, byte variant) {
        this.variant = variant;
        this.target = obj;
        this.value = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte variant = this.variant;
        float f = this.value;
        Object obj = this.target;
        switch (variant) {
            case 0:
                InsideRatioLayout insideRatioLayout = (InsideRatioLayout) obj;
                int i = InsideRatioLayout.DEFAULT_MODE;
                // Reapplying the stored layout params after the radius makes the card lay itself
                // out again.
                insideRatioLayout.binding.card.setRadius(f);
                insideRatioLayout.binding.card.setLayoutParams(insideRatioLayout.cardLayoutParams);
                return;
            default:
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks callbacks = ((YouTubePlayerBridge) obj).a;
                // Each listener receives the same player instance and the same float, in the order
                // getListeners returns them.
                for (YouTubePlayerListener listener : (Collection<YouTubePlayerListener>) callbacks.getListeners()) {
                    listener.g(callbacks.getInstance(), f);
                }
                return;
        }
    }
}
