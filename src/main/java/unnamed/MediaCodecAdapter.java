/*
 * Fills four single-method roles: a media codec selector, a progressive extractor factory, a
 * Transformer and an ID3 frame predicate. It also offers static helpers that cast Object to
 * platform types, or that build a message and throw. Only getDecoderInfos reads selectorType; the
 * other interface methods ignore it and forward straight to static library helpers. The throw
 * helpers never return normally, so a caller can use one as the exit of a branch with the message
 * assembled here.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Person;
import android.media.MediaParser;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.google.android.datatransport.Transformer;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public final class MediaCodecAdapter implements MediaCodecSelector, ProgressiveMediaExtractor.Factory, Transformer, Id3Decoder.FramePredicate {

    /**
     * Read only by getDecoderInfos: 2 selects the direct MediaCodecUtil lookup, and any other
     * value selects the MediaCodecSelector static helper.
     */
    public final byte selectorType;

    public MediaCodecAdapter(byte selectorType) {
        this.selectorType = selectorType;
    }

    /**
     * Returns the byte offset stored on a platform MediaParser seek point.
     */
    public static long getSeekPointPosition(MediaParser.SeekPoint seekPoint) {
        return seekPoint.position;
    }

    /**
     * The as* helpers are unchecked casts: a wrong type throws ClassCastException, and null comes
     * back as null.
     */
    public static MeasurementManager asMeasurementManager(Object obj) {
        return (MeasurementManager) obj;
    }

    public static NotificationChannel asNotificationChannel(Object obj) {
        return (NotificationChannel) obj;
    }

    public static NotificationChannelGroup asNotificationChannelGroup(Object obj) {
        return (NotificationChannelGroup) obj;
    }

    public static Person asPerson(Object obj) {
        return (Person) obj;
    }

    public static MediaParser.SeekPoint asSeekPoint(Object obj) {
        return (MediaParser.SeekPoint) obj;
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    /**
     * The message names the subfield index and its value; for example index 2 with value x reads
     * "Source subfield 2 is present but null: x".
     */
    public static void throwSourceSubfieldNull(int index, Object value) {
        throw new IllegalStateException("Source subfield " + index + " is present but null: " + value);
    }

    /**
     * value must be non-null, or toString throws NullPointerException in place of the
     * IllegalStateException.
     */
    public static void throwIllegalStateWithValue(Object value) {
        throw new IllegalStateException(value.toString());
    }

    public static void throwIllegalArgumentWithPrefix(Object value, String prefix) {
        // String.valueOf prints a null value as "null" instead of failing.
        throw new IllegalArgumentException(prefix + String.valueOf(value));
    }

    public static void throwIllegalArgumentWithValues(Object first, String prefix, Object second) {
        // The two values are joined with no separator, so prefix "p:" with first "a" and second
        // "b" gives "p:ab".
        throw new IllegalArgumentException(prefix + String.valueOf(first) + String.valueOf(second));
    }

    public static void throwIndexOutOfBoundsWithMessage(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalStateWithFourValues(String prefix, Object first, Object second, Object third, Object fourth) {
        // The four parts follow the prefix with no separators; the concatenation is already a
        // String, so toString returns it as is.
        throw new IllegalStateException((prefix + first + second + third + fourth).toString());
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Appends to the caller's builder, so any text it already holds starts the message, and the
     * builder stays changed after the throw.
     */
    public static void appendAndThrowIllegalArgument(StringBuilder builder, Object first, Object second, Object third, Object fourth, Object fifth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalArgumentCause(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    public static void throwIllegalArgumentFromParts(String prefix, Object first, Object second, Object third, Object fourth) {
        // Concatenation prints null parts as "null"; this and the next helper build identical
        // messages.
        throw new IllegalArgumentException(prefix + first + second + third + fourth);
    }

    public static void throwIllegalArgumentFormatted(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(prefix + first + second + third + fourth);
    }

    @Override
    public Object apply(Object obj) {
        MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) obj;
        // Calling getClass on each reference acts as a null check, throwing NullPointerException
        // before any stream is created.
        messagingClientEventExtension.getClass();
        ProtobufEncoder protobufEncoder = ProtoEncoderDoNotUse.a;
        protobufEncoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            protobufEncoder.a(messagingClientEventExtension, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Ignores selectorType and passes the player id straight to the adapter's static factory
        // helper.
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Forwards the ID3 version and the four frame id values unchanged.
        return Mp3Extractor.c(majorVersion, id0, id1, id2, id3);
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        switch (this.selectorType) {
            case 2:
                // A DecoderQueryException from the lookup reaches the caller, as the throws clause
                // allows.
                return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
            default:
                return MediaCodecSelector.a(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        }
    }
}
