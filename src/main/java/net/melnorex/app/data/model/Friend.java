/*
 * Realm record of one paired peer, keyed by peer id. It holds the display name and place, screen
 * size, last-seen and protocol details, permission flags, sort order, and integer restore and
 * backup status codes with their error codes, and it links to a CloudBackup record. The accessors
 * are plain. The Origin and SyncState enums name values, while the origin and syncState fields are
 * plain strings that nothing here converts. isBackupEligible combines the backup status and its
 * error code into a single yes or no.
 */
package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class Friend extends RealmObject {
  public String  origin;
  /**
   * The field peerId is stored in the peerID column, which is the primary key.
   */
  @PrimaryKey @RealmField("peerID") public String  peerId;
  public String  syncState;

  public String name;
  public String place;

  public boolean isArchived;
  public int screenWidth;
  public int screenHeight;
  public long lastSeenMillis;
  public String lastSeenProtocol;
  /**
   * MediaUpdate.isDeliverableTo reads this value: a friend on version 7 or above can receive media
   * updates, and one below 7 cannot.
   */
  public int protocolVersion;

  public boolean hasPermissionSharePairingCode;
  public boolean hasSharePairingCodeHintBeenShown;
  public boolean hasPermissionViewPhotos;
  public boolean hasPremiumAccess;

  public int sortOrder;

  public int restoreStatus;
  public int restoreStatusError;
  public int backupStatus;
  public int backupStatusError;

  /**
   * The backupId string and the linked cloudBackup record are set separately, and nothing in this
   * class keeps the two in step.
   */
  public String backupId;
  public CloudBackup cloudBackup;

  //region [GETTERS AND SETTERS]
  public String getOrigin() {
    return origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public String getPeerId() {
    return peerId;
  }

  public void setPeerId(String peerId) {
    this.peerId = peerId;
  }

  public String getSyncState() {
    return syncState;
  }

  public void setSyncState(String syncState) {
    this.syncState = syncState;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPlace() {
    return place;
  }

  public void setPlace(String place) {
    this.place = place;
  }

  public boolean isArchived() {
    return isArchived;
  }

  public void setArchived(boolean archived) {
    this.isArchived = archived;
  }

  public int getScreenWidth() {
    return screenWidth;
  }

  public void setScreenWidth(int screenWidth) {
    this.screenWidth = screenWidth;
  }

  public int getScreenHeight() {
    return screenHeight;
  }

  public void setScreenHeight(int screenHeight) {
    this.screenHeight = screenHeight;
  }

  public long getLastSeenMillis() {
    return lastSeenMillis;
  }

  public void setLastSeenMillis(long lastSeenMillis) {
    this.lastSeenMillis = lastSeenMillis;
  }

  public String getLastSeenProtocol() {
    return lastSeenProtocol;
  }

  public void setLastSeenProtocol(String lastSeenProtocol) {
    this.lastSeenProtocol = lastSeenProtocol;
  }

  public int getProtocolVersion() {
    return protocolVersion;
  }

  public void setProtocolVersion(int protocolVersion) {
    this.protocolVersion = protocolVersion;
  }

  public boolean hasPermissionSharePairingCode() {
    return hasPermissionSharePairingCode;
  }

  public void setHasPermissionSharePairingCode(boolean hasPermissionSharePairingCode) {
    this.hasPermissionSharePairingCode = hasPermissionSharePairingCode;
  }

  public boolean hasSharePairingCodeHintBeenShown() {
    return hasSharePairingCodeHintBeenShown;
  }

  public void setHasSharePairingCodeHintBeenShown(boolean hasSharePairingCodeHintBeenShown) {
    this.hasSharePairingCodeHintBeenShown = hasSharePairingCodeHintBeenShown;
  }

  public boolean hasPermissionViewPhotos() {
    return hasPermissionViewPhotos;
  }

  public void setHasPermissionViewPhotos(boolean hasPermissionViewPhotos) {
    this.hasPermissionViewPhotos = hasPermissionViewPhotos;
  }

  public boolean hasPremiumAccess() {
    return hasPremiumAccess;
  }

  public void setHasPremiumAccess(boolean hasPremiumAccess) {
    this.hasPremiumAccess = hasPremiumAccess;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public int getRestoreStatus() {
    return restoreStatus;
  }

  public void setRestoreStatus(int restoreStatus) {
    this.restoreStatus = restoreStatus;
  }

  public int getRestoreStatusError() {
    return restoreStatusError;
  }

  public void setRestoreStatusError(int restoreStatusError) {
    this.restoreStatusError = restoreStatusError;
  }

  public int getBackupStatus() {
    return backupStatus;
  }

  public void setBackupStatus(int backupStatus) {
    this.backupStatus = backupStatus;
  }

  public int getBackupStatusError() {
    return backupStatusError;
  }

  public void setBackupStatusError(int backupStatusError) {
    this.backupStatusError = backupStatusError;
  }

  public String getBackupId() {
    return backupId;
  }

  public void setBackupId(String backupId) {
    this.backupId = backupId;
  }

  public CloudBackup getCloudBackup() {
    return cloudBackup;
  }

  public void setCloudBackup(CloudBackup cloudBackup) {
    this.cloudBackup = cloudBackup;
  }
  //endregion
  //region [NON-PERSISTENT VALUES]
  public enum Origin {
    SDG,
    MANAGED_PAIRINGS
  }

  public enum SyncState {
    ADD,
    ARCHIVED,
    COMMITTED
  }
  //endregion

  public Friend() {
  }

  @Override
  public final String toString() {
    // The text leaves out hasPremiumAccess, sortOrder and the cloud backup link. The int status
    // codes are printed inside quotes.
    return "Friend{" +
        "peerID='" + getPeerId() + '\'' +
        ", name='" + getName() + '\'' +
        ", place='" + getPlace() + '\'' +
        ", isArchived=" + isArchived() +
        ", screenWidth=" + getScreenWidth() +
        ", screenHeight=" + getScreenHeight() +
        ", lastSeenMilis=" + getLastSeenMillis() +
        ", lastSeenProtocol='" + getLastSeenProtocol() + '\'' +
        ", protocolVersion=" + getProtocolVersion() +
        ", hasPermissionSharePairingCode=" + hasPermissionSharePairingCode() +
        ", hasSharePairingCodeHintBeenShown=" + hasSharePairingCodeHintBeenShown() +
        ", hasPermissionViewPhotos=" + hasPermissionViewPhotos() +
        ", syncState='" + getSyncState() + '\'' +
        ", origin='" + getOrigin() + '\'' +
        ", restoreStatus='" + getRestoreStatus() + '\'' +
        ", restoreStatusError='" + getRestoreStatusError() + '\'' +
        ", backupStatus='" + getBackupStatus() + '\'' +
        ", backupStatusError='" + getBackupStatusError() + '\'' +
        ", backupId='" + getBackupId() + '\'' +
        '}';
  }

  public final boolean isBackupEligible() {
    // True only when the backup status is neither 0 nor 9 and the error is none of 8, 5 or 9. For
    // example, status 3 with error 0 gives true, status 3 with error 5 gives false, and status 0
    // gives false whatever the error.
    return getBackupStatus() != 0
        && getBackupStatus() != 9
        && getBackupStatusError() != 8
        && getBackupStatusError() != 5
        && getBackupStatusError() != 9;
  }
}
