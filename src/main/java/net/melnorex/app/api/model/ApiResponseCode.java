/*
 * Declares no fields or methods, so it carries no codes of its own.
 */
package net.melnorex.app.api.model;

public class ApiResponseCode {
}
