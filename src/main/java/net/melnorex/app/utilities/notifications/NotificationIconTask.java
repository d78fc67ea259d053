/*
 * Posts a builder's notification under id 982734, which NotificationHelper$2 also uses, so each
 * post replaces the last. With media, Glide loads it into a NotificationHelper$2 that sets the
 * icon and posts when the bitmap arrives. Without media, the notification is built and posted at
 * once. run can be handed to any executor, since the work is either a direct post or a Glide
 * request.
 */
package net.melnorex.app.utilities.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Executors;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * {@link Runnable} that posts the notification of a {@link NotificationCompat.Builder}, first loading the given
 * media as its large icon when there is one.
 */
public final class NotificationIconTask implements Runnable {
    public final NotificationCompat.Builder builder;
    public final LocalMedia media;

    public NotificationIconTask(NotificationCompat.Builder builder, LocalMedia media) {
        this.builder = builder;
        this.media = media;
    }

    @Override
    public final void run() {
        Resources resources = MainApplication.appContext.getResources();
        NotificationCompat.Builder builder = this.builder;
        LocalMedia localMedia = this.media;
        if (localMedia != null) {
            // A square icon is requested at the system's large icon width.
            int i = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            NotificationHelper$2 target = new NotificationHelper$2(i, i, builder);
            Context context = MainApplication.appContext;
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            // The media's sort key is the model Glide is asked to load, so it has to resolve to an
            // image.
            RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(localMedia.getSortKey()).apply(requestOptions);
            requestBuilder.into(target);
            // Returning here keeps the direct post below from also running, which would post the
            // notification once without the icon.
            return;
        }
        Notification notification = builder.build();
        ((NotificationManager) MainApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(982734, notification);
    }
}
