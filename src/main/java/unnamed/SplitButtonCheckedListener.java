/*
 * Keeps a button's accessibility state description in step with its checked state inside a
 * MaterialSplitButton.
 */
package unnamed;

import android.content.res.Resources;

import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialSplitButton;

public final class SplitButtonCheckedListener
        implements MaterialButton.OnCheckedChangeListener {
    public final MaterialButton buttonTwo;
    public final MaterialSplitButton buttonOne;

    public SplitButtonCheckedListener(MaterialSplitButton materialSplitButton, MaterialButton materialButton) {
        this.buttonOne = materialSplitButton;
        this.buttonTwo = materialButton;
    }

    @Override
    public final void a(boolean z) {
        int i = MaterialSplitButton.C;
        Resources resources = this.buttonOne.getResources();
        // Checked picks the first resource ID and unchecked picks the second. The strings come
        // from the split button's resources but are set on the inner button.
        String string = resources.getString(z ? 2131952558 : 2131952557);
        ViewCompat.setStateDescription(this.buttonTwo, string);
    }
}
