package net.melnorex.app.utilities.video;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The texture view a video plays on, scaled so the video fills the view without distortion
 * (centre crop) once its size is known.
 */
public class ScaleTypeVideoView extends TextureView {

    public int videoWidth;
    public int videoHeight;

    public ScaleTypeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A size of 0 (not known yet) leaves the video stretched to the view. */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        updateTransform();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    public void updateTransform() {
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        final Matrix matrix = new Matrix();
        if (videoWidth > 0 && videoHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            // The texture is stretched to the view; undo the stretch, then scale up to cover.
            final float scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
            matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        }
        setTransform(matrix);
    }
}
