package net.melnorex.app.ui;

/**
 * Receives each slide index change, then one call when the slides end.
 */
public interface MelnorexPlusSlideListener {
    void onSlideChanged(int currentIndex);
    void onSlideEnded();
}
