/*
 * Lets the user crop one image file and hands the chosen region back to the caller as an activity
 * result. The activity reads the image path, a fixed-bound flag and an aspect ratio from its
 * launch extras and passes them as arguments to an inner fragment that fills the window content.
 * The fragment builds its views in onCreateView, then in onActivityCreated reads the arguments,
 * configures the crop view and loads a sampled, rotation-corrected bitmap. Done returns either the
 * original path, the path of a newly saved JPEG, or a cancel result. The result uses the same
 * image_path key as the launch extra.
 */
package vn.briveren.ott.view.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.download.ContextHolder;
import app.util.AppHelper;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.utils.ImageUtils;
import vn.briveren.ott.utils.image.CropUtils;
import vn.briveren.ott.utils.image.ImageResizer;
import vn.briveren.ott.utils.image.cropper.CropImageView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class CropImageActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.crop_image);
		Bundle bundle = getIntent().getExtras();
		String imagePath = "";
		//default

		boolean fixBound = false;
		// These defaults apply when the intent has no extras; the ratio only reaches the crop view
		// when fix_bound is true.
		int aspectRatioX = 1;
		int aspectRatioY = 1;
		if (bundle != null) {
			imagePath = bundle.getString("image_path");
			fixBound = bundle.getBoolean("fix_bound", false);
			aspectRatioX = bundle.getInt("aspect_ratio_x", 1);
			aspectRatioY = bundle.getInt("aspect_ratio_y", 1);
		}
		if (TextUtils.isEmpty(imagePath)) {
			finish();
		}
		// The fragment replaces whatever sits in the window content container, so the activity
		// inflates no layout of its own.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(android.R.id.content,
				CropImageFragment.newInstance(imagePath, fixBound, aspectRatioX, aspectRatioY));
		transaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// The up button closes the screen without calling setResult, so the caller receives the
		// default canceled result.
		if (i == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

///////////////////////////////////////////////////////////////////////////
// CropImageView Fragment
///////////////////////////////////////////////////////////////////////////
	public static class CropImageFragment extends BaseFragment implements View.OnClickListener {

		public static final int ROTATE_NINETY_DEGREES = 90;
		public CropImageView mCropImageView;
		public ImageButton mCancel;
		public ImageButton mRotate;
		public ImageButton mFlipHorizontal;
		public ImageButton mFixBound;
		public ImageButton mUnFixBound;
		public ImageButton mDone;
		public String imagePath;
		public boolean fixBound = false;
		public int aspectRatioX = 1;
		public int aspectRatioY = 1;

		/**
		 * Stores the launch values in the fragment arguments under the same keys the activity
		 * read, so they come back with the fragment if it is recreated.
		 */
		public static CropImageFragment newInstance(String imagePath, boolean fixBound, int aspectRatioX, int aspectRatioY) {
			CropImageFragment f = new CropImageFragment();
			Bundle args = new Bundle();
			args.putString("image_path", imagePath);
			args.putBoolean("fix_bound", fixBound);
			args.putInt("aspect_ratio_x", aspectRatioX);
			args.putInt("aspect_ratio_y", aspectRatioY);
			f.setArguments(args);
			return f;
		}

		/**
		 * Decodes the file sampled against the screen width and height; a null path returns null
		 * without decoding.
		 */
		private Bitmap getBitmap(String filePath)
		{
			AppLog.tagApp().d(AppHelper.concat("Image: ", filePath)); //$NON-NLS-1$
			if (filePath == null) {
				return null;
			}
			return  ImageResizer.decodeSampleBitmapFromFileARGB(filePath,
					AppResManager.getInstance().getScreenWidth(), AppResManager.getInstance().getScreenHeight());
		}

		/**
		 * This saves the crop as a full-quality JPEG named by the current millisecond in the crop
		 * directory, and returns that path as the result. A write error is logged and ends with
		 * RESULT_CANCELED and no path extra. The bitmap
		 * is recycled here, so the caller must not use it after this call.
		 */
		private void saveOutput(Bitmap bitmap) {
			// The file name is the current millisecond count, so a save at millisecond 1234 writes
			// <crop dir>/1234.jpg, and two saves in the same millisecond would share one name.
			String savePath = CropUtils.getCropUtils(getActivity()).getCropImageDir() + File.separator + System.currentTimeMillis() + ".jpg";
			ByteArrayOutputStream tmpOut = new ByteArrayOutputStream();
			// The whole JPEG is encoded into memory first, so the output file is opened only after
			// compression has finished.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, tmpOut);
			byte[] bytes = tmpOut.toByteArray();
			FileOutputStream fos = null;
			boolean saved = false;
			try {
				fos = new FileOutputStream(savePath);
				fos.write(bytes);
				fos.flush();
				tmpOut.flush();
				saved = true;
			} catch (FileNotFoundException e) {
				AppLog.tagApp().detailError(e.toString());
			} catch (IOException e) {
				AppLog.tagApp().detailError(e.toString());
			} finally {
				try {
					tmpOut.close();
				} catch (IOException e) { /* ignore */}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						/* ignore */}
				}
			}
			Intent intent = new Intent();
			if (saved) {
				intent.putExtra("image_path", savePath);
			}
			// An intent is always passed, so on failure the caller still gets non-null data, just
			// without the path extra.
			getActivity().setResult(saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
			bitmap.recycle();
			getActivity().finish();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// This runs after onCreateView, so every view field is already assigned. With no
			// arguments the path is empty and the ratio 1:1 unfixed; getInt without a default
			// would give 0 for a missing key, but newInstance always writes both.
			imagePath = getArguments() != null ? getArguments().getString("image_path") : "";
			fixBound = getArguments() != null ? getArguments().getBoolean("fix_bound", false) : false;
			aspectRatioX = getArguments() != null ? getArguments().getInt("aspect_ratio_x") : 1;
			aspectRatioY = getArguments() != null ? getArguments().getInt("aspect_ratio_y") : 1;
			// With a fixed bound both bound buttons are hidden, so the user cannot change the
			// ratio passed in.
			if (fixBound) {
				mFixBound.setVisibility(View.GONE);
				mUnFixBound.setVisibility(View.GONE);
				mCropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
				mCropImageView.setFixedAspectRatio(true);
			}
			mCancel.setOnClickListener(this);
			mRotate.setOnClickListener(this);
			mFlipHorizontal.setOnClickListener(this);
			mFixBound.setOnClickListener(this);
			mUnFixBound.setOnClickListener(this);
			mDone.setOnClickListener(this);
			mCropImageView.setGuidelines(1);

			Uri imageUri = Uri.fromFile(new File(imagePath));
			AppLog.tagApp().d(new StringBuilder("Image path: ").append(imagePath).toString()); //$NON-NLS-1$
			AppLog.tagApp().d(AppHelper.concatObject("Image uri: ", imageUri)); //$NON-NLS-1$

			Bitmap imageBitmap = null;
			try {
				imageBitmap = ImageUtils.handleSamplingAndRotationBitmap(getContext(), imageUri);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A null bitmap shows an error toast and finishes the activity; setImageBitmap below
			// still runs, with null.
			if (imageBitmap == null) {
				ContextHolder.showToast(getActivity(), R.string.error_pick_photo);
				getActivity().finish();
			}
			mCropImageView.setImageBitmap(imageBitmap);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.crop_image, container, false);
			mCropImageView = (CropImageView) v.findViewById(R.id.crop_image_view);
			mCancel = (ImageButton) v.findViewById(R.id.crop_image_cancel);
			mRotate = (ImageButton) v.findViewById(R.id.crop_image_rotate);
			mFlipHorizontal = (ImageButton) v.findViewById(R.id.crop_image_flip_horizontal);
			mFixBound = (ImageButton) v.findViewById(R.id.crop_image_unbound);
			mUnFixBound = (ImageButton) v.findViewById(R.id.crop_image_bound);
			mDone = (ImageButton) v.findViewById(R.id.crop_image_done);
			return v;
		}

		@Override
		public void onClick(View v) {
			// Every button routes here because onActivityCreated sets this fragment as each one's
			// click listener.
			int i = v.getId();
			if (i == R.id.crop_image_cancel) {
				getActivity().finish();

			} else if (i == R.id.crop_image_rotate) {
				// Each press turns the image another 90 degrees inside the crop view.
				mCropImageView.rotateImage(ROTATE_NINETY_DEGREES);

			} else if (i == R.id.crop_image_flip_horizontal) {
				mCropImageView.flipImage(CropImageView.FLIP_MODE.Horizontal);

			} else if (i == R.id.crop_image_unbound) {
				// This ID is the one mFixBound holds; it sets a 16:9 ratio but clears the fixed
				// flag.
				mCropImageView.setAspectRatio(16, 9);
				mCropImageView.setFixedAspectRatio(false);

			} else if (i == R.id.crop_image_bound) {
				// This ID is the one mUnFixBound holds; it locks the crop frame to a square.
				mCropImageView.setAspectRatio(1, 1);
				mCropImageView.setFixedAspectRatio(true);

			} else if (i == R.id.crop_image_done) {
				// When isCropBitmapInsideOriginBitmap reports false, the untouched source path is
				// returned as a success and no new file is written.
				if (!mCropImageView.isCropBitmapInsideOriginBitmap()) {
					Intent intent = new Intent();
					intent.putExtra("image_path", imagePath);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
					return;
				}
				// A null crop ends with RESULT_CANCELED and no path extra. A non-null crop goes to
				// saveOutput, which sets the result and finishes.
				Bitmap b = mCropImageView.getCroppedImage();
				if (b != null) {
					saveOutput(b);
					return;
				}
				Intent intent = new Intent();
				getActivity().setResult(Activity.RESULT_CANCELED, intent);
				getActivity().finish();
			}
		}
	}
}
