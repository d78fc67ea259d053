package net.melnorex.app.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import net.melnorex.app.data.model.Delivery;

/**
 * Forward buttons of the send flow. Kind 0 (recipients chosen) opens the screen that fits the
 * delivery: trimming for a video, the greeting for a greeting, positioning for pictures. Kind 1
 * (pictures positioned) sends, asking for the notification permission first where the system has
 * one; the permission result then sends.
 */
public final class AddRecipientsClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;
    public final int kind;

    public AddRecipientsClickListener(ToolbarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            final Delivery delivery = ((AAddRecipients) this.activity).delivery;
            final Class<?> next = !delivery.getVideoDeliveries().isEmpty() ? ATrimVideo.class
                    : !delivery.getGreetingDeliveries().isEmpty() ? AAdjustGreeting.class : AAdjustPicture.class;
            this.activity.startActivity(new Intent(this.activity, next), ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity).toBundle());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        } else {
            ((AAdjustPicture) this.activity).sendDelivery();
        }
    }
}
