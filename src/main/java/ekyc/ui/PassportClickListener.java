/*
 * Reports the passport document type to the fragment's listener when one is set. The click is
 * logged either way.
 */
package ekyc.ui;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

public class PassportClickListener implements View.OnClickListener {
    public final SelectDocumentFragment fragment;

    public PassportClickListener(SelectDocumentFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if(fragment.listener != null) {
            fragment.listener.onStepSelected(SDKEnum.DocumentTypeEnum.PASSPORT.getValue());
        }
        fragment.logViewClick(v);
    }
}
