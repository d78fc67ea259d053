package net.melnorex.app.data.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Picture details of a cached frame Media: the centre point the frame shows it around.
 */
public class Picture extends RealmObject {
  @PrimaryKey public long id;
  public float centerPointX;
  public float centerPointY;
}
