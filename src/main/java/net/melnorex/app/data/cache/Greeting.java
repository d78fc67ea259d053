package net.melnorex.app.data.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Greeting details of a cached frame Media: the centre point of its picture.
 */
public class Greeting extends RealmObject {
  @PrimaryKey public long id;
  public float centerPointX;
  public float centerPointY;
}
