/*
 * Runs one of four static DAO calls on an SQLite connection, using a stored string and int id.
 * Types 0 and 1 use SystemIdInfoDao_Impl methods a and d. Type 2 uses WorkSpecDao_Impl.f, and any
 * other value uses WorkSpecDao_Impl.A.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryFunction implements Function1 {
    public final byte type;
    public final int id;
    public final String tag;

    /**
     * This constructor fixes the type at 2, so its instances always call WorkSpecDao_Impl.f. It
     * takes the int first, the reverse of the other constructor.
     */
    public WorkSpecQueryFunction(int id, String str) {
        this.type = (byte) 2;
        this.id = id;
        this.tag = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte type = this.type;
        int id = this.id;
        String str = this.tag;
        SQLiteConnection connection = (SQLiteConnection) obj;

        switch (type) {
            case 0:
                return SystemIdInfoDao_Impl.a(str, id, connection);
            case 1:
                return SystemIdInfoDao_Impl.d(str, id, connection);
            case 2:
                return WorkSpecDao_Impl.f(str, id, connection);
            default:
                return WorkSpecDao_Impl.A(str, id, connection);
        }
    }

    /**
     * Lets the caller choose the type, with the string as the first argument.
     */
    public WorkSpecQueryFunction(String str, int id, byte type) {
        this.type = type;
        this.tag = str;
        this.id = id;
    }
}
