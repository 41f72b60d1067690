/*
 * Serializable list entry that pairs a drawable resource id with a display name, filled in index
 * order by TvServiceCommon.getValues. Its fields are public, so the accessors are optional.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv;

import java.io.Serializable;

public class TvServiceItem implements Serializable {
    public int mDrawable;
    public String mName;

    public TvServiceItem(int drawable, String name) {
        mDrawable = drawable;
        mName = name;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public void setDrawable(int drawable) {
        mDrawable = drawable;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
