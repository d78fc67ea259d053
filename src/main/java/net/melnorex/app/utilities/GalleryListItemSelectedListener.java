package net.melnorex.app.utilities;

/**
 * Declares no methods.
 */
public interface GalleryListItemSelectedListener {
}
