package net.melnorex.app.utilities;

/**
 * The gallery's camera cell: a video is to be recorded (started) or a photo taken (ended).
 */
public interface GalleryListItemSelectedListener {
    void onSelectionStarted();

    void onSelectionEnded();
}
