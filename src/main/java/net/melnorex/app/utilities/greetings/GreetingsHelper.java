/*
 * Empty class with no members or behaviour of its own.
 */
package net.melnorex.app.utilities.greetings;

public class GreetingsHelper {
}
