package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideXBanner;

public class BannerGuideListener implements UIV3GuideXBanner.BannerActionListener {
    /**
     * Must be set before onMainClick or onCloseClick runs, since both dereference it.
     */
    public FragmentHomeUIV3.BannerLoadTask2 outer;

    @Override
    public void onMainClick(GetBannerData e) {
        outer.fragment.new UpdateBannerTask(e.getInquireUserId(), e).execute();
    }

    @Override
    public void onCloseClick(GetBannerData e) {
        // Unlike onMainClick, passes null instead of the banner, so the detail task gets only the user id.
        outer.fragment.new UpdateBannerTask(e.getInquireUserId(), null).execute();
    }
}
