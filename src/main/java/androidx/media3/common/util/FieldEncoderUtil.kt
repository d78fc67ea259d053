/*
 * Static helpers, each wrapping a short call sequence: attaching a property to a Firebase
 * FieldDescriptor builder and building it, appending values to strings and StringBuilders, logging
 * warnings, filling a map, writing UTF-8 text into a ByteBuffer, running a parse-detail aspect
 * check, and wiring focus listeners on EditText fields. The methods share no state. Every input is
 * passed in, and builders, maps and buffers are changed in place. Most field overloads differ only
 * in the parameter type whose a() supplies the property.
 */
package androidx.media3.common.util

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.coremedia.iso.Utf8
import com.google.android.gms.internal.mlkit_code_scanner.zzad
import com.google.android.gms.internal.mlkit_common.zzbk
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_face.zzcq
import com.google.android.gms.internal.play_billing.zzby
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.googlecode.mp4parser.RequiresParseDetailAspect
import java.nio.ByteBuffer
import java.util.HashMap
import kotlin.jvm.internal.ReflectionFactory
import org.mp4parser.aspectj.lang.JoinPoint

abstract class FieldEncoderUtil {
  companion object {
    @JvmStatic
    fun computeSizeWithOverhead(tag: Int, messageSize: Int, overhead: Int): Int {
        // This is a plain Int sum with no overflow check, so very large sizes wrap negative. For
        // instance, if zzby.s(tag) gave 1, a messageSize of 10 and an overhead of 2 give 13.
        return zzby.s(tag) + messageSize + overhead
      }

    @JvmStatic
    fun nextFieldBuilder(other: zzad, builder:FieldDescriptor.Builder, name: String):
        FieldDescriptor.Builder {
      // The current builder gets the property and is built, but only the fresh Builder for name is
      // returned, so callers can chain field after field. The zzbk, zzae and zzcq overloads follow
      // the same steps.
      builder.withProperty(other.a())
      builder.build()
      return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun nextFieldBuilder(other: zzbk, builder:FieldDescriptor.Builder, name: String):
        FieldDescriptor.Builder {
      builder.withProperty(other.a())
      builder.build()
      return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun nextFieldBuilder(other: zzae, builder:FieldDescriptor.Builder,
        name: String): FieldDescriptor.Builder {
      builder.withProperty(other.a())
      builder.build()
      return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun nextFieldBuilder(other: zzcq, builder:FieldDescriptor.Builder,
        name: String): FieldDescriptor.Builder {
      builder.withProperty(other.a())
      builder.build()
      return FieldDescriptor.Builder(name)
    }

    @JvmStatic
    fun buildField(other: zzad, builder:FieldDescriptor.Builder): FieldDescriptor {
      builder.withProperty(other.a())
      return builder.build()
    }

    @JvmStatic
    fun buildField(other: zzbk, builder:FieldDescriptor.Builder): FieldDescriptor {
      builder.withProperty(other.a())
      return builder.build()
    }

    @JvmStatic
    fun buildField(other: zzae, builder:FieldDescriptor.Builder): FieldDescriptor {
      builder.withProperty(other.a())
      return builder.build()
    }

    @JvmStatic
    fun buildField(other: zzcq, builder:FieldDescriptor.Builder): FieldDescriptor {
      builder.withProperty(other.a())
      return builder.build()
    }

    @JvmStatic
    fun buildField(other: AtProtobuf, builder:FieldDescriptor.Builder): FieldDescriptor {
      // Unlike the other buildField overloads, the property comes from other.build() rather than
      // other.a().
      builder.withProperty(other.build())
      return builder.build()
    }

    // Attach a long to the end of the string
    @JvmStatic
    fun concatLong(suple:Long, string:String):String {
      // For example, concatLong(42, "id") returns "id42".
      return string + suple.toString()
    }

    @JvmStatic
    fun appendExceptionLabel(viewHolder:RecyclerView, builder:StringBuilder):String {
      // Returns the whole builder contents, not just the appended label, and leaves the builder
      // extended.
      builder.append(viewHolder.exceptionLabel())
      return builder.toString()
    }

    @JvmStatic
    fun appendLongChar(builder:StringBuilder, primaryKey:Long, char: Char):String {
      // Example: a builder holding "k=" with 7 and ';' yields "k=7;".
      builder.append(primaryKey)
      builder.append(char)
      return builder.toString()
    }

    @JvmStatic
    fun appendClassName(aClass:ReflectionFactory, classOfU:Class<*>, builder:StringBuilder):String {
      builder.append(aClass.b(classOfU))
      return builder.toString();
    }

    @JvmStatic
    fun newParseDetailBuilder(joinPoint:JoinPoint, string:String): StringBuilder {
      // Runs the same aspect check as checkParseDetail before the new builder is created from
      // string.
      RequiresParseDetailAspect.aspectOf()
      RequiresParseDetailAspect.b(joinPoint)
      return StringBuilder(string)
    }

    @JvmStatic
    fun logWarning(position:Int, string:String, tag:String):Unit {
      // The position is appended after the message, so "row " with 3 logs "row 3".
      Log.w(tag, string + position)
    }

    @JvmStatic
    fun putPair(key1:Int, hashMap:HashMap<Int, String>, value:String, key2:Int, value2:String) {
      hashMap.put(key1, value)
      // When key1 equals key2, this second put overwrites value, leaving only value2 in the map.
      hashMap.put(key2, value2)
    }

    @JvmStatic
    fun setField(other:zzad, builder:FieldDescriptor.Builder) {
      // Same steps as the matching buildField overload, but the built descriptor is not returned.
      builder.withProperty(other.a())
      builder.build()
    }

    @JvmStatic
    fun setField(other:zzbk, builder:FieldDescriptor.Builder) {
      builder.withProperty(other.a())
      builder.build()
    }

    @JvmStatic
    fun setField(other:zzae, builder:FieldDescriptor.Builder) {
      builder.withProperty(other.a())
      builder.build()
    }

    @JvmStatic
    fun setField(other:zzcq, builder:FieldDescriptor.Builder) {
      builder.withProperty(other.a())
      builder.build()
    }

    @JvmStatic
    fun appendConcat(string:String, long:Long, string2:String, builder:StringBuilder) {
      builder.append(string + long + string2)
      }

    @JvmStatic
    fun logWarningConcat(string1:String, string2:String, tag:String) {
      Log.w(tag, string1 + string2)
    }

    @JvmStatic
    fun putUtf8String(string:String, serializer:ByteBuffer, byte:Byte) {
      // The converted bytes and then the trailing byte are written at the buffer's position, which
      // advances. A buffer without room for both throws BufferOverflowException.
      serializer.put(Utf8.convert(string))
      serializer.put(byte)
    }

    @JvmStatic
    fun checkParseDetail(joinPoint:JoinPoint) {
      RequiresParseDetailAspect.aspectOf()
      RequiresParseDetailAspect.b(joinPoint)
    }

    @JvmStatic
    fun attachFocusListeners(vararg edts: EditText) {
      // Returning early when there are no fields also keeps edts[0] below from failing.
      if (edts.isEmpty()) return

      // One focus listener shared by all fields; a delayed task is then posted on the first field
      val folusListener = com.google.android.material.datepicker.c(edts, 0)

      edts.forEach { edt -> edt.onFocusChangeListener  = folusListener }

      val view: View = edts[0]
      // The delay is 100 ms, and the task is posted only on the first field.
      view.postDelayed(com.google.android.material.datepicker.d(view, 0), 100L)
    }
  }
}
