package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

public class ProvinceSelectListener implements ProvinceAdapter.OnProvinceSelectListener {
    public final InquireFragment4.InquireTask holder;

    public ProvinceSelectListener(InquireFragment4.InquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onProvinceSelected(Province province) {
        holder.fragment.selectedProvince = province;
    }

    @Override
    public void onDismiss() {
        if (holder.fragment.selectedProvince != null) {
            holder.fragment.loadingDialog.show();
            holder.fragment.requestInquire();
        }
    }
}
