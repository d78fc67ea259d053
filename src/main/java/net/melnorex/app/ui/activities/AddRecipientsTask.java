/*
 * Each task carries a kind, a target, an argument and an optional comment, and run picks the work
 * by kind. Kind 4 uses the target as an ImageView, and every other kind uses it as the
 * AAddRecipients screen. Shared media (kind 3) and forwarded photos (the default) both end in
 * createDelivery, which runs the transaction built by deliveryOf. That transaction stores the new
 * delivery's id in LocalData, and focusFirstItem reads that id back, so it runs only after the
 * transaction has committed. GalleryPickerClickListener.startDelivery builds its transaction
 * through the five-argument deliveryOf.
 */
package net.melnorex.app.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ShareCompat;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.MediaHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

/**
 * Work of the recipients screen: 2 lines the list's fading edge up under the header, 3 (off the UI
 * thread) copies media shared from another app into the app and makes a delivery of it, 19 makes
 * a delivery of a photo forwarded from a frame, with its comment. Kind 4 shows a rendered greeting
 * bitmap in an image view.
 */
public final class AddRecipientsTask implements Runnable {
    /**
     * Kind 2, 3 and 4 have their own branches, and any other value takes the forwarded-photo
     * branch.
     */
    public final int kind;
    public final Object target;
    /**
     * The argument's type depends on the kind: a Bitmap for 4, MarginLayoutParams for 2, a
     * ShareCompat.IntentReader for 3, and otherwise a Collection of path strings.
     */
    public final Object argument;
    /**
     * The comment is read only by the default branch, and deliveryOf stores null as an empty
     * string.
     */
    public final String comment;

    public AddRecipientsTask(int kind, Object target, Object argument) {
        this(kind, target, argument, null);
    }

    public AddRecipientsTask(int kind, Object target, Object argument, String comment) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.comment = comment;
    }

    @Override
    public final void run() {
        // This test comes before the cast below because a kind 4 target is an ImageView, not the
        // screen.
        if (this.kind == 4) {
            ((ImageView) this.target).setImageBitmap((Bitmap) this.argument);
            return;
        }
        final AAddRecipients activity = (AAddRecipients) this.target;
        switch (this.kind) {
            case 2: {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.argument;
                // getBottom gives the header's laid-out edge, so this step has to run after the
                // header has been laid out.
                params.topMargin = activity.binding.header.getBottom();
                activity.binding.fadingEdge.setLayoutParams(params);
                break;
            }
            case 3: {
                final ShareCompat.IntentReader reader = (ShareCompat.IntentReader) this.argument;
                final ArrayList<String> paths = new ArrayList<>();
                // getDir creates this private folder if it does not exist yet.
                final File folder = activity.getDir("shared_media", Context.MODE_PRIVATE);
                for (int i = 0; i < reader.getStreamCount(); i++) {
                    final Uri uri = reader.getStream(i);
                    final String type = activity.getContentResolver().getType(uri);
                    // The stream index keeps names distinct within one run even when the
                    // millisecond repeats. For example, stream 1 of a type found in videoMimeTypes
                    // becomes <millis>_1.mp4, and any other type gets .jpg.
                    final File file = new File(folder, System.currentTimeMillis() + "_" + i + (MediaHelper.videoMimeTypes.contains(type) ? ".mp4" : ".jpg"));
                    // Both streams are closed by try-with-resources. A stream that throws is
                    // logged and left out of paths, so later streams are still copied.
                    try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                        final byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        paths.add(file.getPath());
                    } catch (IOException | RuntimeException e) {
                        LogHelper.logException(e);
                    }
                }
                // Realm instances are bound to the thread that opened them. This branch runs off
                // the UI thread, so it opens and closes its own instance instead of using
                // activity.realm.
                final Realm realm = Realm.getDefaultInstance();
                createDelivery(realm, paths, null, Delivery.MediaSource.SOURCE_EXTERNAL);
                realm.close();
                // Dismissing the dialog and refreshing the list touch views, so this work is
                // handed back to the UI thread.
                activity.runOnUiThread(() -> {
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    focusFirstItem(activity);
                    activity.populateRecipients();
                });
                break;
            }
            default:
                // This branch runs on the calling thread with the screen's own realm, and the same
                // comment is given to every item.
                createDelivery(activity.realm, (Collection<String>) this.argument, this.comment, Delivery.MediaSource.SOURCE_FORWARDED_FROM_FRAME);
                focusFirstItem(activity);
                activity.populateRecipients();
                break;
        }
    }

    /** No gallery selection holds shared or forwarded media: the new delivery's first item, if any was readable, is the focused media. */
    private static void focusFirstItem(AAddRecipients activity) {
        // The lookup uses the id that deliveryOf stored in LocalData. If none of the paths could
        // be read, the list is empty and the focused id is left as it was.
        ArrayList<MediaDeliverable> items = DeliveryRepository.findDelivery(activity.realm, LocalData.getInstance().getImageId()).getMediaDeliverables();
        if (!items.isEmpty()) {
            activity.sessionData.mediaDeliverableId = items.get(0).createDeliverableId();
        }
    }

    /**
     * Stores a new delivery with one picture or video per readable path (null paths are skipped)
     * and makes it the current one.
     */
    public static void createDelivery(Realm realm, Collection<String> paths, String comment, Delivery.MediaSource source) {
        // Realm's executeTransaction commits when the lambda returns, and cancels and rethrows if
        // it throws. An empty or fully unreadable paths still commits an empty delivery and makes
        // it current.
        realm.executeTransaction(deliveryOf(paths, comment, source));
    }

    /** The transaction that createDelivery runs. */
    public static Realm.Transaction deliveryOf(Collection<String> paths, String comment, Delivery.MediaSource source) {
        return deliveryOf(paths, comment, source, null, null);
    }

    /**
     * Items are file paths or gallery media (content URIs included). With a template id each
     * picture becomes a greeting of that template, centered at center (the middle when null).
     */
    public static Realm.Transaction deliveryOf(Collection<?> items, String comment, Delivery.MediaSource source, String templateId, PointF center) {
        // Nothing is created until Realm runs this lambda, and items is iterated only at that
        // point.
        return r -> {
            final Delivery delivery = r.createObject(Delivery.class, DataRepository.generateRandomId());
            delivery.setMediaSource(source.name());
            for (Object item : items) {
                final String path = item instanceof LocalMedia ? ((LocalMedia) item).getLocation() : (String) item;
                // LocalMedia items skip the file check because their location may be a content
                // URI. A plain string must name a readable file. A null location is skipped in
                // both cases.
                if (path == null || !(item instanceof LocalMedia) && !new File(path).canRead()) {
                    continue;
                }
                final MediaDeliveryInfo mediaInfo = DeliveryRepository.createMediaDeliveryInfo(r, path);
                mediaInfo.setComment(comment != null ? comment : "");
                // With a template, every item that is not a LocalVideo becomes a greeting,
                // including a string path such as clip.mp4. Without a template, a string path is a
                // video only if isVideoFileName accepts it, and a LocalMedia that is not a
                // LocalVideo becomes an image.
                if (templateId != null && !(item instanceof LocalVideo)) {
                    final GreetingDelivery greeting = r.createObject(GreetingDelivery.class, DataRepository.generateRandomId());
                    greeting.setMediaDeliveryInfo(mediaInfo);
                    greeting.setDeliveryInfo(DeliveryRepository.createDeliveryInfo(r, 4));
                    greeting.setTemplateId(templateId);
                    greeting.setCenterPointX(center != null ? center.x : 0.5f);
                    greeting.setCenterPointY(center != null ? center.y : 0.5f);
                    delivery.getGreetingDeliveries().add(greeting);
                } else if (item instanceof LocalVideo || !(item instanceof LocalMedia) && MediaHelper.isVideoFileName(path)) {
                    final VideoDelivery video = r.createObject(VideoDelivery.class, DataRepository.generateRandomId());
                    video.setMediaDeliveryInfo(mediaInfo);
                    video.setDeliveryInfo(DeliveryRepository.createDeliveryInfo(r, 2));
                    delivery.getVideoDeliveries().add(video);
                } else {
                    final ImageDelivery image = r.createObject(ImageDelivery.class, DataRepository.generateRandomId());
                    image.setMediaDeliveryInfo(mediaInfo);
                    image.setDeliveryInfo(DeliveryRepository.createDeliveryInfo(r, 0));
                    delivery.getImageDeliveries().add(image);
                }
            }
            // This runs after the loop, so the stored id names this delivery even when no item was
            // added.
            LocalData.getInstance().setImageId(delivery.getDeliveryId());
        };
    }
}
