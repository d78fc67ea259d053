/*
 * Glide target for NotificationIconTask. When the media bitmap arrives, it becomes the builder's
 * large icon and the notification is posted under id 982734. The task uses that same id when it
 * has no media, so either path replaces an earlier post.
 */
package net.melnorex.app.utilities.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import net.melnorex.app.MainApplication;

class NotificationHelper$2 extends SimpleTarget<Bitmap> {
    public final NotificationCompat.Builder builder;

    public NotificationHelper$2(int width, int height, NotificationCompat.Builder builder) {
        super(width, height);
        this.builder = builder;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.builder.setLargeIcon(bitmap);
        Notification notification = this.builder.build();
        ((NotificationManager) MainApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(982734, notification);
    }
}
