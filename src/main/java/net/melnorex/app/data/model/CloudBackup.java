/*
 * Realm record of one online backup, keyed by backupId, that mirrors a server-side OnlineBackup.
 * updateFromOnlineBackup copies the identifiers, flags, per-type counts and sizes, total size and
 * restore peer list onto an existing record, while keeping the latest last-activity date it has
 * seen. The other members are plain accessors, some under other names: the recovery key is kept in
 * label, and the picture and video size accessors use the matching total-size fields.
 */
package net.melnorex.app.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.api.model.OnlineBackupStat;

public class CloudBackup extends RealmObject {
  public String peerId;

  public String name;
  public String description;
  public boolean inSetup;
  public boolean enabled;
  public String accountId;
  /**
   * Primary key. updateFromOnlineBackup never writes it, so a record must already carry its id
   * before being refreshed.
   */
  @PrimaryKey public String backupId;
  public String label;
  public Date lastActivity;
  public int pictureCount;
  public long pictureTotalSize;
  public int videoCount;
  public long videoTotalSize;
  public long totalSize;
  public RealmList<String> restorePeerIds;

  public CloudBackup() {
    // The restore list starts empty rather than null, so updateFromOnlineBackup can clear and
    // refill it at once.
    restorePeerIds = new RealmList<>();
  }

  /**
   * Every field except backupId and label is overwritten from the online copy, apart from the
   * counts and sizes of file types missing from its stats.
   */
  public static void updateFromOnlineBackup(OnlineBackup onlineBackup, CloudBackup cloudBackup) {
    cloudBackup.setPeerId(onlineBackup.identifiers.peerId);
    cloudBackup.setAccountId(onlineBackup.identifiers.accountId);
    cloudBackup.setName(onlineBackup.name);
    cloudBackup.setDescription(onlineBackup.description);
    cloudBackup.setInSetup(onlineBackup.inSetup);
    cloudBackup.setEnabled(onlineBackup.enabled);

    // A known last activity is only replaced by a later one
    if (cloudBackup.getLastActivity() != null) {
      if (onlineBackup.lastActivity != null) {
        // after is strict, so an equal date leaves the record alone; for example, stored 10:00
        // with incoming 09:00 keeps 10:00, and an incoming null keeps the stored date.
        if (onlineBackup.lastActivity.after(cloudBackup.getLastActivity())) {
          cloudBackup.setLastActivity(onlineBackup.lastActivity);
        }
      }
    } else {
      // With no stored date the incoming one is taken as it is, even when that is null.
      cloudBackup.setLastActivity(onlineBackup.lastActivity);
    }

    // Only PICTURE and VIDEO entries are read and other file types are skipped. A type missing
    // from the list keeps its old count and size, and a type that appears twice ends with its last
    // entry.
    for (OnlineBackupStat stat : onlineBackup.stats) {
      if ("PICTURE".equals(stat.fileType)) {
        cloudBackup.setPictureCount(stat.count);
        cloudBackup.setPictureSize(stat.totalSize);
      } else if ("VIDEO".equals(stat.fileType)) {
        cloudBackup.setVideoCount(stat.count);
        cloudBackup.setVideoSize(stat.totalSize);
      }
    }

    cloudBackup.setTotalSize(onlineBackup.totalSize);

    // The list is replaced rather than merged, so peers no longer listed online are removed here
    // too.
    cloudBackup.getRestorePeerIds().clear();
    cloudBackup.getRestorePeerIds().addAll(onlineBackup.restorePeerIds);
  }

  public String getAccountId() {
    return accountId;
  }

  public void setInSetup(boolean inSetup) {
    this.inSetup = inSetup;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * The recovery key is kept in the label field, and setRecoveryKey and getRecoveryKey are the
   * accessors for it in this class.
   */
  public void setRecoveryKey(String label) {
    this.label = label;
  }

  public String getPeerId() {
    return peerId;
  }

  public void setLastActivity(Date lastActivity) {
    this.lastActivity = lastActivity;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public boolean isInSetup() {
    return inSetup;
  }

  /**
   * The video and picture size accessors read and write the videoTotalSize and pictureTotalSize
   * fields.
   */
  public void setVideoSize(long videoTotalSize) {
    this.videoTotalSize = videoTotalSize;
  }

  public void setRestorePeerIds(RealmList<String> restorePeerIds) {
    this.restorePeerIds = restorePeerIds;
  }

  public long getVideoSize() {
    return videoTotalSize;
  }

  public String getDescription() {
    return description;
  }

  public int getVideoCount() {
    return videoCount;
  }

  public void setPictureSize(long pictureTotalSize) {
    this.pictureTotalSize = pictureTotalSize;
  }

  public RealmList<String> getRestorePeerIds() {
    return restorePeerIds;
  }

  public long getTotalSize() {
    return totalSize;
  }

  public void setTotalSize(long totalSize) {
    this.totalSize = totalSize;
  }

  public void setVideoCount(int videoCount) {
    this.videoCount = videoCount;
  }

  public String getRecoveryKey() {
    return label;
  }

  public void setPictureCount(int pictureCount) {
    this.pictureCount = pictureCount;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getPictureCount() {
    return pictureCount;
  }

  public String getBackupId() {
    return backupId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setBackupId(String backupId) {
    this.backupId = backupId;
  }

  public long getPictureSize() {
    return pictureTotalSize;
  }

  public void setPeerId(String peerId) {
    this.peerId = peerId;
  }

  public Date getLastActivity() {
    return lastActivity;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
