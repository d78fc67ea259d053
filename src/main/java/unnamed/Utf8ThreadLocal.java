package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

/**
 * Thread-local instance initializer for Utf8Old encoder/decoder.
 */
public final class Utf8ThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        // Each thread builds its own instance on its first get(), so no instance is shared between
        // threads.
        return Utf8Old.a();
    }
}
