package net.melnorex.app.sdg;

import java.nio.ByteBuffer;

/**
 * Builds the SDG wire form that SDGMessageHandler.handleMessage reads: version and type as
 * big-endian ints, then the payload. The version is the one SDGController.sendPacket writes.
 */
public class SDGMessageCoder {
    public static final int VERSION = 12;

    public static byte[] encode(int type, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).putInt(VERSION).putInt(type).put(payload).array();
    }
}
