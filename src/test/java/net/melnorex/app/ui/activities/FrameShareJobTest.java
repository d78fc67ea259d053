package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.text.format.DateUtils;

import com.obnefen.mdglib.MdgLib;

import java.time.Duration;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;

import org.junit.Test;

public class FrameShareJobTest extends FrameJourney {

    /**
     * Job: the frame's screen shows its place; left idle past the app's 30 s online window (the wall clock FriendHelper
     * reads and the main looper's clock), the connected frame still counts as online; it hands out a code for someone
     * else; the dialog shows it for the frame's name (place) with its expiry, still ahead, and its Send shares the code
     * with that expiry.
     */
    @Test
    public void shareFrameCode() throws Exception {
        frame.place = "Hall";
        paired(null);
        user.tap("Share");
        user.tap("Kitchen");
        UserJourney.find("Hall"); // the frame's screen shows its place
        for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        UserJourney.find("Online");
        user.tap("Share this frame");
        assertTrue(UserJourney.texts().toString(), UserJourney.await(() -> UserJourney.texts().contains("Send")));
        // the frame sends the code before it records the code's state
        assertTrue(UserJourney.await(() -> frame.pairingStates.stream().filter(s -> s.status == MdgLib.PairingStatus.mdg_pairing_otp_ready).count() > 1));
        MdgLib.PairingState shown = null;
        for (MdgLib.PairingState state : frame.pairingStates) {
            shown = state.status == MdgLib.PairingStatus.mdg_pairing_otp_ready ? state : shown;
        }
        assertTrue(shown.endTime > System.currentTimeMillis());
        String expiry = DateUtils.formatDateTime(user.current(), shown.endTime, DateUtils.FORMAT_ABBREV_ALL
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
        UserJourney.find(shown.otp.replaceAll("(..)", "$0 ").trim());
        UserJourney.find(user.current().getString(R.string.friend_share_confirm_desc_expiration, expiry));
        UserJourney.find("With this code someone else can connect to Kitchen (Hall).");
        user.tap("Send");
        String shared = UserJourney.outside.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Pairing code for Kitchen (Hall)\n") && shared.endsWith("\nValid until: " + expiry));
    }
}
