/*
 * Hides the terms-of-service error state in the accept dialog as soon as the box is checked.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import java.util.Objects;

import net.melnorex.app.databinding.DialogAcceptTosBinding;
import net.melnorex.app.utilities.DialogHelper;

public final class TosCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogAcceptTosBinding binding;
    public final ColorStateList colorStateList;

    public TosCheckChangeListener(DialogAcceptTosBinding dialogAcceptTosBinding, ColorStateList colorStateList) {
        this.binding = dialogAcceptTosBinding;
        this.colorStateList = colorStateList;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Objects.requireNonNull(compoundButton);
        // Unchecking does nothing, so a hidden error stays hidden until other code shows it again.
        // The stored color list is passed to the helper unchanged.
        if (z) {
            DialogHelper.setTosErrorVisible(this.binding, false, this.colorStateList);
        }
    }
}
