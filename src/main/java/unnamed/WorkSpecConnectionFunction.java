/*
 * Binds a WorkSpec and its DAO into a function of an SQLite connection, so the connection can be
 * supplied later. invoke passes the DAO, the spec and the connection to the static b for type 0,
 * or t for any other type, and returns the result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecConnectionFunction implements Function1 {
    public final byte type;
    public final WorkSpecDao_Impl dao;
    public final WorkSpec workSpec;

    public WorkSpecConnectionFunction(
            WorkSpecDao_Impl workSpecDao, WorkSpec workSpec, byte type) {
        this.type = type;
        this.dao = workSpecDao;
        this.workSpec = workSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        byte type = this.type;
        WorkSpec workSpec = this.workSpec;
        WorkSpecDao_Impl workSpecDao = this.dao;
        // The argument must be an SQLiteConnection; any other object throws ClassCastException.
        SQLiteConnection connection = (SQLiteConnection) obj;

        switch (type) {
            case 0:
                return WorkSpecDao_Impl.b(workSpecDao, workSpec, connection);
            default:
                return WorkSpecDao_Impl.t(workSpecDao, workSpec, connection);
        }
    }
}
