/*
 * Builds a ReactionCounterView on the app theme and feeds it lists of Reaction models to check
 * what it shows: whether it is visible, how many type icons sit in its icon container, and the
 * count text and its colour. The reaction helper sets each model's type from the protocol enum's
 * number and its sent flag, which the tests treat as unseen. The cases cover a mixed list with one
 * unseen reaction, a single seen reaction, and an empty list.
 */
package net.melnorex.app.ui.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.utilities.ColorHelper;
import net.melnorex.protocol.PBReaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reaction counter a history row shows for a recipient's reactions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class ReactionCounterViewTest {

    private Context context;
    private ReactionCounterView counter;

    @Before
    public void createCounter() {
        // Each test gets a fresh view on the app's theme, and ColorHelper reads the expected
        // colours from the same context.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Melnorex);
        counter = new ReactionCounterView(context, null);
    }

    private static Reaction reaction(PBReaction.Reaction.ReactionType type, boolean unseen) {
        Reaction reaction = new Reaction();
        // The type is stored as the enum's protocol number, not as the enum itself.
        reaction.setType(type.getNumber());
        // The sent flag carries the unseen state that the test names refer to.
        reaction.setSent(unseen);
        return reaction;
    }

    @Test
    public void unseenReactionsShowTwoTypesAndHighlightedCount() {
        ArrayList<Reaction> reactions = new ArrayList<>();
        // Four reactions: LOVE twice, SAD once and unseen, LAUGH once.
        reactions.add(reaction(PBReaction.Reaction.ReactionType.LOVE, false));
        reactions.add(reaction(PBReaction.Reaction.ReactionType.SAD, true));
        reactions.add(reaction(PBReaction.Reaction.ReactionType.LOVE, false));
        reactions.add(reaction(PBReaction.Reaction.ReactionType.LAUGH, false));

        counter.updateReactions(reactions);

        assertEquals(View.VISIBLE, counter.getVisibility());
        // Only the two most frequent types get an icon
        assertEquals(2, counter.iconContainer.getChildCount());
        // The count covers all four reactions, not only the two types that get icons.
        assertEquals("4", counter.countView.getText().toString());
        assertEquals(View.VISIBLE, counter.countView.getVisibility());
        // The single unseen SAD reaction is enough for the count to take the primary colour.
        assertEquals(ColorHelper.getPrimaryColor(context), counter.countView.getCurrentTextColor());
    }

    @Test
    public void singleSeenReactionShowsIconWithoutCount() {
        ArrayList<Reaction> reactions = new ArrayList<>();
        reactions.add(reaction(PBReaction.Reaction.ReactionType.SURPRISED, false));

        counter.updateReactions(reactions);

        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals(1, counter.iconContainer.getChildCount());
        // With a single reaction only its icon shows, and the count is hidden.
        assertEquals(View.GONE, counter.countView.getVisibility());

        // Seen reactions: the count keeps the default text colour
        reactions.add(reaction(PBReaction.Reaction.ReactionType.SURPRISED, false));
        // The same list gets a second seen SURPRISED reaction, so none of them is unseen.
        counter.updateReactions(reactions);
        assertEquals(ColorHelper.getTextColorPrimary(context), counter.countView.getCurrentTextColor());
    }

    @Test
    public void noReactionsHideTheCounter() {
        // An empty list hides the whole view and leaves no icons behind.
        counter.updateReactions(new ArrayList<>());

        assertEquals(View.GONE, counter.getVisibility());
        assertEquals(0, counter.iconContainer.getChildCount());
    }
}
