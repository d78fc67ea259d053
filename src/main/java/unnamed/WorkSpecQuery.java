/*
 * Runs one of seven WorkSpecDao_Impl static queries against a SQLiteConnection, chosen by kind,
 * giving each the stored string and DAO along with the connection passed to invoke, and returns
 * that query's result unchanged.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQuery implements Function1 {
    public final byte kind;
    public final String name;
    public final WorkSpecDao_Impl impl;

    public WorkSpecQuery(String str, WorkSpecDao_Impl workSpecDao_Impl, byte kind) {
        this.kind = kind;
        this.name = str;
        this.impl = workSpecDao_Impl;
    }

    @Override
    public final Object invoke(Object object) {
        byte kind = this.kind;
        WorkSpecDao_Impl workSpecDao_Impl = this.impl;
        String str = this.name;
        // The connection is supplied per call, so one instance can run on whatever connection the
        // caller opens; a non-SQLiteConnection argument throws ClassCastException.
        SQLiteConnection sQLiteConnection = (SQLiteConnection) object;
        switch (kind) {
            case 0:
                return WorkSpecDao_Impl.N(str, workSpecDao_Impl, sQLiteConnection);
            case 1:
                return WorkSpecDao_Impl.G(str, workSpecDao_Impl, sQLiteConnection);
            case 2:
                return WorkSpecDao_Impl.Q(str, workSpecDao_Impl, sQLiteConnection);
            case 3:
                return WorkSpecDao_Impl.P(str, workSpecDao_Impl, sQLiteConnection);
            case 4:
                return WorkSpecDao_Impl.J(str, workSpecDao_Impl, sQLiteConnection);
            case 5:
                return WorkSpecDao_Impl.m(str, workSpecDao_Impl, sQLiteConnection);
            // Kinds 0 to 5 map to N, G, Q, P, J and m; 6 and any other value, including negative
            // bytes, run S.
            default:
                return WorkSpecDao_Impl.S(str, workSpecDao_Impl, sQLiteConnection);
        }
    }
}
