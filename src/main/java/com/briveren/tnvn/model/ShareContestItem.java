/*
 * Plain holder for an item's title, image path, id and point count, filled through its
 * constructors or setters; it carries no Gson annotations.
 */
package com.briveren.tnvn.model;

public class ShareContestItem {
public String id;
public String title, imagePath;
public int point;

public ShareContestItem(){

}
/**
 * Arguments come in the order title, imagePath, id, which is not the field order; point stays 0
 * here.
 */
public ShareContestItem( String title, String imagePath, String id) {
    this.title = title;
    this.imagePath = imagePath;
    this.id = id;
}
/**
 * Same as the three-argument form, but also sets point.
 */
public ShareContestItem( String title, String imagePath, String id,int point) {
    this.title = title;
    this.imagePath = imagePath;
    this.id = id;
    this.point = point;
}
public String getId() {
        return id;
    }

public void setId(String id) {
        this.id = id;
    }

public String getTitle() {
        return title;
    }

public void setTitle(String title) {
        this.title = title;
    }

public String getImagePath() {
        return imagePath;
    }

public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

public int getPoint() {
        return point;
    }

public void setPoint(int point) {
        this.point = point;
    }
}
