/*
 * Clears a TextInputLayout's error on the first touch, then removes itself from the layout's
 * EditText so later touches skip it.
 */
package net.melnorex.app.utilities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingTouchListener implements View.OnTouchListener {
    public final TextInputLayout inputLayout;

    public ErrorClearingTouchListener(final TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(final View v, final MotionEvent event) {
        this.inputLayout.setError(null);
        this.inputLayout.getEditText().setOnTouchListener(null);
        // Returning false leaves the touch unconsumed, so the EditText still handles it as usual.
        return false;
    }
}
