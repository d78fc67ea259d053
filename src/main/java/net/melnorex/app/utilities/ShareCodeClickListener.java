/*
 * On a dialog click, logs a pairing-code-shared event and opens the system share flow with a
 * plain-text message. The message combines the name and subtitle, a setup line with the raw code,
 * the code split into two-character groups, and the timestamp as an abbreviated date with year and
 * time.
 */
package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateUtils;

import java.util.Date;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;

public final class ShareCodeClickListener implements DialogInterface.OnClickListener {
	public final Activity activity;
	public final String code;
	public final String name;
	public final String subtitle;
	public final long timestamp;

	public ShareCodeClickListener(Activity activity, String code, String name, String subtitle, long timestamp) {
		this.activity = activity;
		this.code = code;
		this.name = name;
		this.subtitle = subtitle;
		this.timestamp = timestamp;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		new AnalyticsEvents("FRIEND_PAIRING_CODE_SHARED").send();
		Intent intent = new Intent();
		intent.setAction("android.intent.action.SEND");
		// The timestamp is read as milliseconds since the epoch, which is what Date and
		// formatDateTime take.
		final Date dateTime = new Date(timestamp);

		String dateText = DateUtils.formatDateTime(MainApplication.appContext, dateTime.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
		// Each two-character match gets a trailing space and trim drops the last one, so "ABCDEF"
		// becomes "AB CD EF". An odd leftover stays attached, so "ABCDE" becomes "AB CD E".
		String pairingCode = this.code.replaceAll("(..)", "$0 ").trim();
		String freedName = this.name + " (" + this.subtitle + ")";
		String setupCode = activity.getString(R.string.frideo_pairing_share_code_you_did_not_yet_enter, this.code);
		String sharingText = activity.getString(R.string.frideo_pairing_share_code_sharing_text, freedName, setupCode, pairingCode, dateText);
		intent.putExtra("android.intent.extra.TEXT", sharingText);
		intent.setType("text/plain");

		// Only the plain SEND intent is started, with no chooser, so the system decides how the
		// share targets are offered.
		activity.startActivity(intent);
	}
}
