package net.melnorex.app.ui;

import androidx.appcompat.widget.PopupMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.melnorex.app.utilities.LogHelper;

/**
 * Helper class for performing hacky operations on `PopupMenu`.
 */
public class PopupMenuHelper {
    // `PopupMenu` does not show the icons of its menu entries by default.
    // This forces them to be shown.
    public static void forceShowIcons(PopupMenu menu) {
        // Any reflection failure is caught, logged and recorded, never rethrown; the caller
        // carries on with a menu that may lack icons.
        try {
            // Find the private field `mPopup` in PopupMenu and make it accessible.
            Field[] fields = menu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    // If mPopup holds null, the next line throws NullPointerException, which ends
                    // in the catch below.
                    Object menuPopupHelper = field.get(menu);

                    // Call setForceShowIcon(true) on the popup helper via reflection
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());

                    // getMethod finds only public methods, including inherited ones.
                    Method methodSetForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    methodSetForceIcons.invoke(menuPopupHelper, true);

                    break;
                }
            }
        } catch (Exception exception) {
            LogHelper.logError("PopupMenuHelper", "Failed to force popup menu to show icons via reflection: " + exception.getMessage());
            LogHelper.recordException(exception);
        }
    }
}
