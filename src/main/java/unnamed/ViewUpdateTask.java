package unnamed;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import net.melnorex.app.ui.activities.AFrameMediaGallery;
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
            case 1: {
                var activity = (AFrameMediaGallery) target;
                activity.binding.recyclerView.getAdapter().notifyItemChanged(position);
                break;
            }
            case 3: {
                var button = (MaterialButton) target;
                button.setIconSize(position);
                break;
            }
            case 4: {
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(position);
                break;
            }
            default: {
                var timeline = (TimeLineView) target;
                timeline.generateThumbnails(position);
                break;
            }
        }
    }
}
