/*
 * Defers one of six calls as a Runnable. The constructor stores a target, an int and an argument
 * together with a variant byte, and run casts the stored objects and calls the matching code. The
 * two constructors differ only in parameter order and fill the same fields. Variant 0 refreshes a
 * media gallery grid and may scroll it; the others forward to static helpers for activity results,
 * profile writing, DRM event dispatch and listener sets.
 */
package unnamed;

import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.concurrent.CopyOnWriteArraySet;

import net.melnorex.app.ui.activities.AFrameMediaGallery;

public final class DeferredActionRunnable implements Runnable {
    public final byte variant;
    public final Object target;
    public final int index;
    public final Object argument;

    public DeferredActionRunnable(Object obj, int i, Object obj2, byte b) {
        this.variant = b;
        this.target = obj;
        this.index = i;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.variant;
        Object obj = this.argument;
        int i = this.index;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                AFrameMediaGallery gallery = (AFrameMediaGallery) obj2;
                GridLayoutManager gridLayoutManager = (GridLayoutManager) obj;
                int i2 = AFrameMediaGallery.staticMarker;
                gallery.adapter.notifyDataSetChanged();
                // Scroll only when the item is not already fully visible
                if (gridLayoutManager != null && (i < gridLayoutManager.findFirstCompletelyVisibleItemPosition() || i > gridLayoutManager.findLastCompletelyVisibleItemPosition())) {
                    gallery.binding.recyclerView.smoothScrollToPosition(i);
                    break;
                }
                break;
            case 1:
                ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) obj2, i, (ActivityResultContract.SynchronousResult) obj);
                break;
            case 2:
                ComponentActivity$activityResultRegistry$1.b((ComponentActivity$activityResultRegistry$1) obj2, i, (IntentSender.SendIntentException) obj);
                break;
            case 3:
                DeviceProfileWriter.a((DeviceProfileWriter) obj2, i, obj);
                break;
            case 4:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) obj2, (DrmSessionEventListener) obj, i);
                break;
            // Variant 5 and any other unmatched byte end here, with the target treated as a
            // CopyOnWriteArraySet of listeners.
            default:
                ListenerSet.a((CopyOnWriteArraySet) obj2, i, (ListenerSet.Event) obj);
                break;
        }
    }

    /**
     * Fills the same fields as the first constructor, with the argument placed before the int in
     * the parameter list.
     */
    public DeferredActionRunnable(Object obj, Object obj2, int i, byte b) {
        this.variant = b;
        this.target = obj;
        this.argument = obj2;
        this.index = i;
    }
}
