/*
 * Reports the military-card document type to the fragment's listener when one is set. The click is
 * logged either way.
 */
package ekyc.ui;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

public class MilitaryCardClickListener implements View.OnClickListener {
    public final SelectDocumentFragment fragment;

    public MilitaryCardClickListener(SelectDocumentFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if(fragment.listener != null) {
            fragment.listener.onStepSelected(SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue());
        }
        fragment.logViewClick(v);    }
}
