package net.melnorex.app.utilities.ui;

import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows and clears the error state of the app's text fields. A field styled by applyStyle loses its
 * error as soon as the user types again.
 */
public class TextFieldStyler {

    public static void applyStyle(TextInputLayout layout) {
        setOnTextChanged(layout, null);
    }

    /**
     * On each change of the field's text the error is cleared, then the given check (may be null)
     * runs.
     */
    public static void setOnTextChanged(TextInputLayout layout, Runnable onChanged) {
        EditText editText = layout.getEditText();
        if (editText == null) {
            return;
        }
        TextWatcherImpl watcher = new TextWatcherImpl();
        watcher.callback = (TextWatcherImpl.AfterTextChangedCallback) (Editable text) -> {
            clearError(layout);
            if (onChanged != null) {
                onChanged.run();
            }
        };
        editText.addTextChangedListener(watcher);
    }

    public static void showError(TextInputLayout layout, String message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    public static void clearError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    public static void reset(TextInputLayout layout) {
        clearError(layout);
    }

    public static void resetError(TextInputLayout layout) {
        clearError(layout);
    }

    // Keeps an error shown only while the field still has one
    public static void updateStyle(TextInputLayout layout) {
        layout.setErrorEnabled(layout.getError() != null);
    }
}
