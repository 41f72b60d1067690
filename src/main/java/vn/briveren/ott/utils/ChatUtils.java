/*
 * Picks a storage base path, creates a fixed set of app folders under it, and records each
 * folder's absolute path in instance fields. It also builds timestamped file names for captures
 * and wallpapers, and downloads voice clips into the voice folder over OkHttp. getChatUtils builds
 * a new instance and runs initialize on it every time. Any code that reads a path field, including
 * downloadVoiceViaOkhttp, sees null until initialize has run on that instance. The static name
 * helpers do not touch that state.
 */
package vn.briveren.ott.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.download.UrlCacheKeyHelper;
import app.network.HttpClientProvider;
import app.network.ProgressResponseBody;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class ChatUtils {
    public static final String TAG = "ChatUtils";

    /**
     * No instance is cached, so every call repeats the folder checks and file creation done in
     * initialize.
     */
    public static ChatUtils getChatUtils(Context context) {
        return new ChatUtils().initialize(context);
    }

    /**
     * The name is a prefix, an underscore, an eight-digit date, an underscore, a six-digit time,
     * then Utils.random(6) and ".jpg". Locale.US keeps the digits ASCII on any device locale. The
     * name is saved under "photo_name_capture" so getLastPhotoCapture can return it later, and
     * each call overwrites the previous one.
     */
    public static String createPhotoNameCapture() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String currentDateAndTime = sdf.format(new Date(time));
        String fileName = "Nimbus" + "_" + currentDateAndTime + "_" + Utils.random(6) + "." + "jpg";
        AppPrefManager.getInstance().setString("photo_name_capture", fileName);
        return fileName;
    }

    /**
     * Returns the name last saved by createPhotoNameCapture, read back from AppPrefManager under
     * the same key.
     */
    public static String getLastPhotoCapture() {
        return AppPrefManager.getInstance().getString("photo_name_capture");
    }

    /**
     * Uses the same timestamp pattern as createPhotoNameCapture but adds no random part, so two
     * calls within one second return identical names.
     */
    public static String createWallpaperName() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String currentDateAndTime = sdf.format(new Date(time));
        String fileName = "Wall" + "_" + currentDateAndTime + ".jpg";
        return fileName;
    }

    /**
     * The given id is returned unchanged as the URL, and no lookup is made.
     */
    public static String getVoiceUrl(String voiceId, boolean isRequestDbFirst) {
        return voiceId;
    }

    // Remove only host
    public static String removeHostUrl(String url) {
        // Null and empty strings are returned as they are, so UrlCacheKeyHelper only receives
        // non-empty URLs.
        if (!TextUtils.isEmpty(url)) {
            return UrlCacheKeyHelper.removeHost(url);
        }
        return url;
    }

    /**
     * Absolute folder paths set by initialize, and null on a fresh instance.
     */
    public String photoDir = null;
    public String fileDir = null;
    public String fileDirFriend = null;
    public String shareDir = null;
    public String voiceDir = null;
    public String stickerDir = null;
    public String wallpaperDir = null;
    /**
     * Folder paths relative to the base path chosen in initialize.
     */
    public final static String PHOTO_FOLDER = "Nimbus/Photo";
    public final static String FILE_FOLDER = "Nimbus/File";
    public final static String FILE_FRIEND_FOLDER = "Nimbus/download";
    public final static String SHARE_FOLDER = "Nimbus/.share";
    public final static String VOICE_FOLDER = "Nimbus/Voice";
    public final static String STICKER_FOLDER = "Nimbus/.sticker";
    public final static String WALLPAPER_FOLDER = "Nimbus/.wallpaper";
    public final static String ROOT_FOLDER = "Nimbus";
    /**
     * Android's media scanner skips any folder that contains a file with this name.
     */
    public final static String NO_MEDIA = ".nomedia";
    public String picturesDir = null;
    /**
     * java.io.File drops the trailing slash, so picturesDir ends without one.
     */
    public static final String PICTURES_FOLDER = "Nimbus/Pictures/";

    public String getFileDir() {
        AppLog.tagApp().e("ChatUtils getFileDir " + fileDir);
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getFileDirFriend() {
        AppLog.tagApp().e("ChatUtils getFileDirFriend " + fileDirFriend);
        return fileDirFriend;
    }

    public void setFileDirFriend(String fileDirFriend) {
        this.fileDirFriend = fileDirFriend;
    }

    public String getPhotoDir() {
        AppLog.tagApp().e("ChatUtils getPhotoDir " + photoDir);
        return photoDir;
    }

    public String getShareDir() {
        return shareDir;
    }

    public String getVoiceDir() {
        return voiceDir;
    }

    public String getStickerDir() {
        return stickerDir;
    }

    public String getWallpaperDir() {
        return wallpaperDir;
    }

    public String getPicturesDir() {
        return picturesDir;
    }

    @SuppressLint("SdCardPath")
    public ChatUtils initialize(Context context) {
        // The base path is external storage when its state is MEDIA_MOUNTED. Otherwise it is the
        // context's files dir, or a fixed internal path when context is null. With base path B,
        // photoDir becomes B joined with PHOTO_FOLDER.
        String basePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            basePath = Environment.getExternalStorageDirectory().getPath();
        } else if (context == null) {
            basePath = "/data/data/org.nimbus.ott/files";
        } else {
            basePath = context.getFilesDir().getPath();
        }

        File picturesFile = new File(basePath, PICTURES_FOLDER);
        // Each folder is created only if absent. When mkdirs fails, a full-storage notification is
        // posted, but only if a context exists. The path field is set anyway, so no field stays
        // null after initialize even if its folder could not be made.
        if (!picturesFile.exists() && !picturesFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        picturesDir = picturesFile.getPath();

        // The root folder is checked and created, but no field keeps its path.
        File rootFile = new File(basePath, ROOT_FOLDER);
        if (!rootFile.exists() && !rootFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }

        File fileFile = new File(basePath, FILE_FOLDER);
        if (!fileFile.exists() && !fileFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        fileDir = fileFile.getPath();

        File fileFileTemp = new File(basePath, FILE_FOLDER);
        if (!fileFileTemp.exists() && !fileFileTemp.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        fileDir = fileFileTemp.getPath();

        File fileFriendFile = new File(basePath, FILE_FRIEND_FOLDER);
        if (!fileFriendFile.exists() && !fileFriendFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        // Downloads from other users go to their own folder, separate from fileDir.
        fileDirFriend = fileFriendFile.getPath();



        File photoFile = new File(basePath, PHOTO_FOLDER);
        if (!photoFile.exists() && !photoFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        photoDir = photoFile.getPath();

        File shareFile = new File(basePath, SHARE_FOLDER);
        if (!shareFile.exists() && !shareFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        shareDir = shareFile.getPath();

        File voiceFile = new File(basePath, VOICE_FOLDER);
        if (!voiceFile.exists() && !voiceFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        voiceDir = voiceFile.getPath();

        File stickerFile = new File(basePath, STICKER_FOLDER);
        if (!stickerFile.exists() && !stickerFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        stickerDir = stickerFile.getPath();

        File wallpaperFile = new File(basePath, WALLPAPER_FOLDER);
        if (!wallpaperFile.exists() && !wallpaperFile.mkdirs()) {
            if (context != null) NotificationUtils.getInstance().notifyError(context, context.getString(R.string.error_full_storage));
        }
        wallpaperDir = wallpaperFile.getPath();

        // Marker files go only into the voice, share, sticker, wallpaper and pictures folders. The
        // photo, file and friend-download folders get none, so the media scanner can still index
        // them.
        File[] nomediaFiles = {
                new File(voiceDir, NO_MEDIA),
                new File(shareDir, NO_MEDIA),
                new File(stickerDir, NO_MEDIA),
                new File(wallpaperDir, NO_MEDIA),
                new File(picturesDir, NO_MEDIA)
        };

        // Existing markers are left untouched. An IOException, such as one from a folder that was
        // never created, is ignored, and that folder is simply left without a marker.
        for (File nomediaFile : nomediaFiles) {
            if (!nomediaFile.exists()) {
                try {
                    //noinspection ResultOfMethodCallIgnored
                    nomediaFile.createNewFile();
                } catch (IOException ignore) {
                }
            }
        }
        // Logs every resolved path through toString.
        Log.e(TAG, "initialize: " + toString());
        return this;
    }

    /**
     * Hashes the current nanoTime for a name that is unique per call, then appends marker directly
     * with no separator. For example, marker ".m4a" yields voiceDir/<hash>.m4a. voiceDir must
     * already be set by initialize.
     */
    public String getPathToRecordFile(String marker) {
        String token = Utils.hashKeyForDisk(System.nanoTime() + "");
        return new File(voiceDir, token + marker).getPath();
    }

    @Override
    public String toString() {
        return "ChatUtils{" +
                "photoDir='" + photoDir + '\'' +
                ", fileDir='" + fileDir + '\'' +
                ", fileDirFriend='" + fileDirFriend + '\'' +
                ", shareDir='" + shareDir + '\'' +
                ", voiceDir='" + voiceDir + '\'' +
                ", stickerDir='" + stickerDir + '\'' +
                ", wallpaperDir='" + wallpaperDir + '\'' +
                ", picturesDir='" + picturesDir + '\'' +
                '}';
    }

    /**
     * Same download, with no progress listener.
     */
    public static String downloadVoice(Context context, String voiceUrl) throws FileNotFoundException {
        return downloadVoiceViaOkhttp(context, voiceUrl, null);
    }

    /**
     * The file name is the hashed URL plus ".m4a", so the same URL always maps to the same file
     * and a repeat download overwrites it. The output stream is opened before the request, which
     * creates or truncates the file up front; a FileNotFoundException from that step reaches the
     * caller. Any IOException after that, including a non-success status, deletes the file and
     * returns null. Success returns the file path.
     */
    public static String downloadVoiceViaOkhttp(Context context, String voiceUrl, ProgressResponseBody.ProgressListener responseListener) throws FileNotFoundException {
        String voiceFileName = Utils.hashKeyForDisk(voiceUrl) + ".m4a";
        File voiceFile = new File(ChatUtils.getChatUtils(context).getVoiceDir(), voiceFileName);
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        Response response = null;
        FileOutputStream fous = new FileOutputStream(voiceFile);
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(voiceUrl);
            Request request = builder.build();

            // Starts from the shared provider's client and adds an interceptor that wraps each
            // response body in ProgressResponseBody.
            OkHttpClient.Builder httpClientBuilder = HttpClientProvider.getInstance().newClient().newBuilder();
            httpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Wrap the downloaded body so that progress can be reported
                    Response originalResponse = chain.proceed(chain.request());
                    ResponseBody responseBody = new ProgressResponseBody(originalResponse);
                    Response.Builder newResponse = originalResponse.newBuilder();
                    newResponse.body(responseBody);
                    return newResponse.build();
                }
            });
            OkHttpClient client = httpClientBuilder.build();
            Call call = client.newCall(request);
            // execute blocks until the response arrives, and Android rejects network calls on the
            // main thread, so this must be called from a worker thread.
            response = call.execute();
            // Throwing here sends a non-success status into the catch below, so the empty file is
            // deleted and null is returned.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP status " + response.code());
            }
            in = new BufferedInputStream(response.body().byteStream(), 8192);
            out = new BufferedOutputStream(fous, 8192);
            int datas;
            // Copies one byte per read. Both streams are buffered at 8192 bytes, so the underlying
            // streams are hit once per buffer, not once per byte. write(int) keeps only the low 8
            // bits, so the char cast does not change the bytes written.
            while ((datas = in.read()) != -1)
                out.write((char) datas);
            out.flush();
            return voiceFile.getPath();
        } catch (IOException e) {
            // Removes the partial or empty file so a failed download leaves nothing at that path.
            if (voiceFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                voiceFile.delete();
            }
        } finally {
            // Runs after both the success return and the failure path. Exceptions while closing
            // are ignored.
            try {
                if (response != null) {
                    response.body().close();
                }
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
                fous.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
