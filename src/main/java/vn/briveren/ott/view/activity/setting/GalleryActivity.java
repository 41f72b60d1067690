/*
 * Single-image picker: it shows every image on the device in a grid and returns the tapped file's
 * path to the caller. The activity only hosts GalleryFragment, passing its intent extras on as
 * arguments. The fragment builds the grid, writes two shared Setting values, then loads the images
 * on a TaskRunner background thread and hands the new list to the adapter on completion. A tap on
 * a cell calls done, which sets RESULT_OK with the path under the "result" extra and finishes the
 * activity. chosenItems are marked selected in a freshly loaded list by binary search on date
 * taken and display name.
 */
package vn.briveren.ott.view.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

import app.core.task.TaskRunner;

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
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class GalleryActivity extends BaseActivity {


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Fragment galleryFragment = new GalleryFragment();
    galleryFragment.setArguments(getIntent().getExtras());

    FragmentTransaction fragmentTransaction =
        getSupportFragmentManager().beginTransaction();
    // Replacing android.R.id.content makes the fragment fill the whole activity without a layout
    // of its own.
    fragmentTransaction.replace(android.R.id.content, galleryFragment, null);
    fragmentTransaction.commit();
  }

  public static class GalleryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * imageItems is reassigned on every load, so the adapter is pointed at the new list in
     * onPostExecute rather than relying on the reference it was built with.
     */
    public ArrayList<FolderItem> albumItems = new ArrayList<>();
    public ArrayList<MediaItem> imageItems = new ArrayList<>();
    public ArrayList<MediaItem> chosenItems = new ArrayList<>();

    public RecyclerView mGalleryGrid;
    public ScrollControlGridLayoutManager mLayoutManager;
    public GalleryAdapter mAdapter;

    public GalleryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.more_feature_gallery, container, false);
      // The send button is hidden because a single tap returns a result at once.
      view.findViewById(R.id.tvSend).setVisibility(View.GONE);
      mGalleryGrid = (RecyclerView) view.findViewById(R.id.gallery_grid);

      return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      mGalleryGrid.setHasFixedSize(true);
      mLayoutManager = new ScrollControlGridLayoutManager(getActivity(), AppResManager.getInstance().getGalleryColNum());
      mGalleryGrid.setLayoutManager(mLayoutManager);
      mGalleryGrid.addItemDecoration(new ItemDecorationAlbumColumns(
          (int) Utils.convertDpToPixel(getContext(), 5),
          AppResManager.getInstance().getGalleryColNum()));
      mGalleryGrid.setItemAnimator(new DefaultItemAnimator());
      mAdapter = new GalleryAdapter(imageItems);
      mGalleryGrid.setAdapter(mAdapter);
      // A tap reads the item at that adapter position and returns its path at once; long presses
      // are ignored.
      mGalleryGrid.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mGalleryGrid,
          new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
              MediaItem item = mAdapter.getItem(position);
              done(item.getPath());
            }

            @Override
            public void onLongClick(View view, int position) {
            }
          }));
      // These shared settings are written on the main thread before the background load below is
      // started.
      Setting.INSTANCE.setIncludeVideo(getActivity(), false);
      Setting.INSTANCE.setCompareMode(getActivity(), 2);
      new TaskRunner<Void, Void, Void>() {
        @Override
        public Void doInBackground(Void... urls) {
          getMediaItems();
          return null;
        }

        @Override
        public void onPostExecute(Void result) {
          // Runs on the main thread after getMediaItems has replaced imageItems, so the adapter
          // must be re-pointed at the new list before it is told to redraw.
          mAdapter.items = imageItems;
          mAdapter.notifyDataSetChanged();
        }
      }.executeOnExecutor(TaskRunner.THREAD_POOL_EXECUTOR);

    }

    /**
     * Same as the no-argument version but loads only the folder with this id; images already in
     * chosenItems are found by binarySearch and marked selected.
     */
    public void getMediaItems(FolderItem _folder) {
      if (imageItems != null) {
        imageItems.clear();
      }
      imageItems = MediaLoader.getMediaItems(_folder.getId(), getActivity().getContentResolver());
      if (imageItems != null && imageItems.size() > 0) {
        for (MediaItem item : this.chosenItems) {
          int index = this.binarySearch(imageItems, item, 0, imageItems.size() - 1);
          if (index >= 0) {
            imageItems.get(index).setSelected(true);
          }
        }
      }
    }

    public void getMediaItems() {
      if (imageItems != null) {
        imageItems.clear();
      }
      imageItems = MediaLoader.getAllImageItems(getActivity().getContentResolver());
      if (imageItems != null && imageItems.size() > 0) {
        for (MediaItem item : this.chosenItems) {
          int index = this.binarySearch(imageItems, item, 0, imageItems.size() - 1);
          if (index >= 0) {
            imageItems.get(index).setSelected(true);
          }
        }
      }
    }

    /**
     * Expects containor ordered newest first by date taken, with ties ordered by display name
     * descending: a negative compare means the middle item sorts earlier, so the search moves
     * left. The max is made exclusive first. When no match is found it returns -(insertion point +
     * 1); e.g. dates [30, 20, 10] searching 25 gives mid 1 (20, move left, max 1), then mid 0 (30,
     * move right, min 1), and the result is -2.
     */
    public int binarySearch(ArrayList<MediaItem> containor, MediaItem anItem, int min, int max) {
      min = min < 0 ? 0 : min;
      max = max + 1;
      while (min < max && min >= 0) {
        int mid = (min + max) / 2;
        int compare1 = containor.get(mid).getDateTaken().compareTo(anItem.getDateTaken());
        if (compare1 < 0) {
          max = mid;
        } else if (compare1 > 0) {
          min = mid + 1;
        } else {
          int compare2 = containor.get(mid).getDisplayName().compareTo(anItem.getDisplayName());
          if (compare2 < 0) {
            max = mid;
          } else if (compare2 > 0) {
            min = mid + 1;
          } else {
            return mid;
          }
        }
      }
      return -(++min);
    }

    /**
     * Fills the first four preview slots of each folder with its first four images, nulling slots
     * past the end, so a folder with two images gets [a, b, null, null]; the folder's preview
     * array must have at least four slots.
     */
    public void getMediaFolders() {
      if (albumItems != null) {
        albumItems.clear();
      }
      albumItems = MediaLoader.getFolderItems(getActivity().getContentResolver());
      for (FolderItem item : albumItems) {
        ArrayList<MediaItem> images = MediaLoader.getMediaItems(item.getId(), getActivity().getContentResolver());
        MediaItem[] previews = item.getImages();
        for (int i = 0; i < 4; i++) {
          if (i >= images.size()) {
            previews[i] = null;
          } else {
            previews[i] = images.get(i);
          }
        }
      }
    }

    /**
     * The caller receives the chosen file path under the "result" extra with RESULT_OK.
     */
    private void done(String filePath) {
      Intent intent = new Intent();
      intent.putExtra("result", filePath);
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * items may be null, in which case getItemCount reports zero; getItem itself does not check.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
      public ArrayList<MediaItem> items;
      public int imageSize;

      public GalleryAdapter(ArrayList<MediaItem> items) {
        this.items = items;
        this.imageSize = AppResManager.getInstance().getImageGridSize();

      }

      @Override
      public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.more_feature_gallery_item, parent, false);
        return new ViewHolder(view);
      }

      @Override
      public void onBindViewHolder(GalleryAdapter.ViewHolder holder, int position) {
        MediaItem item = getItem(position);
        // Builds a file scheme Uri from the item's path and asks Fresco to decode it resized to an
        // imageSize square.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(
            new Uri.Builder().scheme("file").path(item.getPath()).build());
        requestBuilder.setResizeOptions(new ResizeOptions(imageSize, imageSize));
        ImageRequest request = requestBuilder.build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets Fresco reuse it for the recycled cell instead of
        // building a new one.
        controllerBuilder.setOldController(holder.image.getController());
        controllerBuilder.setImageRequest(request);
        com.facebook.drawee.interfaces.DraweeController controller = controllerBuilder.build();
        holder.image.setController(controller);

        // The toggle only mirrors the item's selected flag; taps go through the grid's touch
        // listener, not this button.
        holder.check.setChecked(item.isSelected());
      }

      @Override
      public int getItemCount() {
        return items == null ? 0 : items.size();
      }

      public MediaItem getItem(int position) {
        return items.get(position);
      }

      public class ViewHolder extends RecyclerView.ViewHolder {
        public WalaImageView image;
        public ToggleButton check;

        public ViewHolder(View itemView) {
          super(itemView);
          image = (WalaImageView) itemView.findViewById(R.id.image);
          check = (ToggleButton) itemView.findViewById(R.id.check);
        }
      }
    }
  }
}
