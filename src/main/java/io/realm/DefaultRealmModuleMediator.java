/*
 * Connects fifteen model classes, ten in the model package and five in the cache package, to their
 * generated proxy helpers, and routes each per-class operation to the right helper: copying into a
 * Realm, building column info, detaching copies, inserting rows, mapping classes to names and
 * back, and creating proxy instances. Most methods first resolve the concrete model class and then
 * walk the same fixed if-else chain in the same order, throwing for an unrecognized class. The
 * only state held here is the modelClasses set, built once at class load and returned as is by j.
 * q fills an object context obtained from BaseRealm.v before it constructs a proxy and calls
 * objectContext.a() in a finally block, so the proxy constructor runs while that context is
 * filled.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every class handled here is named explicitly in each chain, in the set, in the g map and in n. A
 * model class added to only some of them makes the methods that lack it throw, or return false in
 * the case of n.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * Filled once in the static initializer and never replaced. Because it is an unmodifiable
     * view, any add or remove on it throws UnsupportedOperationException.
     */
    public static final Set<Class<? extends RealmModel>> modelClasses;
    static {
        // Capacity 15 gives a 16-slot table whose resize threshold is 12 under the default 0.75
        // load factor, so the 13th add below resizes it once. HashSet keeps no order, so nothing
        // may rely on the order of j's result.
        Set<Class<? extends RealmModel>> s = new HashSet<Class<? extends RealmModel>>(15);
        // The add order matches the branch order of the dispatchers below, though the set itself
        // ignores order.
        s.add(net.melnorex.app.data.model.VideoDelivery.class);
        s.add(net.melnorex.app.data.model.Reaction.class);
        s.add(net.melnorex.app.data.model.MediaUpdate.class);
        s.add(net.melnorex.app.data.model.MediaDeliveryInfo.class);
        s.add(net.melnorex.app.data.model.ImageDelivery.class);
        s.add(net.melnorex.app.data.model.GreetingDelivery.class);
        s.add(net.melnorex.app.data.model.Friend.class);
        s.add(net.melnorex.app.data.model.DeliveryInfo.class);
        s.add(net.melnorex.app.data.model.Delivery.class);
        s.add(net.melnorex.app.data.model.CloudBackup.class);
        // No simple name in the cache package repeats one in the model package, which keeps the
        // bare names used by f and m unique (for example, Video and VideoDelivery stay distinct).
        s.add(net.melnorex.app.data.cache.Video.class);
        s.add(net.melnorex.app.data.cache.Picture.class);
        s.add(net.melnorex.app.data.cache.Media.class);
        s.add(net.melnorex.app.data.cache.Greeting.class);
        s.add(net.melnorex.app.data.cache.FrameMetaData.class);
        // After this line, s is reachable only through the read-only view, so the published set
        // cannot change after class initialization.
        modelClasses = Collections.unmodifiableSet(s);
    }

    /**
     * Nothing to set up, since every lookup below uses static data or the arguments.
     */
    public DefaultRealmModuleMediator() {
    }

    /**
     * Never returns normally. A recognized class throws what RealmProxyMediator.k returns for that
     * class's fully qualified name, and any other class throws what h returns.
     */
    @Override
    public final void s(Realm realm, RealmModel obj, RealmModel realmObject, HashMap cacheData, Set flags) {
        // Unlike b and o, this always takes the superclass, so realmObject is expected to be a
        // proxy instance. A plain model instance would be matched by its parent type instead and
        // would normally reach the final throw.
        Class clazz = realmObject.getClass().getSuperclass();
        if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.VideoDelivery");
        } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.Reaction");
        } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.MediaUpdate");
        } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.MediaDeliveryInfo");
        } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.ImageDelivery");
        } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.GreetingDelivery");
        } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.Friend");
        } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.DeliveryInfo");
        } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.Delivery");
        } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.model.CloudBackup");
        } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.cache.Video");
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.cache.Picture");
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.cache.Media");
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.cache.Greeting");
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            throw RealmProxyMediator.k("net.melnorex.app.data.cache.FrameMetaData");
        } else {
            // Reached when the resolved class equals none of the fifteen, because matching uses
            // equals rather than assignability.
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Delegates to the matching proxy's copyOrUpdate, passing realm, update, cache and flags
     * through unchanged along with that class's column info. clazz.cast then checks the returned
     * object against the model type before it is returned as RealmModel.
     */
    @SuppressWarnings("cast")
    @Override
    public final RealmModel b(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // obj is either generated by RealmProxy or the original type extending directly from RealmObject
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Example: for a Friend proxy instance, obj is a RealmObjectProxy, so clazz is its
        // superclass and the Friend branch runs. For an object built with new Friend(), clazz is
        // Friend.class directly and the same branch runs.
        if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
            // The value from realm.w.d is cast to the VideoDelivery column-info type, so a
            // ClassCastException is raised here if that lookup yields column info of another type.
            // The same holds in each branch below for its own type.
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_VideoDeliveryRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_VideoDeliveryRealmProxy.VideoDeliveryColumnInfo) realm.w.d(net.melnorex.app.data.model.VideoDelivery.class), (net.melnorex.app.data.model.VideoDelivery) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_ReactionRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_ReactionRealmProxy.ReactionColumnInfo) realm.w.d(net.melnorex.app.data.model.Reaction.class), (net.melnorex.app.data.model.Reaction) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_MediaUpdateRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_MediaUpdateRealmProxy.MediaUpdateColumnInfo) realm.w.d(net.melnorex.app.data.model.MediaUpdate.class), (net.melnorex.app.data.model.MediaUpdate) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_MediaDeliveryInfoRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_MediaDeliveryInfoRealmProxy.MediaDeliveryInfoColumnInfo) realm.w.d(net.melnorex.app.data.model.MediaDeliveryInfo.class), (net.melnorex.app.data.model.MediaDeliveryInfo) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_ImageDeliveryRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_ImageDeliveryRealmProxy.ImageDeliveryColumnInfo) realm.w.d(net.melnorex.app.data.model.ImageDelivery.class), (net.melnorex.app.data.model.ImageDelivery) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_GreetingDeliveryRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_GreetingDeliveryRealmProxy.GreetingDeliveryColumnInfo) realm.w.d(net.melnorex.app.data.model.GreetingDelivery.class), (net.melnorex.app.data.model.GreetingDelivery) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_FriendRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_FriendRealmProxy.FriendColumnInfo) realm.w.d(net.melnorex.app.data.model.Friend.class), (net.melnorex.app.data.model.Friend) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_DeliveryInfoRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_DeliveryInfoRealmProxy.DeliveryInfoColumnInfo) realm.w.d(net.melnorex.app.data.model.DeliveryInfo.class), (net.melnorex.app.data.model.DeliveryInfo) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_DeliveryRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_DeliveryRealmProxy.DeliveryColumnInfo) realm.w.d(net.melnorex.app.data.model.Delivery.class), (net.melnorex.app.data.model.Delivery) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_CloudBackupRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_model_CloudBackupRealmProxy.CloudBackupColumnInfo) realm.w.d(net.melnorex.app.data.model.CloudBackup.class), (net.melnorex.app.data.model.CloudBackup) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_VideoRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_cache_VideoRealmProxy.VideoColumnInfo) realm.w.d(net.melnorex.app.data.cache.Video.class), (net.melnorex.app.data.cache.Video) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_PictureRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_cache_PictureRealmProxy.PictureColumnInfo) realm.w.d(net.melnorex.app.data.cache.Picture.class), (net.melnorex.app.data.cache.Picture) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_MediaRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_cache_MediaRealmProxy.MediaColumnInfo) realm.w.d(net.melnorex.app.data.cache.Media.class), (net.melnorex.app.data.cache.Media) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_GreetingRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_cache_GreetingRealmProxy.GreetingColumnInfo) realm.w.d(net.melnorex.app.data.cache.Greeting.class), (net.melnorex.app.data.cache.Greeting) obj, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_FrameMetaDataRealmProxy.copyOrUpdate(realm, (net_melnorex_app_data_cache_FrameMetaDataRealmProxy.FrameMetaDataColumnInfo) realm.w.d(net.melnorex.app.data.cache.FrameMetaData.class), (net.melnorex.app.data.cache.FrameMetaData) obj, update, cache, flags));
        } else {
            // A subclass of a model that is not itself one of the fifteen classes lands here, even
            // though n would return true for it, because this chain compares classes with equals.
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Thirteen of the classes delegate to their proxy's createColumnInfo. Video and FrameMetaData
     * instead build their column info inline from osSchemaInfo.
     */
    @Override
    public final ColumnInfo c(Class clazz, OsSchemaInfo osSchemaInfo) {
        // Runs before any comparison, so it applies to every clazz, known or unknown, and any
        // exception it raises comes before the fallback throw.
        RealmProxyMediator.a(clazz);

        // The Video and FrameMetaData branches set up column info in this method, so edits to
        // their columns belong here rather than in a createColumnInfo call.
        if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
            return net_melnorex_app_data_model_VideoDeliveryRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
            return net_melnorex_app_data_model_ReactionRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
            return net_melnorex_app_data_model_MediaUpdateRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
            return net_melnorex_app_data_model_MediaDeliveryInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
            return net_melnorex_app_data_model_ImageDeliveryRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
            return net_melnorex_app_data_model_GreetingDeliveryRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
            return net_melnorex_app_data_model_FriendRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
            return net_melnorex_app_data_model_DeliveryInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
            return net_melnorex_app_data_model_DeliveryRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
            return net_melnorex_app_data_model_CloudBackupRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            OsObjectSchemaInfo expectedObjectSchemaInfo = net_melnorex_app_data_cache_VideoRealmProxy.expectedObjectSchemaInfo;
            // Two columns, id and thumbnail, are registered on this object. Each call passes the
            // same string twice along with the table schema looked up under "Video".
            final net_melnorex_app_data_cache_VideoRealmProxy.VideoColumnInfo columnInfo = new net_melnorex_app_data_cache_VideoRealmProxy.VideoColumnInfo(2, true);
            // "Video" is the same name that m returns and f accepts for this class, so the schema
            // lookup, m and f all use one string.
            final OsObjectSchemaInfo tableSchema = osSchemaInfo.a("Video");
            // The indexes are assigned in this order, id then thumbnail, and each is stored on its
            // own field of columnInfo.
            columnInfo.idIndex = columnInfo.a("id", "id", tableSchema);
            columnInfo.thumbnailIndex = columnInfo.a("thumbnail", "thumbnail", tableSchema);
            // Returned without any createColumnInfo call, so this block is the only place the
            // Video column list is defined for c.
            return columnInfo;
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return net_melnorex_app_data_cache_PictureRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return net_melnorex_app_data_cache_MediaRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return net_melnorex_app_data_cache_GreetingRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            OsObjectSchemaInfo expectedObjectSchemaInfo = net_melnorex_app_data_cache_FrameMetaDataRealmProxy.expectedObjectSchemaInfo;
            // Follows the same inline pattern as Video, here with the two columns id and mediaIds.
            final net_melnorex_app_data_cache_FrameMetaDataRealmProxy.FrameMetaDataColumnInfo columnInfo = new net_melnorex_app_data_cache_FrameMetaDataRealmProxy.FrameMetaDataColumnInfo(2, true);
            // "FrameMetaData" matches the name m returns for this class, keeping the schema lookup
            // and the name mapping aligned.
            final OsObjectSchemaInfo tableSchema = osSchemaInfo.a("FrameMetaData");
            columnInfo.idIndex = columnInfo.a("id", "id", tableSchema);
            columnInfo.mediaIdsIndex = columnInfo.a("mediaIds", "mediaIds", tableSchema);
            // Only these two columns are registered, so any further FrameMetaData column needs its
            // own assignment line above this return.
            return columnInfo;
        } else {
            // Unknown classes reach this only after RealmProxyMediator.a(clazz) has already run at
            // the top.
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Builds the result through the matching proxy's createDetachedCopy and casts it back to the
     * model type. Unlike b and o, it assumes realmObject is a proxy, so it always takes the
     * superclass.
     */
    @SuppressWarnings("cast")
    @Override
    public final RealmModel d(RealmModel realmObject, HashMap cache) {
        // realmObject is a proxy, so its superclass is the model class
        Class clazz = realmObject.getClass().getSuperclass();

        // Ten proxies take a three-argument form with a literal 0 in the middle. Reaction,
        // Delivery, Video, Media and FrameMetaData take only the object and cache, so each call
        // must match its proxy's exact signature.
        if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_VideoDeliveryRealmProxy.createDetachedCopy((net.melnorex.app.data.model.VideoDelivery) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
            // Reaction is called with just the object and cache, with no middle argument.
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_ReactionRealmProxy.createDetachedCopy((net.melnorex.app.data.model.Reaction) realmObject, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_MediaUpdateRealmProxy.createDetachedCopy((net.melnorex.app.data.model.MediaUpdate) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_MediaDeliveryInfoRealmProxy.createDetachedCopy((net.melnorex.app.data.model.MediaDeliveryInfo) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_ImageDeliveryRealmProxy.createDetachedCopy((net.melnorex.app.data.model.ImageDelivery) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_GreetingDeliveryRealmProxy.createDetachedCopy((net.melnorex.app.data.model.GreetingDelivery) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_FriendRealmProxy.createDetachedCopy((net.melnorex.app.data.model.Friend) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_DeliveryInfoRealmProxy.createDetachedCopy((net.melnorex.app.data.model.DeliveryInfo) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_DeliveryRealmProxy.createDetachedCopy((net.melnorex.app.data.model.Delivery) realmObject, cache));
        } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_model_CloudBackupRealmProxy.createDetachedCopy((net.melnorex.app.data.model.CloudBackup) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            // Video, like Media and FrameMetaData below, uses the two-argument form.
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_VideoRealmProxy.createDetachedCopy((net.melnorex.app.data.cache.Video) realmObject, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_PictureRealmProxy.createDetachedCopy((net.melnorex.app.data.cache.Picture) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_MediaRealmProxy.createDetachedCopy((net.melnorex.app.data.cache.Media) realmObject, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_GreetingRealmProxy.createDetachedCopy((net.melnorex.app.data.cache.Greeting) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_FrameMetaDataRealmProxy.createDetachedCopy((net.melnorex.app.data.cache.FrameMetaData) realmObject, cache));
        } else {
            // Also reached when a plain, non-proxy model instance is passed, since its superclass
            // is not one of the listed model classes.
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Inverse of m. Each bare name here is exactly the string m returns for the same class, so
     * f(m(c)) == c holds for all fifteen classes. Matching is exact and case-sensitive through
     * String.equals.
     */
    @Override
    public final Class f(String className) {
        // An empty name is rejected in the same way as null, with a NullPointerException, so
        // RealmProxyMediator.i only ever receives a non-empty unknown name.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        // Example: "Delivery" and "DeliveryInfo" are separate branches and equals never matches a
        // prefix, so "Delivery" returns only the Delivery class.
        if (className.equals("VideoDelivery")) {
            return net.melnorex.app.data.model.VideoDelivery.class;
        } else if (className.equals("Reaction")) {
            return net.melnorex.app.data.model.Reaction.class;
        } else if (className.equals("MediaUpdate")) {
            return net.melnorex.app.data.model.MediaUpdate.class;
        } else if (className.equals("MediaDeliveryInfo")) {
            return net.melnorex.app.data.model.MediaDeliveryInfo.class;
        } else if (className.equals("ImageDelivery")) {
            return net.melnorex.app.data.model.ImageDelivery.class;
        } else if (className.equals("GreetingDelivery")) {
            return net.melnorex.app.data.model.GreetingDelivery.class;
        } else if (className.equals("Friend")) {
            return net.melnorex.app.data.model.Friend.class;
        } else if (className.equals("DeliveryInfo")) {
            return net.melnorex.app.data.model.DeliveryInfo.class;
        } else if (className.equals("Delivery")) {
            return net.melnorex.app.data.model.Delivery.class;
        } else if (className.equals("CloudBackup")) {
            return net.melnorex.app.data.model.CloudBackup.class;
        } else if (className.equals("Video")) {
            return net.melnorex.app.data.cache.Video.class;
        } else if (className.equals("Picture")) {
            return net.melnorex.app.data.cache.Picture.class;
        } else if (className.equals("Media")) {
            return net.melnorex.app.data.cache.Media.class;
        } else if (className.equals("Greeting")) {
            return net.melnorex.app.data.cache.Greeting.class;
        } else if (className.equals("FrameMetaData")) {
            return net.melnorex.app.data.cache.FrameMetaData.class;
        } else {
            // Any non-empty name not listed above ends here, including the fully qualified form
            // such as "net.melnorex.app.data.cache.Video".
            throw RealmProxyMediator.i(className);
        }
    }

    /**
     * Builds a new mutable map on every call, so callers may put or remove entries without
     * affecting later calls or modelClasses. The values are the proxies' static
     * expectedObjectSchemaInfo objects, which are shared rather than copied here.
     */
    @Override
    public final HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> g() {
        // Capacity 15 rounds up to a 16-slot table with threshold 12, so the 13th put below
        // triggers one resize. The keys are the same fifteen classes held in modelClasses.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(15);
        map.put(net.melnorex.app.data.model.VideoDelivery.class, net_melnorex_app_data_model_VideoDeliveryRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.Reaction.class, net_melnorex_app_data_model_ReactionRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.MediaUpdate.class, net_melnorex_app_data_model_MediaUpdateRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.MediaDeliveryInfo.class, net_melnorex_app_data_model_MediaDeliveryInfoRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.ImageDelivery.class, net_melnorex_app_data_model_ImageDeliveryRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.GreetingDelivery.class, net_melnorex_app_data_model_GreetingDeliveryRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.Friend.class, net_melnorex_app_data_model_FriendRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.DeliveryInfo.class, net_melnorex_app_data_model_DeliveryInfoRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.Delivery.class, net_melnorex_app_data_model_DeliveryRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.model.CloudBackup.class, net_melnorex_app_data_model_CloudBackupRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.cache.Video.class, net_melnorex_app_data_cache_VideoRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.cache.Picture.class, net_melnorex_app_data_cache_PictureRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.cache.Media.class, net_melnorex_app_data_cache_MediaRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.cache.Greeting.class, net_melnorex_app_data_cache_GreetingRealmProxy.expectedObjectSchemaInfo);
        map.put(net.melnorex.app.data.cache.FrameMetaData.class, net_melnorex_app_data_cache_FrameMetaDataRealmProxy.expectedObjectSchemaInfo);
        return map;
    }

    /**
     * Returns the shared read-only set itself, the same instance on every call, rather than a
     * copy.
     */
    @Override
    public final Set<Class<? extends RealmModel>> j() {
        return modelClasses;
    }

    /**
     * Gives the bare simple name for an exact class match. A proxy class never equals its model
     * class, so passing one here throws, and callers must pass the model class itself.
     */
    @Override
    public final String m(Class clazz) {
        // Example: m(Video.class) returns "Video", and f("Video") returns that same cache Video
        // class.
        if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
            return "VideoDelivery";
        } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
            return "Reaction";
        } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
            return "MediaUpdate";
        } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
            return "MediaDeliveryInfo";
        } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
            return "ImageDelivery";
        } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
            return "GreetingDelivery";
        } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
            return "Friend";
        } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
            return "DeliveryInfo";
        } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
            return "Delivery";
        } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
            return "CloudBackup";
        } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            return "Video";
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return "Picture";
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return "Media";
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return "Greeting";
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            return "FrameMetaData";
        } else {
            // Any class not equal to one of the fifteen throws here instead of returning null.
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Uses isAssignableFrom instead of equals, so it returns true for a model class and for any
     * subclass of one, such as the proxy types that q constructs and casts to their model class.
     * Any other class yields false instead of throwing.
     */
    @Override
    public final boolean n(Class clazz) {
        return net.melnorex.app.data.model.VideoDelivery.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.Reaction.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.MediaUpdate.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.MediaDeliveryInfo.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.ImageDelivery.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.GreetingDelivery.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.Friend.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.DeliveryInfo.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.Delivery.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.model.CloudBackup.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.cache.Video.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.cache.Picture.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.cache.Media.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.cache.Greeting.class.isAssignableFrom(clazz)
            || net.melnorex.app.data.cache.FrameMetaData.class.isAssignableFrom(clazz);
    }

    /**
     * Resolves the class the same way as b, so both proxy and plain instances are accepted. It
     * then returns whatever long the matching proxy's insert produces, with realm and cache passed
     * through unchanged.
     */
    @Override
    public final long o(Realm realm, RealmModel object, HashMap cache) {
        // object is either generated by RealmProxy or the original type extending directly from RealmObject
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
        // Each branch casts object to its model type before the call, which is always valid here
        // because clazz equals that type or is the direct superclass of the instance's class.
        if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
            return net_melnorex_app_data_model_VideoDeliveryRealmProxy.insert(realm, (net.melnorex.app.data.model.VideoDelivery) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
            return net_melnorex_app_data_model_ReactionRealmProxy.insert(realm, (net.melnorex.app.data.model.Reaction) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
            return net_melnorex_app_data_model_MediaUpdateRealmProxy.insert(realm, (net.melnorex.app.data.model.MediaUpdate) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
            return net_melnorex_app_data_model_MediaDeliveryInfoRealmProxy.insert(realm, (net.melnorex.app.data.model.MediaDeliveryInfo) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
            return net_melnorex_app_data_model_ImageDeliveryRealmProxy.insert(realm, (net.melnorex.app.data.model.ImageDelivery) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
            return net_melnorex_app_data_model_GreetingDeliveryRealmProxy.insert(realm, (net.melnorex.app.data.model.GreetingDelivery) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
            return net_melnorex_app_data_model_FriendRealmProxy.insert(realm, (net.melnorex.app.data.model.Friend) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
            return net_melnorex_app_data_model_DeliveryInfoRealmProxy.insert(realm, (net.melnorex.app.data.model.DeliveryInfo) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
            return net_melnorex_app_data_model_DeliveryRealmProxy.insert(realm, (net.melnorex.app.data.model.Delivery) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
            return net_melnorex_app_data_model_CloudBackupRealmProxy.insert(realm, (net.melnorex.app.data.model.CloudBackup) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            return net_melnorex_app_data_cache_VideoRealmProxy.insert(realm, (net.melnorex.app.data.cache.Video) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return net_melnorex_app_data_cache_PictureRealmProxy.insert(realm, (net.melnorex.app.data.cache.Picture) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return net_melnorex_app_data_cache_MediaRealmProxy.insert(realm, (net.melnorex.app.data.cache.Media) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return net_melnorex_app_data_cache_GreetingRealmProxy.insert(realm, (net.melnorex.app.data.cache.Greeting) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            return net_melnorex_app_data_cache_FrameMetaDataRealmProxy.insert(realm, (net.melnorex.app.data.cache.FrameMetaData) object, cache);
        } else {
            // An object whose resolved class is unknown throws before any insert is attempted.
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Every recognized class yields false, and anything else throws, so p cannot serve as a
     * membership test; n does that without throwing.
     */
    @Override
    public final boolean p(Class clazz) {
        if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return false;
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            return false;
        } else {
            // Only unrecognized classes reach this line, so a true result is never possible from
            // p.
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Creates a proxy for clazz while the object context holds baseRealm, row, columnInfo,
     * acceptDefaultValue and excludeFields. No branch passes those values to the constructor, so
     * the context is the only route by which they reach it.
     */
    @SuppressWarnings("cast")
    @Override
    public final RealmModel q(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
        // Fetched before the try, so the finally block always has a context to act on. If this
        // call itself throws, objectContext.a() is never reached.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.v.get();
        try {
            // baseRealm is cast to BaseRealm here, so a value of any other type raises
            // ClassCastException before the context is filled or clazz is checked.
            objectContext.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs after the context is filled, so even a class rejected here still passes through
            // the finally block below.
            RealmProxyMediator.a(clazz);

            // Each proxy is built with its no-argument constructor and then cast to clazz. The
            // cast succeeds only because each proxy type is a subclass of its model class.
            if (clazz.equals(net.melnorex.app.data.model.VideoDelivery.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_VideoDeliveryRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.Reaction.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_ReactionRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.MediaUpdate.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_MediaUpdateRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.MediaDeliveryInfo.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_MediaDeliveryInfoRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.ImageDelivery.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_ImageDeliveryRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.GreetingDelivery.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_GreetingDeliveryRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.Friend.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_FriendRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.DeliveryInfo.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_DeliveryInfoRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.Delivery.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_DeliveryRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.model.CloudBackup.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_model_CloudBackupRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_cache_VideoRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_cache_PictureRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_cache_MediaRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_cache_GreetingRealmProxy());
            } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
                return (RealmModel) clazz.cast(new net_melnorex_app_data_cache_FrameMetaDataRealmProxy());
            } else {
                // The context was already filled before this throw, and the finally below still
                // runs.
                throw RealmProxyMediator.h(clazz);
            }
        } finally {
            // Runs on every exit, whether a proxy was returned or an exception thrown, and always
            // after the proxy constructor has finished.
            objectContext.a();
        }
    }

    /**
     * Returns true unconditionally, with no per-class branch, unlike p and the other
     * class-specific methods above.
     */
    @Override
    public final boolean r() {
        return true;
    }
}
