/*
 * Plain content record; @Data adds accessors, equals, hashCode, toString and a no-argument
 * constructor.
 */
package com.briveren.media.congress.model.entities;

import lombok.Data;

@Data
public class Content {
    public Long id;
    public String title;
    public String image;
    public String source;
    public Long viewCount;
    public String createTimeVal;
    public String updateTimeVal;
}
