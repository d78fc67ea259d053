/*
 * Clears the layout's error on the first touch and then detaches itself from the edit text, so it
 * runs only once; returning false lets the touch continue to normal handling.
 */
package net.melnorex.app.utilities;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Touch listener for removing an error from a TextInputLayout
 */
public final class ErrorClearTouchListener implements View.OnTouchListener {
    public final TextInputLayout layout;

    public ErrorClearTouchListener(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        layout.setError(null);
        layout.getEditText().setOnTouchListener(null);
        return false;
    }

}
