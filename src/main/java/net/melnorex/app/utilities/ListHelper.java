/*
 * An empty class: it declares no fields or methods.
 */
package net.melnorex.app.utilities;

public class ListHelper {
}
