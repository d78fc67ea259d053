package net.melnorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.realm.Realm;

import java.util.UUID;

import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventResponse;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.ASettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The more tab: its settings entry opens the settings, the bottom bar moves between the tabs
 * without a new task, back leads to the photos tab, and unseen answers badge the interactions tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MoreMenuTest {

    @Test
    public void settingsEntryOpensTheSettings() {
        AMoreMenu menu = Robolectric.buildActivity(AMoreMenu.class).setup().get();
        menu.binding.settingLocation.getRoot().performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ASettings.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void photosTabBringsTheGalleryToTheFront() {
        AMoreMenu menu = Robolectric.buildActivity(AMoreMenu.class).setup().get();
        assertEquals(R.id.nav_more, menu.binding.navBar.getSelectedItemId());
        menu.binding.navBar.setSelectedItemId(R.id.nav_photos);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AGalleryPicker.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(next.getBooleanExtra("IS_TAB_ROOT", false));
    }

    @Test
    public void backLeadsToThePhotosTab() {
        AMoreMenu menu = Robolectric.buildActivity(AMoreMenu.class).setup().get();
        menu.getOnBackPressedDispatcher().onBackPressed();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AGalleryPicker.class.getName(), next.getComponent().getClassName());
        int clearTopSingleTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(clearTopSingleTop, next.getFlags() & clearTopSingleTop);
    }

    @Test
    public void unseenEventAnswerBadgesTheInteractionsTab() {
        AMoreMenu menu = Robolectric.buildActivity(AMoreMenu.class).setup().get();
        assertFalse(menu.binding.navBar.getOrCreateBadge(R.id.nav_interactions).isVisible());
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            CalendarEventResponse answer = r.createObject(CalendarEventResponse.class);
            answer.setId(UUID.randomUUID().toString());
            answer.isUnseen = true;
        });
        RealmHelper.getInstance().closeRealm(realm);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.binding.navBar.getOrCreateBadge(R.id.nav_interactions).isVisible());
    }
}
