/*
 * Supplies the Cast route controller dialog with its volume control switched off. The nested
 * factory returns this fragment, whose dialog the base class builds and this class then alters.
 */
package net.melnorex.app.utilities.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

public class CastMediaRouteDialogFragment extends MediaRouteControllerDialogFragment {

    @Override
    public final MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        MediaRouteControllerDialog dialog = super.onCreateControllerDialog(context, savedInstanceState);
        dialog.setVolumeControlEnabled(false);
        return dialog;
    }

    /**
     * Give this factory to a media route button so its controller dialog uses the fragment above.
     */
    public static class MediaRouteDialogFactory extends androidx.mediarouter.app.MediaRouteDialogFactory {
        @Override
        public final MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
            return new CastMediaRouteDialogFragment();
        }
    }
}
