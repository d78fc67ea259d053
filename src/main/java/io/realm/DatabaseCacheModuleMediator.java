/*
 * Routes Realm's generic model operations to the generated proxy class of each of five cache
 * models: Video, Picture, Media, Greeting and FrameMetaData. Each method matches the given class
 * or name against these five in an if-chain and calls that proxy's static helper or constructor,
 * and anything else reaches the throw at the end of the chain. The set in field a, the names in l
 * and e, the column setup in c and every dispatch chain must list the same five classes, so a new
 * model means extending each of them.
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

import unnamed.ThrowHelper;

@RealmModule
class DatabaseCacheModuleMediator extends RealmProxyMediator {

    /**
     * Built once at class load and wrapped as unmodifiable; i hands out this same instance on
     * every call.
     */
    public static final Set<Class<? extends RealmModel>> a;
    static {
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(5);
        set.add(net.melnorex.app.data.cache.Video.class);
        set.add(net.melnorex.app.data.cache.Picture.class);
        set.add(net.melnorex.app.data.cache.Media.class);
        set.add(net.melnorex.app.data.cache.Greeting.class);
        set.add(net.melnorex.app.data.cache.FrameMetaData.class);
        a = Collections.unmodifiableSet(set);
    }

    public DatabaseCacheModuleMediator() {}

    @Override
    public final HashMap f() {
        // A new map is built on each call, keyed by model class, so a caller that changes it does
        // not affect later calls.
        HashMap map = new HashMap<>(5);
        map.put(net.melnorex.app.data.cache.Video.class, net_melnorex_app_data_cache_VideoRealmProxy.o);
        map.put(net.melnorex.app.data.cache.Picture.class, net_melnorex_app_data_cache_PictureRealmProxy.q);
        map.put(net.melnorex.app.data.cache.Media.class, net_melnorex_app_data_cache_MediaRealmProxy.B);
        map.put(net.melnorex.app.data.cache.Greeting.class, net_melnorex_app_data_cache_GreetingRealmProxy.q);
        map.put(net.melnorex.app.data.cache.FrameMetaData.class, net_melnorex_app_data_cache_FrameMetaDataRealmProxy.p);
        return map;
    }

    @Override
    public final ColumnInfo c(Class clazz, OsSchemaInfo schemaInfo) {
        RealmProxyMediator.a(clazz);

        // Video and FrameMetaData build their column info here, while Picture, Media and Greeting
        // pass the schema to their proxy's s3.
        if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            // Reading the expected schema makes sure the proxy class is initialized
            OsObjectSchemaInfo expectedSchemaInfo = net_melnorex_app_data_cache_VideoRealmProxy.o;
            // The first argument is 1 here and 2 for FrameMetaData, equal to the number of columns
            // each registers below.
            net_melnorex_app_data_cache_VideoRealmProxy.VideoColumnInfo columnInfo = new net_melnorex_app_data_cache_VideoRealmProxy.VideoColumnInfo(1, true);
            // The schema is looked up by "Video", the same name l returns for this class, and the
            // "id" column goes into field e.
            columnInfo.e = columnInfo.a("id", "id", schemaInfo.a("Video"));
            return columnInfo;
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return net_melnorex_app_data_cache_PictureRealmProxy.s3(schemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return net_melnorex_app_data_cache_MediaRealmProxy.s3(schemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return net_melnorex_app_data_cache_GreetingRealmProxy.s3(schemaInfo);
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            // Reading the expected schema makes sure the proxy class is initialized
            OsObjectSchemaInfo expectedSchemaInfo = net_melnorex_app_data_cache_FrameMetaDataRealmProxy.p;
            net_melnorex_app_data_cache_FrameMetaDataRealmProxy.FrameMetaDataColumnInfo columnInfo = new net_melnorex_app_data_cache_FrameMetaDataRealmProxy.FrameMetaDataColumnInfo(2, true);
            // The FrameMetaData schema is looked up once and reused, with "id" stored in field e
            // and "mediaIds" in field f.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FrameMetaData");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("mediaIds", "mediaIds", objectSchemaInfo);
            return columnInfo;
        } else {
            // Classes outside the five fall through to this throw, as in the other dispatch
            // methods.
            throw RealmProxyMediator.g(clazz);
        }
    }

    @Override
    public final Class e(String modelClassName) {
        // Names are matched exactly and case-sensitively, as the inverse of l, so "Media" gives
        // Media.class but "media" reaches the throw at the end.
        if (modelClassName == null || modelClassName.isEmpty()) {
            ThrowHelper.throwNullPointer("A class extending RealmObject must be provided");
            return null;
        }
        if (modelClassName.equals("Video")) {
            return net.melnorex.app.data.cache.Video.class;
        } else if (modelClassName.equals("Picture")) {
            return net.melnorex.app.data.cache.Picture.class;
        } else if (modelClassName.equals("Media")) {
            return net.melnorex.app.data.cache.Media.class;
        } else if (modelClassName.equals("Greeting")) {
            return net.melnorex.app.data.cache.Greeting.class;
        } else if (modelClassName.equals("FrameMetaData")) {
            return net.melnorex.app.data.cache.FrameMetaData.class;
        } else {
            throw RealmProxyMediator.h(modelClassName);
        }
    }

    @Override
    public final String l(Class clazz) {
        // Only equals is used, so the model class itself must be passed, not a proxy subclass; the
        // names returned are the same strings c uses for schema lookups.
        if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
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
            throw RealmProxyMediator.g(clazz);
        }
    }

    @Override
    public final RealmModel p(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
        // The shared object context is filled before any proxy is built, and objectContext.a()
        // sits in finally, so it runs whether construction succeeds, throws or the class is
        // unknown.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.v.get();
        try {
            objectContext.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This call comes after the context is set and inside the try, so the finally still
            // runs if it throws.
            RealmProxyMediator.a(clazz);

            if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
                // Proxies are built with no-argument constructors, and clazz.cast checks that the
                // new proxy is an instance of the requested model class.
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
                throw RealmProxyMediator.g(clazz);
            }
        } finally {
            objectContext.a();
        }
    }

    @Override
    public final Set i() {
        return a;
    }

    @Override
    public final boolean q() {
        return true;
    }

    @Override
    public final RealmModel d(RealmModel realmObject, HashMap cache) {
        // The superclass is taken without checking for a proxy, so realmObject must be a proxy
        // whose superclass is its model class.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            // The Video, Picture and Greeting helpers take an extra literal 0 between the object
            // and the cache, while the Media and FrameMetaData helpers take only the object and
            // the cache.
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_VideoRealmProxy.s3((net.melnorex.app.data.cache.Video) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_PictureRealmProxy.t3((net.melnorex.app.data.cache.Picture) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_MediaRealmProxy.t3((net.melnorex.app.data.cache.Media) realmObject, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_GreetingRealmProxy.t3((net.melnorex.app.data.cache.Greeting) realmObject, 0, cache));
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_FrameMetaDataRealmProxy.t3((net.melnorex.app.data.cache.FrameMetaData) realmObject, cache));
        } else {
            throw RealmProxyMediator.g(clazz);
        }
    }

    @Override
    public final boolean m(Class clazz) {
        // Unlike the equals checks elsewhere, isAssignableFrom also accepts subclasses, so a proxy
        // class, which extends its model as the casts in p require, counts as part of this module.
        return (net.melnorex.app.data.cache.Video.class.isAssignableFrom(clazz)) || (net.melnorex.app.data.cache.Picture.class.isAssignableFrom(clazz)) || (net.melnorex.app.data.cache.Media.class.isAssignableFrom(clazz)) || (net.melnorex.app.data.cache.Greeting.class.isAssignableFrom(clazz)) || (net.melnorex.app.data.cache.FrameMetaData.class.isAssignableFrom(clazz));
    }

    @Override
    public final boolean o(Class clazz) {
        // Unknown classes throw here instead of returning false.
        if (!clazz.equals(net.melnorex.app.data.cache.Video.class) && !clazz.equals(net.melnorex.app.data.cache.Picture.class) && !clazz.equals(net.melnorex.app.data.cache.Media.class) && !clazz.equals(net.melnorex.app.data.cache.Greeting.class) && !clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            throw RealmProxyMediator.g(clazz);
        }
        // false for every model class of this module
        return false;
    }

    @Override
    public final RealmModel b(Realm realm, RealmModel realmObject, boolean update, HashMap cache, Set flags) {
        // The schema is read once, and below it supplies each class's column info, cast to that
        // proxy's column-info type.
        final RealmSchema realmSchema = realm.w;
        // Managed objects are proxies, so their model class is the superclass
        final Class clazz = (realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass();

        if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            // The schema must hold a VideoColumnInfo for Video or the cast fails; update, cache
            // and flags pass through unchanged.
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_VideoRealmProxy.r3(realm, (net_melnorex_app_data_cache_VideoRealmProxy.VideoColumnInfo) realmSchema.c(net.melnorex.app.data.cache.Video.class), (net.melnorex.app.data.cache.Video) realmObject, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_PictureRealmProxy.r3(realm, (net_melnorex_app_data_cache_PictureRealmProxy.PictureColumnInfo) realmSchema.c(net.melnorex.app.data.cache.Picture.class), (net.melnorex.app.data.cache.Picture) realmObject, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_MediaRealmProxy.r3(realm, (net_melnorex_app_data_cache_MediaRealmProxy.MediaColumnInfo) realmSchema.c(net.melnorex.app.data.cache.Media.class), (net.melnorex.app.data.cache.Media) realmObject, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_GreetingRealmProxy.r3(realm, (net_melnorex_app_data_cache_GreetingRealmProxy.GreetingColumnInfo) realmSchema.c(net.melnorex.app.data.cache.Greeting.class), (net.melnorex.app.data.cache.Greeting) realmObject, update, cache, flags));
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            // FrameMetaData's proxy is called through s3 here, while the other four use r3, so
            // check each proxy's helper name when editing.
            return (RealmModel) clazz.cast(net_melnorex_app_data_cache_FrameMetaDataRealmProxy.s3(realm, (net_melnorex_app_data_cache_FrameMetaDataRealmProxy.FrameMetaDataColumnInfo) realmSchema.c(net.melnorex.app.data.cache.FrameMetaData.class), (net.melnorex.app.data.cache.FrameMetaData) realmObject, update, cache, flags));
        } else {
            throw RealmProxyMediator.g(clazz);
        }
    }

    @Override
    public final long n(Realm realm, RealmModel object, HashMap cache) {
        // Managed objects are proxies, so their model class is the superclass
        final Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Resolves the model class as b does, but passes no column info and returns the proxy
        // helper's long result unchanged.
        if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            // Video is called through t3 here, while the other four use u3.
            return net_melnorex_app_data_cache_VideoRealmProxy.t3(realm, (net.melnorex.app.data.cache.Video) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            return net_melnorex_app_data_cache_PictureRealmProxy.u3(realm, (net.melnorex.app.data.cache.Picture) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            return net_melnorex_app_data_cache_MediaRealmProxy.u3(realm, (net.melnorex.app.data.cache.Media) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            return net_melnorex_app_data_cache_GreetingRealmProxy.u3(realm, (net.melnorex.app.data.cache.Greeting) object, cache);
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            return net_melnorex_app_data_cache_FrameMetaDataRealmProxy.u3(realm, (net.melnorex.app.data.cache.FrameMetaData) object, cache);
        } else {
            throw RealmProxyMediator.g(clazz);
        }
    }

    @Override
    public final void r(Realm realm, RealmModel realmObject, RealmModel newObject, HashMap cache) {
        // Every branch throws, so this method never returns normally: known classes throw with
        // their fully qualified name and others throw through g; newObject must be a proxy, since
        // its superclass is taken as the model class.
        final Class clazz = newObject.getClass().getSuperclass();

        if (clazz.equals(net.melnorex.app.data.cache.Video.class)) {
            throw RealmProxyMediator.j("net.melnorex.app.data.cache.Video");
        } else if (clazz.equals(net.melnorex.app.data.cache.Picture.class)) {
            throw RealmProxyMediator.j("net.melnorex.app.data.cache.Picture");
        } else if (clazz.equals(net.melnorex.app.data.cache.Media.class)) {
            throw RealmProxyMediator.j("net.melnorex.app.data.cache.Media");
        } else if (clazz.equals(net.melnorex.app.data.cache.Greeting.class)) {
            throw RealmProxyMediator.j("net.melnorex.app.data.cache.Greeting");
        } else if (clazz.equals(net.melnorex.app.data.cache.FrameMetaData.class)) {
            throw RealmProxyMediator.j("net.melnorex.app.data.cache.FrameMetaData");
        } else {
            throw RealmProxyMediator.g(clazz);
        }
    }
}
