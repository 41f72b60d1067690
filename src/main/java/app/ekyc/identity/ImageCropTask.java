/*
 * Loads an image file into the owning IdentificationFragment as the front card picture. It records
 * the file and its Uri on the owner and checks that the file decodes as a bitmap. It then sets a
 * thumbnail sized to frontCardLayout as that layout's background, marks the image loaded, stores
 * the path in the session and refreshes the continue button. Any failure is only logged. Because
 * it changes views, it must run on the main thread.
 */
package app.ekyc.identity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.File;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;

public class ImageCropTask implements Runnable {
    public final IdentificationFragment owner;
    public final String path;

    public ImageCropTask(IdentificationFragment owner, String path) {
        this.owner = owner;
        this.path = path;
    }


    @Override
    public void run() {
        String message = null;
        LogCategory logCategory = LogCategory.IO;
        File outputFile = null;
        // new File throws NullPointerException for a null path; the empty catch leaves outputFile
        // null, so the logged message becomes "Failed to access temp file, null".
        try {
            outputFile = new File(path);

            // frontFile is set before the existence check, so it points at path even when the file
            // turns out to be missing.
            owner.frontFile = new File(path);
        } catch (Exception e) {
        }
        if (outputFile == null || !outputFile.exists() || outputFile.isDirectory()) {
            message = new StringBuilder("Failed to access temp file, ")
                    .append(path).toString();
        } else {
            owner.frontUri = Uri.fromFile(outputFile);
            // This full decode only proves the file is a readable image; the bitmap actually shown
            // comes from loadThumbnail.
            final Bitmap croppedBitmap = BitmapFactory.decodeFile(outputFile
                    .getAbsolutePath());
            if (croppedBitmap == null) {
                message = "Failed to decode cropped bitmap.";
                // A missing file or directory is logged under IO, an undecodable file under UI.
                logCategory = LogCategory.UI;
            } else {
                owner.croppedBitmap = WalletUtils.loadThumbnail(owner.getActivity(), owner.frontUri,
                        owner.frontCardLayout.getWidth(), owner.frontCardLayout.getHeight());
                owner.croppedBitmap = WalletUtils.loadThumbnail(owner.getActivity(), owner.frontUri,
                        owner.frontCardLayout.getWidth(), owner.frontCardLayout.getHeight());
                Drawable background = new BitmapDrawable(owner.getResources(), owner.croppedBitmap);
                owner.frontCardLayout.setBackground(background);
                owner.noFrontCardLayout.setVisibility(View.GONE);
                owner.imageLoaded = true;
                owner.sessionManager.setEkycFrontImage(path);
                owner.updateContinueButton();
                return;
            }
        }
        Logger.logError(IdentificationFragment.TAG, logCategory, message);
    }
}
