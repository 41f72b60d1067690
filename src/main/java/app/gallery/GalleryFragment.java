package app.gallery;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.gallery.click.GalleryItemHelper;
import gallery.picker.GalleryHelper;

/**
 * Bottom-sheet media picker: a grid with the camera tile, the system-gallery tile and the newest
 * images (or videos, by config.mediaType) of the device. Tapped, shot or picked items are
 * selected; the selection goes to the listener once config.maxCount items are chosen or when the
 * sheet is closed.
 */
public class GalleryFragment extends BottomSheetDialogFragment {
    public static final int SPAN_COUNT = 3;
    public static final int MAX_ITEMS = 60;

    public GalleryHelper.GalleryConfig config;
    public GalleryHelper.OnMultiSelectedListener listener;
    public GalleryItemHelper items;
    /** File the camera writes the photo or video into. */
    public Uri cameraUri;
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    public boolean delivered;

    /** Click target of the grid cells. */
    public static class ItemAdapter implements GalleryItemHelper.Target {
        public final GalleryFragment fragment;

        public ItemAdapter(GalleryFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        int cellSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        items = new GalleryItemHelper(new ItemAdapter(this), cellSize);
        items.selectedUris = selectedUris;
        grid.setAdapter(items);
        loadItems();
        return grid;
    }

    /** The two tiles, then the newest media of the device (none without the storage permission). */
    public void loadItems() {
        items.list.clear();
        if (config.showCamera) {
            items.list.add(new GalleryItemHelper.Item(2, null));
        }
        items.list.add(new GalleryItemHelper.Item(3, null));
        Uri collection = config.mediaType == GalleryHelper.MEDIA_IMAGE
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContext().getContentResolver().query(collection, new String[]{BaseColumns._ID},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            int count = 0;
            while (cursor != null && cursor.moveToNext() && count++ < MAX_ITEMS) {
                items.list.add(new GalleryItemHelper.Item(1, ContentUris.withAppendedId(collection, cursor.getLong(0))));
            }
        } catch (SecurityException e) {
            // no read permission: only the camera and gallery tiles
        }
        items.notifyDataSetChanged();
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** A media item of the grid was tapped. */
    public static void openItem(GalleryFragment fragment, Uri uri) {
        fragment.addSelectedUri(uri);
    }

    /** A cell of a type the picker does not know. */
    public void handleDefaultOption() {
        showToast("This item can not be selected");
    }

    /** After the camera's file has been scanned: the grid shows it among the newest media. */
    public static void refreshAfterScan(GalleryFragment fragment) {
        fragment.loadItems();
    }

    public void addSelectedUri(Uri uri) {
        if (!selectedUris.contains(uri)) {
            selectedUris.add(uri);
        }
        if (selectedUris.size() >= config.maxCount) {
            dismiss();
        } else {
            items.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!delivered && !selectedUris.isEmpty() && listener != null) {
            delivered = true;
            listener.onSelected(new ArrayList<>(selectedUris));
        }
    }
}
