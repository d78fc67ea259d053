/*
 * Shows a TextInputLayout's error icon only while its field lacks focus: gaining focus clears the
 * icon, and losing focus puts the stored drawable back.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class FocusErrorIconListener implements View.OnFocusChangeListener {

    public final TextInputLayout inputLayout;
    public final Drawable errorIcon;

    public FocusErrorIconListener(TextInputLayout textInputLayout, Drawable drawable) {
        this.inputLayout = textInputLayout;
        this.errorIcon = drawable;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Null clears the icon; if the stored drawable is itself null, the icon stays cleared in
        // both focus states.
        Drawable drawable = hasFocus ? null : this.errorIcon;
        inputLayout.setErrorIconDrawable(drawable);
    }
}
