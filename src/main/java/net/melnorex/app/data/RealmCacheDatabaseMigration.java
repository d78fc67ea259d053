package net.melnorex.app.data;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class RealmCacheDatabaseMigration implements RealmMigration
{
    /**
     * The steps add up. A realm at version 1 runs both blocks in order, and one at version 2 runs
     * only the second.
     */
    @Override
    public final void a(DynamicRealm realm, long oldVersion) {
        RealmSchema schema = realm.w;

        if (oldVersion < 2) {
            schema.b("Media")
                    .a("thumbFilePath", String.class)
                    .a("thumbStorageSize", int.class);
        }

        // The Greeting class is created before Media gets its link to Greeting in the same step.
        if (oldVersion < 3) {
            schema.a("Greeting")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("centerPointX", float.class)
                    .a("centerPointY", float.class);

            schema.b("Media")
                    .e("greeting", schema.b("Greeting"));
        }
    }
}
