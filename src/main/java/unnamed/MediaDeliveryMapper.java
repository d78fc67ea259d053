/*
 * Applies a Realm-bound step chosen by kind, where apply receives the Realm and value holds the
 * subject. Kind 0 takes a media deliverable and runs a TaggedCallback, carrying the realm, the
 * deliverable and center, in a Realm transaction. It uses tag 9 for greetings and 8 for images.
 * Any other kind takes a media path and finds the delivery for the current image id. For each of
 * that delivery's media whose center is still the default and whose path matches, it schedules a
 * kind 0 mapper through RealmHelper.runInRealm. Both branches return null.
 */
package unnamed;

import android.graphics.PointF;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.function.Function;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.utilities.CenterPointHelper;
import net.melnorex.app.utilities.ImageAnalyzerUtil;

public final class MediaDeliveryMapper implements Function {
    public final byte kind;
    public final Object value;
    /**
     * Point handed to each TaggedCallback; the default branch passes it unchanged to the kind 0
     * mappers it creates.
     */
    public final PointF center;

    public MediaDeliveryMapper(Object object, PointF pointf, byte b) {
        this.kind = b;
        this.value = object;
        this.center = pointf;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;

        PointF center = this.center;

        Object object = this.value;
        switch (kind) {
            case 0:
                MediaDeliverable mediaDeliverable = (MediaDeliverable)object;
                Realm realm = (Realm)obj;
                PointF pointF = ImageAnalyzerUtil.DEFAULT_FOCUS_POINT;
                if (mediaDeliverable instanceof GreetingDelivery) {
                    GreetingDelivery greetingDelivery = (GreetingDelivery)mediaDeliverable;
                    realm.executeTransaction(new TaggedCallback(realm, greetingDelivery, center, (byte) 9));
                } else if (mediaDeliverable instanceof ImageDelivery) {
                    ImageDelivery imageDelivery = (ImageDelivery)mediaDeliverable;
                    realm.executeTransaction(new TaggedCallback(realm, imageDelivery, center, (byte) 8));
                }

                return null;
            default:
                Realm realm2 = (Realm)obj;
                String s = (String)object;
                Delivery delivery = DeliveryRepository.findDelivery(realm2, LocalData.getInstance().getImageId());
                // Nothing happens when no delivery exists for the current image id.
                if (delivery != null) {
                    ArrayList s3 = delivery.getMediaDeliverables();

                    for (int i = 0, n = s3.size(); i < n; i++) {
                        MediaDeliverable mediaDeliverable2 = (MediaDeliverable)s3.get(i);
                        // Only media still at the default center and with exactly this path are
                        // scheduled. For example, of two items sharing the path where one already
                        // has a custom center, only one gets an update.
                        if (CenterPointHelper.getCenterPoint(mediaDeliverable2).equals(CenterPointHelper.defaultCenter) && s.equals(mediaDeliverable2.getMediaInfo().getMediaPath())) {
                            PointF defaultCenter2 = ImageAnalyzerUtil.DEFAULT_FOCUS_POINT;

                            RealmHelper.runInRealm(new MediaDeliveryMapper(mediaDeliverable2, center, (byte) 0));
                        }
                    }
                }

                return null;
        }
    }
}
