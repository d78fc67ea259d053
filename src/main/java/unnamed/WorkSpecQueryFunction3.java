/*
 * Kotlin Function1 that binds a WorkSpecDao_Impl and a SQLiteConnection. invoke casts its argument
 * to an ArrayMap and passes the dao, the connection and the map to the dao's static q (selector 0)
 * or n (any other selector), returning that result.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryFunction3 implements Function1 {
    public final byte i;
    public final WorkSpecDao_Impl dao;
    public final SQLiteConnection connection;

    public WorkSpecQueryFunction3(WorkSpecDao_Impl workSpecDao_Impl, SQLiteConnection sQLiteConnection, byte b) {
        this.i = b;
        this.dao = workSpecDao_Impl;
        this.connection = sQLiteConnection;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayMap arrayMap = (ArrayMap) obj;
        switch (this.i) {
            case 0:
                return WorkSpecDao_Impl.q(this.dao, this.connection, arrayMap);
            default:
                return WorkSpecDao_Impl.n(this.dao, this.connection, arrayMap);
        }
    }
}
