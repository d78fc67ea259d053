/*
 * Declares an empty public class with no fields or methods.
 */
package net.melnorex.app.utilities.helpers;

public class StringHelper {
}
