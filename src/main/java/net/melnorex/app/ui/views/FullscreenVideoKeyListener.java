package net.melnorex.app.ui.views;

import android.view.KeyEvent;
import android.view.View;

public final class FullscreenVideoKeyListener implements View.OnKeyListener {
    public FullscreenVideoKeyListener(FullscreenVideoView parentClass) {
        videoView = parentClass;
    }

    public final FullscreenVideoView videoView;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Stop playback and show the thumbnail again when Back is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stop the video.
            videoView.release(false);

            // Reshow the fullscreen preview.
            videoView.thumbnailView.setVisibility(View.VISIBLE);
            // The thumbnail replaces the surface after playback is released.
            videoView.videoSurface.setVisibility(View.GONE);
        }

        // Returns false even for Back, so the event is not consumed and still reaches other
        // handlers.
        return false;
    }
}
