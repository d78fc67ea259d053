// Stand-in for Realm Java's io.realm.ObjectChangeSet: what a commit changed on one stored object.
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();

    String[] getChangedFields();

    boolean isFieldChanged(String fieldName);
}
