/*
 * Supplies an object on demand from one of two static methods of the asynchronous media codec
 * adapter factory, passing the stored track type; the type byte chooses which method is called.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

import com.google.common.base.Supplier;

public final class AsyncCodecFactorySupplier implements Supplier {
    public final byte type;
    public final int trackType;

    public AsyncCodecFactorySupplier(int i, byte b) {
        this.type = b;
        this.trackType = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.trackType;
        // Type 0 calls b, and every other byte value calls a.
        switch (this.type) {
            case 0:
                return AsynchronousMediaCodecAdapter.Factory.b(i);
            default:
                return AsynchronousMediaCodecAdapter.Factory.a(i);
        }
    }
}
