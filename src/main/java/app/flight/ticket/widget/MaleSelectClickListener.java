/*
 * Marks the host's passenger as male on tap: shows maleImage, hides femaleImage, sets the gender
 * text and the passenger's gender to "M", then notifies updateListener.
 */
package app.flight.ticket.widget;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAEnterInformationPersonalActivity;

public class MaleSelectClickListener implements View.OnClickListener {

    public final PassengerInfoView host;

    public MaleSelectClickListener(PassengerInfoView passengerInfoView) {
        host = passengerInfoView;
    }

    @Override
    public void onClick(View view) {
        PassengerInfoView p = host;

        // Here passengerTypeIndex 1 means male. A repeat tap does nothing, so the listener fires
        // only when the selection actually changes.
        if (p.passengerTypeIndex != 1) {
            p.passengerTypeIndex = 1;
            p.maleImage.setVisibility(View.VISIBLE);
            p.femaleImage.setVisibility(View.INVISIBLE);
            host.genderDropDown.setTextContent("Nam");
            host.passenger.setGender("M");

            ((UIV3VNAEnterInformationPersonalActivity.PassengerChangeHandler) host.updateListener).onPassengerChanged();
        }
    }
}
