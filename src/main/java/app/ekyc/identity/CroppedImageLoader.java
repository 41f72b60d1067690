/*
 * Shows a stored portrait image file as the avatar preview of an AvatarUploadFragment, saves its
 * path in walletStore, marks the fragment ready and refreshes its continue button. Missing files
 * and files that BitmapFactory cannot decode are logged, and run returns with the preview and
 * isReady unchanged.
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
 * Shows a stored portrait image file as the avatar preview of the owning fragment.
 */
public class CroppedImageLoader implements Runnable {
    public final String filePath;
    public final AvatarUploadFragment owner;
    public CroppedImageLoader(AvatarUploadFragment owner, String path) {
        this.owner = owner;
        this.filePath = path;
    }
    @Override
    public void run() {
        File file = null;
        try {
            file = new File(filePath);
            // avatarFile is set before the checks, so it holds this path even when run stops
            // early.
            owner.avatarFile = new File(filePath);
        } catch (Exception e) {
        }
        if (file == null || !file.exists() || file.isDirectory()) {
            Logger.log(AvatarUploadFragment.logTag, Logger.LogCategory.IO,
                AppHelper.newBuilderFromString("Failed to access temp file, ").append(filePath).toString());
            return;
        }
        // imageUri is assigned before decoding, so an undecodable file still leaves it set.
        owner.imageUri = Uri.fromFile(file);
        Bitmap rawImage = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (rawImage == null) {
            Logger.log(AvatarUploadFragment.logTag, Logger.LogCategory.UI,
                "Failed to decode cropped bitmap.");
            return;
        }
        // The thumbnail is sized to avatarLayout's current width and height. The raw decode above
        // serves only as a validity check.
        owner.avatarBitmap = WalletUtils.loadThumbnail(owner.getActivity(), owner.imageUri, owner.avatarLayout.getWidth(), owner.avatarLayout.getHeight());
        BitmapDrawable drawable = new BitmapDrawable(owner.getResources(), owner.avatarBitmap);
        owner.avatarLayout.setBackground(drawable);

        owner.noAvatarLayout.setVisibility(View.GONE);
        owner.walletStore.setEkycPortraitImage(filePath);
        owner.isReady = true;
        owner.updateContinueButton();
    }
}
