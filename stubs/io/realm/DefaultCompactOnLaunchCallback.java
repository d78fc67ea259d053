// Stand-in for Realm Java's io.realm.DefaultCompactOnLaunchCallback: compact when the file is over
// 50 MB and less than half of it is in use.
package io.realm;

public class DefaultCompactOnLaunchCallback implements CompactOnLaunchCallback {
    @Override
    public boolean shouldCompact(long totalBytes, long usedBytes) {
        final long thresholdSize = 50 * 1024 * 1024;
        return (totalBytes > thresholdSize) && (((double) usedBytes / totalBytes) < 0.5);
    }
}
