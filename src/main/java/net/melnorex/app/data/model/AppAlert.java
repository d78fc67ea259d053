/*
 * Alert record whose text fields are fixed at construction. Only the read flag can change
 * afterwards, and identity rests on the id alone.
 */
package net.melnorex.app.data.model;

import java.io.Serializable;

public class AppAlert implements Serializable {
  public final String id;
  public final String title;
  public final String message;
  public final String category;
  public final String link;
  public final String imageUrl;

  public boolean read;

  public AppAlert(String id, String title, String message, String category, String link, String imageUrl) {
    this.id = id;
    this.title = title;
    this.message = message;
    this.category = category;
    // An empty link or image URL is stored as null, so callers only need a null check; for example
    // "" becomes null and "a" stays "a".
    this.link = link != null && link.isEmpty() ? null : link;
    this.imageUrl = imageUrl != null && imageUrl.isEmpty() ? null : imageUrl;
    this.read = false;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof AppAlert) {
      String otherId = ((AppAlert) other).id;
      // Equality and hashCode both use only the id, so two alerts with the same id and different
      // text are equal. The id must be non-null, or both methods throw.
      return id.equals(otherId);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return id.hashCode();
  }
}
