/*
 * Makes random long ids from the low half of a random UUID.
 */
package net.melnorex.app.data;

import java.util.UUID;

public class DataRepository {
	public static long generateRandomId() {
		return UUID.randomUUID().getLeastSignificantBits();
	}
}
