/*
 * Shows one image for simple editing and returns the edited version's file path to the caller. The
 * activity reads the path from its launch extras and hands it to an inner fragment, which loads a
 * sampled, rotation-corrected bitmap into editImage. Rotate and flip replace editImage with a
 * transformed copy. Crop saves editImage to a JPEG and launches CropImageActivity on that file,
 * and a successful crop result reloads editImage from the returned path. Done writes editImage as
 * a JPEG and returns its path under image_path, the key also used to launch.
 */
package vn.briveren.ott.view.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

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
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class EditImageActivity extends BaseActivity {

	/**
	 * Request codes for startActivityForResult; onActivityResult handles both the same way, by
	 * reloading the image from the returned path.
	 */
	public static final int START_CROP_IMAGE = 0;
	public static final int START_ADD_STICKER = 1;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.edit_image_title);
		Bundle bundle = getIntent().getExtras();
		// Stays empty when there are no extras; an empty or null path makes the activity finish.
		String imagePath = "";
		if (bundle != null) {
			imagePath = bundle.getString("image_path");
		}
		if (TextUtils.isEmpty(imagePath)) {
			finish();
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(android.R.id.content,
				EditImageFragment.newInstance(imagePath));
		transaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

///////////////////////////////////////////////////////////////////////////
// EditImage Fragment
///////////////////////////////////////////////////////////////////////////
	public static class EditImageFragment extends BaseFragment implements View.OnClickListener {

		public static final int ROTATE_NINETY_DEGREES = 90;
		public ImageView mEditImageView;
		public ImageButton mCancel;
		public ImageButton mEffect;
		public ImageButton mSticker;
		public ImageButton mRotate;
		public ImageButton mFlipHorizontal;
		public ImageButton mCrop;
		public ImageButton mDone;
		public String imagePath;
		/**
		 * Holds the current edited state; each rotate, flip and crop result replaces it, and Done
		 * saves whatever it holds at that moment.
		 */
		public Bitmap editImage;
		/**
		 * These counters go up once per rotate or flip press; the saved output does not read them,
		 * because editImage already carries every transform.
		 */
		public int rotateCount = 0;
		public int flipCount = 0;
		public boolean cropOrEffect = false;

		public static EditImageFragment newInstance(String imagePath) {
			EditImageFragment f = new EditImageFragment();
			Bundle args = new Bundle();
			args.putString("image_path", imagePath);
			f.setArguments(args);
			return f;
		}

		/**
		 * Decodes the file sampled against the screen width and height, and is used to reload a
		 * crop result; a null path returns null.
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
		 * This writes a full-quality JPEG to the crop directory under a millisecond-timestamp name
		 * and returns that path. Write errors are logged and null is returned.
		 */
		public String saveBitmap(Bitmap bitmap) {
			// The name is the current millisecond count, e.g. <crop dir>/1234.jpg, and the JPEG is
			// fully encoded into memory before the file is opened.
			String savePath = CropUtils.getCropUtils(getActivity()).getCropImageDir() + File.separator + System.currentTimeMillis() + ".jpg";
			ByteArrayOutputStream tmpOut = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, tmpOut);
			byte[] bytes = tmpOut.toByteArray();
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(savePath);
				fos.write(bytes);
				fos.flush();
				tmpOut.flush();
			} catch (FileNotFoundException e) {
				AppLog.tagApp().detailError(e.toString());
				// A null savePath is how callers detect failure; the finally block still closes
				// both streams.
				savePath = null;
			} catch (IOException e) {
				AppLog.tagApp().detailError(e.toString());
				savePath = null;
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
			return savePath;
		}

		/**
		 * The bitmap is recycled after the result is set. The image view is cleared first, so
		 * nothing draws the recycled bitmap while the activity finishes.
		 */
		private void saveOutputAndFinish(Bitmap bitmap) {
			// A failed save still puts the extra, with a null value, alongside RESULT_CANCELED.
			String savePath = saveBitmap(bitmap);
			Intent intent = new Intent();
			intent.putExtra("image_path", savePath);
			getActivity().setResult(savePath != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
			mEditImageView.setImageBitmap(null);
			bitmap.recycle();
			getActivity().finish();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// This runs after onCreateView, so the view fields used below are already assigned;
			// with no arguments the path is empty.
			imagePath = getArguments() != null ? getArguments().getString("image_path") : "";
			mCancel.setOnClickListener(this);
			mEffect.setOnClickListener(this);
			mSticker.setOnClickListener(this);
			mRotate.setOnClickListener(this);
			mFlipHorizontal.setOnClickListener(this);
			mCrop.setOnClickListener(this);
			mDone.setOnClickListener(this);

			Uri imageUri = Uri.fromFile(new File(imagePath));
			AppLog.tagApp().d(new StringBuilder("Image path: ").append(imagePath).toString()); //$NON-NLS-1$
			AppLog.tagApp().d(AppHelper.concatObject("Image uri: ", imageUri)); //$NON-NLS-1$
			try {
				editImage = ImageUtils.handleSamplingAndRotationBitmap(getContext(), imageUri);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A failed load shows an error toast and finishes, while setImageBitmap below still
			// runs with null.
			if (editImage == null) {
				ContextHolder.showToast(getActivity(), R.string.error_pick_photo);
				getActivity().finish();
			}
			mEditImageView.setImageBitmap(editImage);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.edit_image, container, false);
			mEditImageView = (ImageView) v.findViewById(R.id.edit_image_view);
			mCancel = (ImageButton) v.findViewById(R.id.edit_image_cancel);
			mEffect = (ImageButton) v.findViewById(R.id.edit_image_effect);
			mSticker = (ImageButton) v.findViewById(R.id.edit_image_sticker);
			mRotate = (ImageButton) v.findViewById(R.id.edit_image_rotate);
			mFlipHorizontal = (ImageButton) v.findViewById(R.id.edit_image_flip_horizontal);
			mCrop = (ImageButton) v.findViewById(R.id.edit_image_crop);
			mDone = (ImageButton) v.findViewById(R.id.edit_image_done);
			return v;
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Both request codes return a path under image_path. A cancel, missing data or empty
			// path leaves editImage and imagePath unchanged.
			if (requestCode == START_CROP_IMAGE || requestCode == START_ADD_STICKER) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					Bundle bundle = data.getExtras();
					String string = bundle.getString("image_path");
					if (TextUtils.isEmpty(string)) {
						return;
					}
					cropOrEffect = true;
					imagePath = string;
					// The crop result is reloaded through getBitmap, sampled to screen size, not
					// through the rotation-aware loader used at startup.
					editImage = getBitmap(imagePath);
					mEditImageView.setImageBitmap(editImage);
				}
			}
		}

		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.edit_image_cancel) {
				getActivity().finish();

			} else if (i == R.id.edit_image_effect) {
			} else if (i == R.id.edit_image_sticker) {
			} else if (i == R.id.edit_image_rotate) {
				Matrix matrix = new Matrix();
				// editImage already holds the previous rotations, so each click adds a quarter turn
				matrix.postRotate(ROTATE_NINETY_DEGREES);
				// createScaledBitmap at the same size makes a copy, then createBitmap applies the
				// matrix; a 400x300 image comes out 300x400.
				Bitmap bitmap = Bitmap.createScaledBitmap(editImage, editImage.getWidth(), editImage.getHeight(), true);
				editImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				mEditImageView.setImageBitmap(editImage);
				rotateCount++;

			} else if (i == R.id.edit_image_flip_horizontal) {
				Matrix matrix = new Matrix();
				// Scaling x by -1 mirrors the image left to right, and a second press mirrors it
				// back.
				matrix.postScale(-1, 1);
				Bitmap bitmap = Bitmap.createScaledBitmap(editImage, editImage.getWidth(), editImage.getHeight(), true);
				editImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				mEditImageView.setImageBitmap(editImage);
				flipCount++;

			} else if (i == R.id.edit_image_crop) {
				Intent intent = new Intent(getActivity(), CropImageActivity.class);
				// The current editImage, with its rotations and flips, is written to disk first
				// because CropImageActivity takes a file path; if that save fails, nothing is
				// launched.
				String cropPath = saveBitmap(editImage);
				if (cropPath == null) {
					return;
				}
				intent.putExtra("image_path", cropPath);
				// No aspect ratio extras are sent, so the crop screen uses its 1:1 defaults with
				// the bound buttons left visible.
				intent.putExtra("fix_bound", false);
				startActivityForResult(intent, START_CROP_IMAGE);

			} else if (i == R.id.edit_image_done) {
				// Done with no bitmap returns RESULT_CANCELED with an empty intent.
				if (editImage != null) {
					saveOutputAndFinish(editImage);
					return;
				}
				Intent intent = new Intent();
				getActivity().setResult(Activity.RESULT_CANCELED, intent);
				getActivity().finish();
			}
		}
	}
}
