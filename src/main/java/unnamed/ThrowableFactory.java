/*
 * Builds a new Throwable around the given cause, using a reflected constructor whose signature the
 * kind byte names. Kind 0 passes the message and cause, 1 passes the message and then sets the
 * cause, and 2 passes only the cause. Any other kind calls the no-argument constructor and then
 * sets the cause.
 */
package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

public final class ThrowableFactory
  implements Function1 {

  public final byte kind;
  public final Constructor constructor;
  public ThrowableFactory(Constructor constructor, byte kind) {
    this.kind = kind;
    this.constructor = constructor;
  }

  @Override
  public final Object invoke(Object p1) {
    try {
      Throwable cause = (Throwable) p1;
      switch (kind) {
        case 0: return (Throwable) constructor.newInstance(cause.getMessage(), cause);
        case 1: {
          // initCause throws IllegalStateException if the constructor already set a cause; that
          // exception leaves through the catch below.
          Object obj = (Throwable)this.constructor.newInstance(cause.getMessage());
          ((Throwable)obj).initCause(cause);
          return (Throwable)obj;
        }
        case 2: return (Throwable) constructor.newInstance(cause);
        default: {
          Object obj = (Throwable)this.constructor.newInstance();
          ((Throwable)obj).initCause(cause);
          return (Throwable)obj;
        }
      }

    } catch (Throwable e) {
      // Any failure, such as a reflection exception or a bad cast, propagates as the same object
      // that was thrown, without being wrapped.
      throw rethrow(e);
    }

  }


  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable target) throws T {
    // The cast to T is erased at runtime, so checked exceptions pass through without a throws
    // clause. No value is ever returned.
    throw (T) target;
  }

}
