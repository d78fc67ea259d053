package net.melnorex.app.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Buttons of the trim screen: 0 plays from the play head, 1 plays the trimmed part again from its
 * start, 2 toggles the sound, 3 sends (asking for the notification permission first where the
 * system has one; the permission result then sends), 4 opens the plans, any other (the paywall
 * snackbar's OK) only lets the snackbar close.
 */
public final class TrimVideoClickListener implements View.OnClickListener {
    public final ATrimVideo activity;
    public final int kind;

    public TrimVideoClickListener(ATrimVideo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final ATrimVideo activity = this.activity;
        switch (this.kind) {
            case 0:
            case 1:
                if (activity.player == null) {
                    return;
                }
                if (this.kind == 1) {
                    activity.player.seekTo(activity.binding.videoTrimmer.getTrimTimeStart());
                }
                activity.binding.videoTrimmer.paused = false;
                activity.player.setPlayWhenReady(true);
                activity.setControlsVisible(false);
                break;
            case 2:
                activity.setMuted(!activity.muted, true);
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                } else {
                    activity.sendDelivery();
                }
                break;
            case 4:
                activity.startActivity(new Intent(activity, ASubscription.class));
                break;
            default:
                break;
        }
    }
}
