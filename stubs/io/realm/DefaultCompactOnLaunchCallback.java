// Stand-in for Realm Java's io.realm.DefaultCompactOnLaunchCallback: compact when the file is over
// 50 MB and less than half of it is in use (never asked here).
package io.realm;

public class DefaultCompactOnLaunchCallback implements CompactOnLaunchCallback {
}
