/*
 * A floating action button shifted upward by half its height plus the large spacing dimension
 * after every layout. Every vertical offset is routed through the overridden offsetTopAndBottom.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.melnorex.app.R;

/**
 * A FAB that shifts its vertical offset up by half its height plus a margin.
 */
public class OffsetFloatingActionButton extends FloatingActionButton {

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int offset = 0;
        // A zero offset still passes through the override below, which alone produces the upward
        // shift.
        ViewCompat.offsetTopAndBottom(this, offset);
    }

    @Override
    public final void offsetTopAndBottom(int offset) {
        float horizontalMargin = getResources().getDimension(R.dimen.large_spacing);
        float verticalOffset = 0.5F * getHeight() + horizontalMargin;

        // Example: height 120 and spacing 16 give 76, so an offset of 0 becomes -76 and the button
        // moves up 76 pixels. The int cast truncates toward zero.
        int newOffset = (int) (offset - verticalOffset);
        super.offsetTopAndBottom(newOffset);
    }

    protected OffsetFloatingActionButton() {
        super(null, null);
    }

    public OffsetFloatingActionButton(Context context) {
        super(context);
    }

    public OffsetFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
