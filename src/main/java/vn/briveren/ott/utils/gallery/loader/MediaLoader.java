package vn.briveren.ott.utils.gallery.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.briveren.ott.utils.gallery.Setting;
import vn.briveren.ott.utils.gallery.data.FolderItem;
import vn.briveren.ott.utils.gallery.data.MediaItem;

/**
 * Reads photos (and videos when Setting.includeVideo) from the media store: all of them, those of
 * one album, or the album list with up to four previews each. Lists follow Setting.compareMode.
 */
public final class MediaLoader {
    private static final int PREVIEWS = 4;
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            "bucket_id",
            "bucket_display_name",
    };

    private MediaLoader() {
    }

    private static final class Row {
        MediaItem item;
        String bucketId;
        String bucketName;
    }

    private static List<Row> query(ContentResolver resolver, String bucketId) {
        List<Row> rows = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        uris.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (Setting.INSTANCE.includeVideo) {
            uris.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        String selection = bucketId == null ? null : "bucket_id = ?";
        String[] args = bucketId == null ? null : new String[]{bucketId};
        for (Uri uri : uris) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, PROJECTION, selection, args, null);
                if (cursor == null) {
                    continue;
                }
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    if (path == null) {
                        continue;
                    }
                    Row row = new Row();
                    // DATE_ADDED is in seconds; dateTaken is kept in milliseconds.
                    row.item = new MediaItem(cursor.getLong(0), path, cursor.getString(2), cursor.getLong(3) * 1000L);
                    row.bucketId = cursor.getString(4);
                    row.bucketName = cursor.getString(5);
                    rows.add(row);
                }
            } catch (SecurityException e) {
                // No storage permission: nothing is listed.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        sort(rows);
        return rows;
    }

    private static void sort(List<Row> rows) {
        if (Setting.INSTANCE.compareMode == Setting.COMPARE_NAME) {
            Collections.sort(rows, (a, b) -> a.item.getDisplayName().compareTo(b.item.getDisplayName()));
        } else {
            // Newest first, then by display name descending (the order the pickers search in).
            Collections.sort(rows, (a, b) -> {
                int byDate = b.item.getDateTaken().compareTo(a.item.getDateTaken());
                return byDate != 0 ? byDate : b.item.getDisplayName().compareTo(a.item.getDisplayName());
            });
        }
    }

    private static ArrayList<MediaItem> items(List<Row> rows) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Row row : rows) {
            items.add(row.item);
        }
        return items;
    }

    public static ArrayList<MediaItem> getAllImageItems(ContentResolver resolver) {
        return items(query(resolver, null));
    }

    public static ArrayList<MediaItem> getMediaItems(String folderId, ContentResolver resolver) {
        return items(query(resolver, folderId));
    }

    public static ArrayList<FolderItem> getFolderItems(ContentResolver resolver) {
        Map<String, List<Row>> buckets = new LinkedHashMap<>();
        for (Row row : query(resolver, null)) {
            String key = row.bucketId == null ? "" : row.bucketId;
            List<Row> list = buckets.get(key);
            if (list == null) {
                list = new ArrayList<>();
                buckets.put(key, list);
            }
            list.add(row);
        }
        ArrayList<FolderItem> folders = new ArrayList<>();
        for (Map.Entry<String, List<Row>> entry : buckets.entrySet()) {
            List<Row> list = entry.getValue();
            MediaItem[] previews = new MediaItem[Math.min(PREVIEWS, list.size())];
            for (int i = 0; i < previews.length; i++) {
                previews[i] = list.get(i).item;
            }
            folders.add(new FolderItem(entry.getKey(), list.get(0).bucketName, previews));
        }
        return folders;
    }
}
