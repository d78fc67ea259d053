package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.R;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.EditTextHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;

/**
 * One click listener shared by several screens. The mode decides which activity type this.activity
 * is cast to, so a mode paired with the wrong activity throws ClassCastException. Only mode 3 (the
 * user-name screen's picture menu) is kept; modes 0, 1, 2 and the default served another version.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final int mode;

    public ActivityClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 3:
                AEnterNameAtStartup startup = (AEnterNameAtStartup) this.activity;
                ProfilePictureOptionsMenuFragment fragment = startup.findPictureOptionsFragment();
                if (fragment != null) {
                    fragment.showOptions(startup, startup.nameBinding.profileHeader);
                }
                break;
        }
    }
}
