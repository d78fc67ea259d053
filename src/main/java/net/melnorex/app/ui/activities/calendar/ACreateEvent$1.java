package net.melnorex.app.ui.activities.calendar;

import android.text.Editable;
import android.text.TextWatcher;

class ACreateEvent$1 implements TextWatcher {
    public final ACreateEvent activity;

    public ACreateEvent$1(ACreateEvent activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only non-blank text clears the error, so whitespace-only input leaves it shown.
        if (text != null && !text.toString().trim().isEmpty()) {
            ACreateEvent createEvent = this.activity;
            createEvent.binding.titleInputLayout.setError(null);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
}
