/*
 * Represents a sticker chat message: converts it to and from the protobuf CommModel.StickerMessage
 * and draws it from the app's assets. render shows a static sticker by decoding the asset at uri
 * directly. For an animated one, it loads a sprite sheet on a background TaskRunner, cuts it into
 * frames and plays them as a looping AnimationDrawable on the UI thread. preview shows a single
 * image without animation. Frame grid fields and uri are not set by convertFrom, so callers must
 * fill them before rendering.
 */
package vn.briveren.ott.model.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import app.core.task.TaskRunner;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.utils.image.BitmapUtils;
import vn.briveren.ott.utils.widget.WalaImageView;

public class StickerMessage extends BaseMessage {
    public final String _OBJECT_TYPE = StickerMessage.class.getSimpleName();

    /**
     * Numeric codes for the four sticker kinds, split by whether they animate and whether they
     * carry audio.
     */
    public static class Type {
        public final static int STATIC = 0;          //WITHOUT_AUDIO
        public final static int ANIMATED = 1;        //WITHOUT_AUDIO
        public final static int STATIC_AUDIO = 2;    //WITH_AUDIO
        public final static int ANIMATED_AUDIO = 3;  //WITH_AUDIO

    }

    public int package_id;
    public String url;
    public boolean animation = false;
    /**
     * Milliseconds each frame is shown; render falls back to 200 when this is 0.
     */
    public int frame_rate = 200;
    public int frame_row_count;
    public int frame_col_count;
    public int frame_count;
    public int height = 100;
    /**
     * Sticker width, mapped to the protobuf width field.
     */
    public int with = 100;
    /**
     * Asset path used by render and preview, distinct from the url sent over the wire.
     */
    public String uri;

    public static StickerMessage convertFrom(CommModel.StickerMessage pSticker) {
        StickerMessage mStickerMessage = new StickerMessage();
        mStickerMessage.setAnimation(pSticker.getAnimation());
        mStickerMessage.setUrl(pSticker.getUrl());
        mStickerMessage.setPackage_id(pSticker.getPackageId());

        // Height and width are overwritten only when the protobuf carries them, so otherwise they
        // stay at their 100 defaults.
        if (pSticker.hasHeight())
            mStickerMessage.setHeight(pSticker.getHeight());

        if (pSticker.hasWidth())
            mStickerMessage.setWith(pSticker.getWidth());
        return mStickerMessage;

    }

    public static CommModel.StickerMessage revertFrom(StickerMessage mStickerMessage) {
        CommModel.StickerMessage.Builder sticker = CommModel.StickerMessage.newBuilder();
        if (mStickerMessage != null) {

            sticker.setAnimation(mStickerMessage.isAnimation());
            sticker.setUrl(mStickerMessage.getUrl());
            sticker.setPackageId(mStickerMessage.getPackage_id());

            // A zero size is left out of the protobuf message rather than sent as 0.
            if (mStickerMessage.getHeight() != 0)
                sticker.setHeight(mStickerMessage.getHeight());

            if (mStickerMessage.getWith() != 0)
                sticker.setWidth(mStickerMessage.getWith());


        } else {
            // A null input is only logged; the builder is still built and an empty sticker message
            // is returned.
            AppLog.tagApp().detailWarning("Null StickerMessage");
        }
        return sticker.build();
    }


    public int getFrame_row_count() {
        return frame_row_count;
    }


    public int getFrame_col_count() {
        return frame_col_count;
    }


    public int getFrame_count() {
        return frame_count;
    }

    public int getFrame_rate() {
        return frame_rate;
    }

    public void setFrame_rate(int frame_rate) {
        this.frame_rate = frame_rate;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    public void setFrame_row_count(int frame_row_count) {
        this.frame_row_count = frame_row_count;
    }

    public void setFrame_col_count(int frame_col_count) {
        this.frame_col_count = frame_col_count;
    }

    public void setFrame_count(int frame_count) {
        this.frame_count = frame_count;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }


    public void render(final Context context, final WalaImageView image, final LinearLayout layout) {
        if (animation) {
            new TaskRunner<AnimationDrawable, Void, AnimationDrawable>() {
                @Override
                public AnimationDrawable doInBackground(AnimationDrawable... params) {
                    // Runs off the UI thread; a missing asset leaves the result null.
                    Bitmap image = BitmapUtils.getBitmapFromAssets(context, getUri());
                    AnimationDrawable animation = null;
                    if (image != null) {
                        int frameCount = frame_count;
                        int frameColumns = frame_col_count;
                        int frameRows = frame_row_count;
                        int frameRate = frame_rate == 0 ? 200 : frame_rate;
                        // Each frame is one cell of the grid. Example: a 400x200 sheet with 4
                        // columns and 2 rows gives 100x100 frames.
                        int frameWidth = image.getWidth() / frame_col_count;
                        int frameHeight = image.getHeight() / frame_row_count;
                        Bitmap[] bitmaps = new Bitmap[frameCount];
                        animation = new AnimationDrawable();
                        // Walks the grid row by row, left to right, and stops once frame_count
                        // frames are cut, so a sheet whose last row is partly empty works.
                        // Example: 4 columns, 2 rows and 6 frames cut cells 0 to 3 from row 0 and
                        // cells 0 to 1 from row 1.
                        for (int i = 0, position = 0; i < frameRows && position < frameCount; i++) {
                            for (int j = 0; j < frameColumns; j++) {
                                bitmaps[position] = Bitmap.createBitmap(image,
                                        j * frameWidth, i * frameHeight, frameWidth, frameHeight);
                                // Each frame is scaled up five times, so a 100x100 cell becomes
                                // 500x500.
                                bitmaps[position] =
                                        Bitmap.createScaledBitmap(bitmaps[position],
                                                frameWidth * 5,
                                                frameHeight * 5,
                                                true);
                                position++;
                                if (position >= frameCount) {
                                    break;
                                }
                            }
                        }
                        // Loops the frames instead of stopping after one pass.
                        animation.setOneShot(false);
                        BitmapDrawable frame;
                        for (int position = 0; position < frameCount; position++) {
                            frame = new BitmapDrawable(context.getResources(), bitmaps[position]);
                            animation.addFrame(frame, frameRate);
                        }
                    }
                    return animation;
                }

                @Override
                public void onPostExecute(final AnimationDrawable animation) {
                    // setBackground exists only from API 16 (Jelly Bean); older versions use the
                    // deprecated setBackgroundDrawable.
                    final int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
                        image.setBackground(animation);
                    } else {
                        image.setBackgroundDrawable(animation);
                    }
                    if (layout != null) {
                        // Clears the container's background once the sticker is ready.
                        layout.setBackgroundDrawable(null);
                    }
                    // Starting is posted to the view's queue so it runs after the background is
                    // attached; a null result from a missing asset is set as the background but
                    // never started.
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            if (animation != null) {
                                animation.start();
                            }
                        }
                    });
                }
            }.executeOnExecutor(TaskRunner.defaultExecutor);

        } else {
            InputStream ims = null;
            try {
                // Static stickers are decoded synchronously on the calling thread, which also
                // updates the view, so render is expected on the UI thread.
                ims = context.getAssets().open(getUri());
            } catch (IOException ex) {
                ims = null;
            }
            if (ims != null) {
                if (layout != null) {
                    layout.setBackgroundDrawable(null);
                }
                image.setImageDrawable(Drawable.createFromStream(ims, null));
                try {
                    ims.close();
                } catch (IOException ignored) {
                }
            } else {
                // A missing asset only logs an error and leaves the view unchanged.
                AppLog.tagApp().detailError("STICKER NOT FILE");
            }
        }
    }

    public void preview(Context context, WalaImageView image) {
        InputStream ims = null;
        try {
            if (animation) {
                // Animated stickers preview a separate asset with _pre inserted before the last
                // four characters, e.g. s/a.png becomes s/a_pre.png.
                String path = getUri().substring(0, uri.length() - 4);
                path += "_pre";
                path += getUri().substring(uri.length() - 4);
                ims = context.getAssets().open(path);
            } else {
                ims = context.getAssets().open(getUri());
            }
        } catch (IOException ex) {
            ims = null;
            // On failure the stack trace is printed and the view is left unchanged.
            ex.printStackTrace();
        }
        if (ims != null) {
            image.setImageDrawable(Drawable.createFromStream(ims, null));
            try {
                ims.close();
            } catch (IOException ignored) {
            }
        }
    }
}
