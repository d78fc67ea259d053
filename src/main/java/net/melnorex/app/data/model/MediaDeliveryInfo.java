/*
 * Realm record of one media item's file path and comment, plus an int kept in a field named
 * rotation but read and written as the scale type. Realm links it back from Reaction records
 * through their mediaDeliveryInfo field. Helpers return a trimmed comment and test whether a
 * comment is present.
 */
package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;

public class MediaDeliveryInfo extends RealmObject {
    @PrimaryKey public long id;
    
    public String mediaPath;
    public String comment;
    public int rotation;

    /**
     * On a managed object Realm fills this with the Reaction records whose mediaDeliveryInfo
     * points here. On an unmanaged object it stays null.
     */
    @LinkingObjects("mediaDeliveryInfo") public final RealmResults<Reaction> deliveries = null;

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getPath() {
        return getMediaPath();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The scale type is kept in the rotation field, and these two accessors are the ones here that
     * reach it.
     */
    public int getScaleType() {
        return rotation;
    }

    public void setScaleType(int rotation) {
        this.rotation = rotation;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RealmResults getDeliveries() {
        return deliveries;
    }
    
    public final MediaDeliveryInfoId getMediaDeliveryInfoId() {
        long id = getId();
        MediaDeliveryInfoId mediaDeliveryInfoId = new MediaDeliveryInfoId();
        mediaDeliveryInfoId.modelId = id;
        return mediaDeliveryInfoId;
    }

    /**
     * For example, null gives "" and "  hi " gives "hi".
     */
    public final String getTrimmedComment() {
        String comment = getComment();
        return comment == null ? "" : comment.trim();
    }
    
    /**
     * Unlike getTrimmedComment this does not trim, so a comment of only spaces counts as present.
     * The constructor sets "", so a new record has no comment.
     */
    public final boolean hasComment() {
        return getComment() != null && !getComment().isEmpty();
    }
    
    @Override
    public final String toString() {
        return "MediaDeliveryInfo{" +
                "mediaPath='" + getMediaPath() + '\'' +
                ", comment='" + getComment() + '\'' +
                ", id=" + getId() +
                '}';
    }
    
    public static class MediaDeliveryInfoId extends ModelIdBase {
    }

    public MediaDeliveryInfo() {
        setComment("");
    }
}
