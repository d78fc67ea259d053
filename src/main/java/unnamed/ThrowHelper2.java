/*
 * Static helpers that build an exception message in a StringBuilder presized to capacity and throw
 * it, so none of them returns normally.
 */
package unnamed;

public final class ThrowHelper2 {
/**
 * The message is messageString1, index, messageString2 and size joined, e.g. "Index ", 5, " out of
 * ", 3 gives "Index 5 out of 3".
 */
public static void throwIndexOutOfBounds(final int capacity, int index, int size, final Object messageString1, Object messageString2) {
    throw new IndexOutOfBoundsException(new StringBuilder(capacity).append(messageString1).append(index).append(messageString2).append(size).toString());
}

public static void throwSubfieldNull(final int capacity, int index, Object sourceObject) {
    throw new IllegalStateException(new StringBuilder(capacity).append("Source subfield ").append(index).append(" is present but null: ").append(sourceObject).toString());
}

public static void throwIllegalState(final int capacity, final Object messageString, int index) {
    throw new IllegalStateException(new StringBuilder(capacity).append(messageString).append(index).toString());
}
}
