package net.melnorex.app.utilities.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreference;

/**
 * An edit-text preference whose text is entered in the app's own material dialog; the dialog's
 * OK button stores the text through {@link #callChangeListener} and {@link #setText}.
 */
public class CustomEditTextPreference extends EditTextPreference {

    public CustomEditTextPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextPreference(@NonNull Context context) {
        super(context);
    }
}
