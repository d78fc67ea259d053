/*
 * Clears a text input layout's error on touch, then drops the edit text's touch listener.
 */
package net.melnorex.app.utilities;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorOnTouchListener implements View.OnTouchListener
{
	public final TextInputLayout layout;

	public ClearErrorOnTouchListener( final TextInputLayout layout )
	{
		this.layout = layout;
	}

	@Override
	public final boolean onTouch( final View view, final MotionEvent _void )
	{
		layout.setError( null );
		layout.getEditText().setOnTouchListener( null );
		// Returning false leaves the touch to normal handling.
		return false;
	}
}
