/*
 * Runnable that opens an asset by path, decodes it into a Drawable and sets it as the view's
 * background; it touches the view, so post it to the UI thread.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class AssetBackgroundLoader implements Runnable {
    public final Context context;
    public final String assetPath;
    public final View view;

    public AssetBackgroundLoader(final Context context, final String assetPath, final View view) {
        this.context = context;
        this.assetPath = assetPath;
        this.view = view;
    }

    @Override
    public void run() {
        // Try-with-resources closes the asset stream even when decoding fails; a read error is
        // printed and leaves the background as it was.
        try (final InputStream in = this.context.getResources().getAssets().open(this.assetPath)) {
            // createFromStream returns null for data it can't decode, and setBackground(null) then
            // clears the background.
            final Drawable value = Drawable.createFromStream(in, (String)null);
            int sdkInt = Build.VERSION.SDK_INT;
            this.view.setBackground(value);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
