package app.gift;

import android.view.View;

import app.promotion.home.HomeAdapter;
import p.o.c.w.JsonUtils;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;

/** After a voucher of "my gifts" is activated: select it as the gift and open its service to use it. */
public class MyGiftUseClickListener implements View.OnClickListener {

    public final MyGiftFragment.ActivateVoucherTask activateVoucherTask;

    public MyGiftUseClickListener(MyGiftFragment.ActivateVoucherTask activateVoucherTask) {
        this.activateVoucherTask = activateVoucherTask;
    }

    @Override
    public void onClick(View view) {
        MyVoucherDetail voucher = this.activateVoucherTask.voucher;
        AppConstants.selectedGift = new GiftCard(voucher.getId(), "", voucher.getTitle(), 1, voucher.getCreateDate(), voucher.getExpiredDate(), voucher.getVoucherValueFixed(),
                voucher.getTitle(), voucher.getDescription(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax(), voucher.getVoucherValue());

        JsonUtils.findServiceByCode(this.activateVoucherTask.fragment.getActivity(), voucher.getServiceCode(), new HomeAdapter.OnHomeItemClickListener() {
            @Override
            public void onItemClick(HomeItem service) {
                MyGiftUseClickListener.this.activateVoucherTask.fragment.openService(service);
            }
        });
    }
}
