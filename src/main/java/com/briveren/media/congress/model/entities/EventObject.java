/*
 * Holds a start string plus one optional payload. Each constructor fills a different subset and
 * leaves the other fields null. @Data supplies accessors, equals, hashCode and toString.
 */
package com.briveren.media.congress.model.entities;

import lombok.Data;

@Data
public class EventObject {
    public String start;
    public Content content;
    public LibraryCongressModel libraryCongressModel;
    public String provinceId;

    public EventObject(String start) {
        this.start = start;
    }

    public EventObject(String start, Content content) {
        this.start = start;
        this.content = content;
    }

    public EventObject(String start, LibraryCongressModel libraryCongressModel, String provinceId) {
        this.start = start;
        this.libraryCongressModel = libraryCongressModel;
        this.provinceId = provinceId;
    }
}
