/*
 * Shows a QR screen with a back control and a share button, and hides the header name and edit
 * control. onCreateView first calls the base onCreateView, then loadData and then setupListeners.
 * Those two methods dereference headerName, rlEdit, rlBack and btnChiaSe, so those fields must
 * already be non-null by then. Sharing writes qrBitmap into the device MediaStore and offers the
 * resulting content URI to an ACTION_SEND chooser.
 */
package com.briveren.tnvn.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.ProfileActivity;

import app.dialog.DebouncedClickListener;
import app.ui.base.BaseFragment2;

public class MyQrFragment extends BaseFragment2 {

    public TextView headerName;
    public RelativeLayout rlBack;
    public RelativeLayout rlEdit;
    public ImageView imgQr;
    public Button btnChiaSe;

    /**
     * Image offered by the share button; while it is null, a tap on share does nothing.
     */
    public Bitmap qrBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myqr;
    }

    @Override
    public boolean usesSwipeRefresh() {
        return false;
    }

    @Override
    public void loadData() {
        headerName.setVisibility(View.GONE);
        rlEdit.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must come first because loadData and setupListeners touch the bound view
        // fields and rootView.
        super.onCreateView(inflater, container, savedInstanceState);

        loadData();
        setupListeners();

        return rootView;
    }

    /**
     * Casts the host activity to ProfileActivity, so hosting this fragment in any other activity
     * throws ClassCastException on the back tap.
     */
    public void goBack() {
        ((ProfileActivity) getActivity()).onBackPressed();
    }

    public void setupListeners() {

        rlBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                goBack();
            }
        });
        btnChiaSe.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Saves the QR image to the gallery and shares it
                if (qrBitmap != null) {
                    // insertImage returns the new image's content URI as a string, or null when
                    // the insert fails.
                    String bitmapPath = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), qrBitmap, "title", null);
                    // Returning here avoids parsing a null path and sharing nothing.
                    if (bitmapPath == null) return;
                    Uri imageUri = Uri.parse(bitmapPath);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/png");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, "Share"));
                }
            }
        });
    }
}
