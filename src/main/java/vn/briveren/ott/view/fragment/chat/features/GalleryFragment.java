/*
 * Lets the user browse device images in a grid and toggle which ones are selected, as one page of
 * the chat's extra-features panel. Once the activity is created, the grid, adapter and tap
 * handling are set up. A background task then loads every image through MediaLoader, marks those
 * matching chosenItems using binarySearch, and hands the list to GalleryAdapter. Grid scrolling
 * starts disabled and is switched through setExpandedStateForCurrentScrollView, which also decides
 * whether getScrollableView returns the grid. Selection is stored on each MediaItem, and the
 * adapter reads it back when it binds a cell.
 */
package vn.briveren.ott.view.fragment.chat.features;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.gallery.Setting;
import vn.briveren.ott.utils.gallery.data.FolderItem;
import vn.briveren.ott.utils.gallery.data.MediaItem;
import vn.briveren.ott.utils.gallery.loader.MediaLoader;
import vn.briveren.ott.utils.widget.ItemDecorationAlbumColumns;
import vn.briveren.ott.utils.widget.RecyclerTouchListener;
import vn.briveren.ott.utils.widget.ScrollControlGridLayoutManager;
import vn.briveren.ott.utils.widget.WalaImageView;

import app.core.task.TaskRunner;

public class GalleryFragment extends BaseMoreFeatureFragment {
    public RecyclerView mGalleryGrid;
    public ScrollControlGridLayoutManager mLayoutManager;
    /**
     * Folders filled by getMediaFolders, each carrying its first four media items as previews.
     */
    public ArrayList<FolderItem> albumItems = new ArrayList<>();
    /**
     * Images currently listed. The adapter is built on this same list object, and both loaders
     * replace it with a new list rather than refilling it.
     */
    public ArrayList<MediaItem> imageItems = new ArrayList<>();
    public GalleryFragment.GalleryAdapter mAdapter;
    /**
     * Items that should appear selected after a reload. They are matched into imageItems by date
     * taken and display name, not by object identity.
     */
    public ArrayList<MediaItem> chosenItems = new ArrayList<>();

    public GalleryFragment() {
    }

    public static GalleryFragment newInstance() {
        GalleryFragment fragment = new GalleryFragment();
        return fragment;
    }

    /**
     * Searches the half-open range [low, high) of a list ordered newest first by date taken, then
     * by display name descending, and compares on those two keys only. It returns the matching
     * index, or -(insertion point + 1) when absent. Example with dates [30, 20, 10] and an item
     * dated 25: middle 1 gives 20 < 25, so high becomes 1; middle 0 gives 30 > 25, so low becomes
     * 1; the loop ends and -2 is returned.
     */
    public int binarySearch(ArrayList<MediaItem> mediaItems, MediaItem item, int low, int high) {
        if (low < 0) {
            low = 0;
        }
        while (low < high) {
            if (low < 0) {
                break;
            }
            int middle = (low + high) / 2;
            int rs = mediaItems.get(middle).getDateTaken().compareTo(item.getDateTaken());
            if (rs < 0) {
                high = middle;
            } else if (rs > 0) {
                low = middle + 1;
            } else {
                // Equal dates fall back to the display name, so two items taken at the same moment
                // are told apart by name.
                rs = mediaItems.get(middle).getDisplayName().compareTo(item.getDisplayName());
                if (rs < 0) {
                    high = middle;
                } else if (rs > 0) {
                    low = middle + 1;
                } else {
                    return middle;
                }
            }
        }
        return -(low + 1);  // key not found.
    }

    public void getMediaFolders() {
        if (albumItems != null) {
            albumItems.clear();
        }
        albumItems = MediaLoader.getFolderItems(getActivity().getContentResolver());
        for (FolderItem item : albumItems) {
            // Runs one media query per folder on top of the folder query, so loading cost grows
            // with the number of folders.
            ArrayList<MediaItem> list = MediaLoader.getMediaItems(item.getId(), getActivity().getContentResolver());
            MediaItem[] imageArr = item.getImages();
            // Writes exactly four preview slots per folder, with null where the folder holds fewer
            // than four items. The array returned by getImages must therefore have at least four
            // entries.
            for (int i = 0; i < 4; ++i) {
                if (i >= list.size()) {
                    imageArr[i] = null;
                } else {
                    imageArr[i] = list.get(i);
                }
            }
        }
    }

    public void getMediaItems() {
        if (imageItems != null) {
            imageItems.clear();
        }
        // binarySearch below requires this list to be in the search's order: newest first, then by
        // name descending.
        imageItems = MediaLoader.getAllImageItems(getActivity().getContentResolver());
        if (imageItems != null && imageItems.size() > 0) {
            for (MediaItem item : chosenItems) {
                // Only an exact match on both date and name is marked. A negative result means the
                // chosen item is not in this list, and it is skipped.
                int index = binarySearch(imageItems, item, 0, imageItems.size());
                if (index >= 0)
                    imageItems.get(index).setSelected(true);
            }
        }
    }

    public void getMediaItems(FolderItem album) {
        if (imageItems != null) {
            imageItems.clear();
        }
        // Same steps as the parameterless version, limited to one album's items.
        imageItems = MediaLoader.getMediaItems(album.getId(), getActivity().getContentResolver());
        if (imageItems != null && imageItems.size() > 0) {
            for (MediaItem item : chosenItems) {
                int index = binarySearch(imageItems, item, 0, imageItems.size());
                if (index >= 0)
                    imageItems.get(index).setSelected(true);
            }
        }
    }

    @Override
    public View getScrollableView() {
        // The grid is returned only while the layout manager allows vertical scrolling.
        // setScrollEnabled is switched off in onActivityCreated and toggled by
        // setExpandedStateForCurrentScrollView.
        if (mLayoutManager == null || !mLayoutManager.canScrollVertically()) {
            return null;
        }
        return mGalleryGrid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.more_feature_gallery, container, false);
        mGalleryGrid = (RecyclerView) v.findViewById(R.id.gallery_grid);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mGalleryGrid.setHasFixedSize(true);
        mLayoutManager = new ScrollControlGridLayoutManager(getActivity(), AppResManager.getInstance().getGalleryColNum());
        // The grid stays unscrollable until the panel reports it is expanded.
        mLayoutManager.setScrollEnabled(false);
        mGalleryGrid.setLayoutManager(mLayoutManager);
        // Uses 5 dp gaps converted to pixels, and the same column count as the layout manager, so
        // the decoration lines up with the columns.
        int spacing = (int) Utils.convertDpToPixel(getContext(), 5);
        mGalleryGrid.addItemDecoration(new ItemDecorationAlbumColumns(spacing, AppResManager.getInstance().getGalleryColNum()));
        mGalleryGrid.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the current imageItems list and is pointed at the loaded list
        // later by swapDataSource.
        mAdapter = new GalleryAdapter(imageItems);
        mGalleryGrid.setAdapter(mAdapter);
        mGalleryGrid.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mGalleryGrid, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A tap toggles the flag on the MediaItem itself, then redraws every row so the
                // bound check box shows the change. chosenItems is not touched here.
                if(mAdapter.getItem(position).isSelected()) {
                    mAdapter.getItem(position).setSelected(false);
                } else {
                    mAdapter.getItem(position).setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Gallery settings are written before loading starts: videos are excluded and compare mode
        // is set to 2.
        Setting.INSTANCE.setIncludeVideo(getActivity(), false);
        Setting.INSTANCE.setCompareMode(getActivity(), 2);

        // getMediaItems runs on the task's pool thread because it queries the content resolver.
        // The result reaches the adapter only in onPostExecute.
        new TaskRunner(){
            @Override
            public Object doInBackground(Object[] input) {
                //default use all image
                //get image items
                getMediaItems();
                return null;
            }
            @Override
            public void onPostExecute(Object result) {
                //setup adapter
                mAdapter.swapDataSource(imageItems);
            }
        }.executeOnExecutor(TaskRunner.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void setSlideUp(float slideOffset) {

    }

    @Override
    public void setExpandedStateForCurrentScrollView(boolean expanded) {
        if (mLayoutManager != null) {
            // Expanding enables grid scrolling and collapsing disables it. Calls made before
            // onActivityCreated are ignored because mLayoutManager is still null.
            mLayoutManager.setScrollEnabled(expanded);
        }
    }

    @Override
    public void setPageSelected() {

    }

    /**
     * Binds MediaItems to cells that show a downscaled image and a toggle reflecting the item's
     * selected flag.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        public ArrayList<MediaItem> images;
        /**
         * Edge length in pixels that Fresco decodes each image down to, read once at construction.
         */
        public int size;

        public GalleryAdapter(ArrayList<MediaItem> images) {
            this.images = images;
            size = AppResManager.getInstance().getImageGridSize();
        }

        public MediaItem getItem(int position) {
            // Has no bounds check, so position must be below getItemCount.
            return images.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the grid can be shown before any data arrives.
            if (images == null) {
                return 0;
            } else {
                return images.size();
            }
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_feature_gallery_item, parent, false);
            GalleryAdapter.ViewHolder holder = new GalleryAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final MediaItem item = getItem(position);
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("file").path(item.getPath()).build());
            // A square resize target makes the pipeline decode a thumbnail rather than the
            // full-resolution file.
            com.facebook.imagepipeline.common.ResizeOptions rs = new com.facebook.imagepipeline.common.ResizeOptions(size, size);
            imageRequestBuilder.setResizeOptions(rs);
            ImageRequest request = imageRequestBuilder.build();

            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Passing the holder's current controller lets Fresco reuse it when a recycled cell is
            // rebound.
            builder.setOldController(holder.image.getController());
            builder.setImageRequest(request);
            com.facebook.drawee.interfaces.DraweeController controller = builder.build();

            holder.image.setController(controller);
            // Set on every bind because holders are recycled and would otherwise keep the previous
            // item's check state.
            holder.check.setChecked(item.isSelected());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public WalaImageView image;
            public ToggleButton check;

            public ViewHolder(View v) {
                super(v);
                image = (WalaImageView) v.findViewById(R.id.image);
                check = (ToggleButton) v.findViewById(R.id.check);
            }
        }

        public void swapDataSource(ArrayList<MediaItem> list) {
            // Keeps the passed list by reference, so later changes to that list appear after the
            // next notify.
            images = list;
            notifyDataSetChanged();
        }
    }
}
