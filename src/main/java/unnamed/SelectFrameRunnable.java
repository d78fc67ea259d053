/*
 * Small UI updates for the frame selection fragment, chosen by kind. Kind 0 refreshes the whole
 * recipients adapter. Kind 1 enables Next only when at least one peer id is selected. Any other
 * kind enables Next unconditionally.
 */
package unnamed;

import net.melnorex.app.ui.activities.calendar.SelectFrameFragment;

public final class SelectFrameRunnable
  implements Runnable {

  public final byte kind;
  public final SelectFrameFragment fragment;
  public SelectFrameRunnable(SelectFrameFragment fragment, byte kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (kind) {
        case 0: fragment.recipientsAdapter.notifyDataSetChanged();
        return;
        case 1: {
          SelectFrameFragment fragment = this.fragment;
          fragment.binding.nextButton.setEnabled(!fragment.selectedPeerIds.isEmpty());
          return;
        }
        default: fragment.binding.nextButton.setEnabled(true);
    }
  }

}
