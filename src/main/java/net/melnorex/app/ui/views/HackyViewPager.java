package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the full-screen frame media viewer (layout activity_full_screen_frame_media_viewer).
 * Its callers use it as a plain ViewPager.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
