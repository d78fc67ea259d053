/*
 * Long click listener whose target's type depends on kind. Kind 0 treats the target as the welcome
 * activity and opens settings. Any other kind forwards the event to a DragStartHelper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import net.melnorex.app.ui.activities.ASettings;
import net.melnorex.app.ui.activities.AWelcome;

public final class ViewLongClickListener
        implements View.OnLongClickListener {
    public final byte kind;
    public final Object target;

    @Override
    public final boolean onLongClick(View view) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Context context = (AWelcome) target;
                // the read only triggers class initialization
                int initMarker = AWelcome.NO_VALUE;
                context.startActivity(new Intent(context, ASettings.class));
                // Returns false, so the long click is not reported as consumed.
                return false;
            }
            default:
                // The helper's own result decides whether the long click is consumed. A target
                // that is not a DragStartHelper throws ClassCastException here.
                return ((DragStartHelper) target).onLongClick(view);
        }
    }

    public ViewLongClickListener(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
