/*
 * Hosts one fragment that loads the device's images off the main thread into a RecyclerView grid
 * through GalleryAdapter. onCreateView finds the grid, and onActivityCreated then builds the
 * adapter, writes the gallery settings and starts a TaskRunner. Its background step reloads
 * imageItems, and its post step swaps the new list into the adapter. After each reload, items
 * already in chosenItems are marked selected, found with a binary search that relies on the
 * loader's descending date-then-name order.
 */
package vn.briveren.ott.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.core.task.TaskRunner;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.gallery.Setting;
import vn.briveren.ott.utils.gallery.data.FolderItem;
import vn.briveren.ott.utils.gallery.data.MediaItem;
import vn.briveren.ott.utils.gallery.loader.MediaLoader;
import vn.briveren.ott.utils.widget.RecyclerTouchListener;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.adapter.GalleryAdapter;

public class ImageSelectionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment fills the activity's content root, so the activity has no layout of its
        // own.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(android.R.id.content, ImageSelectionFragment.newInstance(), null);
        t.commit();
        setTitle(R.string.check_account);
    }

    public static class ImageSelectionFragment extends BaseFragment {
        public ListView imageList = null;
        public ListView albumList = null;
        public ArrayList<FolderItem> albumItems;
        public ArrayList<MediaItem> imageItems;
        public RecyclerView galleryGrid;
        public GalleryAdapter adapter;
        public ArrayList<MediaItem> chosenItems;

        public ImageSelectionFragment() {
            albumItems = new ArrayList<>();
            imageItems = new ArrayList<>();
            chosenItems = new ArrayList<>();
        }

        public static Fragment newInstance() {
            final ImageSelectionFragment f = new ImageSelectionFragment();
            return f;
        }

        /**
         * Searches the range [mindex, maxdex) of a list sorted descending by date taken, then
         * descending by display name. It returns the match's index, or -(insertion point + 1) when
         * there is none. For example, with dates [5, 4, 3] and a target dated 3.5, mid 1 (date 4)
         * moves mindex to 2 and mid 2 (date 3) moves maxdex to 2, so the result is -3.
         */
        public int binarySearch(ArrayList<MediaItem> items, MediaItem itemWantToSearch, int mindex,
                                int maxdex) {
            if (mindex < 0) {
                mindex = 0;
            }
            // Items are ordered by date taken, then by display name, both descending
            while (mindex < maxdex && mindex >= 0) {
                final int midIndex = (mindex + maxdex) / 2;
                final MediaItem midItem = items.get(midIndex);
                int ret = midItem.getDateTaken().compareTo(itemWantToSearch.getDateTaken());
                // Because the order is descending, a mid item that is earlier than the target
                // means the target lies to the left of mid.
                if (ret < 0) {
                    maxdex = midIndex;
                } else if (ret > 0) {
                    mindex = midIndex + 1;
                } else {
                    ret = midItem.getDisplayName().compareTo(itemWantToSearch.getDisplayName());
                    if (ret < 0) {
                        maxdex = midIndex;
                    } else if (ret > 0) {
                        mindex = midIndex + 1;
                    } else {
                        return midIndex;
                    }
                }
            }
            // Negating mindex + 1 keeps the result negative even when the insertion point is 0.
            return -1 * (mindex + 1);
        }

        public void getMediaFolders() {
            if (albumItems != null) {
                albumItems.clear();
            }
            albumItems =
                    MediaLoader.getFolderItems(getActivity().getContentResolver());
            for (final FolderItem folderItem : albumItems) {
                final ArrayList<MediaItem> items = MediaLoader
                        .getMediaItems(folderItem.getId(), getActivity().getContentResolver());

                final MediaItem[] topItems = folderItem.getImages();
                // Fills the folder's first four preview slots and sets to null the slots past the
                // end; a folder with two items gets slots 0 and 1 filled and slots 2 and 3 null.
                // The folder's images array must hold at least four entries.
                for (int i = 0; i < 4; i++) {
                    if (i >= items.size()) {
                        topItems[i] = null;
                        continue;
                    }
                    topItems[i] = items.get(i);
                }
            }
        }

        public void getMediaItems() {
            // The old list is emptied in place before the field is replaced, so anything still
            // holding the old list sees it empty.
            if (imageItems != null) {
                imageItems.clear();
            }
            imageItems = MediaLoader.getAllImageItems(getActivity().getContentResolver());
            if (imageItems == null || imageItems.size() <= 0) {
                return;
            }
            for (final MediaItem sel : chosenItems) {
                // A negative result means the chosen item is not in this load, and it is left
                // alone.
                final int i = binarySearch(imageItems, sel, 0, imageItems.size());
                if (i >= 0) {
                    final MediaItem v = imageItems.get(i);
                    v.setSelected(true);
                }
            }
        }

        public void getMediaItems(FolderItem item) {
            if (imageItems != null) {
                imageItems.clear();
            }
            imageItems = MediaLoader.getMediaItems(item.getId(), getActivity().getContentResolver());
            if (imageItems == null || imageItems.size() <= 0) {
                return;
            }
            for (final MediaItem sel : chosenItems) {
                final int i = binarySearch(imageItems, sel, 0, imageItems.size());
                if (i >= 0) {
                    final MediaItem v = imageItems.get(i);
                    v.setSelected(true);
                }
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The adapter starts with the constructor's empty list and gets the loaded items only
            // when onPostExecute swaps them in.
            adapter = new GalleryAdapter(imageItems);
            galleryGrid.setAdapter(adapter);
            galleryGrid.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), galleryGrid, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View item, int position) {
                    adapter.getItem(position);
                }

                @Override
                public void onLongClick(View item, int position) {

                }
            }));
            Setting.INSTANCE.setIncludeVideo(getActivity(), false);
            Setting.INSTANCE.setCompareMode(getActivity(), 2);
            // getMediaItems runs on the executor thread, and the adapter is updated in
            // onPostExecute with the imageItems reference that getMediaItems set.
            new TaskRunner() {
                @Override
                public Object doInBackground(Object[] params) {
                    getMediaItems();
                    return null;
                }

                @Override
                public void onPostExecute(Object rs) {
                    adapter.swapDataSource(imageItems);
                }
            }.executeOnExecutor(TaskRunner.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View contentView = inflater
                    .inflate(R.layout.image_selection, container, false);
            // Set here because onActivityCreated, which runs after onCreateView, attaches the
            // adapter to this grid.
            galleryGrid = (RecyclerView) contentView.findViewById(R.id.galleryGrid);
            return contentView;
        }

    }
}
