/*
 * Drives the gallery picker as a guest through its folder menu under partial media access. A
 * memory-card folder is chosen through the system folder picker, whose result is fed back by hand,
 * and then internal storage is chosen. The app is left and resumed, and the menu must then list
 * internal storage once and still select the card folder. MemoryCard answers the document queries
 * for the picked tree, and shown with collect find every text view in a window that shows a given
 * text.
 */
package net.melnorex.app.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.send.SendScreens;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.serverstub.ApiServerStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The gallery's folder menu with an external folder picked through the system's folder picker. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class GalleryExternalFolderTest {

    /** A memory card's documents: the picked folder "Holiday", with nothing in it. */
    public static class MemoryCard extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query whose path ends in "/children" gets an empty cursor with the requested
         * columns, so the picked folder lists no files; any other query gets one row describing
         * the folder itself.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/children")) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: row[i] = "Holiday"; break;
                    case DocumentsContract.Document.COLUMN_MIME_TYPE: row[i] = DocumentsContract.Document.MIME_TYPE_DIR; break;
                    // The same document id is used to build the tree URI in the test, so the row
                    // describes the folder that was picked.
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: row[i] = "1234-5678:Holiday"; break;
                    // Columns not named above, such as size or flags, read 0.
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return DocumentsContract.Document.MIME_TYPE_DIR; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    final UserJourney user = new UserJourney();

    /** The views with this text in the top window that shows it; a submenu shows its title above its entries. */
    static List<View> shown(String text) {
        List<View> found = new ArrayList<>();
        collect(UserJourney.find(text).getRootView(), text, found);
        return found;
    }

    private static void collect(View view, String text, List<View> found) {
        // contentEquals compares characters, so styled CharSequence text matches a plain String
        // with the same content.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /**
     * Job: with partial media access, the user picks a memory card folder through the folder picker, then the
     * internal storage; back in the gallery from another app, the folder menu lists each
     * folder once, and the card folder's entry selects it.
     */
    @Test
    public void pickedCardFolderIsSelectableAfterComingBack() throws Exception {
        ApiServerStandIn.onDefaultPort();
        // Only the user-selected visual media permission is granted, which is the partial access
        // case under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // Media rows come from SendScreens.MediaRows under "media", and the card's documents come
        // from MemoryCard under the external storage documents authority that the tree URI names.
        Robolectric.setupContentProvider(SendScreens.MediaRows.class, "media");
        Robolectric.setupContentProvider(MemoryCard.class, "com.android.externalstorage.documents");
        AGalleryPicker picker = (AGalleryPicker) user.guest("Ann");

        user.tap(picker.binding.listFoldersButton);
        user.tap("Other storage…");
        user.tap(shown("Other storage…").get(1)); // the entry below the submenu's title
        ShadowActivity.IntentForResult request;
        // Started activities are drained until one has request code 2057; any started before it
        // are skipped, and null means none carried that code.
        do request = shadowOf(picker).getNextStartedActivityForResult();
        while (request != null && request.requestCode != 2057);
        assertNotNull("no folder picker started; shown: " + UserJourney.texts(), request);
        Uri card = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "1234-5678:Holiday");
        // The tree URI is returned with RESULT_OK as the picked folder, with read and persistable
        // grant flags on the result intent.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(card)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        UserJourney.settle();
        assertEquals("Holiday", picker.binding.listFoldersButton.getText().toString());
        user.tap(picker.binding.listFoldersButton);
        user.tap(Environment.getExternalStorageDirectory().getName()); // the storage root's entry
        // The label is expected as "Internal storag...", 15 characters and an ellipsis, not the
        // directory name tapped just before.
        assertEquals("Internal storag...", picker.binding.listFoldersButton.getText().toString());

        // The menu is reopened only after leaving and returning, the point at which duplicate
        // entries are checked for.
        user.awayAndBack();
        user.tap(picker.binding.listFoldersButton);
        // Exactly one view may carry the storage root's name: after coming back, that entry must
        // not appear twice.
        assertEquals(1, shown(Environment.getExternalStorageDirectory().getName()).size());
        user.tap("Holiday");
        // The stored last selection must be the card's tree URI string, not a file path.
        assertEquals(card.toString(), LocalData.getInstance().getLastSelectedFolder().getPath());
        assertEquals("Holiday", picker.binding.listFoldersButton.getText().toString());
    }
}
