package vn.briveren.ott.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.model.social.PostList;

/**
 * The social posts kept in the app's content provider (table post). A post's id goes in the
 * fakeid column, the sender's id in sender.
 */
public class PostProvider {

    public static class PostProviders implements BaseColumns {
        public static final String TABLE = "post";
        public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/post");
        public static final String COL_POST_ID = "fakeid";
    }

    public static ContentValues toValues(Post post) {
        ContentValues values = new ContentValues();
        values.put(PostProviders.COL_POST_ID, post.getId());
        values.put("sender", post.getSender() == null ? null : post.getSender().getId());
        values.put("type", post.getType() == null ? null : post.getType().name());
        values.put("time", post.getTime());
        values.put("likecount", post.getLikeCount());
        values.put("commentcount", post.getCommentCount());
        values.put("text", post.getText());
        values.put("place", post.getPlace());
        values.put("liked", post.isLiked() ? 1 : 0);
        values.put("status", post.getStatus());
        values.put("state", post.getState() == null ? null : post.getState().name());
        return values;
    }

    public static void insertPost(Context context, Post post) {
        ContentResolver cr = context.getContentResolver();
        cr.delete(PostProviders.CONTENT_URI, PostProviders.COL_POST_ID + "=?", new String[]{post.getId()});
        cr.insert(PostProviders.CONTENT_URI, toValues(post));
    }

    public static void insertPosts(Context context, PostList postList) {
        for (Post post : postList.getValueCollection()) {
            insertPost(context, post);
        }
    }

    public static void delete(Context context, String postId) {
        context.getContentResolver().delete(PostProviders.CONTENT_URI, PostProviders.COL_POST_ID + "=?", new String[]{postId});
    }

    public static void deleteAll(Context context) {
        context.getContentResolver().delete(PostProviders.CONTENT_URI, null, null);
    }

    public static Map<String, Post> getAllPosts(Context context) {
        Map<String, Post> posts = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(PostProviders.CONTENT_URI, null, null, null, "time DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Post post = new Post(cursor.getString(cursor.getColumnIndexOrThrow(PostProviders.COL_POST_ID)));
                String sender = cursor.getString(cursor.getColumnIndexOrThrow("sender"));
                if (sender != null) post.setSender(new Member(sender));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                if (type != null) post.setType(Post.Type.valueOf(type));
                post.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                post.setLikeCount(cursor.getInt(cursor.getColumnIndexOrThrow("likecount")));
                post.setCommentCount(cursor.getInt(cursor.getColumnIndexOrThrow("commentcount")));
                post.setText(cursor.getString(cursor.getColumnIndexOrThrow("text")));
                post.setPlace(cursor.getString(cursor.getColumnIndexOrThrow("place")));
                post.setLiked(cursor.getInt(cursor.getColumnIndexOrThrow("liked")) == 1);
                post.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                String state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                if (state != null) post.setState(Post.State.valueOf(state));
                posts.put(post.getId(), post);
            }
        } catch (Exception e) {
            AppLog.tagApp().detailError("getAllPosts " + e);
        }
        return posts;
    }
}
