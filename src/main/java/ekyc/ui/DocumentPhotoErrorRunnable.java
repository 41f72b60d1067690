/*
 * Shows the document_photo message in red on the identity, passport and driver error labels of a
 * ResultFragment. It touches views, so it belongs on the main thread.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

public class DocumentPhotoErrorRunnable implements Runnable {
    public final ResultFragment fragment;

    public DocumentPhotoErrorRunnable(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.identityErrorText.setText(fragment.getResources().getString(R.string.document_photo));
        fragment.identityErrorText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
        fragment.passportErrorText.setText(fragment.getString(R.string.document_photo));
        fragment.passportErrorText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
        fragment.driverErrorText.setText(fragment.getString(R.string.document_photo));
        fragment.driverErrorText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
    }
}
