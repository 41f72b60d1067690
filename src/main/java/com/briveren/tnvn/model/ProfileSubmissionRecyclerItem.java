/*
 * Represents one media entry in a submission list. It pairs an int file type with a media path,
 * plus an id and a checked flag that callers set separately.
 */
package com.briveren.tnvn.model;

public class ProfileSubmissionRecyclerItem {
    public int fileType;
    public String id;
    public boolean isChecked;
    public String mediaPath;

    public ProfileSubmissionRecyclerItem() {
    }

    /**
     * Leaves id null and isChecked false. toString prints only fileType and mediaPath, under the
     * label RecyclerViewItem.
     */
    public ProfileSubmissionRecyclerItem(int fileType, String mediaPath) {
        this.fileType = fileType;
        this.mediaPath = mediaPath;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getId() {
        return this.id;
    }

    public String getMediaPath() {
        return this.mediaPath;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    @Override
    public String toString() {
        return new StringBuilder("RecyclerViewItem{File Type =").append(this.fileType).append(", mediaPath=").append(this.mediaPath).append('}').toString();
    }
}
