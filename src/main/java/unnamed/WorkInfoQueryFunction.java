/*
 * Binds a WorkManager raw work-info DAO and an SQLite connection into a one-argument Kotlin
 * function that takes an ArrayMap. invoke forwards the DAO, the connection and the map to the
 * DAO's static e for kind 0, or to a for any other kind, and returns that helper's result
 * unchanged. The connection must still be usable when the function is invoked.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkInfoQueryFunction implements Function1 {
    public final byte kind;
    public final RawWorkInfoDao_Impl dao;
    public final SQLiteConnection connection;

    public WorkInfoQueryFunction(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, SQLiteConnection sQLiteConnection, byte kind) {
        this.kind = kind;
        this.dao = rawWorkInfoDao_Impl;
        this.connection = sQLiteConnection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        SQLiteConnection sQLiteConnection = this.connection;
        RawWorkInfoDao_Impl rawWorkInfoDao_Impl = this.dao;
        ArrayMap arrayMap = (ArrayMap) obj;
        switch (kind) {
            case 0:
                return RawWorkInfoDao_Impl.e(rawWorkInfoDao_Impl, sQLiteConnection, arrayMap);
            default:
                return RawWorkInfoDao_Impl.a(rawWorkInfoDao_Impl, sQLiteConnection, arrayMap);
        }
    }
}
