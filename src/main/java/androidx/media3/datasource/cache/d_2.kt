/*
 * Collects small stateless helpers behind @JvmStatic so Java callers can reach them as static
 * methods. They cover writing a terminated string into a ByteBuffer, wiring focus handling on a
 * set of EditTexts and building strings in a StringBuilder. Another group feeds one property into
 * a FieldDescriptor.Builder, either returning the finished descriptor or finishing it and starting
 * a new builder under a given name so a chain of field definitions can continue. Two methods apply
 * the same two RequiresParseDetailAspect calls to a join point, and a few throw
 * NullPointerException.
 */
package androidx.media3.datasource.cache

import android.widget.EditText
import androidx.media3.common.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.coremedia.iso.Utf8
import com.google.android.gms.internal.mlkit_code_scanner.zzad
import com.google.android.gms.internal.mlkit_common.zzbk
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_face.zzcq
import com.google.android.gms.internal.play_billing.zzee
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.googlecode.mp4parser.RequiresParseDetailAspect
import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.mp4parser.aspectj.lang.JoinPoint

/**
 * Shared helper routines.
 */
object d_2 {

    @JvmStatic
    fun A(text: String, out: ByteBuffer, terminator: Byte) {
        // Writes the bytes from Utf8.b and then the terminator byte, advancing the buffer
        // position. The buffer needs room for both, or put throws.
        out.put(Utf8.b(text))
        out.put(terminator)
    }

    @JvmStatic
    fun B(joinPoint: JoinPoint) {
        RequiresParseDetailAspect.a()
        RequiresParseDetailAspect.b(joinPoint)
    }

    @JvmStatic
    fun C(field: Flags.BooleanFlagField, index: Int, name: String): Boolean {
        // Throws with the given name when e(index) yields null. For example, name "flag" gives
        // "flag must not be null".
        return field.e(index) ?: throw NullPointerException("$name must not be null")
    }

    @JvmStatic
    fun D(vararg editTexts: EditText) {
        // With no fields there is nothing to wire, so the listener and the delayed post are
        // skipped.
        if (editTexts.isEmpty()) return

        // One listener instance, built from the whole array, is shared by every field.
        val focusListener = com.google.android.material.datepicker.c_2(editTexts, 0)

        editTexts.forEach { it.setOnFocusChangeListener(focusListener) }

        val firstChild = editTexts[0]
        // Only the first field gets the delayed action, posted 100 ms later on that view.
        firstChild.postDelayed(com.google.android.material.bottomappbar.a_2(firstChild), 100L)
    }

    @JvmStatic
    fun a(value: Int, addend: Int, otherAddend: Int): Int {
        return zzee.t(value) + addend + otherAddend
    }

    @JvmStatic
    fun b(text: String?, addend: Int): Int {
        // A null text becomes the string "null", so b(null, 2) returns 4 + 2 = 6.
        return text.toString().length + addend
    }

    @JvmStatic
    fun c(property: zzad, builder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
        // Finishes the current builder and discards its result, then returns a fresh builder for
        // name, so callers can define fields one after another. Methods d, e and f repeat this for
        // the other property types.
        builder.b(property.a())
        builder.a()
        return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun d(property: zzbk, builder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
        builder.b(property.a())
        builder.a()
        return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun e(property: zzae, builder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
        builder.b(property.a())
        builder.a()
        return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun f(property: zzcq, builder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
        builder.b(property.a())
        builder.a()
        return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun g(property: zzad, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.b(property.a())
        return builder.a()
    }

    @JvmStatic
    fun h(property: zzbk, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.b(property.a())
        return builder.a()
    }

    @JvmStatic
    fun i(property: zzae, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.b(property.a())
        return builder.a()
    }

    @JvmStatic
    fun j(property: zzcq, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.b(property.a())
        return builder.a()
    }

    @JvmStatic
    fun k(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.b(protobuf.a())
        return builder.a()
    }

    @JvmStatic
    fun l(capacity: Int, text: String?): String {
        // The capacity only sizes the builder at the start and never changes the result. A null
        // text is appended as "null".
        return StringBuilder(capacity).append(text).toString()
    }

    @JvmStatic
    fun m(capacity: Int, text: String?, number: Int): String {
        return StringBuilder(capacity).append(text).append(number).toString()
    }

    @JvmStatic
    fun n(capacity: Int, first: String?, second: String?, third: String?): String {
        return StringBuilder(capacity).append(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun o(view: RecyclerView, builder: StringBuilder): String {
        // Appends to the caller's builder in place and then returns its full contents, not just
        // the appended part.
        builder.append(view.exceptionLabel())
        return builder.toString()
    }

    @JvmStatic
    fun p(builder: StringBuilder, value: Long, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun q(factory: ReflectionFactory, clazz: Class<*>, builder: StringBuilder): String {
        builder.append(factory.b(clazz))
        return builder.toString()
    }

    @JvmStatic
    fun r(args: Array<Any?>, count: Int, format: String, expression: String): String {
        // Formats with only the first count arguments. If count is larger than the array, the copy
        // is padded with nulls.
        return String.format(format, *Arrays.copyOf(args, count))
    }

    @JvmStatic
    fun s(joinPoint: JoinPoint, text: String): StringBuilder {
        RequiresParseDetailAspect.a()
        RequiresParseDetailAspect.b(joinPoint)
        return StringBuilder(text)
    }

    @JvmStatic
    fun t(firstKey: Int, map: HashMap<Any?, Any?>, firstValue: String?, secondKey: Int, secondValue: String?) {
        // If both keys are equal, the second value overwrites the first.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    @JvmStatic
    fun u(property: zzad, builder: FieldDescriptor.Builder) {
        builder.b(property.a())
        builder.a()
    }

    @JvmStatic
    fun v(property: zzbk, builder: FieldDescriptor.Builder) {
        builder.b(property.a())
        builder.a()
    }

    @JvmStatic
    fun w(property: zzae, builder: FieldDescriptor.Builder) {
        builder.b(property.a())
        builder.a()
    }

    @JvmStatic
    fun x(property: zzcq, builder: FieldDescriptor.Builder) {
        builder.b(property.a())
        builder.a()
    }

    @JvmStatic
    fun y(value: Any?) {
        // Throws on every call and ignores value, so a call to y never returns normally.
        throw NullPointerException()
    }

    @JvmStatic
    fun z(prefix: String, suffix: String?, tag: String) {
        // A null suffix is logged as the text "null".
        Log.w(tag, StringBuilder(prefix).append(suffix).toString())
    }
}
