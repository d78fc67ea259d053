/*
 * Shares a friend pairing code as plain text when its dialog button is clicked. It records an
 * analytics event and formats the stored timestamp with the platform date utilities. It then fills
 * a string template with the name and detail, a message containing the code, a spaced form of the
 * code and the date, and starts a send intent with that text.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateUtils;

import java.util.Date;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class ShareFriendPairingCodeListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String code;
    public final String name;
    public final String detail;
    public final long timestamp;

    public ShareFriendPairingCodeListener(Activity activity, String str, String str2, String str3, long j) {
        this.activity = activity;
        this.code = str;
        this.name = str2;
        this.detail = str3;
        this.timestamp = j;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        new AnalyticsEvents("FRIEND_PAIRING_CODE_SHARED").track();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        Date date = new Date(this.timestamp);
        String formatDateTime = DateUtils.formatDateTime(MainApplication.context, date.getTime(), 524309);
        // Throws NullPointerException if formatting returned null, before the template is filled.
        formatDateTime.getClass();
        // The code is split into pairs separated by spaces for readability.
        String format = this.activity.getString(R.string.share_pairing_code_template, this.name + " (" + this.detail + ')', this.activity.getString(R.string.share_friend_pairing_code_message, this.code), StringsKt.Q(new Regex("(..)").d(this.code, "$0 ")).toString(), formatDateTime);
        format.getClass();
        intent.putExtra("android.intent.extra.TEXT", format);
        intent.setType("text/plain");
        this.activity.startActivity(intent);
    }
}
