package net.melnorex.app.utilities.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

import net.melnorex.app.R;

/**
 * Supplies Cast options. The receiver app id comes from a string resource.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        CastOptions.Builder builder = new CastOptions.Builder();
        builder.a = context.getString(R.string.CAST_APP_ID);

        // Settings
        CastMediaOptions mediaOptions = CastOptions.F;
        builder.d.a(mediaOptions);
        // Positional arguments must match the CastOptions constructor order exactly, because
        // swapping adjacent booleans would not be caught at compile time.
        return new CastOptions(
                builder.a, builder.b, false, builder.c, true, mediaOptions,
                true, 0.05000000074505806d, false, false, false,
                builder.e, true, false, CastOptions.D, CastOptions.E, false, false
        );
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) { return null; }
}
