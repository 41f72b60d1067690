/*
 * Bundles an int drawable reference with a title and a description for one help entry; the
 * constructor sets all three fields, and the m-prefixed public fields are read and written through
 * accessors named without the prefix.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common;

import java.io.Serializable;

public class HelpItem implements Serializable {
    public int mDrawable;
    public String mTitle;
    public String mDesc;

    public HelpItem(int drawable, String title, String desc) {
        mDrawable = drawable;
        mTitle = title;
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setDrawable(int mDrawable) {
        this.mDrawable = mDrawable;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
