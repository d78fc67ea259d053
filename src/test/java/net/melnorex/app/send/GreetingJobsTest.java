package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import com.google.android.material.card.MaterialCardView;
import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AAdjustGreeting;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBMediaTransfer;
import org.junit.Test;

/** Making and sending a greeting. */
public class GreetingJobsTest extends SendScreens {

    /**
     * Job: greetings mode, after its intro, shows the photo as a greeting with its template and the templates to pick
     * from; the greeting of the picked template shows on the recipients screen and reaches the frame with its template.
     */
    @Test
    public void greetingOfAPhotoReachesTheFrame() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen");
        user.tap("Greetings");
        UserJourney.find("Send a greeting"); // the greetings intro
        UserJourney.find("Make a greeting card of one of your photos and send it to your frames.");
        user.tap("Show me");
        assertTrue("greeting not shown", UserJourney.await(() -> showsWhole(picker.binding.greetingsView) && picker.binding.greetingsView.getDrawable() != null));
        user.tap(picker.binding.greetingsTemplateList.getChildAt(0)); // the first template, by its cover
        View template = picker.binding.greetingsTemplateList.getChildAt(0);
        assertTrue("template not shown", showsWhole(template));
        assertTrue("template not marked picked", ((MaterialCardView) template.findViewById(R.id.card)).isChecked());
        AAddRecipients recipients = (AAddRecipients) user.tap(picker.binding.floatingActionButton); // a greeting of the photo shown
        long id = recipients.delivery.getId();
        assertTrue("greeting preview not shown", UserJourney.await(() -> showsWhole(recipients.binding.greetingsView) && recipients.binding.greetingsView.getDrawable() != null));
        AAdjustGreeting greeting = (AAdjustGreeting) sendTo(recipients);
        user.tap(greeting.binding.confirmButton);
        send(id, 1);
        FrameStandIn.Stored sent = frames.get(0).media.values().iterator().next();
        assertEquals(PBMediaTransfer.Media.Type.GREETING, sent.media.getType());
        assertEquals("zip", sent.media.getExtra(0).getFileExtension());
    }

    /** Whether the view shows whole on the screen, with a size. */
    static boolean showsWhole(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }
}
