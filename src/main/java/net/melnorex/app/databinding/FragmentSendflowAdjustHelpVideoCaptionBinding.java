package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentSendflowAdjustHelpVideoCaptionBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
