package net.melnorex.app.data.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * One media item of a frame, cached in the cache realm: the received file and its thumbnail with
 * their sizes, and the picture, greeting or video details it came with.
 */
public class Media extends RealmObject {
  @PrimaryKey public long id;
  public String friendId;
  public String filePath;
  public long storageSize;
  public String thumbFilePath;
  public int thumbStorageSize;
  public Date captureDate;
  public String caption;
  public Picture picture;
  public Video video;
  public Greeting greeting;

  public long getId() {
    return id;
  }

  public String getOriginalPath() {
    return filePath;
  }

  public long getOriginalSize() {
    return storageSize;
  }

  public String getPreviewPath() {
    return thumbFilePath;
  }

  public long getPreviewSize() {
    return thumbStorageSize;
  }

  public String getFilePath() {
    return getOriginalPath();
  }

  public String getThumbnailPath() {
    return getPreviewPath();
  }

  public Picture getPicture() {
    return picture;
  }

  public Video getVideo() {
    return video;
  }

  public Greeting getGreeting() {
    return greeting;
  }
}
