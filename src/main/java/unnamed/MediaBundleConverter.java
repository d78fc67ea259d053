/*
 * Guava Function in which the kind byte picks one conversion, most of them toBundle or fromBundle
 * for media3 types such as Cue, TrackGroup, TrackGroupArray, Label, Format, StreamKey,
 * SubtitleConfiguration and the two override types. A few kinds instead build an object from the
 * input: a DefaultAnalyticsCollector from a Clock, an iterator, an ImmutableMultiset, or an
 * exception carrying a message. Kind 19 quotes a string as a header value when needed. The
 * instance keeps no state beyond kind, so one instance can be reused for many inputs.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;

import java.util.Collection;

public final class MediaBundleConverter implements com.google.common.base.Function {
    /**
     * Kinds 0 to 27 each have their own branch; every other value, negatives included, falls to
     * TrackSelectionOverride.fromBundle.
     */
    public final byte kind;

    public MediaBundleConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return BundledExtractorsAdapter.a((Extractor) obj);
            case 1:
                // Cue has two bundle forms: this serializable one (kind 1) and the binder-based
                // one (kind 4). Kind 3 reads a bundle back into a Cue.
                return ((androidx.media3.common.text.Cue) obj).toSerializableBundle();
            case 2:
                return CueGroup.a((androidx.media3.common.text.Cue) obj);
            case 3:
                return androidx.media3.common.text.Cue.fromBundle((Bundle) obj);
            case 4:
                return ((androidx.media3.common.text.Cue) obj).toBinderBasedBundle();
            case 5:
                return DefaultGainProvider.Builder.b((Pair) obj);
            case 6:
                return ((TrackGroupArray) obj).toBundle();
            case 7:
                return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
            case 8:
                return TrackGroupArray.fromBundle((Bundle) obj);
            case 9:
                return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
            case 10:
                // Each call builds a new collector, so applying this twice to the same Clock
                // yields two separate instances.
                return new DefaultAnalyticsCollector((Clock) obj);
            case 11:
                return ((Label) obj).toBundle();
            case 12:
                return Label.fromBundle((Bundle) obj);
            case 13:
                return Format.a((Label) obj);
            case 14:
                // Returns a new iterator on every call; it is not cached across calls.
                return ((Iterable) obj).iterator();
            case 15:
                return ((StreamKey) obj).toBundle();
            case 16:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 17:
                return StreamKey.fromBundle((Bundle) obj);
            case 18:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 19:
                String dirtyHeader = (String) obj;
                // The value is left as it is only when MediaType.g.m accepts it and it is
                // non-empty. An empty string always becomes a pair of quotes, "".
                if (!MediaType.g.m(dirtyHeader) || dirtyHeader.isEmpty()) {
                    // The 16 extra characters are only a starting capacity for the quotes and
                    // escapes; the builder grows if a value needs more.
                    StringBuilder builder = new StringBuilder(dirtyHeader.length() + 16);
                    builder.append('\"');
                    for (int i = 0; i < dirtyHeader.length(); i++) {
                        char c = dirtyHeader.charAt(i);
                        // Only carriage return, backslash and double quote get a backslash; every
                        // other character, line feed included, is copied as it is. Example: a"b
                        // becomes "a\"b".
                        if (c == '\r' || c == '\\' || c == '\"') {
                            builder.append('\\');
                        }
                        builder.append(c);
                    }
                    builder.append('\"');
                    return builder.toString();
                }
                return dirtyHeader;
            case 20:
                return ImmutableMultiset.o((Collection) obj);
            case 21:
                // The exception is returned as a value and not thrown; kind 22 does the same with
                // IndexOutOfBoundsException.
                return new StringIndexOutOfBoundsException((String) obj);
            case 22:
                return new IndexOutOfBoundsException((String) obj);
            case 23:
                return Format.fromBundle((Bundle) obj);
            case 24:
                return TrackGroupArray.a((TrackGroup) obj);
            case 25:
                return ((TrackGroup) obj).toBundle();
            case 26:
                return TrackGroup.fromBundle((Bundle) obj);
            case 27:
                return ((TrackSelectionOverride) obj).toBundle();
            default:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
        }
    }
}
