package net.melnorex.app.utilities.appupdate;

/**
 * Empty class in the update package, with no fields or methods.
 */
public class DialogHelper {

}
