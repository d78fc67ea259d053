package net.melnorex.app.sdg;

/**
 * One decoded SDG message: the header's version and type ints, then the protobuf payload.
 */
public class SDGMessage {
    public final int version;
    public final int type;
    public final byte[] payload;

    public SDGMessage(int version, int type, byte[] payload) {
        this.version = version;
        this.type = type;
        this.payload = payload;
    }
}
