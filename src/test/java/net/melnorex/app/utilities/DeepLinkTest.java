/*
 * Checks two link parsers against the same inputs: a DeepLink class in this package that exposes
 * an action string and a params map, and the deeplink package's DeepLinkFactory, which returns
 * typed link objects or null.
 */
package net.melnorex.app.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.utilities.deeplink.DeepLink.DeepLinkFactory;
import net.melnorex.app.utilities.deeplink.DeepLink.FrameActionLink;
import net.melnorex.app.utilities.deeplink.DeepLink.PairingLink;
import net.melnorex.app.utilities.deeplink.DeepLink.UnknownDeepLink;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pairing a frame from a link rests on these two parsers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkTest {

    @Test
    public void pairLinkGivesActionAndCode() {
        // The action is expected in lower case from the last path segment "Pair", and the fragment
        // key "Code" is read back as "code", so keys are lower-cased while values such as "AB12cd"
        // keep their case.
        DeepLink link = new DeepLink("https://melnorex.net/app/Pair#Code=AB12cd&src=qr");
        assertEquals("pair", link.action);
        assertEquals("AB12cd", link.params.get("code"));
        assertEquals("qr", link.params.get("src"));

        net.melnorex.app.utilities.deeplink.DeepLink scanned =
                DeepLinkFactory.parse("https://melnorex.net/app/Pair#Code=AB12cd&src=qr");
        assertTrue(scanned instanceof PairingLink);
        assertEquals("AB12cd", scanned.getParam("code"));
    }

    @Test
    public void parsersKeepLastValueAndSkipBarePairs() {
        // Trace: the fragment "x&k=1&k=2/3" splits on '&' into "x" (no '=', so dropped), "k=1" and
        // "k=2/3"; the later k wins with its slash kept, which leaves one entry.
        DeepLink link = new DeepLink("a/b/plus#x&k=1&k=2/3");
        assertEquals("plus", link.action);
        assertEquals("2/3", link.params.get("k"));
        assertEquals(1, link.params.size());

        net.melnorex.app.utilities.deeplink.DeepLink frame =
                DeepLinkFactory.parse("x/FrameAction#PeerId=p1&bare&id=other");
        assertEquals("p1", ((FrameActionLink) frame).getPeerId());
        // An unrecognised action gives the catch-all UnknownDeepLink, while an empty string gives
        // null instead of an object.
        assertTrue(DeepLinkFactory.parse("x/whatever") instanceof UnknownDeepLink);
        assertNull(DeepLinkFactory.parse(""));
    }
}
