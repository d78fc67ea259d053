package net.melnorex.app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Spacing is kept even and at least 2, so that it splits into two equal halves between columns
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final byte spanCount;

    public SpacesItemDecoration(int spacing) {
        if (spacing < 2) {
            spacing = 2;
        } else if (spacing % 2 != 0) {
            spacing--;
        }
        this.spacing = spacing;
        // Fixed at 4 columns. It must match the grid's span count, or edge columns get inner
        // spacing.
        this.spanCount = 4;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // item position
        final int frontPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getAbsoluteAdapterPosition();

        // With spacing 10 and position 6: column 2 is a middle column and gets 5 on each side. The
        // top is 10 because position 6 is past the first row.
        final int column = frontPosition % this.spanCount;
        final int halfSpace = this.spacing / 2;

        outRect.top = (frontPosition >= this.spanCount) ? this.spacing : 0;
        outRect.bottom = 0;

        // the first column gets no left offset, the last column no right offset
        if (column == 0) {
            outRect.left = 0;
            outRect.right = halfSpace;
        } else if (column == this.spanCount - 1) {
            outRect.right = 0;
            outRect.left = halfSpace;
        } else {
            outRect.right = halfSpace;
            outRect.left = halfSpace;
        }
    }
}
