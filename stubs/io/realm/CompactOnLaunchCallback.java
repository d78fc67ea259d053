// Stand-in for Realm Java's io.realm.CompactOnLaunchCallback: asked on first open whether the file
// should be compacted (the in-memory store has no file, so its answer only is recorded).
package io.realm;

public interface CompactOnLaunchCallback {
}
