/*
 * Collects the data of one contest entry: event and contest ids; candidate, city and account
 * names; a file name and path; text content; and a list of ProfileSubmissionRecyclerItem entries.
 * It has no Gson annotations and extends BaseModel. It is filled through its constructors or
 * setters, and toString prints it for logging.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileSubmissionModel extends BaseModel implements Serializable {
    public String accountName;
    public String candidateName;
    public String cityName;
    public String content;
    public long contestId;
    public String fileName;
    public String filePath;
    public long idEvent;
    /**
     * items starts as an empty list, so the no-argument constructor yields a non-null list. The
     * full constructor and setItems replace it with the caller's list reference, which may be null
     * and is shared, not copied.
     */
    public ArrayList<ProfileSubmissionRecyclerItem> items = new ArrayList();

    public ProfileSubmissionModel() {
    }

    /**
     * The argument order differs from the field order: idEvent and contestId come first, items is
     * eighth and accountName is last. Swapping the two leading longs still compiles, so the order
     * has to be checked at each call.
     */
    public ProfileSubmissionModel(long idEvent, long contestId, String candidateName, String cityName, String fileName, String filePath, String content, ArrayList<ProfileSubmissionRecyclerItem> items, String accountName) {
        this.idEvent = idEvent;
        this.candidateName = candidateName;
        this.cityName = cityName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.content = content;
        this.items = items;
        this.contestId = contestId;
        this.accountName = accountName;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getCandidateName() {
        return this.candidateName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getContent() {
        return this.content;
    }

    public long getContestId() {
        return this.contestId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getIdEvent() {
        return this.idEvent;
    }

    public ArrayList<ProfileSubmissionRecyclerItem> getItems() {
        return this.items;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIdEvent(long idEvent) {
        this.idEvent = idEvent;
    }

    public void setItems(ArrayList<ProfileSubmissionRecyclerItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Prints idEvent, contestId, candidateName, cityName, fileName, filePath, content and
        // items. accountName is not part of the text. items prints through each
        // ProfileSubmissionRecyclerItem's own toString.
        StringBuilder builder = new StringBuilder("ProfileSubmissionModel{");
        builder.append("idEvent=");
        builder.append(this.idEvent);
        builder.append(", contestId=");
        builder.append(this.contestId);
        builder.append(", candidateName='");
        builder.append(this.candidateName).append('\'').append(", cityName='");
        builder.append(this.cityName).append('\'').append(", fileName='");
        builder.append(this.fileName).append('\'').append(", filePath='");
        builder.append(this.filePath).append('\'').append(", content='");
        builder.append(this.content).append('\'').append(", items=");
        builder.append(this.items);
        builder.append('}');
        return builder.toString();
    }
}
