/*
 * Click handler for the help dialog's buttons. Kind 0 delegates to the dialog's back-pressed
 * callback. Any other kind moves the pager forward one page with animation, or, on the last page,
 * dismisses the dialog and runs onFinished.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.sendflow.HelpDialogHelper;

public final class HelpDialogClickListener
  implements View.OnClickListener {

  public final byte kind;
  public final HelpDialogHelper.HelpDialogBase dialog;
  public HelpDialogClickListener(HelpDialogHelper.HelpDialogBase dialog, byte kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
        case 0: dialog.backPressedCallback.handleOnBackPressed();
        return;
        default: {
          // With 3 pages, positions 0 and 1 advance and position 2 finishes. A pager with no
          // adapter throws NullPointerException here.
          if (dialog.binding.viewPager.getCurrentItem() >= (dialog.binding.viewPager.getAdapter()).getItemCount() - 1) {
            dialog.dismiss();
            dialog.onFinished.run();
          } else {
            dialog.binding.viewPager.setCurrentItem(dialog.binding.viewPager.getCurrentItem() + 1, true);
          }
        }
    }
  }

}
