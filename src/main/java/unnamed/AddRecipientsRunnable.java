/*
 * Runs one of four UI steps for the add-recipients screen, chosen by the kind byte given at
 * construction. Kind 0 opens the image picker unless the send-flow state already holds as many
 * images as the gallery limit allows. Kind 1 refreshes the recipients view. Kind 2 sizes the ratio
 * layout to the loaded image and then posts a kind-3 instance of this class, which falls to the
 * default branch and resumes the postponed enter transition.
 */
package unnamed;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import net.melnorex.app.databinding.ActivityAddRecipientsBinding;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.GallerySelectionManager;

public final class AddRecipientsRunnable
  implements Runnable {

  public final byte kind;
  public final AAddRecipients recipients;
  public AddRecipientsRunnable(AAddRecipients recipients, byte kind) {
    this.kind = kind;
    this.recipients = recipients;
  }

  @Override
  public final void run() {
    switch (kind) {
        case 0: GallerySelectionManager.getInstance();
        int count = GallerySelectionManager.getSelectionLimit();
        // The check uses at-or-above, so a limit of 5 blocks the picker once the fifth image is
        // selected. At the limit, a kind-3 RecipientsUiTask runs on the UI thread instead.
        if ((SendFlowViewModel.getState().selectedImages.size() >= count)) {
          recipients.runOnUiThread(new RecipientsUiTask(recipients, (byte)3));
        } else {
          // Start the picker process
          recipients.pickImageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        }

        return;
        case 1: recipients.recipientsView.update(recipients.getRecipients());
        return;
        case 2: {
          ActivityAddRecipientsBinding binding = recipients.binding;
          binding.ratioLayout.setRatio(binding.imageView.getImageWidth(), recipients.binding.imageView.getImageHeight());
          // Posting makes the transition resume in a later message on the view's queue, after
          // setRatio has run, rather than inside this call.
          recipients.binding.ratioLayout.post(new AddRecipientsRunnable(recipients, (byte)3));
          return;
        }
        default: recipients.supportStartPostponedEnterTransition();
    }
  }

}
