/*
 * Routes one argument to one of sixteen fixed calls chosen by kind, so a single function type can
 * stand in for many one-argument lambdas over Room statements, a WebView, a constraint controller,
 * Room connections and Kotlin type projections. Each branch casts the argument to the type it
 * needs, so a kind paired with the wrong argument throws ClassCastException. Any kind from 0x0F
 * upward, and any negative byte, takes the last branch.
 */
package unnamed

import android.webkit.WebView

import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl

import com.dornetia.sdk.paywall.view.webview.WebviewFallbackClient

import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

class SqlFunctionDispatcher(@JvmField val kind: Byte) : (Any?) -> Any? {

    /**
     * The TypeReference is never read; it only fixes kind at 2, the branch that renders
     * projections.
     */
    constructor(reference: TypeReference) : this(2.toByte())

    override fun invoke(statement: Any?): Any? {
        return when (kind.toInt()) {
            0x00 -> { TransactorKt.a(statement as SQLiteStatement) }
            0x01 -> { TriggerBasedInvalidationTracker.c(statement as SQLiteStatement) }
            // The cast only checks the argument's type; its value never changes the result, so a
            // projection of Int and one of String both give "*".
            0x02 -> {
                // Every projection is rendered as a star
                statement as KTypeProjection
                "*"
            }
            0x03 -> { WebviewFallbackClient.c(statement as WebView) }
            0x04 -> { WorkConstraintsTracker.a(statement as ConstraintController<*>) }
            0x05 -> { WorkProgressDao_Impl.c(statement as SQLiteConnection) }
            // Kinds 0x06 to 0x0E and the else branch all call WorkSpecDao_Impl on the same
            // connection and differ only in the method chosen, so renumbering a kind changes which
            // method runs.
            0x06 -> { WorkSpecDao_Impl.x(statement as SQLiteConnection) }
            0x07 -> { WorkSpecDao_Impl.c(statement as SQLiteConnection) }
            0x08 -> { WorkSpecDao_Impl.H(statement as SQLiteConnection) }
            0x09 -> { WorkSpecDao_Impl.E(statement as SQLiteConnection) }
            0x0A -> { WorkSpecDao_Impl.a(statement as SQLiteConnection) }
            0x0B -> { WorkSpecDao_Impl.z(statement as SQLiteConnection) }
            0x0C -> { WorkSpecDao_Impl.l(statement as SQLiteConnection) }
            0x0D -> { WorkSpecDao_Impl.B(statement as SQLiteConnection) }
            0x0E -> { WorkSpecDao_Impl.i(statement as SQLiteConnection) }
            else -> { WorkSpecDao_Impl.v(statement as SQLiteConnection) }
        }
    }
}
