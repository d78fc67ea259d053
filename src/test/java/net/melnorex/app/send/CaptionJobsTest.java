package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaUpdate;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.app.ui.activities.AddRecipientsTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Writing a caption for a sent photo (issue 7). */
public class CaptionJobsTest extends SendScreens {

    /** The caption dialog of a history item, its text typed and OK pressed. */
    private static void caption(AHistoryItem item, String text) {
        item.onOptionsItemSelected(new RoboMenuItem(R.id.recipients_menu_item));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edittext_caption)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Job: an empty caption for a photo without one sends nothing; a caption goes to the photo's frame as a media update. */
    @Test
    public void captionIsSentToThePhotosFrameAndAnEmptyOneIsNot() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(AddRecipientsTask.deliveryOf(List.of(photo("C.jpg", 7).getPath()), null, Delivery.MediaSource.SOURCE_INTERNAL));
            long id = LocalData.getInstance().getImageId().modelId;
            AHistoryItem item = Robolectric.buildActivity(AHistoryItem.class, new Intent(app, AHistoryItem.class).putExtra("HISTORY_DELIVERY_ID", id)).setup().get();
            String peer = frame(12); // once the screen has switched the peer link on (frame() switches it off)
            realm.executeTransaction(r -> delivery(r, id).getRecipients().add(FriendRepository.getFriendByPeerId(r, peer)));
            caption(item, "");
            assertNull(sendService());

            caption(item, " Happy birthday ");
            Intent sent = sendService();
            long captionId = sent.getLongExtra("DELIVERY_ID", id);
            assertNotEquals(id, captionId);
            MediaUpdate update = delivery(realm, captionId).getMediaUpdates().get(0);
            assertEquals("Happy birthday", update.getMediaDeliveryInfo().getComment());
            assertEquals(peer, update.getDeliveryInfo().getRemainingRecipients().get(0).getPeerId());
        }
    }

    private static Delivery delivery(Realm realm, long id) {
        return net.melnorex.app.data.DeliveryRepository.findDelivery(realm, new Delivery.DeliveryId(id));
    }
}
