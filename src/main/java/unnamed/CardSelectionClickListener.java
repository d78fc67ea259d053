/*
 * Click handler for a two-card choice: any click checks the second card and unchecks the first,
 * then sets each card's stroke from the checked field read back after setChecked.
 */
package unnamed;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import net.melnorex.app.databinding.DialogPermissionRemoteBinding;

public final class CardSelectionClickListener implements View.OnClickListener {
    public final DialogPermissionRemoteBinding binding;
    public final float strokeWidth;

    public CardSelectionClickListener(DialogPermissionRemoteBinding binding, float strokeWidth) {
        this.binding = binding;
        this.strokeWidth = strokeWidth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogPermissionRemoteBinding binding = this.binding;
        MaterialCardView secondOptionCard = binding.secondOptionCard;
        MaterialCardView firstOptionCard = binding.firstOptionCard;
        // Example: strokeWidth 2.5 gives 5 for the checked card and 2 for the other, since the int
        // cast truncates.
        secondOptionCard.setChecked(true);
        boolean secondChecked = secondOptionCard.checked;
        float width = this.strokeWidth;
        // A checked card gets a doubled stroke
        secondOptionCard.setStrokeWidth((int) (secondChecked ? width * 2.0F : width));
        firstOptionCard.setChecked(false);
        firstOptionCard.setStrokeWidth((int) (firstOptionCard.checked ? width * 2.0F : width));
    }
}
