/*
 * Function over an SQLite connection that forwards the stored key and timestamp to one of three
 * static WorkSpecDao_Impl helpers and returns that helper's result. Kind 0 calls s, kind 1 calls
 * y, and any other kind calls w.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryFunction2
  implements Function1 {

  public final byte kind;
  public final long timestamp;
  public final String key;
  public WorkSpecQueryFunction2(long timestamp, String key, byte kind) {
    this.kind = kind;
    this.timestamp = timestamp;
    this.key = key;
  }

  @Override
  public final Object invoke(Object p1) {
    // An argument that is not an SQLiteConnection throws ClassCastException before any helper
    // runs.
    SQLiteConnection connection = (SQLiteConnection) p1;
    switch (kind) {
        case 0: return WorkSpecDao_Impl.s(key, timestamp, connection);
        case 1: return WorkSpecDao_Impl.y(key, timestamp, connection);
        default: return WorkSpecDao_Impl.w(key, timestamp, connection);
    }

  }

}
