package net.melnorex.app.data.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Marks a cached frame Media as a video.
 */
public class Video extends RealmObject {
  @PrimaryKey public long id;
}
