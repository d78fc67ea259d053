package net.melnorex.app.utilities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarHelper {

    /**
     * Slightly modified copy of Snackbar.make([...]) that also applies colors from the theme.
     *
     * @param view a view in which to search for a suitable parent
     * @param msg  the message to display in the snackbar
     */
    public static Snackbar makeSnackbar(Context context, View view, String msg, int duration) {
        final int[] snackbarLayoutId = {com.google.android.material.R.attr.snackbarButtonStyle, com.google.android.material.R.attr.snackbarTextViewStyle};
        ViewGroup parent = null;
        View v = view;
        // Loop through target view and its ancestors to find a suitable parent.
        do {
            // If the target view has a CoordinatorLayout parent, use it as the target view
            // so coordination can be done.
            if (v instanceof CoordinatorLayout) {
                parent = (ViewGroup) v;
                break;
            }
            // Use the first found FrameLayout in case we cannot find a CoordinatorLayout
            // up the hierarchy.
            if (v instanceof FrameLayout) {
                // FrameLayout is the parent of the ContentFrameLayout, so if we find
                // a FrameLayout with id android:id/content, we want to stop
                // its ancestors from being considered.
                if (v.getId() == android.R.id.content) {
                    parent = (ViewGroup) v;
                    break;
                } else {
                    // Continue searching up the hierarchy in case there is an outer
                    // CoordinatorLayout.
                    parent = (ViewGroup) v;
                }
            }
            // Each FrameLayout found overwrites parent. Without a CoordinatorLayout or content
            // frame, the outermost FrameLayout wins.
            if (v != null) {
                ViewParent p = v.getParent();
                v = p instanceof View ? (View) p : null;
            }
        } while (v != null);

        if (parent != null) {
            Context parentContext = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parentContext);
            // Reads two theme attributes. The mtrl layout is inflated only when both resolve;
            // otherwise the design layout is used.
            TypedArray a = parentContext.obtainStyledAttributes(snackbarLayoutId);
            int snackbarLayoutId2 = a.getResourceId(0, -1);
            int actionTextColorAlphaStyleId = a.getResourceId(1, -1);
            // Recycled right after reading, since both ids are already copied into locals.
            a.recycle();
            SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                    snackbarLayoutId2 != -1 && actionTextColorAlphaStyleId != -1
                            ? com.google.android.material.R.layout.mtrl_layout_snackbar_include
                            : com.google.android.material.R.layout.design_layout_snackbar_include,
                    parent,
                    false);
            Snackbar snackbar = Snackbar.make(parentContext, parent, msg, duration);
            ViewGroup it = (ViewGroup) snackbar.getView();

            ((SnackbarContentLayout) it.getChildAt(0)).getMessageView().setText(msg);

            // The duration is stored exactly as given, with no check.
            snackbar.setDuration(duration);

            // SET BACKGROUND COLOR
            int color = MaterialColors.getColor(view, android.R.attr.colorBackground);
            // The background follows the theme of view, while the text and action colors below
            // follow the theme of context.
            it.setBackgroundTintList(ColorStateList.valueOf(color));

            // SET TEXT COLOR
            color = MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, "Error finding text color for Snackbar");
            ((SnackbarContentLayout) it.getChildAt(0)).getMessageView().setTextColor(color);

            // SET ACTION COLOR
            color = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, "");
            ((SnackbarContentLayout) it.getChildAt(0)).getActionView().setTextColor(color);

            return snackbar;
        } else {
            // With no CoordinatorLayout or FrameLayout from view upward, no snackbar is built and
            // this branch throws.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }

    /**
     * The name callers use for {@link #makeSnackbar}.
     */
    public static Snackbar make(Context context, View view, String msg, int duration) {
        return makeSnackbar(context, view, msg, duration);
    }
}
