package unnamed;

import android.os.Bundle;
import android.view.View;

import net.melnorex.app.ui.activities.calendar.StepGuideFragment;
import net.melnorex.app.ui.fragments.FullImageDialogFragment;

/**
 * Opens the full-size image dialog for a step guide picture.
 */
public final class FullImageClickListener implements View.OnClickListener {
    /**
     * The fragment reference.
     */
    public final StepGuideFragment fragment;
    /**
     * The image resource id.
     */
    public final int imageResId;

    /**
     * Instantiates a new {@link FullImageClickListener}.
     *
     * @param fragment   The fragment reference.
     * @param imageResId The image resource id.
     */
    public FullImageClickListener(StepGuideFragment fragment, final int imageResId) {
        this.fragment = fragment;
        this.imageResId = imageResId;
    }

    @Override
    public final void onClick(View v) {
        FullImageDialogFragment dialog = new FullImageDialogFragment();
        Bundle args = new Bundle();
        // The dialog has to read the id back under the same "image_res_id" key.
        args.putInt("image_res_id", imageResId);
        dialog.setArguments(args);
        // The child fragment manager ties the dialog to this fragment's lifecycle. Every click
        // shows a new instance.
        dialog.show(fragment.getChildFragmentManager(), "FullImage");
    }
}
