/*
 * Builds letter avatars from a display name and turns drawables into bitmaps. Each avatar method
 * takes a fresh AvatarDrawable builder and resets it. It then picks a few leading characters as
 * the text and takes the color from Colors.INSTANCE.colorFor on the whole name. The simple
 * variants copy one or two characters as they are, while the initials variants pick per-word
 * initials, uppercase them and fall back when a step throws. The StoringColor variants also write
 * the color into the shared static DEFAULT_COLOR, so it holds the color of the last name they
 * handled.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.avatar.AvatarDrawable;
import app.avatar.color.Colors;
import org.apache.commons.lang3.StringUtils;

public class AvatarUtils {

    /**
     * Starts as gray and is overwritten by every StoringColor call with a non-null name, so a
     * reader sees the color of the most recent such name.
     */
    public static int DEFAULT_COLOR = Color.GRAY;
    /**
     * Returns null for a null name. Otherwise the text is the whole one-character name or the
     * first two characters of a longer one, case unchanged, so "anna" gives "an".
     */
    public static AvatarDrawable createSimpleAvatar(String name) {

        if(name == null) {
            return null;
        }

        AvatarDrawable.Builder builder = AvatarDrawable.builder();
        builder.reset();

        String initials = "";
        Colors colors = Colors.INSTANCE;

        // Names shorter than two characters take only substring(0, 1), since substring(0, 2) would
        // throw on them.
        if (name.length() < 2) {

            initials = String.valueOf(name.substring(0, 1));
            int color = colors.colorFor(name);

            builder.color = color;
            builder.text = initials;
            return new AvatarDrawable(builder, null);
        }
        else {
            initials = String.valueOf(name.substring(0, 2));
            int color = colors.colorFor(name);

            builder.color = color;
            builder.text = initials;
            return new AvatarDrawable(builder, null);
        }
    }


    /**
     * Same text rules as createSimpleAvatar, but the color goes through DEFAULT_COLOR on its way
     * to the builder.
     */
    public static AvatarDrawable createSimpleAvatarStoringColor(String name) {

        if(name == null) {
            return null;
        }

        AvatarDrawable.Builder builder = AvatarDrawable.builder();
        builder.reset();

        String initials = "";
        Colors colors = Colors.INSTANCE;
        // Set before the text is chosen, so DEFAULT_COLOR already holds this name's color when the
        // builder reads it below.
        DEFAULT_COLOR = colors.colorFor(name);

        if (name.length() < 2) {

            initials = String.valueOf(name.substring(0, 1));

            builder.color = DEFAULT_COLOR;
            builder.text = initials;
            return new AvatarDrawable(builder, null);
        }
        else {
            initials = String.valueOf(name.substring(0, 2));

            builder.color = DEFAULT_COLOR;
            builder.text = initials;
            return new AvatarDrawable(builder, null);
        }
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report a non-positive value, so 96 pixels is used
        // instead; a 48 by -1 drawable renders at 48 by 96.
        width = width > 0 ? width : 96;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 96;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Takes an initial from the first two space-separated words, or up to three characters from a
     * single word. Each part is one character when StringUtils.isAllUpperCase rejects its first two
     * characters, otherwise two (three for a single word). The result is uppercased; the color
     * always comes from the whole name.
     */
    public static AvatarDrawable createInitialsAvatar(String name) {

        if(name == null) {
            return null;
        }

        AvatarDrawable.Builder builder = AvatarDrawable.builder();

        String initials = "";

        builder.reset();

        Colors colors = Colors.INSTANCE;

        // fallback when the initials cannot be built: the first two characters, or the whole name
        String firstTwo = null;

        try {
            // Computed first so the catch can use it. On a one-character name this throws and
            // firstTwo stays null, so the catch uses the whole name and "k" ends as "K".
            firstTwo = String.valueOf(name.substring(0, 2));

            if (name.contains(" ")) {
                String[] initialsArr = new String[0];
                // split drops trailing empty strings, so "anna " yields one element. Reading
                // initialsArr[1] then throws, and the catch gives "AN" from firstTwo.
                initialsArr = name.split(" ");

                if (initialsArr[0].length() == 1) {
                    initials = "" + initialsArr[0];
                } else {
                    try {
                        // "JOhn" starts with all-uppercase "JO", so both letters are kept, while
                        // "John" keeps only "J".
                        if (!StringUtils.isAllUpperCase(initialsArr[0].substring(0, 2))) {
                            initials = initials + initialsArr[0].substring(0, 1);
                        } else {
                            initials = initials + initialsArr[0].substring(0, 2);
                        }
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }

                if (initialsArr[1].length() == 1) {
                    initials = initials + initialsArr[1];
                } else {
                    try {
                        if (!StringUtils.isAllUpperCase(initialsArr[1].substring(0, 2))) {
                            initials = initials + initialsArr[1].substring(0, 1);
                        } else {
                            initials = initials + initialsArr[1].substring(0, 2);
                        }
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (name.length() == 1) {
                    initials = initials + name;
                } else {
                    try {
                        if (!StringUtils.isAllUpperCase(name.substring(0, 2))) {
                            initials = initials + name.substring(0, 1);
                        } else {
                            // An all-uppercase single word keeps three characters, so "ABCD" gives
                            // "ABC". On a two-character name like "AB" this throws and the catch
                            // falls back to firstTwo, "AB".
                            initials = initials + name.substring(0, 3);
                        }
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            // Any runtime failure above replaces whatever was built so far, even a half-built
            // result.
            initials = firstTwo != null ? firstTwo : name;
            ex.printStackTrace();
        }

        // Runs after the fallback, so that path is uppercased too and "jo" from the catch becomes
        // "JO".
        initials = initials.toUpperCase();
        int color = colors.colorFor(name);

        return builder.build(initials, color);
    }

    /**
     * Same initials rules as createInitialsAvatar, but the name's color is stored in DEFAULT_COLOR
     * after the initials are chosen and then read back.
     */
    public static AvatarDrawable createInitialsAvatarStoringColor(String name) {

        if(name == null) {
            return null;
        }

        AvatarDrawable.Builder builder = AvatarDrawable.builder();

        String initials = "";

        builder.reset();

        Colors colors = Colors.INSTANCE;

        // fallback when the initials cannot be built: the first two characters, or the whole name
        String firstTwo = null;

        try {
            firstTwo = String.valueOf(name.substring(0, 2));

            if (name.contains(" ")) {
                String[] initialsArr = new String[0];
                initialsArr = name.split(" ");

                if (initialsArr[0].length() == 1) {
                    initials = "" + initialsArr[0];
                } else {
                    try {
                        if (!StringUtils.isAllUpperCase(initialsArr[0].substring(0, 2))) {
                            initials = initials + initialsArr[0].substring(0, 1);
                        } else {
                            initials = initials + initialsArr[0].substring(0, 2);
                        }
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }

                if (initialsArr[1].length() == 1) {
                    initials = initials + initialsArr[1];
                } else {
                    try {
                        if (!StringUtils.isAllUpperCase(initialsArr[1].substring(0, 2))) {
                            initials = initials + initialsArr[1].substring(0, 1);
                        } else {
                            initials = initials + initialsArr[1].substring(0, 2);
                        }
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (name.length() == 1) {
                    initials = initials + name;
                } else {
                    try {
                        if (!StringUtils.isAllUpperCase(name.substring(0, 2))) {
                            initials = initials + name.substring(0, 1);
                        } else {
                            initials = initials + name.substring(0, 3);
                        }
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            initials = firstTwo != null ? firstTwo : name;
            ex.printStackTrace();
        }

        // Reached for every non-null name, because each Exception above is caught.
        DEFAULT_COLOR = colors.colorFor(name);

        initials = initials.toUpperCase();
        int color = DEFAULT_COLOR;

        return builder.build(initials, color);
    }
}
