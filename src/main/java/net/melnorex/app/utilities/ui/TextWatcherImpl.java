/*
 * Adapts Android's three-step TextWatcher to a single callback run only after each change; the
 * before and during hooks stay empty. The callback field is an untyped Object checked with
 * instanceof, so either interface fits. An object implementing both is called as
 * AfterTextChangedCallback, and null or any other type leaves changes unreported.
 */
package net.melnorex.app.utilities.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands each change to one callback: a VoidTextChangedCallback hears that the
 * text changed, an AfterTextChangedCallback gets the new text.
 */
public class TextWatcherImpl implements TextWatcher {

    public interface VoidTextChangedCallback {
        void onTextChanged();
    }

    public interface AfterTextChangedCallback {
        void afterTextChanged(Editable text);
    }

    public Object callback;

    public TextWatcherImpl() {
    }

    public TextWatcherImpl(VoidTextChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callback instanceof AfterTextChangedCallback) {
            ((AfterTextChangedCallback) callback).afterTextChanged(s);
        } else if (callback instanceof VoidTextChangedCallback) {
            ((VoidTextChangedCallback) callback).onTextChanged();
        }
    }
}
