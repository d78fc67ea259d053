/*
 * Runs one of four actions on an image-adjust screen, chosen by the type byte given at
 * construction: scroll the binding's scroll view with fullScroll, refresh the UI, show the adjust
 * help dialog, or open the photo picker unless the selection is already full. Each instance holds
 * the activity it acts on, so it can be posted and run later on that screen.
 */
package unnamed;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Objects;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.sendflow.AAdjustImages;
import net.melnorex.app.ui.sendflow.HelpDialogHelper;
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.GallerySelectionManager;

public final class AdjustImagesRunnable implements Runnable {
    /**
     * Chooses the branch in run: 0, 1 and 2 map to fixed actions, and any other value falls
     * through to the picker branch.
     */
    public final byte type;

    public final AAdjustImages activity;

    public AdjustImagesRunnable(AAdjustImages activity, byte b) {
        this.type = b;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte b = this.type;
        AAdjustImages adjustImages = this.activity;
        switch (b) {
            case 0:
                int i = AAdjustImages.INITIAL_STATE;
                adjustImages.binding.scrollView.fullScroll(130);
                return;
            case 1:
                int i2 = AAdjustImages.INITIAL_STATE;
                adjustImages.updateUi();
                return;
            case 2:
                int i3 = AAdjustImages.INITIAL_STATE;
                PreviewFragmentViewModel previewFragmentViewModel = adjustImages.previewViewModel;
                Objects.requireNonNull(previewFragmentViewModel);
                // The dialog gets a task built on the preview view model, and requireNonNull above
                // makes a missing model fail here rather than inside that task. The returned
                // dialog is stored in the activity's helpDialog field.
                adjustImages.helpDialog = HelpDialogHelper.show(adjustImages, new ViewModelTask((byte) 0, previewFragmentViewModel));
                // Sets the shown flag in LocalData right after the dialog is created.
                LocalData.getInstance().putBoolean("KEY_IS_IMAGE_ADJUST_HELP_SHOWN", true);
                return;
            default:
                int i4 = AAdjustImages.INITIAL_STATE;
                GallerySelectionManager.getInstance();
                int selectionLimit = GallerySelectionManager.getSelectionLimit();
                adjustImages.sendFlowViewModel.getClass();
                // getClass on sendFlowViewModel throws NullPointerException if it is null. When
                // the selection already holds selectionLimit items or more, for example 10 items
                // with a limit of 10, a dialog task runs on the UI thread instead of the picker;
                // with 9 items the picker opens.
                if (SendFlowViewModel.getSelection().items.size() >= selectionLimit) {
                    adjustImages.sendFlowViewModel.getClass();
                    adjustImages.runOnUiThread(new DialogTask(adjustImages, (byte) 3));
                } else {
                    // The request limits the picker to images only.
                    adjustImages.mediaPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                }
                return;
        }
    }
}
