/*
 * Runs one of three jobs picked by type. Types 0 and 1 form a loop that refreshes a showing
 * dialog's message about once a second: type 0 posts a type 1 to the main looper. Type 1 rewrites
 * the message with the last selected folder's name and the current media count, then schedules the
 * next type 0. Any other type downloads and saves a profile picture, notifies the listener and
 * schedules an immediate resend.
 */
package net.melnorex.app.utilities;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.media.LocalMediaHandler;
import net.melnorex.app.utilities.sending.RetryHelper;

public final class DelayedDialogRunnable implements Runnable {
	public final int type;

	public final Object first;

	public final Object second;

	public DelayedDialogRunnable(int type, Object first, Object second) {
		this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		Object second = this.second;
		Object first = this.first;
		switch (type) {
			case 0:
				new Handler(Looper.getMainLooper()).post(new DelayedDialogRunnable(1, (AlertDialog) first, (Handler) second));
				return;
			case 1:
				AlertDialog alertDialog = (AlertDialog) first;
				alertDialog.setMessage(alertDialog.getContext().getString(R.string.dialog_message_sending_label_default, LocalData.getInstance().getLastSelectedFolder().getName2(), Integer.valueOf(LocalMediaHandler.instance.mediaList.size())));
				// Nothing more is scheduled once the dialog is hidden, which is the only way the
				// loop ends.
				if (alertDialog.isShowing()) {
					Handler handler = (Handler) second;
					handler.postDelayed(new DelayedDialogRunnable(0, alertDialog, handler), 1000L);
				}
				return;
			default:
				RequestBuilder requestBuilder = (RequestBuilder) first;
				ProfilePictureUpdateListener profilePictureUpdateListener = (ProfilePictureUpdateListener) second;
				try {
					ProfilePictureHelper.downloadAndSaveProfilePicture(requestBuilder);
					profilePictureUpdateListener.onProfilePictureUpdated();
					RetryHelper.scheduleResend(RetryHelper.WHEN.NOW);
				} catch (InterruptedException | ExecutionException | TimeoutException e2) {
					LogHelper.recordException(e2);
					e2.printStackTrace();
				}
				return;
		}
	}
}
