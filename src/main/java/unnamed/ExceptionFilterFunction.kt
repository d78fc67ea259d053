/*
 * Wraps a one-argument function and, by opcode, either uses it to rebuild a Throwable or passes it
 * with a SQLiteStatement to RoomRawQuery.b.
 */
package unnamed

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteStatement

class ExceptionFilterFunction(private val function: Function1<Any?, Any?>, private val opcode: Byte) : Function1<Any?, Any?> {
    override operator fun invoke(param1: Any?): Any? {
        when(opcode) {
            0.toByte() -> {
                // This cast is outside runCatching, so a non-Throwable argument throws instead of
                // yielding null.
                val exception = param1 as Throwable
                // Recreates the exception; the copy is kept only if its message was preserved.
                return runCatching {
                    val created = function.invoke(exception) as Throwable
                    // A copy whose message equals the original's toString() is also kept, as a
                    // Throwable(cause) constructor would produce.
                    if (exception.message != created.message && created.message != exception.toString()) null else created
                }.getOrNull()
            }
            else -> { return RoomRawQuery.b(function, param1 as SQLiteStatement) }
        }
    }
}
