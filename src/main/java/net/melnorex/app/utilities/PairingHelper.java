package net.melnorex.app.utilities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.SdgTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;

/**
 * Pairs a frame by the one-time code its screen shows: the code goes to the SDG library, and a
 * progress dialog waits for the FRIEND_ADDED or OTP_PAIRING_ERROR event. A refused, wrong or
 * expired code, or no answer in time, offers a retry through the listener.
 */
public class PairingHelper {
    public interface RetryCallback {
        void onRetry(String code, String message, boolean cancelled);
    }

    public final AppCompatActivity activity;
    public final RetryCallback listener;
    public String pairingCode;
    public volatile boolean paired;
    public volatile boolean failed;
    public ConditionalProgressDialog progressDialog;

    public final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event type, Bundle extras) {
            if (type == Event.FRIEND_ADDED) {
                paired = true;
            } else if (type == Event.OTP_PAIRING_ERROR) {
                failed = true;
            }
        }
    };

    public PairingHelper(AppCompatActivity activity, RetryCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public final void startPairing(String code) {
        // An empty code is not sent; the input stays open.
        if (code == null || code.trim().isEmpty()) {
            return;
        }
        this.pairingCode = code.trim();
        this.paired = false;
        this.failed = false;
        EventNotifier.instance.registerListener(this.eventListener);
        // pairRemote refuses a malformed code at once; otherwise the pairing state event decides.
        if (!ThreadSafeSDGController.instance.callForBoolean(new SdgTask(this.pairingCode, 1))) {
            this.failed = true;
        }
        this.progressDialog = new ConditionalProgressDialog(this.activity) {
            @Override
            public boolean isDone() {
                return paired || failed;
            }

            @Override
            public void onComplete() {
                EventNotifier.instance.unregisterListener(eventListener);
                if (failed) {
                    showPairingError();
                }
            }

            @Override
            public void onTimeout() {
                EventNotifier.instance.unregisterListener(eventListener);
                showPairingError();
            }
        };
        this.progressDialog.timeoutMillis = 30000;
        this.progressDialog.start();
    }

    /** The name the gallery's deep link uses. */
    public final void pair(String code) {
        startPairing(code);
    }

    public final void showPairingError() {
        if (this.activity.isFinishing()) {
            return;
        }
        new MaterialAlertDialogBuilder(this.activity)
                .setTitle(R.string.pairing_failed_title)
                .setMessage(R.string.pairing_failed_message)
                .setPositiveButton(R.string.pairing_retry, (dialog, which) -> this.listener.onRetry(this.pairingCode, null, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> this.listener.onRetry(this.pairingCode, null, true))
                .show();
    }
}
