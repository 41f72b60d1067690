package ekyc.ui;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

public class PassportClickListener implements View.OnClickListener {
    public final SelectDocumentFragment movedTo;

    public PassportClickListener(SelectDocumentFragment owner) {
        movedTo = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a listener no step is selected, but the click is still logged.
        if(movedTo.listener != null) {
            movedTo.listener.onStepSelected(SDKEnum.DocumentTypeEnum.PASSPORT.getValue());
        }
        movedTo.logViewClick(v);
    }
}
