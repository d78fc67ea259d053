/*
 * Encodes a protobuf Media message with SDGMessageCoder and checks the wire form: two big-endian
 * ints, the coder's VERSION and then the number passed to encode, followed by the message bytes,
 * which must parse back with every field set intact.
 */
package net.melnorex.protocol;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;

import net.melnorex.app.sdg.SDGMessageCoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** PB messages through the SDG wire form the app sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PBMessageTest {

    @Test
    public void mediaSurvivesEncodeAndParse() throws Exception {
        PBMediaTransfer.Media.Builder builder = PBMediaTransfer.Media.newBuilder();
        // A negative id checks that a 64-bit field with its sign bit set survives the round trip.
        builder.setId(-42L);
        builder.setCaption("Zum Geburtstag");
        builder.setSize(123456);
        builder.setFileExtension("webp");
        builder.setContentId(7L);
        byte[] wire = SDGMessageCoder.encode(4, builder.build().toByteArray());

        // A ByteBuffer reads big-endian by default, so the header is expected in network byte
        // order.
        ByteBuffer header = ByteBuffer.wrap(wire);
        assertEquals(SDGMessageCoder.VERSION, header.getInt());
        assertEquals(4, header.getInt());
        // The payload starts at byte 8, after the two 4-byte header ints.
        PBMediaTransfer.Media media = PBMediaTransfer.Media.parseFrom(Arrays.copyOfRange(wire, 8, wire.length));
        assertEquals(-42L, media.getId());
        assertEquals("Zum Geburtstag", media.getCaption());
        assertEquals(123456, media.getSize());
        assertEquals("webp", media.getFileExtension());
        assertEquals(7L, media.getContentId());
    }
}
