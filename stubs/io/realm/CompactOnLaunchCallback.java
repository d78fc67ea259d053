// Stand-in for Realm Java's io.realm.CompactOnLaunchCallback: asked on first open whether the file
// should be compacted (the in-memory store has no file, so it is never asked).
package io.realm;

public interface CompactOnLaunchCallback {
}
