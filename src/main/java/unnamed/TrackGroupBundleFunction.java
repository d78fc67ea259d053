/*
 * Converts between Bundle and Tracks.Group for media3: kind 0 restores a group from a bundle, and
 * any other kind turns a group into a bundle, giving the two directions of the same conversion.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.Tracks;

import com.google.common.base.Function;

public final class TrackGroupBundleFunction implements Function {
    public final byte kind;

    public TrackGroupBundleFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Tracks.Group.fromBundle((Bundle) obj);
            default:
                return ((Tracks.Group) obj).toBundle();
        }
    }
}
