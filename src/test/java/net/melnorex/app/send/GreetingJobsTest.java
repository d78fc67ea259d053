package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AAdjustGreeting;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.greetings.GreetingRepository;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Making and sending a greeting (issue 7). */
public class GreetingJobsTest extends SendScreens {

    /** Job: greetings mode makes a greeting of a photo with the first template from the assets; it is sent to the frame. */
    @Test
    public void greetingOfAPhotoIsMadeFromATemplateAndSent() throws Exception {
        LocalData.getInstance().putBoolean("KEY_IS_GREETINGS_INTRO_SHOWN", true);
        AGalleryPicker picker = Robolectric.buildActivity(AGalleryPicker.class).setup().get();
        waitIdle();
        String peer = frame(12);
        picker.binding.greetingsButton.performClick();
        AAddRecipients recipients = pickAndGoOn(picker);
        long id = recipients.delivery.getId();
        AAdjustGreeting greeting = (AAdjustGreeting) chooseFrameAndGoOn(recipients, peer);
        waitIdle();
        greeting.binding.confirmButton.performClick();
        Delivery sent = runSendService(id);
        assertEquals(GreetingRepository.getInstance().getTemplates(app).get(0).id, sent.getGreetingDeliveries().get(0).getTemplateId());
        assertEquals(peer, info(id).getRemainingRecipients().get(0).getPeerId());
    }
}
