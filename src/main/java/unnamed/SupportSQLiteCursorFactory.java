/*
 * Creates the cursor for a SQLite query through one of two static methods on
 * FrameworkSQLiteDatabase. Mode 0 passes the stored target as a SupportSQLiteQuery to g. Any other
 * mode passes it as a DatabaseOrPresentationFunction to f. SQLiteDatabase calls newCursor when it
 * runs a query built with this factory.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class SupportSQLiteCursorFactory implements SQLiteDatabase.CursorFactory {
    public final byte mode;
    public final Object target;

    /**
     * The mode comes first here, unlike the other mode-based classes. The target's type has to
     * match the chosen mode, or newCursor fails the cast.
     */
    public SupportSQLiteCursorFactory(byte mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        switch (mode) {
            case 0:
                return FrameworkSQLiteDatabase.g((SupportSQLiteQuery) target, db, masterQuery, editTable, query);
            default:
                return FrameworkSQLiteDatabase.f((DatabaseOrPresentationFunction) target, db, masterQuery, editTable, query);
        }
    }
}
