/*
 * Static helpers for activity layout: a side margin sized from usable screen shape, an unwrap from
 * any Context to its AppCompatActivity, and a one-second click guard.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class ViewHelper {

    public static int computeSideMargin(Activity activity) {
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Before the decor view has insets this yields null, and the exception is swallowed so the
        // full display size is used.
        try {
            @Nullable WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
            Objects.requireNonNull(insets);
            Insets values = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars());
            screenHeight -= values.top + values.bottom;
            screenWidth -= values.left + values.right;
        } catch (Exception exception) {}
        float constrainedMargin = 0;
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        // Measured in scaled pixels; e.g. 1080x1920 at 3.0 gives 280, so margin (400-280)/2*3 =
        // 180 px, under the 270 px cap.
        float heightDifference = (screenHeight - screenWidth) / scaledDensity;
        if (heightDifference < 400) {
            constrainedMargin = (400 - heightDifference) / 2 * scaledDensity;
            // In landscape the difference goes negative; 2000x1000 at 2.0 gives -500 and margin
            // 900, so the cap of 500 applies.
            if (constrainedMargin > screenWidth / 4.0F) {
                return screenWidth / 4;
            }
        }
        return (int)(constrainedMargin);
    }

    public static @Nullable AppCompatActivity getAppCompatActivity(Context context) {
        // Walks base contexts outward until an AppCompatActivity appears, or returns null once a
        // non-wrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public static void disableBriefly(View view) {
        view.setEnabled(false);
        // Posted to the view's queue, so the view re-enables after about 1000 ms.
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }
}
