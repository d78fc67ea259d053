package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogGreetingsFramingBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        // Always returns null, so this binding supplies no root view.
        return null;
    }
}
