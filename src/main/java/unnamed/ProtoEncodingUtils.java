/*
 * Static helpers that compute integer sizes and offsets and complete Firebase field descriptor
 * builders. The size helpers add caller-supplied parts to a value that zzfx.u or zzxp.q returns
 * for a tag. The field helpers pass source.a() to the builder's b and then call the builder's a.
 * Two of them then return a new builder for the next name, so fields can be set up one after
 * another.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzxp;
import com.google.android.gms.internal.measurement.zzaef;
import com.google.android.gms.internal.mlkit_code_scanner.zzad;
import com.google.android.gms.internal.mlkit_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_face.zzcq;
import com.google.android.gms.internal.play_billing.zzfx;
import com.google.firebase.encoders.FieldDescriptor;

public abstract class ProtoEncodingUtils {
    public static int computeSizeCombined(int tag, int a, int b, int c) {
        return zzfx.u(tag) + a + b + c;
    }

    /**
     * Integer division truncates first: value 7 with divisor 2 gives quotient 3 and a result of 6
     * plus extra. A divisor of 0 throws ArithmeticException.
     */
    public static int computeSizeDoubled(int value, int divisor, int extra) {
        int quotient = value / divisor;
        return quotient + quotient + extra;
    }

    /**
     * The product a*b is formed before dividing: a=3, b=5, c=2 gives 15/2 = 7, plus d. The product
     * wraps around if it exceeds the int range, and the result is never below e.
     */
    public static int maxScaledOffset(int a, int b, int c, int d, int e) {
        return Math.max(a * b / c + d, e);
    }

    /**
     * Passes twice the current size to the list's h and returns what h returns; a size of 0 passes
     * 0.
     */
    public static zzaef doubleCapacity(zzaef list) {
        int count = list.size();
        return list.h(count + count);
    }

    /**
     * The built result of the old builder is discarded; the returned builder is new and carries
     * only the given name.
     */
    public static FieldDescriptor.Builder finishCommonFieldAndCreate(zzbk source, FieldDescriptor.Builder builder, String name) {
        builder.b(source.a());
        builder.a();
        return new FieldDescriptor.Builder(name);
    }

    public static FieldDescriptor.Builder finishFaceFieldAndCreate(zzcq source, FieldDescriptor.Builder builder, String name) {
        builder.b(source.a());
        builder.a();
        return new FieldDescriptor.Builder(name);
    }

    /**
     * Unlike the finish helpers, returns the descriptor that the builder's a produces.
     */
    public static FieldDescriptor buildFaceField(zzcq source, FieldDescriptor.Builder builder) {
        builder.b(source.a());
        return builder.a();
    }

    public static void finishCodeScannerField(zzad source, FieldDescriptor.Builder builder) {
        builder.b(source.a());
        builder.a();
    }

    public static void finishCommonField(zzbk source, FieldDescriptor.Builder builder) {
        builder.b(source.a());
        builder.a();
    }

    public static void finishFaceField(zzcq source, FieldDescriptor.Builder builder) {
        builder.b(source.a());
        builder.a();
    }

    public static int sizeOfTwoFields(int tag, int a, int b) {
        return zzfx.u(tag) + a + b;
    }

    /**
     * Adds three parts to zzxp.q(tag), while castSizeOfTwoFields below adds two.
     */
    public static int sizeOfFourFields(int tag, int a, int b, int c) {
        return zzxp.q(tag) + a + b + c;
    }

    public static int castSizeOfTwoFields(int tag, int a, int b) {
        return zzxp.q(tag) + a + b;
    }
}
