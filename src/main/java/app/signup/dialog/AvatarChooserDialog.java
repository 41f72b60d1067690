package app.signup.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.res2.DrawableResources;
import app.res2.R;
import app.ui.dialog5.BaseDialogFragment;
import app.ui.dialog5.TwoButtonDialogBuilder;
import app.util2.AppConfig;

/**
 * Lets the user take a photo or pick one from the gallery for the avatar, or delete the current
 * avatar (offered only when there is one). The picked image is written to a temporary file whose
 * path goes to the listener.
 */
public class AvatarChooserDialog extends BaseDialogFragment {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    public interface AvatarChooserListener {
        void onImageChosen(Intent data, String filePath);

        void onDeleteSelected();
    }

    public AvatarChooserListener listener;

    public AvatarChooserDialog() {
        // Empty constructor is required for DialogFragment
    }

    public static AvatarChooserDialog newInstance(Context context, AvatarChooserListener listener, boolean hasAvatar,
                                                  String folder, String fileName, int paddingLeft, int paddingTop) {
        AvatarChooserDialog dialog = new AvatarChooserDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putBoolean("hasAvatar", hasAvatar);
        args.putString("folder", folder);
        args.putString("fileName", fileName);
        args.putInt("paddingLeft", paddingLeft);
        args.putInt("paddingTop", paddingTop);
        dialog.setArguments(args);
        return dialog;
    }

    public File imageFile() {
        File dir = new File(getActivity().getExternalCacheDir(), getArguments().getString("folder"));
        dir.mkdirs();
        return new File(dir, getArguments().getString("fileName"));
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
    }

    @Override
    public TwoButtonDialogBuilder createBuilder() {
        TwoButtonDialogBuilder builder = new TwoButtonDialogBuilder(getActivity(), 1);
        builder.setTitle(getString(R.string.avatar_chooser_title));
        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, DrawableResources.ripple_effect_button_disable);

        LinearLayout items = new LinearLayout(getActivity());
        items.setOrientation(LinearLayout.VERTICAL);
        addItem(items, R.string.avatar_take_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri output = FileProvider.getUriForFile(getActivity(), AppConfig.fileProviderAuthority, imageFile());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        addItem(items, R.string.avatar_choose_gallery, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
        if (getArguments().getBoolean("hasAvatar")) {
            addItem(items, R.string.avatar_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    if (listener != null) {
                        listener.onDeleteSelected();
                    }
                }
            });
        }
        builder.customContainer.addView(items);
        return builder;
    }

    public void addItem(LinearLayout items, int text, View.OnClickListener click) {
        TextView item = new TextView(getActivity());
        item.setText(text);
        int padding = getArguments().getInt("paddingLeft");
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setOnClickListener(click);
        items.addView(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        File file = imageFile();
        if (requestCode == REQUEST_GALLERY) {
            if (data == null || data.getData() == null) {
                return;
            }
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return;
            }
        } else if (requestCode != REQUEST_CAMERA) {
            return;
        }
        listener.onImageChosen(data, file.getAbsolutePath());
    }
}
