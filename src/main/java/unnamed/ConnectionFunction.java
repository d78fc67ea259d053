/*
 * Routes a Function1 call on a SQLite connection to one of three static WorkSpecDao_Impl routines,
 * chosen by switchingField. Each routine gets the captured key, items and dao plus the connection
 * passed to invoke.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConnectionFunction implements Function1 {

    public final byte switchingField;

    public final String key;

    public final List items;

    public final WorkSpecDao_Impl dao;

    public ConnectionFunction(String key, List items, WorkSpecDao_Impl dao, byte switchingField) {
        this.switchingField = switchingField;
        this.key = key;
        this.items = items;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        // Mode 0 calls K and mode 1 calls L. Every other byte value, not only 2, falls through to
        // M. The argument is cast to SQLiteConnection, so any other type throws
        // ClassCastException.
        switch(this.switchingField) {
            case 0:
                return WorkSpecDao_Impl.K(this.key,this.items,this.dao,(SQLiteConnection)connection);
            case 1:
                return WorkSpecDao_Impl.L(this.key,this.items,this.dao,(SQLiteConnection)connection);
            default:
                return WorkSpecDao_Impl.M(this.key,this.items,this.dao,(SQLiteConnection)connection);
        }
    }
}
