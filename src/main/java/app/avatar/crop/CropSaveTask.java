/*
 * Takes a cropped image file, checks that it decodes, loads a thumbnail sized to the fragment's
 * avatar view, and stores it on the fragment both as a bitmap and as a Base64 PNG string, marking
 * the avatar as custom and pending. With no activity or no network it shows a message dialog and
 * stops. Otherwise it shows the bitmap in the avatar view, saves it through WalletUtils.saveAvatar
 * and records the returned path in the session. Every result is written straight into fields of
 * the given fragment rather than returned.
 */
package app.avatar.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.res2.StringIds;
import app.session.SessionManager2;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.MessageDialog;

public class CropSaveTask implements Runnable {
    /**
     * Fragment whose avatar fields this task overwrites; it also supplies the activity, the
     * strings and the user id.
     */
    public final ProfileFragment2 fragment;
    public final String filePath;

    public CropSaveTask(ProfileFragment2 fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // The File constructor throws only for a null path, so a null filePath leaves f null and
        // ends in the temp-file log branch below.
        File f = null;

        try {
            f = new File(filePath);
        } catch (Exception ignored) {
            // do nothing
        }

        // Any exception ends the task with a log entry, and fields already written to the fragment
        // keep their new values.
        try {
            if (f != null && f.exists() && !f.isDirectory()) {
                fragment.avatarUri = Uri.fromFile(f);

                // Decoded only to prove the file is a readable image; the bitmap that is kept
                // comes from the thumbnail load below.
                Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                if (bitmap == null) {
                    Logger.logMessage(ProfileFragment2.TAG, Logger.LogCategory.UI,
                            "Failed to decode cropped bitmap.");
                    return;
                }

                // The thumbnail is requested at the avatar view's current pixel size and read back
                // through the Uri stored just above.
                fragment.avatarBitmap = WalletUtils.loadThumbnail(fragment.getActivity(),
                        fragment.avatarUri, fragment.avatarView.getWidth(),
                        fragment.avatarView.getHeight());

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value has no effect; Base64.DEFAULT wraps the
                // encoded text with line breaks.
                fragment.avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                fragment.avatarFileName = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // Both flags are set before the network check, so they stay true even when the
                // task returns early on no network.
                fragment.hasCustomAvatar = true;
                fragment.hasPendingAvatar = true;

                // The null check runs first, so isNetworkAvailable is never handed a null
                // activity; a detached fragment takes the same early return.
                if (fragment.getActivity() == null
                        || !NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                    Logger.logMessage(ProfileFragment2.TAG, Logger.LogCategory.UI,
                            "Network is not available");
                    if (WalletUtils.isActivityAlive(fragment.getActivity())) {
                        app.ui.dialog4.BaseDialog<MessageDialog> builder = new MessageDialog(fragment.getActivity());
                        builder.setTitle(fragment.getString(StringIds.app_name));
                        builder.setMessage(fragment.getString(StringIds.str_network));
                        MessageDialog dialogAlert = (MessageDialog) builder;
                        // NetworkDialogCallback does nothing, so pressing OK triggers no extra
                        // action beyond the dialog's own listener.
                        dialogAlert.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogAlert, new NetworkDialogCallback()));
                        dialogAlert.setButtonText(fragment.getString(StringIds.dialog_ok_button));
                        dialogAlert.show();
                    } else {
                        Logger.logMessage(ProfileFragment2.TAG, Logger.LogCategory.UI,
                                "Activity is not valid.");
                    }
                    return;
                } else {
                    fragment.avatarMode = 1;
                }

                if (fragment.avatarMode == 0) {
                    File keyFile = new File(Environment.getExternalStorageDirectory()
                            + "/FENBENO/Avatar/" + fragment.userId + ".jpg");
                    if (keyFile.exists()) {
                        keyFile.delete();
                        if (keyFile.exists()) {
                            Logger.log(ProfileFragment2.TAG, Logger.LogCategory.COMMON,
                                    "Failed to delete file in WALLETAPP/Avatar/"
                                            + fragment.userId + ".jpg");
                        }
                    }

                    SessionManager2.getInstance(fragment.getActivity()).setAvatarExternalPath("", "");
                } else {
                    // On success the path returned by saveAvatar becomes the session's external
                    // avatar path; an IOException is only logged and the session is not updated.
                    fragment.avatarView.setImageBitmap(fragment.avatarBitmap);
                    try {
                        String Path = WalletUtils.saveAvatar(fragment.avatarBitmap, fragment.userId);
                        SessionManager2.getInstance(fragment.getActivity()).setAvatarExternalPath(Path, "");
                        Logger.log(ProfileFragment2.TAG, Logger.LogCategory.UI,
                                " - url = " + Path);
                    } catch (IOException e) {
                        Logger.logMessage(ProfileFragment2.TAG, Logger.LogCategory.UI,
                                " - failed to create file.");
                    }
                }
            } else {
                // Reached when the path is null, does not exist or names a directory.
                Logger.logMessage(ProfileFragment2.TAG, Logger.LogCategory.IO,
                        "Failed to access temp file, " + filePath);
            }
        } catch (Exception e) {
            Logger.logMessage(ProfileFragment2.TAG, Logger.LogCategory.UI,
                    "Failed to process cropped avatar: " + e);
        }
    }
}
