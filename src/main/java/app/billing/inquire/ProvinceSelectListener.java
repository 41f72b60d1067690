/*
 * Links the province picker to InquireFragment4: choosing a province only stores it on the
 * fragment, and the inquiry starts when the picker is dismissed.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

public class ProvinceSelectListener implements ProvinceAdapter.OnProvinceSelectListener {
    public final InquireFragment4 fragment;

    public ProvinceSelectListener(InquireFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProvinceSelected(Province province) {
        fragment.provinceSelected = province;
    }

    @Override
    public void onDismiss() {
        // provinceSelected is not reset here, so a dismiss with no new choice repeats the inquiry
        // with the earlier province.
        if (fragment.provinceSelected != null) {
            fragment.loadingDialog.show();
            InquireFragment4.requestInquire4(fragment);
        }
    }
}
