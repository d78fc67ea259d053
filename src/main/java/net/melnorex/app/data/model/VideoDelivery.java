package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_melnorex_app_data_model_VideoDeliveryRealmProxyInterface;

import net.melnorex.app.utilities.media.LocalMedia;

/**
 * Realm model for one video delivery. Read and write through the accessor methods rather than the
 * public fields: on a managed object, Realm's generated proxy overrides the accessors to use the
 * database, and the fields stay unset.
 */
public class VideoDelivery extends RealmObject implements MediaDeliverable,
        net_melnorex_app_data_model_VideoDeliveryRealmProxyInterface {
    /** Schema fields (migration to v13): previewFrameTimeMs, fromTimeMs, toTimeMs, isMuted. */
    @RealmField("previewFrameTimeMs") public int dataO;
    @RealmField("fromTimeMs") public int dataP;
    @RealmField("toTimeMs") public int dataQ;

    @RealmField("isMuted") public boolean flag;

    @PrimaryKey @RealmField("id") public long deliveryId;

    public DeliveryInfo deliveryInfo;
    public MediaDeliveryInfo mediaDeliveryInfo;

    /**
     * Keep this injection in the constructor so that a managed proxy has its object context before
     * any accessor runs.
     */
    public VideoDelivery() {
        // Realm-managed proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * @return The value of field {@code dataQ}
     */
    @Override
    public int B2() {
        return dataQ;
    }

    /**
     * @param dataQ The value to assign to field {@code dataQ}
     * @see VideoDelivery#B2
     */
    @Override
    public void W(int dataQ) {
        this.dataQ = dataQ;
    }

    /**
     * @return The value of field {@code dataP}
     */
    @Override
    public int K2() {
        return dataP;
    }

    /**
     * @param dataP The value to assign to field {@code dataP}
     * @see VideoDelivery#K2
     */
    @Override
    public void c3(int dataP) {
        this.dataP = dataP;
    }

    /**
     * @return The value of field {@code dataO}
     */
    @Override
    public int X1() {
        return dataO;
    }

    /**
     * @param dataO The value to assign to field {@code dataO}
     * @see VideoDelivery#X1
     */
    @Override
    public void h3(int dataO) {
        this.dataO = dataO;
    }

    /**
     * @return The value of field {@code flag}
     */
    @Override
    public boolean S0() {
        return flag;
    }

    /**
     * @param flag The value to assign to field {@code flag}
     * @see VideoDelivery#S0
     */
    @Override
    public void S(boolean flag) {
        this.flag = flag;
    }

    /**
     * @return The value of field {@code deliveryId}
     */
    @Override
    public long a() {
        return deliveryId;
    }

    /**
     * @param deliveryId The value to assign to field {@code deliveryId}
     * @see VideoDelivery#a
     */
    @Override
    public void b(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    /**
     * Reads the id through a() so that a managed proxy wraps the stored delivery id rather than
     * the unset field.
     */
    @Override
    public final MediaDeliverableId createDeliverableId() {
        return new VideoDeliveryId(a());
    }

    /**
     * @return The value of field {@code deliveryInfo}
     */
    @Override
    public DeliveryInfo d() {
        return deliveryInfo;
    }

    /**
     * @param deliveryInfo The value to assign to field {@code deliveryInfo}
     * @see VideoDelivery#d
     */
    @Override
    public void e(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * Goes through d() so that managed and unmanaged instances both return the stored value.
     */
    @Override
    public final DeliveryInfo getDeliveryInfo() {
        return d();
    }

    /**
     * @return The value of field {@code mediaDeliveryInfo}
     */
    @Override
    public MediaDeliveryInfo f() {
        return mediaDeliveryInfo;
    }

    /**
     * @param mediaDeliveryInfo The value to assign to field {@code mediaDeliveryInfo}
     * @see VideoDelivery#f
     */
    @Override
    public void c(MediaDeliveryInfo mediaDeliveryInfo) {
        this.mediaDeliveryInfo = mediaDeliveryInfo;
    }

    /**
     * Goes through f() for the same reason as resolveDeliveryInfo.
     */
    @Override
    public final MediaDeliveryInfo getMediaInfo() {
        return f();
    }

    /**
     * Resolves the local media again on every call, so the result follows the media's current
     * readability.
     */
    @Override
    public final boolean isMediaAvailable() {
        return LocalMedia.fromDeliverable(this).isReadable();
    }

    /**
     * Returns the constant 1 for every video delivery, whatever its stored fields hold.
     */
    public final int getDeliverableKind() {
        return 1;
    }

    /**
     * Accepts the sender only when r1() is at least 5: a value of 4 is rejected and 5 is accepted.
     * A null sender throws NullPointerException.
     */
    @Override
    public final boolean isDeliverableTo(Friend sender) {
        return sender.getProtocolVersion() >= 5;
    }

    /**
     * Gives video delivery ids their own type. The wrapped long is the delivery id unchanged.
     */
    @Override
    public final boolean isDeliveredDirectly() {
        return true;
    }

    public final long getId() {
        return a();
    }

    public final void setId(long id) {
        b(id);
    }

    public final void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        e(deliveryInfo);
    }

    public final void setMediaDeliveryInfo(MediaDeliveryInfo mediaDeliveryInfo) {
        c(mediaDeliveryInfo);
    }

    /** The preview frame, the trimmed clip's start and end in the video, and whether it plays muted. */
    public final int getPreviewFrameTimeMs() {
        return X1();
    }

    public final int getFromTimeMs() {
        return K2();
    }

    public final int getToTimeMs() {
        return B2();
    }

    public final boolean isMuted() {
        return S0();
    }

    public final MediaDeliveryInfo getMediaDeliveryInfo() {
        return f();
    }

    public static class VideoDeliveryId extends MediaDeliverableId {
        public VideoDeliveryId(long deliveryId) {
            super(deliveryId);
        }
    }
}
