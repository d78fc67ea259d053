/*
 * Checks Realm models and the cache migration on a realm started with the plain Application. One
 * test checks that MediaUpdate.isDeliverableTo depends on the frame's protocol version, and that
 * isMediaAvailable follows the linked MediaDeliveryInfo. The other writes a version-1 cache file
 * by hand through DynamicRealm, then opens it at schema version 3 with
 * RealmCacheDatabaseMigration. The old row must survive the migration, and the fields the models
 * now expect must be added.
 */
package net.melnorex.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import net.melnorex.app.data.cache.Greeting;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.MediaUpdate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data models and the cache migration on the Realm stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class RealmStoreTest {

    private Realm realm;

    @Before
    public void open() {
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("test.realm").allowWritesOnUiThread(true).build());
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Unmanaged; only the peer ID, the name and, where set, the protocol version matter here.
     */
    private static Friend friend(String peerId, String name) {
        Friend friend = new Friend();
        friend.setPeerId(peerId);
        friend.setName(name);
        return friend;
    }

    @Test
    public void mediaUpdateGoesOnlyToProtocol7AndOnlyWhileItsMediaIsStored() {
        realm.executeTransaction(r -> {
            MediaUpdate update = r.createObject(MediaUpdate.class, 1L);
            update.setMediaDeliveryInfo(r.createObject(MediaDeliveryInfo.class, 2L));
        });
        MediaUpdate update = realm.where(MediaUpdate.class).findFirst();
        Friend old = friend("p1", "Kitchen");
        // Version 6 is refused and version 7 accepted: the boundary the test name states.
        old.setProtocolVersion(6);
        Friend current = friend("p2", "Hall");
        current.setProtocolVersion(7);
        assertFalse(update.isDeliverableTo(old));
        assertTrue(update.isDeliverableTo(current));
        assertTrue(update.isMediaAvailable());

        // Deleting the info nulls the link on the still live update object, so isMediaAvailable
        // turns false while the update itself stays.
        realm.executeTransaction(r -> r.where(MediaDeliveryInfo.class).findAll().deleteAllFromRealm());
        assertNull(update.getMediaDeliveryInfo());
        assertFalse(update.isMediaAvailable());
    }

    @Test
    public void cacheMigrationAddsThumbnailFieldsAndGreeting() {
        // No migration is given here, so DynamicRealm writes the old schema by hand: Media with an
        // id key, filePath and storageSize.
        RealmConfiguration v1 = new RealmConfiguration.Builder().name("cache.realm").schemaVersion(1).build();
        DynamicRealm old = DynamicRealm.getInstance(v1);
        old.executeTransaction(r -> {
            r.getSchema().create("Media").addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("filePath", String.class).addField("storageSize", long.class);
            DynamicRealmObject media = r.createObject("Media", 5L);
            media.setString("filePath", "/cache/5.jpg");
        });
        // Closed first, because the same file is opened next with a different configuration.
        old.close();

        RealmConfiguration v3 = new RealmConfiguration.Builder().name("cache.realm").schemaVersion(3)
                .migration(new RealmCacheDatabaseMigration()).allowWritesOnUiThread(true).build();
        Realm cache = Realm.getInstance(v3);
        Media media = cache.where(Media.class).equalTo("id", 5L).findFirst();
        // The old filePath value comes back through getOriginalPath. The preview path and
        // greeting, added by the migration, start out null.
        assertEquals("/cache/5.jpg", media.getOriginalPath());
        assertNull(media.getPreviewPath());
        assertNull(media.getGreeting());
        // After the migration the greeting link can be written and queried like any other field.
        cache.executeTransaction(r -> media.greeting = r.createObject(Greeting.class, 1L));
        assertEquals(1L, cache.where(Media.class).isNotNull("greeting").findFirst().getGreeting().id);
        assertFalse(cache.isEmpty());
        cache.close();
    }
}
