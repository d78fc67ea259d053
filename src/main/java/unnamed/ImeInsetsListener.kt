/*
 * Pads the view passed to the callback by the system bar insets. On Android 11 and later it also
 * sets the stored view's bottom margin to the keyboard height beyond the bottom bar.
 * Commit-content events go to InputConnectionCompat.a with the stored view.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

class ImeInsetsListener(private val view: View) : InputConnectionCompat.OnCommitContentListener, OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The parameter shadows the field, so padding goes to the callback's view while the margin
        // below changes the constructor's view.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val paddingBottom = systemBars.bottom
            val params = this.view.layoutParams as ViewGroup.MarginLayoutParams

            // Example: a 900 px keyboard over a 48 px bar gives an 852 px margin; with the
            // keyboard hidden, 0 - 48 is clamped to 0.
            params.bottomMargin = (imeHeight - paddingBottom).coerceAtLeast(0)
            this.view.layoutParams = params
        }
        // Returning CONSUMED keeps these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return androidx.core.view.inputmethod.InputConnectionCompat.a(view, inputContentInfo, flags, opts)
    }
}
