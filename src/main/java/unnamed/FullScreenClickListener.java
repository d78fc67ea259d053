/*
 * Reports an empty-media condition from a full-screen media pager: a click calls onMediaEmpty on
 * the adapter's listener.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.FullScreenFrameMediaViewpagerAdapter;

public final class FullScreenClickListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final byte kind;
    public final FullScreenFrameMediaViewpagerAdapter adapter;

    public FullScreenClickListener(FullScreenFrameMediaViewpagerAdapter fullScreenFrameMediaViewpagerAdapter, byte kind) {
        this.kind = kind;
        this.adapter = fullScreenFrameMediaViewpagerAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        FullScreenFrameMediaViewpagerAdapter fullScreenFrameMediaViewpagerAdapter = this.adapter;
        // Both branches make the same call, so the kind byte has no effect. A null listener on the
        // adapter throws NullPointerException only at click time, not at construction.
        switch (kind) {
            case 0:
                fullScreenFrameMediaViewpagerAdapter.listener.onMediaEmpty();
                return;
            default:
                fullScreenFrameMediaViewpagerAdapter.listener.onMediaEmpty();
                return;
        }
    }
}
