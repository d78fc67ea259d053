package net.melnorex.app.ui.videotrimmer;

/**
 * Interface for listening to the user panning the timeline view.
 *
 * Use {@link net.melnorex.app.ui.videotrimmer.TimeLineView#setPanListener(PanListener)} to register an instance.
 */
public interface PanListener {

    /** Will be called when the user starts panning the timeline view. */
    void onPanStart();

    /** Will be called when the user stops panning the timeline view. */
    void onPanEnd();

    /**
     * Will be called when the view has been moved by the user.
     * The current view range and time offset can be obtained from the timeline view.
     */
    void onPanMove();
}
