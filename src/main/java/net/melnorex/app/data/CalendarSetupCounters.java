/*
 * Stores named counters in the private calendar_setup_counters preferences file, reached through
 * one shared instance.
 */
package net.melnorex.app.data;

import android.content.SharedPreferences;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.PreferencesData;

public class CalendarSetupCounters extends PreferencesData {
	public static CalendarSetupCounters instance = null;

	public final SharedPreferences preferences = MainApplication.context.getSharedPreferences("calendar_setup_counters", 0);

	@Override
	public final SharedPreferences getPreferences() {
		return preferences;
	}

	/**
	 * A name never stored starts from 0, so its first call returns 1. The new value is written
	 * with the inherited putInt before it is returned.
	 */
	public final int incrementCounter(String name) {
		int newCounter = this.preferences.getInt(name, 0) + 1;
		this.putInt(name, newCounter);
		return newCounter;
	}

	public static synchronized CalendarSetupCounters getInstance() {
		CalendarSetupCounters counters = instance;
		if (instance == null) {
			counters = new CalendarSetupCounters();
			instance = counters;
		}

		return counters;
	}
}
