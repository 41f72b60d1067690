/*
 * Shows a set of image files, whose paths arrive in the "image_paths" extra, as swipeable pages
 * before sending them as photo chat messages. The activity closes at once if no paths arrive;
 * otherwise it adds a fragment that owns the path list and feeds it to a pager adapter, which
 * builds one page fragment per path that decodes and shows that file. From the bottom buttons the
 * user can cancel, send every path on a background task, or, with a single image, open an editor
 * whose returned path replaces the current entry and rebuilds the pages.
 */
package vn.briveren.ott.view.activity.chat;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.download.ContextHolder;
import app.core.task.TaskRunner;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.utils.ImageUtils;
import vn.briveren.ott.utils.image.ImageResizer;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

@SuppressWarnings("ConstantConditions")
public class EditSlideImageActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult for the editor and matched again in
     * onActivityResult.
     */
    public static final int START_EDIT_IMAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.edit_image);

        ArrayList<String> images = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            images = extras.getStringArrayList("image_paths");
        }

        // With no paths there is nothing to page through, so the screen closes before any fragment
        // is added.
        if (images == null || images.size() == 0) {
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment goes straight into the window's root content view, so the activity needs no
        // layout of its own; the paths travel on in the fragment's arguments under the same key.
        transaction.add(android.R.id.content, EditSlideImageFragment.newInstance(images));
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class EditSlideImageFragment extends BaseFragment implements View.OnClickListener {
        /**
         * The adapter holds this same list object, so the path written in by an edit is what the
         * rebuilt pages read.
         */
        public ArrayList<String> images = new ArrayList<>();
        public ImagePagerAdapter mPagerAdapter;
        public ViewPager mImagePager;

        public ImageButton mCancel;
        public ImageButton mDone;
        public TextView mEdit;

        public static EditSlideImageFragment newInstance(ArrayList<String> id) {
            EditSlideImageFragment fragment = new EditSlideImageFragment();
            Bundle args = new Bundle();
            args.putStringArrayList("image_paths", id);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Each path is sent in list order on a background task, and the host activity closes
         * afterwards only if the fragment is still attached.
         */
        private void send() {
            AppLog.tagApp().d("SEND: " + images.size() + " photo");

            new TaskRunner() {
                @Override
                public Object doInBackground(Object[] objects) {
                    for (int i = 0; i < images.size(); i++) {
                        ChatManager.getInstance().sendPhotoMessage(images.get(i), getContext(), false);
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Object o) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }.executeOnExecutor(TaskRunner.PARALLEL_EXECUTOR, new Void[0]);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // This runs after onCreateView, so the view fields used below are already set.
            if (getArguments() != null) {
                images = getArguments().getStringArrayList("image_paths");
            }

            if (images != null) {
                images.size();
            }

            // Editing acts on a single page, so the edit control is hidden when there is more than
            // one image.
            if (images.size() > 1) {
                mEdit.setVisibility(View.GONE);
            }

            mPagerAdapter = new ImagePagerAdapter(getChildFragmentManager(), images);
            // Keeps one page on each side of the visible one loaded, so neighbouring images are
            // decoded before they are swiped to.
            mImagePager.setOffscreenPageLimit(1);
            mImagePager.setAdapter(mPagerAdapter);

            mCancel.setOnClickListener(this);
            mDone.setOnClickListener(this);
            mEdit.setOnClickListener(this);

            mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Titles are 1-based: selecting index 2 of 5 shows "3/5". The title changes
                    // only on page change, not when the pager first appears.
                    if (images != null && images.size() > 0) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle((i + 1) + "/" + images.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a successful return from the editor is handled, and an empty returned path
            // leaves the list as it was.
            if (requestCode == START_EDIT_IMAGE && resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                String image_path = extras.getString("image_path");
                AppLog.tagApp().d("image_path: " + image_path);
                if(!TextUtils.isEmpty(image_path)) {
                    // The edited file replaces the path at the current pager index, for example
                    // index 0 when there is one image.
                    images.set(mImagePager.getCurrentItem(), image_path);
                    // Handing over the same list still calls notifyDataSetChanged, and because the
                    // adapter reports every page as gone, the pager recreates each page and
                    // decodes the edited file.
                    mPagerAdapter.swapData(images);
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_slide_image_cancel:
                    getActivity().finish();
                    break;
                case R.id.edit_slide_image_done:
                    // The button is disabled first so further taps cannot start a second send of
                    // the same images.
                    mDone.setEnabled(false);
                    send();
                    break;
                case R.id.edit_slide_image_edit:
                    Intent intent = new Intent(getActivity(), EditImageActivity.class);
                    // The editor receives the current page's path under "image_path", the same key
                    // its result is read from.
                    intent.putExtra("image_path", images.get(mImagePager.getCurrentItem()));
                    startActivityForResult(intent, START_EDIT_IMAGE);
                    break;
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated without attaching to the container, and the child views are kept for
            // onActivityCreated to wire up.
            View v = inflater.inflate(R.layout.edit_slide_image, container, false);
            mImagePager = v.findViewById(R.id.edit_slide_image_pager);
            mCancel = v.findViewById(R.id.edit_slide_image_cancel);
            mDone = v.findViewById(R.id.edit_slide_image_done);
            mEdit = v.findViewById(R.id.edit_slide_image_edit);
            return v;
        }
    }

    /**
     * One pager page: reads its file path from its arguments and shows that file as a bitmap.
     */
    public static class ImageFragment extends Fragment {
        public Bitmap editImage;
        public ImageView mImage;

        private Bitmap getBitmap(String imagePath) {
            AppLog.tagApp().d("Image: " + imagePath);
            if (imagePath == null) {
                return null;
            }
            return ImageResizer.decodeSampleBitmapFromFileARGB(imagePath, AppResManager.getInstance().getScreenWidth(), AppResManager.getInstance().getScreenHeight());
        }

        public static ImageFragment newInstance(String id) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString("image_path", id);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            String str_uri = "";
            Bundle args = getArguments();
            if (args != null) {
                str_uri = args.getString("image_path");
            }

            // The stored path becomes a file URI because the decode helper takes a URI and a
            // context.
            Uri imageUri = Uri.fromFile(new File(str_uri));

            AppLog.tagApp().d("Image path: " + str_uri);
            AppLog.tagApp().d("Image uri: " + imageUri);
            // A read failure is only printed, which leaves editImage null and falls into the error
            // branch below.
            try {
                editImage = ImageUtils.handleSamplingAndRotationBitmap(getContext(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If the file could not be decoded, an error toast is shown and the whole host
            // activity is closed, not just this page.
            if (editImage == null) {
                ContextHolder.showToast(getActivity(), R.string.error_pick_photo);
                getActivity().finish();
            }

            mImage.setImageBitmap(editImage);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The item layout's root is itself the ImageView, so it is cast and returned as the
            // page view.
            mImage = (ImageView) inflater.inflate(R.layout.edit_slide_image_item, container, false);
            return mImage;
        }
    }

    /**
     * Builds a new ImageFragment for each position from the path list; as a state pager adapter it
     * can destroy fragments that go off screen and create them again later.
     */
    public static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> images = new ArrayList<>();

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of failing.
            if (images == null)
                return 0;
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(images.get(position));
        }

        // Forces every page to be rebuilt after swapData
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void swapData(ArrayList<String> images) {
            // Swaps in the given list reference and asks the pager to refresh its pages.
            this.images = images;
            notifyDataSetChanged();
        }

    }
}
