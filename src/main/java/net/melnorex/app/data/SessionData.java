package net.melnorex.app.data;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import java.util.HashMap;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.ui.activities.AAdjustPicture;

/**
 * Session state shared across the process. mediaDeliverableId is volatile, so a write on one
 * thread is seen on the others.
 */
public class SessionData {
	public volatile MediaDeliverable.MediaDeliverableId mediaDeliverableId;
	public boolean isReady;

	public static SessionData instance;
	/** The calendar event being written, from ACreateEvent to its sending. */
	public EventDraft eventDraft;
	/** How often each step (keyed by its name) was completed in this session. */
	public final HashMap<String, Integer> counts = new HashMap<>();

	synchronized public static SessionData getInstance() {
		if (instance == null) {
			instance = new SessionData();
			instance.isReady = false;
		}
		return instance;
	}

	/**
	 * This stretches x from the range leftClip to 1 - leftClip onto 0 to 1 and then clamps it.
	 * With leftClip 0.1, x 0.1 gives 0, x 0.5 gives 0.5, and x 0.9 or more gives 1. y is handled
	 * the same way with topClip.
	 */
	public static PointF clampPointToPreview(RectF dimensions, final PointF inputPointF) {
		final int screenWidth = MainApplication.appContext.getResources().getDisplayMetrics().widthPixels;

		final SizeF resizedArea = AAdjustPicture.computeScaledSize(screenWidth, dimensions);
		final float areaWidth = resizedArea.getWidth();
		final float areaHeight = resizedArea.getHeight();

		float leftClip = (areaWidth - screenWidth) / areaWidth / 2;
		float topClip = (areaHeight - screenWidth) / areaHeight / 2;

		final PointF clampedPoint = new PointF(
				Math.min(1, (1 / (1 - leftClip * 2)) * Math.max(0, inputPointF.x - leftClip)),
				Math.min(1, (1 / (1 - topClip * 2)) * Math.max(0, inputPointF.y - topClip))
		);

		return clampedPoint;
	}

	/** Counts one more completion of the step name and returns how often it was completed. */
	public final synchronized int incrementCount(String name) {
		Integer count = counts.get(name);
		counts.put(name, count == null ? 1 : count + 1);
		return counts.get(name);
	}

	/** The names the calendar steps use for incrementCount. */
	public final int getCount(String name) {
		return incrementCount(name);
	}

	public final int getCounter(String name) {
		return incrementCount(name);
	}
}
