/*
 * Bottom sheet that fills a guide image and caption from its arguments. The service string picks
 * which drawable, caption or terms text to show, and for WATER a serializable company supplies a
 * bill image loaded with Glide. All of this happens in onCreateView; without arguments the
 * inflated layout is returned unchanged.
 */
package app.ui.prudential;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

/**
 * Bottom Dialog Fragment to show guide
 */
public class GuideBottomSheet extends BottomSheetDialogFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view itself.
        View view = inflater.inflate(LayoutRes.bottom_sheet_content, container, false);
        CustomTextView tvGuideText = view.findViewById(ViewIds.guideText);
        CustomTextView tvGuideTitle = view.findViewById(ViewIds.guideTitle);
        ImageView imgGuide = view.findViewById(ViewIds.guideImage);
        // Without arguments no view is changed, so the layout's defaults are shown.
        if (getArguments() != null) {
            String serviceType = getArguments().getString("service");

            // Only the WATER case uses this value; it is null when the key is absent.
            WaterCompany waterCompany = (WaterCompany)getArguments().getSerializable("waterCompany");

            // serviceType must be non-null here, since a switch on a null String throws
            // NullPointerException. Values matching no case leave every view untouched.
            switch (serviceType) {
                case "EVN":
                            imgGuide.setImageDrawable(getResources().getDrawable(DrawableResources.evn_id_guide_2));
                            tvGuideText.setText(String.format(getString(StringIds.tv_guide_service), "EVN"));
                    break;
                case "WATER":
                    // With no company object, the WATER guide keeps the layout's default image and
                    // text.
                    if (waterCompany != null) {
                            // Loads the company's bill image, with a local placeholder shown until
                            // it arrives, and skips the disk cache so the image is not stored on
                            // disk.
                            com.bumptech.glide.Glide.with(getActivity())
                                    .load(waterCompany.getCompanyBill())
                                    .placeholder(DrawableResources.bill_viwaco)
                                    .centerCrop()
                                    .dontAnimate()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .into(imgGuide);
                            tvGuideText.setText(String.format(getString(StringIds.tv_guide_service), waterCompany.getCompanyCode()));
                            // The caption is filled but then hidden, so only the bill image is
                            // visible.
                            tvGuideText.setVisibility(View.GONE);
                    }
                    break;
                case "BILLVNPT":
                            imgGuide.setImageDrawable(getResources().getDrawable(DrawableResources.icon_bill_example));
                            tvGuideText.setText(String.format(getString(StringIds.tv_guide_service), "Hóa đơn VNPT"));
                            tvGuideText.setVisibility(View.GONE);
                    break;
                case "Truyền hình MyTV Net":
                            imgGuide.setImageDrawable(getResources().getDrawable(DrawableResources.mytv_guide));
                            tvGuideText.setText(String.format(getString(StringIds.tv_guide_service), "MyTV Net"));
                    break;
                case "Truyền hình K+":
                            imgGuide.setImageDrawable(getResources().getDrawable(DrawableResources.kplus_guide));
                            tvGuideText.setText(String.format(getString(StringIds.tv_guide_service), "K+"));
                    break;
                case "Truyền hình VTVCab":
                            imgGuide.setImageDrawable(getResources().getDrawable(DrawableResources.vtvcab_guide));
                            tvGuideText.setText(String.format(getString(StringIds.tv_guide_service), "VTVCab"));
                    break;
                // Unlike the other cases, this one hides the image and shows the title with
                // left-aligned terms text.
                case "MYDATA":
                    imgGuide.setVisibility(View.GONE);
                    tvGuideText.setText(getString(StringIds.tv_guide_data));
                    tvGuideText.setGravity(Gravity.LEFT);
                    tvGuideTitle.setVisibility(View.VISIBLE);
                    tvGuideTitle.setText("Điều khoản sử dụng dịch vụ MyData");
                    break;
                // PrudentialFragment opens this sheet with service set to exactly this value.
                case "Shinhan Finance":
                    imgGuide.setImageDrawable(getResources().getDrawable(DrawableResources.prudential_guide));
                    tvGuideText.setText(String.format(getString(StringIds.tv_guide_service), "Shinhan Finance"));
                    break;
            }

        }
        return view;
    }
}
