/*
 * Deferred supplier that, when invoked, calls one of three static ConnectionPoolImpl methods with
 * the stored SQLite driver and name, chosen by kind, and returns that method's result.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionPoolSupplier
        implements Function0 {
    public final byte kind;
    public final SQLiteDriver driver;
    /**
     * Passed unchanged, together with the driver, to whichever ConnectionPoolImpl method kind
     * selects.
     */
    public final String name;

    public ConnectionPoolSupplier(SQLiteDriver driver, String name, byte kind) {
        this.kind = kind;
        this.driver = driver;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        String name = this.name;
        SQLiteDriver driver = this.driver;
        if (kind == 0) {
            return ConnectionPoolImpl.e(driver, name);
        }
        if (kind == 1) {
            return ConnectionPoolImpl.f(driver, name);
        }
        // Every kind other than 0 and 1 takes this call.
        return ConnectionPoolImpl.g(driver, name);
    }
}
