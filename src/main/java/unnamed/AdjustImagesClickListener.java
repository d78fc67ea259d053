/*
 * Routes clicks on the image adjust screen by type. Type 0 opens the caption fragment, type 1
 * opens the adjust fragment, and any other value shows a confirm dialog carrying an
 * AdjustImagesRunnable of type 1 for the same activity.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.sendflow.AAdjustImages;
import net.melnorex.app.ui.sendflow.AdjustFragment;
import net.melnorex.app.ui.sendflow.CaptionFragment;
import net.melnorex.app.utilities.DialogHelper;

public final class AdjustImagesClickListener implements View.OnClickListener {
    public final byte type;
    public final AAdjustImages activity;

    public AdjustImagesClickListener(AAdjustImages aAdjustImages, byte b) {
        this.type = b;
        this.activity = aAdjustImages;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.type;
        AAdjustImages aAdjustImages = this.activity;
        switch (b) {
            case 0:
                int i = AAdjustImages.NONE;
                aAdjustImages.showFragment(view, CaptionFragment.class);
                return;
            case 1:
                int i2 = AAdjustImages.NONE;
                aAdjustImages.showFragment(view, AdjustFragment.class);
                return;
            default:
                int i3 = AAdjustImages.NONE;
                // The runnable is handed to the confirm dialog rather than run here, so nothing
                // further happens from this click until that dialog acts on it.
                DialogHelper.showConfirmDialog(aAdjustImages, new AdjustImagesRunnable(aAdjustImages, (byte) 1));
                return;
        }
    }
}
