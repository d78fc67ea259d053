/*
 * Shares one Runnable between two unrelated jobs, selected by the constructor that built it. The
 * image constructor (kind 0) resolves the media source for a thumbnail and posts a
 * DeferredActionRunnable2 back to the MultiSelectImageView. The purchase constructor (kind 1)
 * starts a billing purchase flow and, if the launch fails, reports failure to any registered
 * purchase listener. The fields are untyped slots whose meaning depends on kind, so run casts them
 * back.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PointF;

import com.android.billingclient.api.ProductDetails;

import java.io.File;

import net.melnorex.app.data.SubscriptionPurchaseListener;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.ui.views.ExtendedImageView;
import net.melnorex.app.ui.views.MultiSelectImageView;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public final class PurchaseOrImageTask implements Runnable {
    public final byte kind;
    /**
     * For kind 0, owner, subject, item, text, extra and number hold the view, deliverable id,
     * image view, path, point and int. For kind 1 they hold the repository, activity, product
     * details, two strings and int.
     */
    public final Object owner;
    public final Object subject;
    public final Object item;
    public final String text;
    public final Object extra;
    public final int number;

    public PurchaseOrImageTask(MultiSelectImageView multiSelectImageView, MediaDeliverable.MediaDeliverableId mediaDeliverableId, String str, ExtendedImageView extendedImageView, PointF pointF, int i) {
        this.kind = (byte) 0;
        this.owner = multiSelectImageView;
        this.subject = mediaDeliverableId;
        this.text = str;
        this.item = extendedImageView;
        this.extra = pointF;
        this.number = i;
    }

    public PurchaseOrImageTask(SubscriptionRepository subscriptionRepository, Activity activity, ProductDetails productDetails, String str, String str2, int i) {
        this.kind = (byte) 1;
        this.owner = subscriptionRepository;
        this.subject = activity;
        this.item = productDetails;
        this.text = str;
        this.extra = str2;
        this.number = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final DeferredActionRunnable2 deferredActionRunnable2;
        byte kind = this.kind;
        Object obj = this.extra;
        Object obj2 = this.item;
        Object obj3 = this.subject;
        String str = this.text;
        Object obj4 = this.owner;
        switch (kind) {
            case 0:
                final MultiSelectImageView multiSelectImageView = (MultiSelectImageView) obj4;
                MediaDeliverable.MediaDeliverableId mediaDeliverableId = (MediaDeliverable.MediaDeliverableId) obj3;
                final ExtendedImageView extendedImageView = (ExtendedImageView) obj2;
                final PointF pointF = (PointF) obj;
                int thumbnailSize = MultiSelectImageView.thumbnailSize;
                File file = FileHelper.getMediaFile(mediaDeliverableId);
                // Use the stored file if present, otherwise fall back to the original media
                if (file.exists()) {
                    deferredActionRunnable2 = new DeferredActionRunnable2(multiSelectImageView, extendedImageView, pointF, file, this.number);
                } else {
                    // The fallback builds a LocalMedia from the path string and passes its sort
                    // key instead of a file.
                    deferredActionRunnable2 = new DeferredActionRunnable2(multiSelectImageView, extendedImageView, pointF, LocalMedia.fromPath(str).getSortKey(), this.number);
                }
                // Posting queues the follow-up on the view's message queue instead of running it
                // inside this task.
                multiSelectImageView.post(deferredActionRunnable2);
                return;
            default:
                SubscriptionRepository subscriptionRepository = (SubscriptionRepository) obj4;
                // The listener is notified only when launchPurchase returns false, so a successful
                // launch leaves it registered. The extra local is reused here to hold the
                // listener.
                if (!subscriptionRepository.billing.launchPurchase((Activity) obj3, (ProductDetails) obj2, str, (String) obj, this.number) && (obj = subscriptionRepository.purchaseListener) != null) {
                    ((SubscriptionPurchaseListener) obj).onPurchaseFinished(false);
                    // Clearing the listener makes the failure callback fire once for that
                    // listener.
                    subscriptionRepository.purchaseListener = null;
                    return;
                }
                return;
        }
    }
}
