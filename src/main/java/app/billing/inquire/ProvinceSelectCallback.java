/*
 * Province picker listener for InquireFragment3: a selection only records the province, and
 * dismissing the picker shows loading and starts the inquiry once a province is set.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

public class ProvinceSelectCallback implements ProvinceAdapter.OnProvinceSelectListener {
    public final InquireFragment3 fragment;

    @Override
    public void onDismiss() {
        InquireFragment3 fragment = this.fragment;
        // The province lives on the fragment, so a choice from an earlier opening also counts; if
        // none was ever made, dismissal does nothing.
        if (fragment.province != null) {
            fragment.loadingDialog.show();
            InquireFragment3.requestInquiry(fragment);
        }
    }

    public ProvinceSelectCallback(InquireFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProvinceSelected(Province province) {
        // Only records the choice; the request waits until onDismiss.
        this.fragment.province = province;
    }
}
