/*
 * IntFunction that produces a new String array of the requested length, as Stream.toArray expects.
 * Every mode returns the same kind of array, so mode does not change the result.
 */
package unnamed;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {

  public final byte mode;

  public StringArrayFactory(byte mode) {
    this.mode = mode;
  }

  @Override
  public final Object apply(int size) {
    switch (mode) {
      case 0:
        return new String[size];
      case 1:
        return new String[size];
      case 2:
        return new String[size];
      case 3:
        return new String[size];
      default:
        return new String[size];
    }
  }

}
