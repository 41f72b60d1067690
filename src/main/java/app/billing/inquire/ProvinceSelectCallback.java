package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

public class ProvinceSelectCallback implements DeleteErrorListener.ProvinceCallback {
    public final InquireFragment3.ProvinceSelectHolder task;

    @Override
    public void onDismiss() {
        InquireFragment3 fragment = this.task.outer;
        if (fragment.province != null) {
            fragment.loadingDialog.show();
            InquireFragment3.sendInquiry(this.task.outer);
        }
    }

    public ProvinceSelectCallback(InquireFragment3.ProvinceSelectHolder provinceSelectHolder) {
        this.task = provinceSelectHolder;
    }

    @Override
    public void onProvinceSelected(Province province) {
        this.task.outer.province = province;
    }
}
