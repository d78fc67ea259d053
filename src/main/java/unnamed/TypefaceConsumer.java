/*
 * Consumer that takes a loaded typeface and hands it, with the held view, to a static method on
 * AppCompatButton, AppCompatEditText or AppCompatTextView according to mode.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;

/**
 * Consumer that passes a loaded typeface to an AppCompat text view.
 *
 * type 0 = AppCompatButton, type 1 = AppCompatEditText, otherwise AppCompatTextView
 */
public final class TypefaceConsumer implements Consumer {
	public final byte mode;
	public final TextView view;

	public TypefaceConsumer(TextView view, byte mode) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final void accept(Object value) {
		// The value must be a Typeface and the held view must be of the class its mode targets, or
		// the matching cast throws ClassCastException.
		Typeface typeface = (Typeface)value;
		// Mode 0 targets buttons, mode 1 edit texts, and every other value text views.
		switch (this.mode) {
			case 0:
				AppCompatButton.a((AppCompatButton) this.view, typeface);
				break;
			case 1:
				AppCompatEditText.a((AppCompatEditText) this.view, typeface);
				break;
			default:
				AppCompatTextView.a((AppCompatTextView) this.view, typeface);
				break;
		}
	}
}
