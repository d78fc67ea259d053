package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivitySubscriptionActiveBinding implements ViewBinding {
    @Override public final View getRoot() { return null; }
}
