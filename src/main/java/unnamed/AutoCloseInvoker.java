/*
 * Function1 adapter that binds a long value and a tag, so that a one-argument call can reach one
 * of three static helpers. Tags 0 and 1 treat the argument as a SupportSQLiteDatabase, and every
 * other tag treats it as an SQLiteConnection.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class AutoCloseInvoker implements Function1 {
    public final byte tag;
    public final long value;

    public AutoCloseInvoker(final long value, final byte tag) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte tag = this.tag;
        final long value = this.value;
        switch (tag) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(value, (SupportSQLiteDatabase)o);
            case 1:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m(value, (SupportSQLiteDatabase)o);
            default:
                break;
        }
        // The caller must pass the type its tag expects, or the cast throws ClassCastException.
        return WorkSpecDao_Impl.I(value, (SQLiteConnection)o);
    }
}
