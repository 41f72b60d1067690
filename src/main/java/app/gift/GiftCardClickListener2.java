/*
 * When tapped, copies the voucher held by an ActivateVoucherTask into a new GiftCard and publishes
 * it as the shared AppConstants.selectedGift. It then asks JsonUtils to find the home service that
 * matches the voucher's service code, and the owning MyGiftFragment opens that service.
 */
package app.gift;

import android.view.View;

import app.promotion.home.HomeAdapter;
import p.o.c.w.JsonUtils;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

public class GiftCardClickListener2 implements View.OnClickListener {

    /**
     * Supplies both the voucher data read on click and the fragment whose activity and openService
     * are used.
     */
    public final MyGiftFragment.ActivateVoucherTask activateVoucherTask;

    public GiftCardClickListener2(MyGiftFragment.ActivateVoucherTask activateVoucherTask) {
        this.activateVoucherTask = activateVoucherTask;
    }

    @Override
    public void onClick(View view) {

        GiftCard giftCard = new GiftCard(this.activateVoucherTask.voucher.getId(), "", this.activateVoucherTask.voucher.getTitle(), 1, this.activateVoucherTask.voucher.getCreateDate(), this.activateVoucherTask.voucher.getExpiredDate(), this.activateVoucherTask.voucher.getVoucherValueFixed(),
                this.activateVoucherTask.voucher.getTitle(), this.activateVoucherTask.voucher.getDescription(), this.activateVoucherTask.voucher.getVoucherValuePercent(),
                this.activateVoucherTask.voucher.getVoucherValueMax(), this.activateVoucherTask.voucher.getVoucherValue());

        // Assigned before the service lookup starts, so the gift is already in place when the
        // callback opens the service.
        AppConstants.selectedGift = giftCard;

        JsonUtils.findServiceByCode(this.activateVoucherTask.fragment.getActivity(), this.activateVoucherTask.voucher.getServiceCode(), new HomeAdapter.OnHomeItemClickListener() {

            @Override
            public void onItemClick(HomeItem service) {
                GiftCardClickListener2.this.activateVoucherTask.fragment.openService(service);
            }
        });
    }
}
