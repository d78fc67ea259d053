/*
 * Glide target that posts a reaction notification once its thumbnail load ends. On success the
 * bitmap becomes the large icon, and on failure the notification is posted without it. The
 * builder, context and id come from showReactionNotification.
 */
package net.melnorex.app.utilities.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class NotificationHelper$1 extends CustomTarget<Bitmap> {
    public final NotificationCompat.Builder builder;
    public final Context context;
    public final int notificationId;

    /**
     * Width and height are the requested bitmap size in pixels.
     */
    public NotificationHelper$1(int width, int height, NotificationCompat.Builder builder, Context context, int notificationId) {
        super(width, height);
        this.builder = builder;
        this.context = context;
        this.notificationId = notificationId;
    }

    /**
     * Does nothing when the load is cleared, so an already posted notification stays shown.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Without a thumbnail the notification is posted without the picture.
        NotificationManagerCompat.from(this.context).notify(this.notificationId, this.builder.build());
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The icon is set before build, so the notification that is posted carries it.
        this.builder.setLargeIcon(bitmap);
        NotificationManagerCompat.from(this.context).notify(this.notificationId, this.builder.build());
    }
}
