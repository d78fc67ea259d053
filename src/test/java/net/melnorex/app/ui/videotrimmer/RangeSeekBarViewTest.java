/*
 * Drives the video trimmer's range bar directly with synthetic touches, after setting it up the
 * way the trimmer does for a 60 s video with a 15 s maximum. The setup gives a 20 s view range on
 * a bar 1032 pixels wide. The tests check the starting 0 to 15 s clip, that dragging the end
 * handle past 15 s pulls the start along, and that the start handle stops 3 s before the end.
 */
package net.melnorex.app.ui.videotrimmer;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import net.melnorex.app.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trimmer's range bar keeps a clip of a long video within the allowed length (15 s free). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RangeSeekBarViewTest {

    RangeSeekBarView bar;

    @Before
    public void setUp() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat);
        FrameLayout parent = new FrameLayout(context);
        bar = new RangeSeekBarView(context, null);
        parent.addView(bar);
        // What VideoTrimmerView.setupTrimmer sets for a 60 s video and a 15 s maximum.
        int maxDurationMs = 15000;
        int videoDuration = 60000;
        // min(15000 + 5000, 60000) = 20000 ms, so the bar spans 20 s, not the whole video.
        int viewRangeMs = Math.min(maxDurationMs + 5000, videoDuration);
        bar.startHandleRes = R.drawable.trimmer_handle_start;
        bar.endHandleRes = R.drawable.trimmer_handle_end;
        bar.playHandleRes = R.drawable.trimmer_handle_play;
        bar.totalDuration = viewRangeMs;
        // min(15000, 20000) = 15000; the next line gives min(3000, 15000) = 3000, and
        // showSelection is true because 15000 != 3000.
        bar.minRangeMs = Math.min(maxDurationMs, viewRangeMs);
        bar.minHandleGapMs = Math.min(3000, bar.minRangeMs);
        bar.showSelection = bar.minRangeMs != bar.minHandleGapMs;
        bar.videoDurationMs = videoDuration;
        // The handles are set up once every field above is set and before the bar is measured and
        // laid out.
        bar.initHandles();
        // An exact 1032 by 200 size keeps pixel positions, and so the times they map to, the same
        // on every run.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1032, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1032, 200);
    }

    void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y = 50 lies inside the 200-pixel height; the down time and event time are both now, and
        // meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        bar.onTouchEvent(event);
        // MotionEvent.obtain hands out pooled events, so each one is recycled after use.
        event.recycle();
    }

    @Test
    public void longVideoStartsWithTheMaximumClip() {
        assertEquals(0, bar.getStartTime());
        assertEquals(15000, bar.getEndTime());
    }

    @Test
    public void draggingTheEndPastTheMaximumPullsTheStartAlong() {
        // Touching the centre of the handle makes the down event grab the end handle.
        float endX = bar.getEndHandleXPos() + bar.endHandle.width / 2f;
        touch(MotionEvent.ACTION_DOWN, endX);
        // 2000 pixels is far past the bar's width, so the end stops at its limit of 20000. The
        // start follows to keep the clip at 15000: 20000 − 15000 = 5000.
        touch(MotionEvent.ACTION_MOVE, endX + 2000);
        touch(MotionEvent.ACTION_UP, endX + 2000);
        assertEquals(20000, bar.getEndTime());
        assertEquals(5000, bar.getStartTime());
    }

    @Test
    public void theStartStaysThreeSecondsBeforeTheEnd() {
        float startX = bar.getStartHandleXPos() + bar.startHandle.width / 2f;
        touch(MotionEvent.ACTION_DOWN, startX);
        // 5000 pixels would take the start past the end; it stops at 15000 − 3000 = 12000 while
        // the end stays put.
        touch(MotionEvent.ACTION_MOVE, startX + 5000);
        assertEquals(12000, bar.getStartTime());
        assertEquals(15000, bar.getEndTime());
    }
}
