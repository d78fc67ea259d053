package net.melnorex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.InvalidProtocolBufferException;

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
        builder.setId(-42L);
        builder.setCaption("Zum Geburtstag");
        builder.setSize(123456);
        builder.setFileExtension("webp");
        builder.setContentId(7L);
        byte[] wire = SDGMessageCoder.encode(4, builder.build().toByteArray());

        ByteBuffer header = ByteBuffer.wrap(wire);
        assertEquals(SDGMessageCoder.VERSION, header.getInt());
        assertEquals(4, header.getInt());
        PBMediaTransfer.Media media = PBMediaTransfer.Media.parseFrom(Arrays.copyOfRange(wire, 8, wire.length));
        assertEquals(-42L, media.getId());
        assertEquals("Zum Geburtstag", media.getCaption());
        assertEquals(123456, media.getSize());
        assertEquals("webp", media.getFileExtension());
        assertEquals(7L, media.getContentId());
    }

    @Test
    public void brokenPayloadIsRefused() {
        byte[] truncated = {0x12, 0x05, 'a'};
        assertThrows(InvalidProtocolBufferException.class, () -> PBMediaTransfer.Media.parseFrom(truncated));
    }

    @Test
    public void unknownEnumValueHasNoNumber() {
        assertEquals(PBMediaTransfer.Media.ScaleType.UNRECOGNIZED, PBMediaTransfer.Media.ScaleType.valueOf("UNRECOGNIZED"));
        assertThrows(IllegalArgumentException.class, PBMediaTransfer.Media.ScaleType.UNRECOGNIZED::getNumber);
        assertEquals(PBMediaTransfer.Media.ScaleType.CENTER_POINT_CROP, PBMediaTransfer.Media.ScaleType.forNumber(2));
    }
}
