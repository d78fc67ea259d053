package net.melnorex.app.data.cache;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The media ids a frame (by peer id) holds, in the frame's order.
 */
public class FrameMetaData extends RealmObject {
  @PrimaryKey public String id;
  public RealmList<Long> mediaIds;

  public RealmList<Long> getMediaIds() {
    return mediaIds;
  }
}
