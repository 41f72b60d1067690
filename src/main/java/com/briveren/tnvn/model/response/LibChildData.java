package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.model.LibraryModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Content of an opened library folder: its subfolders and files.
 */
public class LibChildData implements java.io.Serializable {
    @SerializedName("parentFolder")
    public LibraryModel parentFolder;
    @SerializedName("folders")
    public List<LibraryModel> folders;
    @SerializedName("files")
    public List<LibraryListDetailModel> files;

    public LibChildData() {
    }

    public LibraryModel getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(LibraryModel parentFolder) {
        this.parentFolder = parentFolder;
    }

    public List<LibraryModel> getFolders() {
        return folders;
    }

    public void setFolders(List<LibraryModel> folders) {
        this.folders = folders;
    }

    public List<LibraryListDetailModel> getFiles() {
        return files;
    }

    public void setFiles(List<LibraryListDetailModel> files) {
        this.files = files;
    }
}
