package net.melnorex.app.data;

import java.util.List;

import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.utilities.ImageAnalyzerUtil;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalPicture;

/**
 * Off the UI thread: asks face detection for the focus point of each picture of a delivery
 * (greetings for kind 0, images for kind 1), so the picture screen can offer it.
 */
public final class CenterPointsLoader implements Runnable {
    public final SessionData sessionData;
    public final List deliverables;
    public final int kind;

    public CenterPointsLoader(SessionData sessionData, List deliverables, int kind) {
        this.sessionData = sessionData;
        this.deliverables = deliverables;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (Object deliverable : this.deliverables) {
            final LocalMedia media = LocalMedia.fromDeliverable((MediaDeliverable) deliverable);
            if (media instanceof LocalPicture) {
                ImageAnalyzerUtil.requestFocusPoint((LocalPicture) media);
            }
        }
    }
}
