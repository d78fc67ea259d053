/*
 * Upgrades the cache Realm schema step by step from the stored version.
 */
package net.melnorex.app.data;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class RealmCacheDatabaseMigration implements RealmMigration
{
    @Override
    public final void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Steps are cumulative: from version 1 both blocks run in order, from version 2 only the
        // second.
        if (oldVersion < 2) {
            schema.get("Media")
                    .addField("thumbFilePath", String.class)
                    .addField("thumbStorageSize", int.class);
        }

        if (oldVersion < 3) {
            schema.create("Greeting")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("centerPointX", float.class)
                    .addField("centerPointY", float.class);

            // Greeting is created above before Media links to it, since the link needs the target
            // schema to exist.
            schema.get("Media")
                    .addRealmObjectField("greeting", schema.get("Greeting"));
        }
    }
}
