/*
 * Declares no fields or methods, so its instances carry no data.
 */
package net.melnorex.app.api.model;

public class TosInfo {
}
