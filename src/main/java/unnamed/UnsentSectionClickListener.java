/*
 * Forwards clicks on a view to one unsent-history section by calling its handleClick. Both
 * branches of the id switch make the same call, so the id does not change what a click does.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.utilities.history.HistoryUnsentSection;

public final class UnsentSectionClickListener implements View.OnClickListener {
    public final byte id;
    public final HistoryUnsentSection section;

    public UnsentSectionClickListener(HistoryUnsentSection historyUnsentSection, byte b) {
        this.id = b;
        this.section = historyUnsentSection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.section.handleClick();
                break;
            default:
                this.section.handleClick();
                break;
        }
    }
}
