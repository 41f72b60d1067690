package app.gift;

import android.view.View;

import app.promotion.home.HomeAdapter;
import p.o.c.w.JsonUtils;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

public class GiftCardClickListener2 implements View.OnClickListener {

    public final PromotionDetailFragment.ActivateVoucherTask activateVoucherTask;

    public GiftCardClickListener2(PromotionDetailFragment.ActivateVoucherTask activateVoucherTask) {
        this.activateVoucherTask = activateVoucherTask;
    }

    @Override
    public void onClick(View view) {

        GiftCard giftCard = new GiftCard(this.activateVoucherTask.fragment.voucherDetail.getId(), "", this.activateVoucherTask.fragment.voucherDetail.getTitle(), 1, this.activateVoucherTask.fragment.voucherDetail.getCreateDate(), this.activateVoucherTask.fragment.voucherDetail.getExpiredDate(), this.activateVoucherTask.fragment.voucherDetail.getVoucherValueFixed(),
                this.activateVoucherTask.fragment.voucherDetail.getTitle(), this.activateVoucherTask.fragment.voucherDetail.getDescription(), this.activateVoucherTask.fragment.voucherDetail.getVoucherValuePercent(),
                this.activateVoucherTask.fragment.voucherDetail.getVoucherValueMax(), this.activateVoucherTask.fragment.voucherDetail.getVoucherValue());

        AppConstants.selectedGift = giftCard;

        JsonUtils.findServiceByCode(this.activateVoucherTask.fragment.getActivity(), this.activateVoucherTask.fragment.voucherDetail.getServiceCode(), new HomeAdapter.OnHomeItemClickListener() {

            @Override
            public void onItemClick(HomeItem service) {
                GiftCardClickListener2.this.activateVoucherTask.fragment.openServiceItem(service);
            }
        });
    }
}
