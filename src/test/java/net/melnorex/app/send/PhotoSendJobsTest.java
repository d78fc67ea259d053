package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AGalleryPicker;
import org.junit.Test;

/** Sending photos to frames (issue 19). */
public class PhotoSendJobsTest extends SendScreens {

    @Test
    public void photosReachBothFrames() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen", "Hall");
        user.tap(picker.binding.galleryRecyclerView.getChildAt(1).findViewById(R.id.selection_indicator));
        user.tap(picker.binding.galleryRecyclerView.getChildAt(2).findViewById(R.id.selection_indicator));
        AAddRecipients recipients = (AAddRecipients) user.tap(picker.binding.floatingActionButton);
        long id = recipients.delivery.getId();
        user.tap("Kitchen");
        user.tap("Hall");
        System.out.println("SCREEN " + user.tap(recipients.binding.sendButton) + " " + UserJourney.texts());
        user.tap("OK");
        user.tap("Send 2 photos");
        System.out.println("SCREEN " + user.current() + " " + UserJourney.texts());
        runSendService(id);
        UserJourney.await(() -> frames.get(0).media.size() == 2 && frames.get(1).media.size() == 2);
        for (net.melnorex.framestub.FrameStandIn f : frames) f.media.values().forEach(m -> System.out.println("MEDIA " + f.name + " " + m.media.getType() + " " + m.media.getCaption() + " " + m.data.size()));
        System.out.println("STATE " + delivery(id).getState() + " " + info(id).getState());
    }
}
