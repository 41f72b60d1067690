/*
 * Wraps another province-select listener: a selection is passed on to it and then updates the
 * continue button's state, while a dismissal is dropped rather than forwarded.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public final class ProvinceSelectRelay implements ProvinceAdapter.OnProvinceSelectListener {
    public final ProvinceAdapter.OnProvinceSelectListener callback;
    public final UIV3Button continueButton;

    public ProvinceSelectRelay(ProvinceAdapter.OnProvinceSelectListener provinceCallback, UIV3Button uiv3Button) {
        callback = provinceCallback;
        continueButton = uiv3Button;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onProvinceSelected(Province province) {
        callback.onProvinceSelected(province);
        // Runs after the wrapped callback, so the button changes only once that listener has
        // returned without throwing.
        continueButton.updateState(true, true);
    }
}
