package net.melnorex.app.ui.videotrimmer;

/**
 * Interface for listening to any of the seek bar events like handles being moved or released.
 *
 * Use {@link RangeSeekBarView#setRangeSeekBarListener(RangeSeekBarListener)} to register an instance.
 */
public interface RangeSeekBarListener {

    /**
     * Will be called when the time of one of the handles has changed.
     * The time can be fetched through {@link Handle#time} on the {@link Handle} object.
     *
     * @param selectedHandle the handle whose time has changed
     */
    void onRangeChanged(final Handle selectedHandle);

    /** Will be called whenever any handle has just been pressed. */
    void onHandlePressed();

    /** Will be called when the user stops dragging one of the handles. */
    void onHandleReleased();
}
