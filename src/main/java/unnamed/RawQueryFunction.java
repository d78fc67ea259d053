/*
 * Adapts a raw work-info query to a Kotlin Function1 over a SQLite connection. invoke passes the
 * stored sql, query and DAO together with the connection to one of three static DAO helpers chosen
 * by mode: 0 goes to d, 1 to b and any other mode to c. It returns that helper's result unchanged.
 * The argument must be a SQLiteConnection or the cast throws.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RawQueryFunction implements Function1 {
    public final String sql;
    public final RoomRawQuery query;
    public final RawWorkInfoDao_Impl dao;
    public final byte mode;

    public RawQueryFunction(final String sql, final RoomRawQuery query, final RawWorkInfoDao_Impl dao, final byte mode) {
        this.mode = mode;
        this.sql = sql;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object invoke(final Object connection) {
        switch (this.mode) {
            case 0:
                return RawWorkInfoDao_Impl.d(this.sql, this.query, this.dao, (SQLiteConnection) connection);
            case 1:
                return RawWorkInfoDao_Impl.b(this.sql, this.query, this.dao, (SQLiteConnection) connection);
            default:
                return RawWorkInfoDao_Impl.c(this.sql, this.query, this.dao, (SQLiteConnection) connection);
        }
    }
}
