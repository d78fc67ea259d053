/*
 * Handles a view click in one of four ways chosen by mode, with target cast to that mode's type: 0
 * toggles a recipient row's checkbox, 1 opens the gallery terms and policy link, 2 shows a popup
 * menu, and any other mode shows an error dialog on the recipients adapter's context.
 */
package net.melnorex.app.utilities;

import net.melnorex.app.databinding.ListitemRecipientEntryBinding;
import net.melnorex.app.ui.BindingAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import net.melnorex.app.R;

public final class ViewClickHandler implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ViewClickHandler(Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BindingAdapter.BindingViewHolder<?> viewHolder = (BindingAdapter.BindingViewHolder<?>)target;
                ((ListitemRecipientEntryBinding) viewHolder.binding).checkbox.toggle();
                break;
            case 1:
                Activity activity = (Activity)target;
                // ACTION_VIEW with the parsed URI lets the system choose an app that can display
                // the link.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.gallery_terms_and_policy_link))));
                break;
            case 2:
                PopupMenu popupMenu = (PopupMenu)target;
                popupMenu.show();
                break;
            default:
                RecipientsAdapter adapter = (RecipientsAdapter)target;
                DialogHelper.showErrorDialog(adapter.context);
                break;
        }
    }

}
