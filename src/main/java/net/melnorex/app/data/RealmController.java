/*
 * Sets up Realm for the app and declares the two schemas: the main data classes and the media
 * cache classes. The constructor initializes Realm with the application context, and getInstance
 * creates the shared controller once.
 */
package net.melnorex.app.data;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.cache.FrameMetaData;
import net.melnorex.app.data.cache.Greeting;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.cache.Picture;
import net.melnorex.app.data.cache.Video;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.MediaUpdate;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.data.model.VideoDelivery;

public class RealmController
{
    public static RealmController instance;
    public RealmConfiguration configuration;
    public RealmConfiguration cacheConfiguration;

    /**
     * Schema for the main store: friends, deliveries, reactions and cloud backups.
     */
    @RealmModule(classes = {
            Delivery.class,
            DeliveryInfo.class,
            Friend.class,
            ImageDelivery.class,
            MediaDeliveryInfo.class,
            MediaUpdate.class,
            Reaction.class,
            VideoDelivery.class,
            GreetingDelivery.class,
            CloudBackup.class
    })
    public static class DatabaseModule {}

    /**
     * Separate schema for cached media; its Media and Greeting classes are the ones
     * RealmCacheDatabaseMigration upgrades.
     */
    @RealmModule(classes = {
            Media.class,
            Picture.class,
            Video.class,
            Greeting.class,
            FrameMetaData.class,
    })
    public static class DatabaseCacheModule {}

    public RealmController() {
        Context context = MainApplication.appContext;
        // Locking on Realm.class keeps Realm.init from running at the same time on two threads.
        synchronized (Realm.class) {
            Realm.init(context);
        }
    }

    /**
     * synchronized ensures that the constructor, and with it Realm.init, runs once through this
     * method.
     */
    public static synchronized RealmController getInstance() {
        if(instance == null) {
            instance = new RealmController();
        }
        return instance;
    }
}
