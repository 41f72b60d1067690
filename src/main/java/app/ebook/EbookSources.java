package app.ebook;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.math.BigInteger;
import java.security.MessageDigest;

import io.reactivex.SingleEmitter;

/**
 * E-book audio helpers: the key of a book's playback log and the media source of a chapter's
 * audio address.
 */
public final class EbookSources {

    /** The playback log key of a book: the MD5 of its id, in hex. */
    public static String logId(String ebookId) {
        if (ebookId == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(ebookId.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return ebookId;
        }
    }

    public static MediaSource create(Context context, String url) {
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "TNVN"));
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }

    public static void emit(Context context, String url, SingleEmitter<MediaSource> emitter) {
        emitter.onSuccess(create(context, url));
    }
}
