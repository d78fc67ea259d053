/*
 * Fallback ObjectEncoder for types with no registered encoder; both modes put the object's
 * canonical class name in the exception message.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

/**
 * An {@link ObjectEncoder} that throws an {@link EncodingException} for any object it is given.
 */
public final class UnsupportedTypeEncoder implements ObjectEncoder {
  public final byte mode;

  public UnsupportedTypeEncoder(byte mode) {
    this.mode = mode;
  }

  @Override
  public final void encode(Object o, Object objectEncoderContext) {
    switch (mode) {
      case 0:
        final UnsupportedTypeEncoder e = JsonDataEncoderBuilder.e;
        // A null object throws NullPointerException from getClass instead; anonymous and local
        // classes have no canonical name, so the message then ends in null.
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
      default:
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
  }
}
