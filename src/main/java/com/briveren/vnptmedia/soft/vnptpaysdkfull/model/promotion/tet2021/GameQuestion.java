/*
 * Groups a list of GameContent items under an int id and a title string, with plain accessors.
 * contents is null until set, and setContents keeps the caller's list reference as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class GameQuestion implements Serializable{
    public List<GameContent> contents;
    public int id;
    public String title;

    public List<GameContent> getContents() {
        return contents;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(List<GameContent> contents) {
        this.contents = contents;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
