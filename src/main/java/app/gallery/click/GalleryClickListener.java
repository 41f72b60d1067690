/*
 * Handles taps on gallery grid cells by the tapped item's type: a media item is opened, a camera
 * cell launches image or video capture into a new file, a picker cell launches the system picker,
 * and any other type goes to the fragment's default handler. The holder supplies the position. The
 * owner's target, which must be the fragment's ItemAdapter, supplies the fragment whose config,
 * items and cameraUri are read and written. Camera and picker results return through
 * TedOnActivityResult to listeners built around that same fragment.
 */
package app.gallery.click;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.gallery.CameraResultListener;
import app.gallery.GalleryFragment;
import app.gallery.PickResultListener;
import app.gallery.GalleryFragment.ItemAdapter;
import gun0912.tedonactivityresult.TedOnActivityResult;

public class GalleryClickListener implements View.OnClickListener {
    public final GalleryItemHelper.Holder holder;
    public final GalleryItemHelper owner;

    public GalleryClickListener(final GalleryItemHelper owner, final GalleryItemHelper.Holder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        final GalleryItemHelper.Target t = owner.target;
        final View v = holder.itemView;
        // The holder's current adapter position, not one fixed at bind time, selects the item, so
        // the tapped cell maps to the right item after the list changes.
        final int position = holder.getAdapterPosition();
        // The cast assumes the owner's target is an ItemAdapter; any other target type throws
        // ClassCastException here.
        final ItemAdapter adapter = (ItemAdapter) t;
        final GalleryItemHelper.Item item = adapter.fragment.items.getItem(position);
        Intent intent;
        String mimeType = "";
        switch (item.type) {
            case 1:
                Uri uri = item.uri;
                // A media item without a Uri is ignored.
                if (uri != null) {
                    GalleryFragment instance = adapter.fragment;
                    GalleryFragment.openItem(instance, uri);
                    return;
                }
                return;
            case 2:
                File imageFile = null;
                // A mediaType of 1 selects photo capture into the public Pictures directory; every
                // other value selects video capture into the public Movies directory.
                if (adapter.fragment.config.mediaType == 1) {
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    try {
                        // The 14-digit stamp runs from year to second and goes into the prefix.
                        // createTempFile adds its own random digits before the suffix, giving
                        // names like JPEG_<stamp>_<digits>.jpg, so two taps in the same second
                        // still get distinct files.
                        String timeStamp = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(new java.util.Date());
                        File storageDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
                        // The mkdirs result is not checked; if the directory still does not exist,
                        // createTempFile throws IOException and the catch below handles it.
                        if (!storageDir.exists()) {
                            storageDir.mkdirs();
                        }
                        imageFile = File.createTempFile(
                                "JPEG_" + timeStamp + "_",  /* prefix */
                                ".jpg",        /* suffix */
                                storageDir      /* directory */
                        );
                        // The fragment keeps a plain file Uri of the output, while the camera app
                        // is handed a FileProvider content Uri for the same file below.
                        adapter.fragment.cameraUri = Uri.fromFile(imageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On failure imageFile stays null, so the check after this branch returns
                        // before any camera app is launched.
                        adapter.fragment.showToast("Could not create imageFile for camera");
                    }
                } else {
                    intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                    try {
                        String timeStamp = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(new java.util.Date());
                        File storageDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES);
                        if (!storageDir.exists()) {
                            storageDir.mkdirs();
                        }
                        imageFile = File.createTempFile(
                                "VIDEO_" + timeStamp + "_",  /* prefix */
                                ".mp4",        /* suffix */
                                storageDir      /* directory */
                        );
                        adapter.fragment.cameraUri = Uri.fromFile(imageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        adapter.fragment.showToast("Could not create imageFile for camera");
                    }
                }
                if (imageFile == null) {
                    return;
                }
                // resolveActivity returns null when no installed activity handles the capture
                // intent, so the user gets a toast instead of an ActivityNotFoundException from
                // starting it.
                if (intent.resolveActivity(adapter.fragment.getActivity().getPackageManager()) == null) {
                    adapter.fragment.showToast("This Application do not have Camera Application");
                } else {
                    // The authority is the application package name plus .provider. It must match
                    // a FileProvider declared for this app whose paths cover the public Pictures
                    // and Movies directories, or getUriForFile fails.
                    Uri photoUri = FileProvider.getUriForFile(adapter.fragment.getContext(),
                            adapter.fragment.getContext().getApplicationContext()
                                    .getPackageName() + ".provider", imageFile);
                    // let every camera app that can handle the intent read and write the output file
                    List<ResolveInfo> resInfoList = adapter.fragment.getContext().getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        adapter.fragment.getContext()
                                .grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // EXTRA_OUTPUT tells the camera app to write its result into the prepared
                    // file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    TedOnActivityResult.Builder chooser = TedOnActivityResult.with(adapter.fragment.getActivity());
                    chooser.setIntent(intent);
                    // CameraResultListener receives the result for the same fragment whose
                    // cameraUri was just set.
                    chooser.setListener(new CameraResultListener(adapter.fragment));
                    chooser.startActivityForResult();
                }
                break;
            case 3:
                if (adapter.fragment.config.mediaType == 1) {
                    intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    mimeType = "image/*";
                } else {
                    intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    mimeType = "video/*";
                }
                // setDataAndType keeps the collection Uri and adds the MIME type in one call,
                // because setType alone would clear the data Uri.
                intent.setDataAndType(intent.getData(), mimeType);
                if (intent.resolveActivity(adapter.fragment.getActivity().getPackageManager()) == null) {
                    adapter.fragment.showToast("This Application do not have Gallery Application");
                } else {
                    TedOnActivityResult.Builder chooser = TedOnActivityResult.with(adapter.fragment.getActivity());
                    chooser.setIntent(intent);
                    chooser.setListener(new PickResultListener(adapter.fragment));
                    chooser.startActivityForResult();
                }
                break;
            // Any other item type goes to the fragment's default handler.
            default:
                adapter.fragment.handleDefaultOption();
        }
    }
}
