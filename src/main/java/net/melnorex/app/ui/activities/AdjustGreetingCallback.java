package net.melnorex.app.ui.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The greeting's send was confirmed (kind 1): it is sent, after asking for the notification
 * permission where the system has one (the permission result then sends).
 */
public final class AdjustGreetingCallback implements Runnable {
    public final AAdjustGreeting greeting;
    public final int kind;

    public AdjustGreetingCallback(AAdjustGreeting greeting, int kind) {
        this.greeting = greeting;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this.greeting, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.greeting, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        } else {
            this.greeting.sendDelivery();
        }
    }
}
