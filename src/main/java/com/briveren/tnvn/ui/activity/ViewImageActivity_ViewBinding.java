/*
 * Fills the image viewer's back button, download button, pager and header text from a root view by
 * id, and sets them back to null on unbind. ButterKnife.bind(this) in ViewImageActivity.onCreate
 * reaches this constructor. Each lookup throws if its id is missing or the view has another type.
 * The pager is read from the id view_pager, whose name differs from the field's.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class ViewImageActivity_ViewBinding implements Unbinder {
    public ViewImageActivity target;

    public ViewImageActivity_ViewBinding(ViewImageActivity target, View source) {
        this.target = target;

        target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
        target.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewImageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ic_back = null;
        target.img_download = null;
        target.viewPager = null;
        target.headerName = null;
    }
}
