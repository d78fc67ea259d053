/*
 * Writes one received media record into the Realm cache inside a transaction. It finds the cached
 * media by the proto's id or creates it, then stores the text and position on either the thumbnail
 * fields or the main fields depending on the proto's type. It also copies the path, capture date
 * and caption, and makes sure the matching child object exists: a picture or greeting with its
 * center point, or a video. Existing children are reused, so a second write for the same id
 * updates them rather than adding new ones.
 */
package unnamed;

import io.realm.Realm;

import java.util.Date;

import net.melnorex.app.data.CacheRepository;
import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.cache.Greeting;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.cache.Picture;
import net.melnorex.app.data.cache.Video;
import net.melnorex.protocol.PBMediaTransfer;

public final class MediaTransactionWriter implements Realm.Transaction {
    public final Realm realm;
    public final PBMediaTransfer.Media proto;
    public final String text;
    public final int position;
    public final String secondaryText;
    public final int secondaryPosition;
    public final String path;

    public MediaTransactionWriter(Realm realm, PBMediaTransfer.Media proto, String text, int position, String secondaryText, int secondaryPosition, String path) {
        this.realm = realm;
        this.proto = proto;
        this.text = text;
        this.position = position;
        this.secondaryText = secondaryText;
        this.secondaryPosition = secondaryPosition;
        this.path = path;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        PBMediaTransfer.Media media = this.proto;
        long id = media.getId();
        // The lookup goes through the realm given at construction, while creation uses the realm
        // passed to execute; both are expected to be the same open realm.
        Media cachedMedia = CacheRepository.findMedia(this.realm, id);
        if (cachedMedia == null) {
            cachedMedia = (Media) realm.createObject(Media.class, media.getId());
        }
        // Thumbnail types only touch the thumb fields, so a thumbnail arriving after the full item
        // keeps the main text. A full item also fills the thumb fields when secondaryText is not
        // null.
        if (media.getType() == PBMediaTransfer.Media.Type.PICTURE_THUMB || media.getType() == PBMediaTransfer.Media.Type.GREETING_THUMB || media.getType() == PBMediaTransfer.Media.Type.VIDEO_THUMB) {
            cachedMedia.setThumbText(this.text);
            cachedMedia.setThumbPosition(this.position);
        } else {
            cachedMedia.setText(this.text);
            cachedMedia.setPosition(this.position);
            String str = this.secondaryText;
            if (str != null) {
                cachedMedia.setThumbText(str);
                cachedMedia.setThumbPosition(this.secondaryPosition);
            }
        }
        cachedMedia.setPath(this.path);
        // The proto's capture date is passed to Date as milliseconds since the epoch.
        cachedMedia.setCaptureDate(new Date(media.getCaptureDate()));
        cachedMedia.setCaption(media.getCaption());
        // Branches on the enum's declaration order. Ordinals 0 and 3 fall through to the picture
        // block, 4 and 5 go to the greeting block, 6 and 7 to the video block, and any other
        // ordinal stores no child. Reordering the proto's Type enum would change this mapping.
        int ordinal = media.getType().ordinal();
        if (ordinal != 0 && ordinal != 3) {
            if (ordinal == 4 || ordinal == 5) {
                Greeting greeting = cachedMedia.getGreeting();
                if (greeting == null) {
                    // A newly created child gets a random primary key from the data repository.
                    greeting = (Greeting) realm.createObject(Greeting.class, DataRepository.generateRandomId());
                }
                greeting.setCenterPointX(media.getCenterPointX());
                greeting.setCenterPointY(media.getCenterPointY());
                cachedMedia.setGreeting(greeting);
                return;
            }
            if (ordinal == 6 || ordinal == 7) {
                Video video = cachedMedia.getVideo();
                if (video == null) {
                    // The video child takes no values from the proto here; only its link to the
                    // media is set.
                    video = (Video) realm.createObject(Video.class, Long.valueOf(DataRepository.generateRandomId()));
                }
                cachedMedia.setVideo(video);
                return;
            }
            return;
        }
        Picture picture = cachedMedia.getPicture();
        if (picture == null) {
            picture = (Picture) realm.createObject(Picture.class, DataRepository.generateRandomId());
        }
        picture.setCenterPointX(media.getCenterPointX());
        picture.setCenterPointY(media.getCenterPointY());
        cachedMedia.setPicture(picture);
    }
}
