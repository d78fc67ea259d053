/*
 * Immutable width and height pair, stored as doubles from int arguments, ordered by the sum of its
 * truncated sides and equal when both exact values match.
 */
package net.melnorex.app.utilities;

/**
 * Data class describing a width and a height.
 */
class Size implements Comparable {
    public final double width;
    public final double height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Sums in long so two large int sides cannot overflow; e.g. 3x4 against 5x1 compares 7 with 6
     * and returns a positive value. A non-Size argument throws ClassCastException.
     */
    @Override
    public final int compareTo(Object arg) {
        Size size = (Size) arg;
        return Long.compare((long) getWidthInt() + getHeightInt(), (long) size.getWidthInt() + size.getHeightInt());
    }

    public final boolean equals(Object arg) {
        if (this == arg) return true;
        if (arg == null || this.getClass() != arg.getClass()) return false;

        Size size = (Size) arg;

        if (Double.compare(size.width, width) != 0) return false;
        if (Double.compare(size.height, height) != 0) return false;
        return (Double.compare(1.0, 1.0) == 0);
    }

    /**
     * Folds each double's 64 bits into 32 by XOR of high and low halves, then combines them with
     * factor 31.
     */
    @Override
    public final int hashCode() {
        long temp = Double.doubleToLongBits(width);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(height);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(1.0);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "Size{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }

    public final int getHeightInt() {
        return (int) (height * (double) 1);
    }

    /**
     * The cast truncates toward zero.
     */
    public final int getWidthInt() {
        return (int) (width * (double) 1);
    }
}
