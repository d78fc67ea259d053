/*
 * Gives the Cast framework its options, setting only the receiver application id read from the
 * app's string resources.
 */
package net.melnorex.app.utilities.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

import net.melnorex.app.R;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        CastOptions.Builder builder = new CastOptions.Builder();
        builder.setReceiverApplicationId(context.getString(R.string.CAST_APP_ID));

        // Settings
        return builder.build();
    }

    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) { return null; }
}
