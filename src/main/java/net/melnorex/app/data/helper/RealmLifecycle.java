/*
 * Ties realm resources to Android lifecycles. bindRealm opens a default realm that is closed when
 * its owner is destroyed. The other bind helpers register a change listener on each resume and
 * remove it on each pause, so updates arrive only while the activity or fragment is in the
 * foreground.
 */
package net.melnorex.app.data.helper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.fragments.FragmentRealmChangeListener;

public class RealmLifecycle implements DefaultLifecycleObserver {

    public final Realm realm;

    /**
     * Opening through RealmHelper counts this instance in its reference count, and onDestroy
     * releases it through the same helper.
     */
    private RealmLifecycle() {
        realm = RealmHelper.getInstance().openDefaultRealm();
    }

    /**
     * The returned realm stays open until the lifecycle reaches onDestroy. If a caller closes it
     * earlier, closeRealm sees that it is already closed and skips both the count update and the
     * second close.
     */
    public static Realm bindRealm(@NonNull Lifecycle lifecycle) {
        RealmLifecycle obj = new RealmLifecycle();
        lifecycle.addObserver(obj);
        return obj.realm;
    }

    /**
     * A null model returns null and registers no observer, so callers can pass the result of a
     * lookup that found nothing.
     */
    public static <E extends RealmModel> E bindModelToActivity(@NonNull AppCompatActivity activity, E model, RealmChangeListener<E> listener) {
        if(model == null) {
            return null;
        }

        RealmObjectLifecycle<E> obj = new RealmObjectLifecycle<>(model, listener);
        activity.getLifecycle().addObserver(obj);
        return model;
    }

    public static RealmModel bindFriendToFragment(@NonNull Fragment fragment, Friend friend, FragmentRealmChangeListener listener) {
        if(friend == null) {
            return null;
        }

        RealmObjectLifecycle<Friend> obj = new RealmObjectLifecycle<>(friend, listener);
        fragment.getLifecycle().addObserver(obj);
        return friend;
    }

    /**
     * Unlike the model binders, this doesn't check for null, so a null results set fails on the
     * first resume.
     */
    public static <E extends RealmModel> void bindResultsToActivity(@NonNull AppCompatActivity activity, RealmResults<E> results, RealmChangeListener<RealmResults<E>> listener) {
        RealmResultsLifecycle<E> obj = new RealmResultsLifecycle<>(results, listener);
        activity.getLifecycle().addObserver(obj);
    }

    public static <E extends RealmModel> void bindResultsToFragment(@NonNull Fragment fragment, RealmResults<E> results, RealmChangeListener listener) {
        RealmResultsLifecycle<E> obj = new RealmResultsLifecycle<>(results, listener);
        fragment.getLifecycle().addObserver(obj);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        RealmHelper.getInstance().closeRealm(realm);
    }

    public static class RealmObjectLifecycle<E extends RealmModel> implements DefaultLifecycleObserver {

        public final RealmModel model;
        public final RealmChangeListener listener;

        public RealmObjectLifecycle(RealmModel model, RealmChangeListener listener) {
            this.model = model;
            this.listener = listener;
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            // Only objects that extend RealmObject get a listener here. A model that only
            // implements RealmModel is returned unobserved.
            if (model instanceof RealmObject) {
                RealmObject.addChangeListener(model, listener);
            }
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            if (model instanceof RealmObject) {
                RealmObject.removeChangeListener(model, listener);
            }
        }
    }

    public static class RealmResultsLifecycle<E extends RealmModel> implements DefaultLifecycleObserver {

        public final RealmResults<E> results;
        public final RealmChangeListener<RealmResults<E>> listener;

        public RealmResultsLifecycle(RealmResults<E> results, RealmChangeListener<RealmResults<E>> listener) {
            this.results = results;
            this.listener = listener;
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            // Adding on resume and removing on pause keeps at most one registration through
            // repeated foreground and background switches.
            results.addChangeListener(listener);
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            results.removeChangeListener(listener);
        }
    }
}
