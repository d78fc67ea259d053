package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of the full image dialog (layout dialog_full_image). Its callers only set the image
 * resource.
 */
public class ZoomableImageView extends AppCompatImageView {

	public ZoomableImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
