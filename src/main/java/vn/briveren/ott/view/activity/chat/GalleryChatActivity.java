/*
 * Shows the device's images in a grid, lets the user pick up to nine of them and sends them as
 * chat photos. onCreate inflates the layout and wires the send button. onStart rebuilds the grid
 * and a new adapter on each start, then loads all images on a background thread and hands them to
 * the adapter when loading finishes. Selection lives in the adapter's selectedItems: a tap toggles
 * an item there, and the list order gives both the badge numbers and the send order used by
 * onClickSend.
 */
package vn.briveren.ott.view.activity.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.facebook.imagepipeline.request.ImageRequest;

import app.model.Message2;
import app.core.service.EventService;
import app.core.task.TaskRunner;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.operation.chat.SendMultiPhotoOperation;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.gallery.Setting;
import vn.briveren.ott.utils.gallery.data.FolderItem;
import vn.briveren.ott.utils.gallery.data.MediaItem;
import vn.briveren.ott.utils.gallery.loader.MediaLoader;
import vn.briveren.ott.utils.widget.ItemDecorationAlbumColumns;
import vn.briveren.ott.utils.widget.RecyclerTouchListener;
import vn.briveren.ott.utils.widget.ScrollControlGridLayoutManager;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.activity.BaseChatActivity;

public class GalleryChatActivity extends BaseChatActivity {

    /**
     * Filled by getMediaFolders; each folder's images array carries up to its first four media
     * items.
     */
    public ArrayList<FolderItem> albumItems = new ArrayList<FolderItem>();

    /**
     * Replaced with a new list, not refilled, by the getMediaItems overloads; the load task in
     * onStart then hands this same list to the adapter.
     */
    public ArrayList<MediaItem> imageItems = new ArrayList<MediaItem>();

    public RecyclerView mGalleryGrid;
    public GalleryAdapter mAdapter;
    public ScrollControlGridLayoutManager mLayoutManager;
    private RecyclerTouchListener mTouchListener;

    public Map<String, String> mapPhoto = new HashMap<String, String>();

    public static final int START_SLIDE_IMAGE = 0;

    /**
     * With one selection the photo goes straight to ChatManager; otherwise the paths are collected
     * in selection order for SendMultiPhotoOperation. With nothing selected, the else branch runs
     * and fires the operation with an empty path list.
     */
    public void onClickSend(View view) {

        showProgressDialog();

        if (mAdapter.selectedItems.size() == 1) {
            ChatManager.getInstance().sendPhotoMessage(mAdapter.selectedItems.get(0).getPath(), this, false);
        } else {
            ArrayList<String> imagePath = new ArrayList<String>();
            for (MediaItem mediaItem : mAdapter.selectedItems) {
                imagePath.add(mediaItem.getPath());
            }

            new SendMultiPhotoOperation(imagePath).fire();
        }


        // The activity closes right after the send calls return, without waiting on any result
        // here.
        finish();
    }

    /**
     * Sends the paths one at a time on a background task and closes the activity in onPostExecute
     * once every path has been handed to ChatManager.
     */
    private void sendPhoto(final ArrayList<String> photoPaths) {

        AppLog.tagApp().d(new StringBuilder("SEND: ").append(photoPaths.size()).append(" photo").toString());
        TaskRunner<Void, Void, Void> sendMultiPhoto = new TaskRunner<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {

                for (int i = 0; i < photoPaths.size(); i++) {
                    try {
                        ChatManager.getInstance().sendPhotoMessage(photoPaths.get(i), GalleryChatActivity.this, false);
                        // Spaces sends one second apart, so three photos take about three seconds
                        // before finish runs; an interruption is caught per photo, and the loop
                        // goes on with the next path.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void param) {
                finish();
            }

        };

        sendMultiPhoto.executeOnExecutor(TaskRunner.PARALLEL_EXECUTOR);
    }

    // The list is sorted descending by date taken, then by display name;
    // returns -(insertion point + 1) when the key is absent.
    public int binarySearch(ArrayList<MediaItem> A, MediaItem key, int imin, int imax) {
        // A negative start is clamped to zero. imax is exclusive, because a smaller element moves
        // imax onto imid itself. Example with dates [5,4,3] and key date 2: imid 1 (4 > 2) gives
        // imin 2, imid 2 (3 > 2) gives imin 3, the loop ends, and the method returns -4.
        if (imin < 0) imin = 0;

        // continue searching while [imin,imax] is not empty
        while (imax > imin && imin >= 0) {
            // calculate the midpoint for roughly equal partition
            int imid = (imin + imax) / 2;

            // determine which subarray to search
            int result = A.get(imid).getDateTaken().compareTo(key.getDateTaken());
            // A positive result means the element at imid sorts before the key in descending
            // order, so the key can only lie to its right.
            if (result > 0) {
                imin = imid + 1;
            } else if (result < 0) {
                imax = imid;
            } else {
                // Equal dates fall back to the display name, also in descending order; only a
                // match on both returns an index.
                result = A.get(imid).getDisplayName().compareTo(key.getDisplayName());
                if (result > 0) {
                    imin = imid + 1;
                } else if (result < 0) {
                    imax = imid;
                } else
                    return imid;
            }
        }
        // Encodes the insertion point as a negative number, so an index of 0 still comes back as
        // -1 and cannot be read as a hit.
        return -(imin + 1);
    }

    /**
     * Each folder's preview slots take its first four items. A folder with two items gets slots 0
     * and 1 filled and slots 2 and 3 set to null. The images array must hold at least four slots.
     */
    public void getMediaFolders() {
        if (albumItems != null)
            albumItems.clear();

        albumItems = MediaLoader.getFolderItems(this.getContentResolver());

        for (FolderItem folderItem : albumItems) {
            // Runs one content-resolver query per folder, on top of the folder query above.
            final ArrayList<MediaItem> mediaItems = MediaLoader.getMediaItems(folderItem.getId(), this.getContentResolver());
            MediaItem[] images = folderItem.getImages();

            for (int i = 0; i < 4; i++) {
                if (i < mediaItems.size())
                    images[i] = mediaItems.get(i);
                else
                    images[i] = null;
            }
        }
    }

    public void getMediaItems() {
        // The adapter was built on a copy, so emptying this list does not touch the shown grid;
        // a new list then replaces the field.
        if (imageItems != null)
            imageItems.clear();

        imageItems = MediaLoader.getAllImageItems(this.getContentResolver());
    }

    /**
     * Works like getMediaItems() but loads only the items of the given folder's id.
     */
    public void getMediaItems(final FolderItem folderItem) {

        if (imageItems != null)
            imageItems.clear();

        imageItems = MediaLoader.getMediaItems(folderItem.getId(), this.getContentResolver());
    }

    /**
     * Only the layout and the send button are set up here; the grid itself is configured in
     * onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_feature_gallery);

        mGalleryGrid = (RecyclerView) findViewById(R.id.gallery_grid);
        findViewById(R.id.tvSend).setOnClickListener(this::onClickSend);
    }

    /**
     * Runs on every start, so the layout manager and the adapter are recreated each time, and the
     * new adapter starts with an empty selection. The item decoration and the touch listener are
     * guarded so that they are added only once.
     */
    @Override
    public void onStart() {
        super.onStart();

        mGalleryGrid.setHasFixedSize(true);
        mLayoutManager = new ScrollControlGridLayoutManager(GalleryChatActivity.this, AppResManager.getInstance().getGalleryColNum());
        mGalleryGrid.setLayoutManager(mLayoutManager);
        if (mGalleryGrid.getItemDecorationCount() == 0)
            mGalleryGrid.addItemDecoration(new ItemDecorationAlbumColumns((int) Utils.convertDpToPixel(this.getApplicationContext(), 5), AppResManager.getInstance().getGalleryColNum()));
        mGalleryGrid.setItemAnimator(new DefaultItemAnimator());
        // Built on a copy of the current list, which is empty on the first start; the real items
        // arrive in onPostExecute below.
        mAdapter = new GalleryAdapter(new ArrayList<MediaItem>(imageItems));
        mGalleryGrid.setAdapter(mAdapter);

        // The listener is added once but reads the mAdapter field at click time, so it follows
        // whichever adapter the latest onStart installed.
        if (mTouchListener == null) mGalleryGrid.addOnItemTouchListener(mTouchListener = new RecyclerTouchListener(this, mGalleryGrid, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, int position) {

                MediaItem item = mAdapter.items.get(position);
                boolean isExist = false;
                for (MediaItem selected_item : mAdapter.selectedItems) {
                    if (selected_item.equals(item)) {
                        // The loop breaks right after the removal, so the iterator never advances
                        // over the changed list.
                        mAdapter.selectedItems.remove(item);
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    // At nine selections a further tap adds nothing and instead posts the limit
                    // message on the event bus, when one exists.
                    if (mAdapter.selectedItems.size() < 9) {
                        mAdapter.selectedItems.add(item);
                    } else {
                        Message2 ms = new Message2(R.string.choose_image_limited);
                        org.greenrobot.eventbus.EventBus eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(ms);
                        }
                    }
                }

                // A full refresh is needed because removing one item renumbers the others: with A,
                // B and C selected as 1, 2 and 3, removing A makes B 1 and C 2.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

		/* Setting Gallery */
        Context mContext = this;
        Setting.INSTANCE.setIncludeVideo(mContext, false);
        Setting.INSTANCE.setCompareMode(mContext, 2);

        // Queries the media store off the main thread; only onPostExecute touches the adapter.
        TaskRunner<Void, Void, Void> getAllImageItems = new TaskRunner<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                getMediaItems();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                // The adapter now holds imageItems itself, not a copy, so a later clear of that
                // list also empties the grid's data until items is reassigned.
                mAdapter.items = imageItems;
                mAdapter.notifyDataSetChanged();
            }
        };
        getAllImageItems.executeOnExecutor(TaskRunner.THREAD_POOL_EXECUTOR);
    }

    /**
     * Binds each MediaItem to a Fresco image request and shows a numbered badge on the selected
     * items.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter {

        /**
         * May be null, in which case getItemCount reports zero.
         */
        public ArrayList<MediaItem> items;

        public GalleryAdapter(ArrayList<MediaItem> items) {
            this.items = items;
            // The thumbnail size is read once, and every request made by this adapter is resized
            // to it.
            imageGridSize = AppResManager.getInstance().getImageGridSize();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public WalaImageView image;
            public View check;
            public TextView checkNumber;

            public ViewHolder(View itemView) {
                super(itemView);
                image = (WalaImageView) itemView.findViewById(R.id.image);
                check = itemView.findViewById(R.id.check);
                checkNumber = (TextView) itemView.findViewById(R.id.check_number);
            }
        }

        public MediaItem getItem(int position) {
            return items.get(position);
        }

        /**
         * Order matters: position i gives badge number i + 1, and onClickSend sends the items in
         * this order.
         */
        public ArrayList<MediaItem> selectedItems = new ArrayList<MediaItem>();

        @Override
        public int getItemCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        public int imageGridSize;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

            View itemView = mInflater.inflate(R.layout.gallery_multi_item, parent, false);

            ViewHolder vh = new ViewHolder(itemView);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder myHolder = (ViewHolder) holder;

            MediaItem item = getItem(position);
            // Images are addressed by a file-scheme URI built from the item's path on disk.
            Uri uri = new Uri.Builder().scheme("file").path(item.getPath()).build();

            com.facebook.imagepipeline.request.ImageRequestBuilder myImageRequestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri);
            // Decodes at the square grid size instead of full resolution, which keeps thumbnail
            // memory small.
            myImageRequestBuilder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(imageGridSize, imageGridSize));
            ImageRequest myImagRequest = myImageRequestBuilder.build();

            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder mImageControllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Passing the recycled view's old controller lets Fresco reuse it instead of building
            // a fresh one.
            mImageControllerBuilder.setOldController(myHolder.image.getController());
            mImageControllerBuilder.setImageRequest(myImagRequest);
            com.facebook.drawee.interfaces.DraweeController mImageController = mImageControllerBuilder.build();
            myHolder.image.setController(mImageController);

            // Holders are recycled, so the badge is hidden first and shown again only if this item
            // is found in the selection.
            myHolder.check.setVisibility(View.GONE);
            for (int i = 0; i < selectedItems.size(); i++) {
                if (!item.equals(selectedItems.get(i)))
                    continue;
                myHolder.check.setVisibility(View.VISIBLE);
                myHolder.checkNumber.setText(String.valueOf(i + 1));
                break;
            }
        }
    }

}
