/*
 * A settings row that inflates its own layout and exposes its subviews as fields. The title,
 * subtitle and icon are filled from XML attributes, and the methods adjust fading, a status icon
 * and a one-off background highlight.
 */
package net.melnorex.app.ui.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.color.MaterialColors;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ViewSettingButtonBinding;

import unnamed.AnimationUpdateListener2;

public class SettingButtonView extends LinearLayout {

	public final TextView titleView;
	public final TextView subtitleView;
	public final ImageView primaryIcon;
	public final ImageView badgeIcon;
	public final TextView valueView;
	public final ImageView statusIcon;
	public final ViewSettingButtonBinding binding;
	public final ConstraintLayout root;

	public SettingButtonView(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		// The layout is inflated without attaching and then added explicitly, so that bind
		// receives the inflated root.
		View view = LayoutInflater.from(context).inflate(R.layout.view_setting_button, this, false);
		addView(view);
		binding = ViewSettingButtonBinding.bind(view);
		root = binding.root;
		titleView = binding.title;
		subtitleView = binding.subtitle;
		primaryIcon = binding.icon;
		badgeIcon = binding.badge;
		valueView = binding.value;
		statusIcon = binding.statusIcon;

		if (attributeSet != null) {
			// The indices read are 0 for the icon, 1 for the subtitle and 2 for the title; the
			// array is recycled once they are read.
			final TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.attrsTriple, 0, 0);
			final String text = attrs.getString(2);
			final String subtitleText = attrs.getString(1);
			final Drawable icon = attrs.getDrawable(0);
			binding.title.setText(text);
			// A missing or empty subtitle is GONE, so it takes no space under the title.
			if (subtitleText != null && subtitleText.length() > 0) {
				binding.subtitle.setVisibility(VISIBLE);
				binding.subtitle.setText(subtitleText);
			} else {
				binding.subtitle.setVisibility(GONE);
			}
			if (icon != null) {
				binding.icon.setImageDrawable(icon);
			}

			attrs.recycle();
		}
	}

	/**
	 * Faded items drop to 50% opacity on the icon, text, end container and status icon; the row
	 * background is untouched.
	 */
	public void setFaded(final boolean faded) {
		final float alpha = faded ? .5f : 1f;
		binding.icon.setAlpha(alpha);
		binding.textContainer.setAlpha(alpha);
		binding.endContainer.setAlpha(alpha);
		binding.statusIcon.setAlpha(alpha);
	}

	/**
	 * The background is set to the surface color at once. After a 1500 ms delay it is interpolated
	 * over 800 ms to the window background color. The update listener receives each interpolated
	 * value.
	 */
	public final void animateBackground() {
		final int originalColor = MaterialColors.getColor(SettingButtonView.this, R.attr.colorSurfaceContainerHigh);
		root.setBackgroundColor(originalColor);
		final ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), originalColor, MaterialColors.getColor(SettingButtonView.this, android.R.attr.colorBackground));
		animator.addUpdateListener(new AnimationUpdateListener2((byte) 2, SettingButtonView.this));
		animator.setDuration(800);
		animator.setStartDelay(1500);
		animator.start();
	}

	/**
	 * status is a drawable resource id. Clearing the color filter lets the drawable's own colors
	 * show.
	 */
	public void setStatusIcon(final int status) {
		if (statusIcon == null) {
			return;
		}

		statusIcon.setVisibility(VISIBLE);
		statusIcon.setImageResource(status);
		statusIcon.clearColorFilter();
	}
}
