/*
 * Declares an empty class with no fields or methods.
 */
package net.melnorex.app.utilities;

public class Assertions {
}
