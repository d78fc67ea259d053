package net.melnorex.app.ui.activities;

import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the recipients screen's flag "the app bar is not fully collapsed" for its fading edges.
 */
public final class ScrollStateListener implements AppBarLayout.OnOffsetChangedListener {
    public final AtomicBoolean appBarShown;

    public ScrollStateListener(AtomicBoolean appBarShown) {
        this.appBarShown = appBarShown;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.appBarShown.set(Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange());
    }
}
