/*
 * Holds an action entry with an int id, a label text and an int drawableID, set by the constructor
 * or the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

public class ForgetPasswordActionModel  {

    public int id;
    public String text;
    public int drawableID;

    public ForgetPasswordActionModel() {
    }

    /**
     * Takes drawableID before text, the reverse of the field declarations.
     */
    public ForgetPasswordActionModel(int id, int drawableID, String text) {
        this.id = id;
        this.drawableID = drawableID;
        this.text = text;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
