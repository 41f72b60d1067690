/*
 * Shows a stored back-side image file as the back card preview of an IdentificationFragment, and
 * records the file in the fragment and in the session. It is posted through View.post from
 * loadBackImage, so run executes later on the main thread, after onCreateView has assigned
 * continueButton. Missing or undecodable files are logged, and run returns early.
 */
package app.ekyc.identity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.util.AppHelper;

import java.io.File;

/**
 * Shows a stored back side image file as the back card preview of the owning fragment.
 */
public class CroppedBackImageLoader implements Runnable {
    public final String filePath;
    public final IdentificationFragment owner;

    public CroppedBackImageLoader(IdentificationFragment owner, String path) {
        this.owner = owner;
        this.filePath = path;
    }

    @Override
    public void run() {
        File file = null;
        try {
            file = new File(filePath);
            // backFile is assigned before any check, so it keeps this path even when the file is
            // missing and run returns early.
            owner.backFile = new File(filePath);
        } catch (Exception e) {
        }
        if (file == null || !file.exists() || file.isDirectory()) {
            Logger.log(IdentificationFragment.TAG, Logger.LogCategory.IO,
                AppHelper.newBuilderFromString("Failed to access temp file, ")
                    .append(filePath)
                    .toString());
            return;
        }
        // backUri is set before decoding, so a file that exists but cannot be decoded still leaves
        // it assigned.
        owner.backUri = Uri.fromFile(file);
        // The decoded bitmap only proves the file is a readable image. The preview itself comes
        // from loadThumbnail, sized to the card layout.
        Bitmap rawImage = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (rawImage == null) {
            Logger.log(IdentificationFragment.TAG, Logger.LogCategory.UI,
                "Failed to decode cropped bitmap.");
            return;
        }
        owner.croppedBitmap = WalletUtils.loadThumbnail(
            owner.getActivity(),
            owner.backUri,
            owner.backCardLayout.getWidth(),
            owner.backCardLayout.getHeight());
        BitmapDrawable drawable = new BitmapDrawable(owner.getResources(), owner.croppedBitmap);
        owner.backCardLayout.setBackground(drawable);

        owner.noBackCardLayout.setVisibility(View.GONE);
        owner.imageLoaded = true;
        owner.sessionManager.setEkycRearImage(this.filePath);
        // Runs last, after backUri is set, so the button turns on if frontUri is also present.
        owner.updateContinueButton();
    }
}
