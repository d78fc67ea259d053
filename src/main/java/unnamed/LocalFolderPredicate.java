/*
 * Predicate tied to one local folder that tests either a persisted URI permission or a media item
 * against that folder's path; the flag fixed at construction decides which type test expects.
 */
package unnamed;

import android.content.UriPermission;

import java.util.function.Predicate;

import net.melnorex.app.ui.views.ListFoldersButton;
import net.melnorex.app.utilities.media.LocalFolder;
import net.melnorex.app.utilities.media.LocalMedia;

public final class LocalFolderPredicate implements Predicate {
    private final byte $flag;
    private final LocalFolder folder;

    public LocalFolderPredicate(LocalFolder localFolder, byte flag) {
        this.$flag = flag;
        this.folder = localFolder;
    }

    @Override
    public final boolean test(Object value) {
        byte flag = this.$flag;
        LocalFolder localFolder = this.folder;
        switch (flag) {
            // Flags 0 and 1 both require the permission URI's string form to equal the path
            // exactly, so a trailing slash on only one side makes them differ.
            case 0:
                return ((UriPermission) value).getUri().toString().equals(localFolder.getPath());
            case 1:
                return ((UriPermission) value).getUri().toString().equals(localFolder.getPath());
            default:
                // This is a prefix test on whole path segments: a path "/a/b" matches files
                // under "/a/b/" but not "/a/bc/x.jpg".
                String path = localFolder.getPath();
                String location = ((LocalMedia) value).getLocation();
                return location.startsWith(path) && (location.length() == path.length()
                        || path.endsWith("/") || location.charAt(path.length()) == '/');
        }
    }
}
