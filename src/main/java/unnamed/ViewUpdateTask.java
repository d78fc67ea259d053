package unnamed;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import net.melnorex.app.ui.activities.AFrameMediaGallery;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.videotrimmer.TimeLineView;

/**
 * Runnable that applies an int value to one of several targets.
 */
public final class ViewUpdateTask implements Runnable {
    /**
     * The cast in run() depends on mode, so target must match it or a ClassCastException follows.
     * Any mode above 5 is treated as a TimeLineView.
     */
    public final byte mode;
    public final Object target;
    /**
     * Its meaning depends on mode: a scroll distance in pixels, an adapter position, an icon size,
     * or a value passed on unchanged.
     */
    public final int position;

    /**
     * @param target The target object (view or controller)
     * @param position The position/value to use
     * @param mode 0 for AAddRecipients, 1 for AFrameMediaGallery, 2 for AudioRendererEventListener.EventDispatcher, 3 for MaterialButton, 4 for ResourcesCompat.FontCallback, 5 for SideSheetBehavior, otherwise TimeLineView
     */
    public ViewUpdateTask(Object target, int position, byte mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                var controller = (AAddRecipients) target;
                // Scrolls vertically only, by position pixels from the current offset.
                controller.binding.scrollView.smoothScrollBy(0, position);
                break;
            }
            case 1: {
                var activity = (AFrameMediaGallery) target;
                activity.adapter.notifyItemChanged(position);
                break;
            }
            case 2: {
                AudioRendererEventListener.EventDispatcher.k((AudioRendererEventListener.EventDispatcher) target, position);
                break;
            }
            case 3: {
                var button = (MaterialButton) target;
                button.setIconSize(position);
                break;
            }
            case 4: {
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) target, position);
                break;
            }
            case 5: {
                var behavior = (SideSheetBehavior) target;
                Reference viewRef = behavior.A;
                // The referenced view may be unset or already cleared. In that case nothing
                // happens and position is dropped.
                View view = (viewRef != null) ? (View) viewRef.get() : null;
                if (view != null) {
                    behavior.i(view, position, false);
                }
                break;
            }
            default: {
                var timeline = (TimeLineView) target;
                timeline.extractThumbnails(position);
                break;
            }
        }
    }
}
