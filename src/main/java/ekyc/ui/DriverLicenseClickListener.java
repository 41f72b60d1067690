package ekyc.ui;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

public class DriverLicenseClickListener implements View.OnClickListener {
    public final SelectDocumentFragment movedTo;

    public DriverLicenseClickListener(SelectDocumentFragment owner) {
        movedTo = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a listener no step is selected, but the driver licence click is logged in any
        // case.
        if(movedTo.listener != null) {
            movedTo.listener.onStepSelected(SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue());
        }
        movedTo.logViewClick(v);
    }
}
