package net.melnorex.app.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.utilities.sending.RetryHelper;

import unnamed.EventDispatchTask;
import unnamed.SubscriptionCallbackHandler;
import unnamed.DeliveryProfilePictureTransaction;

/**
 * Every public method is static and the class holds no state.
 */
public class ProfilePictureHelper {

    /**
     * Adds a {@link Friend} to the recipients of the {@link Delivery} of the
     * own profile picture. Only does so if the friend's version is at least 4
     * and the friend is not already part of the delivery's recipients list.
     *
     * @param subscriberId the friend's Id
     */
    public static void addFriendToProfileDelivery(String subscriberId) {
        // Every branch below closes this realm exactly once. A new branch must do the same, and
        // must not touch friend, delivery or recipients after the close.
        Realm realm = RealmHelper.getInstance().getRealm();
        Friend friend = FriendRepository.getFriendByPeerId(realm, subscriberId);
        Delivery delivery = DeliveryRepository.findDelivery(realm, LocalData.getInstance().getProfilePictureId());
        // An unknown friend, a missing profile delivery, or one without image deliveries ends the
        // call with no change and no resend.
        if (friend != null && delivery != null && !delivery.getImageDeliveries().isEmpty()) {
            if (friend.getProtocolVersion() >= 4) {
                // Only the recipients of the first image delivery are extended.
                ImageDelivery imageDelivery = (ImageDelivery) delivery.getImageDeliveries().first();
                Objects.requireNonNull(imageDelivery);
                DeliveryInfo di = imageDelivery.getDeliveryInfo();
                RealmList<Friend> recipients = di.getRemainingRecipients();
                // A null list or a friend already listed changes nothing, so repeated calls for
                // the same friend trigger no transaction and no resend.
                if (recipients != null && !recipients.contains(friend)) {
                    realm.executeTransaction(new SubscriptionCallbackHandler(delivery, friend, recipients, di, (byte) 4));
                    RealmHelper.getInstance().closeRealm(realm);
                    // The resend is scheduled only after the transaction has run and the realm is
                    // closed.
                    RetryHelper.scheduleResend(RetryHelper.WHEN.NOW);
                } else {
                    RealmHelper.getInstance().closeRealm(realm);
                }
            } else {
                RealmHelper.getInstance().closeRealm(realm);
            }
        } else {
            RealmHelper.getInstance().closeRealm(realm);
        }
    }

    /**
     * Gets the {@link File} to the locally stored own profile picture.
     *
     * @return the file
     */
    public static File getProfilePictureFile() {
        Context context = MainApplication.context;
        // The file name is fixed in internal storage, so each saved picture overwrites the
        // previous one.
        return new File(context.getFilesDir(), "profilePicture");
    }

    /**
     * Loads the picture of the given request, saves a copy of it locally and then runs a
     * database transaction with two newly generated ids.
     *
     * @param requestBuilder the request that loads the new profile picture
     */
    public static void downloadAndSaveProfilePicture(RequestBuilder<Bitmap> requestBuilder)
            throws InterruptedException, ExecutionException, TimeoutException {
        RequestOptions ro = new RequestOptions()
            .override(256, 256)
            .centerCrop()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

        // This blocks the calling thread. After 10 seconds a TimeoutException propagates, and no
        // file is saved and no transaction runs.
        Bitmap bitmap = requestBuilder
                .apply(ro)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get(10_000, TimeUnit.MILLISECONDS); // wait 10 sec at most for picture download

        File destination = getProfilePictureFile();
        FileHelper.saveWebp(bitmap, destination, 80);

        // The ids are generated independently and passed to the transaction in the order image
        // delivery id, then delivery id.
        long deliveryId = DataRepository.generateRandomId();
        long imageDeliveryId = DataRepository.generateRandomId();

        Realm realm = RealmHelper.getInstance().getRealm();
        realm.executeTransaction(new DeliveryProfilePictureTransaction(imageDeliveryId, deliveryId));
        RealmHelper.getInstance().closeRealm(realm);
    }

    /**
     * Loads the new profile picture and persists it on a background thread.
     *
     * @param uri      the uri of the new profile picture
     * @param listener the listener that is handed to the persisting thread
     */
    public static void updateProfilePicture(Uri uri, ProfilePictureUpdateListener listener) {
        // A null uri skips the resource branch and reaches the thread unchanged.
        RequestBuilder builder = Glide.with(MainApplication.context).asBitmap();
        RequestBuilder request = builder.load(uri);

        /* For android.resource URIs the request gets the theme of the builder's context and a
         *   signature made of the night mode and the app version. */
        if (uri != null && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            Context context = MainApplication.context;
            RequestBuilder themedRequest = (RequestBuilder) request.theme(context.getTheme());

            // The signature keeps the night-mode bits and the app version, so day and night
            // variants of a resource get separate cache entries.
            // A new versionCode changes the signature, so cached resource images are loaded again
            // after an app update.
            request = (RequestBuilder) themedRequest.signature(AndroidResourceSignature.obtain(context));
        }

        // persist the picture on a separate thread, the listener is passed along
        new Thread(new EventDispatchTask(request, listener, (byte) 13), "persist_profile_picture_thread").start();
    }
}
