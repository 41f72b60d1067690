package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

/**
 * Province choice of InquireFragment's bill periods (as ProvinceSelectCallback does for InquireFragment3):
 * the pick is kept, and closing the list with a pick sends the inquiry.
 */
public class ProvinceSelectCallbackA implements ProvinceAdapter.OnProvinceSelectListener {
    public final InquireFragment fragment;

    public ProvinceSelectCallbackA(InquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProvinceSelected(Province province) {
        fragment.selectedProvince = province;
    }

    @Override
    public void onDismiss() {
        if (fragment.selectedProvince != null) {
            fragment.loadingDialog.show();
            InquireFragment.sendInquire(fragment);
        }
    }
}
