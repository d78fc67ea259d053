/*
 * Declares an empty class in the push-messaging package, with no fields or methods.
 */
package net.melnorex.app.firebase_cloud_msg;

public class FirebaseTokenDelegate {}
