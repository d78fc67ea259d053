/*
 * Count and total size of one file type within a backup's stats list.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

public class OnlineBackupStat {

    @SerializedName("fileType")
    public String fileType;

    @SerializedName("count")
    public int count;

    @SerializedName("totalSize")
    public long totalSize;
}
