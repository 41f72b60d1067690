/*
 * An ImageView that loads a remote image with Glide and decodes it at the view's own size, taken
 * from a positive layout-params dimension or else from the measured size; loadWithAspectRatio
 * derives the height from the width instead. When no usable size exists yet, the URL waits in
 * imageUrl and onSizeChanged repeats the load with the stored listener, cache and ratio settings.
 * onDraw skips recycled bitmaps.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

public class LoadingImageView extends ImageView {

	public ScaleType scaleType;
	public String imageUrl;
	public RequestListener<Bitmap> requestListener;
	public boolean skipMemoryCache;
	public DiskCacheStrategy loadStrategy;
	public double aspectRatio = 0;
	public static final String TAG = LoadingImageView.class.getSimpleName();

	public LoadingImageView(Context context) {
		this(context, null);
	}

	public LoadingImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Use don't get ScaleType when callAPI method setScaleType, So need
		// read attr and check again
		int scaleTypeIndex = -1;
		if (attrs == null) {
			scaleTypeIndex = -1;
		} else {
			final TypedArray a = getResources().obtainAttributes(attrs,
					new int[] { android.R.attr.scaleType });
			scaleTypeIndex = a.getInt(0, -1);
			a.recycle();
		}
		// Without an explicit scaleType attribute the field records FIT_XY; otherwise it records
		// the type the ImageView constructor already parsed from attrs.
		if (scaleTypeIndex == -1) {
			this.scaleType = ScaleType.FIT_XY;
		} else {
			this.scaleType = super.getScaleType();
		}
	}

	public void loadImage(Context context, String url,
			RequestListener requestListener2, ScaleType scaleType,
			boolean skipMemoritCache, DiskCacheStrategy strategy) {

		// Stored in fields so that a deferred retry from onSizeChanged can reuse them.
		this.requestListener = requestListener2;
		this.skipMemoryCache = skipMemoritCache;
		this.loadStrategy = strategy;

		if (url == null) {
			return;
		}

		int width = 0;
		int height = 0;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed pixel size comes from layout
		// params; otherwise the measured size is used, which is 0 before the first layout.
		if (layoutParams != null && layoutParams.width > 0) {
			width = layoutParams.width;
		} else {
			width = super.getMeasuredWidth();
		}
		if (layoutParams != null && layoutParams.height > 0) {
			height = layoutParams.height;
		} else {
			height = super.getMeasuredHeight();
		}

		if (width > 0 && height > 0) {
			int maxSize = WalletUtils.getMaxTextureSize();
			// Only the height is capped: with a maximum texture size of 4096, a 300 by 5000
			// request becomes 300 by 4096, and a reported maximum of 0 disables the cap.
			if (height > maxSize && maxSize != 0) {
				height = maxSize;
			}

			// When loadImageIfActive returns false, the method returns without storing the URL, so
			// no retry follows on resize.
			if (!WalletUtils.loadImageIfActive(context, this)) {
				return;
			}

			RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url).skipMemoryCache(this.skipMemoryCache)
					.override(width, height).listener(this.requestListener);
			if (this.loadStrategy != null) {
				builder = builder.diskCacheStrategy(this.loadStrategy);
			}
			builder.into(this);

		} else {
			this.imageUrl = url;
			Logger.log(TAG, LogCategory.COMMON,
					LoadingImageView.class.getSimpleName()
							+ "must have specific size");
		}
	}

	public void loadWithAspectRatio(Context context, String url,
			RequestListener requestListener2, double aspectRatio) {
		this.requestListener = requestListener2;
		this.aspectRatio = aspectRatio;
		if (url == null) {
			return;
		}

		int width = 0;
		int height = 0;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams != null && layoutParams.width > 0) {
			width = layoutParams.width;
		} else {
			width = super.getMeasuredWidth();
		}

		// The height follows the width and is truncated: width 720 with ratio 0.5 gives 360, and a
		// ratio of 0 gives height 0, which takes the deferred branch.
		height = (int) (aspectRatio * width);

		if (width > 0 && height > 0) {
			int maxSize = WalletUtils.getMaxTextureSize();
			if (height > maxSize && maxSize != 0) {
				height = maxSize;
			}

			if (!WalletUtils.loadImageIfActive(context, this)) {
				return;
			}

			// Unlike loadImage, the memory cache is always used and no disk strategy is applied,
			// so Glide's default holds.
			Glide.with(context).asBitmap().load(url).skipMemoryCache(false).override(width, height)
					.listener(this.requestListener).into(this);

		} else {
			this.imageUrl = url;
			Logger.log(TAG, LogCategory.COMMON,
					LoadingImageView.class.getSimpleName()
							+ "must have specific size");
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		try {
			BitmapDrawable drawable = (BitmapDrawable) getDrawable();
			if (drawable != null) {
				Bitmap bitmap = drawable.getBitmap();
				// Drawing a recycled bitmap makes Canvas throw, so the frame is skipped and only a
				// warning is logged.
				if (bitmap != null && bitmap.isRecycled()) {
					Logger.warn(TAG, LogCategory.UI, "Bitmap is recycled.");
					return;
				}
			}
		} catch (ClassCastException ex) {
			super.onDraw(canvas);
			return;
		}
		super.onDraw(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs only when the size really changed and a URL is pending; imageUrl is cleared first
		// so each pending URL is retried once, and a retry that still lacks a size stores it
		// again.
		if ((w != oldw || h != oldh) && !TextUtils.isEmpty(imageUrl)) {
			String localImageUrl = imageUrl;
			imageUrl = null;

			double localAspectRatio = aspectRatio;

			Context context = getContext();
			RequestListener<Bitmap> listener = requestListener;
			// loadImage does not reset the ratio field, so the retry path follows whichever
			// nonzero ratio was last set.
			if (localAspectRatio != 0) {
				loadWithAspectRatio(context, localImageUrl, listener,
						aspectRatio);
			} else {
				loadImage(context, localImageUrl, listener, scaleType,
						skipMemoryCache, loadStrategy);
			}
		}
	}
}
