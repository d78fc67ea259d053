/*
 * Adapts three static RoomDatabase operations to a Kotlin Function1 that is bound to one database,
 * with kind choosing which one runs.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class RoomDatabaseFunction implements Function1 {
    public final byte kind;
    public final RoomDatabase database;

    public RoomDatabaseFunction(RoomDatabase database, byte kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and default cast the argument to SupportSQLiteDatabase and kind 1 casts it to
        // DatabaseConfiguration; a mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0: {
                return RoomDatabase.b(this.database, (SupportSQLiteDatabase) obj);
            }
            case 1: {
                return RoomDatabase.c(this.database, (DatabaseConfiguration) obj);
            }
            default: {
                return RoomDatabase.a(this.database, (SupportSQLiteDatabase) obj);
            }
        }
    }
}
