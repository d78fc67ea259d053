/*
 * Keeps per-peer calendar data for frames in one lazily created instance and converts calendar
 * state. getPriority ranks a peer from a Realm check and the priorities map. getDisplayName turns
 * a Calendar's state or error code into a string resource, and applyStatus copies a protobuf
 * CalendarStatus onto a Calendar model.
 */
package net.melnorex.app.data;

import android.content.Context;

import java.util.HashMap;

import net.melnorex.app.R;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.protocol.PBCalendar;

import unnamed.RealmPeerQuery;

public class CalendarRepository {
	public static CalendarRepository instance;

	public final HashMap priorities = new HashMap();
	public final HashMap statuses = new HashMap();
	public final HashMap names = new HashMap();
	/** The frame's calendar counts from its last CalendarStatuses, by peer id: the maximum is the
	 *  priority getPriority reads (0 while no status came), the current count the names map. */
	public final HashMap maxCalendarCounts = priorities;
	/**
	 * currentCalendarCounts is the names map, and every field from availableCalendarSlots down
	 * holds the statuses map, so a put through any of these names shows up in the others.
	 */
	public final HashMap currentCalendarCounts = names;
	public final HashMap availableCalendarSlots = statuses;
	/** The names the setup steps read availableCalendarSlots under. */
	public final HashMap remainingSlots = availableCalendarSlots;
	public final HashMap calendarCounts = availableCalendarSlots;
	public final HashMap frameCounts = availableCalendarSlots;

	/**
	 * Creates the instance on the first call and returns the same one after that.
	 */
	public static CalendarRepository getInstance() {
		CalendarRepository repository = instance;
		if (instance == null) {
			repository = new CalendarRepository();
			instance = repository;
		}

		return repository;
	}

	/**
	 * A true result from the Realm peer query returns Integer.MAX_VALUE, above any stored count.
	 * Otherwise this returns the peer's stored Integer, or 0 when none is stored.
	 */
	public final int getPriority(String peerID) {
		Object result = RealmHelper.query(new RealmPeerQuery(peerID, (byte) 4));
		if (((Boolean) result).booleanValue()) {
			return Integer.MAX_VALUE;
		} else {
			result = this.priorities.get(peerID);
			if (result != null) {
				Integer integer = (Integer) result;
				int priority = integer;
				return priority;
			} else {
				return 0;
			}
		}
	}

	/**
	 * States 1 to 4 map straight to text. Any other state falls back to the error code, where 2
	 * shows the OK text and 3 the waiting-for-accept text. Example: state 0 with error code 1
	 * yields the unauthorized text, and state 0 with code 5 the unknown text.
	 */
	public static String getDisplayName(Context context, Calendar calendar) {
		String name;
		switch (calendar.getState()) {
			case 1:
				name = context.getString(R.string.calendar_state_ok);
				break;
			case 2:
				name = context.getString(R.string.calendar_state_failed);
				break;
			case 3:
				name = context.getString(R.string.calendar_state_waiting_for_accept);
				break;
			case 4:
				name = context.getString(R.string.calendar_state_in_progress);
				break;
			default:
				switch (calendar.getErrorCode()) {
					case 1:
						name = context.getString(R.string.calendar_error_unauthorized);
						break;
					case 2:
						name = context.getString(R.string.calendar_state_ok);
						break;
					case 3:
						name = context.getString(R.string.calendar_state_waiting_for_accept);
						break;
					default:
						name = context.getString(R.string.calendar_state_unknown);
				}
		}

		return name;
	}

	/**
	 * Overwrites every copied field, so a status without an error clears the old one: errorCode
	 * becomes 0 and error null. When an error is present, error holds the protobuf message's
	 * toString text rather than a single field.
	 */
	public static void applyStatus(Calendar calendar, PBCalendar.CalendarStatuses.CalendarStatus status) {
		calendar.setState(status.getStateValue());
		calendar.setName(status.getName());
		calendar.setColor(status.getColor());
		calendar.setSource(status.getSourceValue());
		calendar.setHasError(status.hasError());
		calendar.setProvider(status.getProviderValue());
		int errorCode = status.hasError() ? status.getError().getCodeValue() : 0;
		calendar.setErrorCode(errorCode);
		calendar.setLastSync(status.getLastSync());
		String error = status.hasError() ? status.getError().toString() : null;
		calendar.setError(error);
	}
}
