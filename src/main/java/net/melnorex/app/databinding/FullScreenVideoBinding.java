package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FullScreenVideoBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }

}
