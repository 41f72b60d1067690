/*
 * Image view built on Fresco's SimpleDraweeView that drops layout requests raised while its image
 * is replaced. Each setImage override raises mBlockLayout, delegates to the superclass, then
 * lowers it. requestLayout ignores any call made while the flag is up, so swapping the picture
 * does not relayout the view tree.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class WalaImageView extends SimpleDraweeView {

    // Suppresses layout passes while the image content is being swapped.
    public boolean mBlockLayout;

    public WalaImageView(Context context) {
        super(context);
    }

    public WalaImageView(Context context, GenericDraweeHierarchy options) {
        super(context, options);
    }

    public WalaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WalaImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void requestLayout() {
        // The flag is public, so code outside this class can also hold it up. While it is true,
        // every layout request from this view is discarded rather than deferred.
        if (!mBlockLayout) {
            super.requestLayout();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBlockLayout = true;
        super.setImageBitmap(bm);
        mBlockLayout = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mBlockLayout = true;
        super.setImageDrawable(drawable);
        mBlockLayout = false;
    }

    @Override
    public void setImageResource(int resId) {
        mBlockLayout = true;
        super.setImageResource(resId);
        mBlockLayout = false;
    }

    @Override
    public void setImageURI(Uri uri) {
        mBlockLayout = true;
        super.setImageURI(uri);
        mBlockLayout = false;
    }
}
