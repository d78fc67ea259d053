/*
 * Draws fading edges whose strength is all or nothing, set per side by public flags, and fades
 * them toward a color that follows the day or night theme. Callers switch sides through
 * setFadingEdges, which also redraws the view.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class FadingEdgeView extends View {

	public boolean leftFaded = true;
	public boolean topFaded = true;
	public boolean rightFaded = true;
	public boolean bottomFaded = true;

	public FadingEdgeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Left and right are always switched off here. Every flag starts true, so the first call
	 * always redraws; later calls redraw only when top or bottom changes.
	 */
	public final void setFadingEdges(boolean top, boolean bottom) {
		if (leftFaded || topFaded != top || rightFaded || bottomFaded != bottom) {
			leftFaded = false;
			topFaded = top;
			rightFaded = false;
			bottomFaded = bottom;
			invalidate();
		}
	}

	@Override
	public float getBottomFadingEdgeStrength() {
		return bottomFaded ? 1 : 0;
	}

	@Override
	public float getLeftFadingEdgeStrength() {
		return leftFaded ? 1 : 0;
	}

	@Override
	public float getRightFadingEdgeStrength() {
		return rightFaded ? 1 : 0;
	}

	@Override
	public int getSolidColor() {
		// The fade color follows the night mode setting
		return getResources().getColor((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 2131100407 : 2131100435, null);
	}

	@Override
	public float getTopFadingEdgeStrength() {
		return topFaded ? 1 : 0;
	}
}
