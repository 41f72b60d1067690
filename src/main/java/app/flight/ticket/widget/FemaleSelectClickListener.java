/*
 * Marks the host's passenger as female on tap: shows femaleImage, hides maleImage, sets the gender
 * text and the passenger's gender to "F", then notifies updateListener.
 */
package app.flight.ticket.widget;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAEnterInformationPersonalActivity;

public class FemaleSelectClickListener implements View.OnClickListener {

    public final PassengerInfoView host;

    public FemaleSelectClickListener(PassengerInfoView passengerInfoView) {
        host = passengerInfoView;
    }

    @Override
    public void onClick(View view) {
        PassengerInfoView p = host;

        // Here passengerTypeIndex 2 means female. A repeat tap does nothing, so the listener fires
        // only when the selection actually changes.
        if (p.passengerTypeIndex != 2) {
            p.passengerTypeIndex = 2;
            p.maleImage.setVisibility(View.INVISIBLE);
            p.femaleImage.setVisibility(View.VISIBLE);
            host.genderDropDown.setTextContent("Nữ");
            host.passenger.setGender("F");

            ((UIV3VNAEnterInformationPersonalActivity.PassengerChangeHandler) host.updateListener).onPassengerChanged();
        }
    }
}
