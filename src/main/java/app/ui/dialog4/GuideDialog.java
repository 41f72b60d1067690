/*
 * Shows a full-screen help page whose image and text depend on a "service" string passed in the
 * fragment arguments. For water bills, the image comes from a WaterCompany passed as
 * "waterCompany". onCreateView fills the views from one switch branch per known service, and
 * onStart stretches the window to the screen size.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

public class GuideDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleRes.CardDetailsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.guide_fragment_content, container, false);
        UIV3TextView guideTextView = view.findViewById(ViewIds.guideText);
        UIV3TextView guideTitleTextView = view.findViewById(ViewIds.guideTitle);
        ImageView guideImageView = view.findViewById(ViewIds.guideImage);

        // Without arguments, the views keep what the layout defines. When arguments exist,
        // "service" must be present, because switching on a null String throws
        // NullPointerException.
        if (getArguments() != null) {
            final String service = getArguments().getString("service");
            // This may be null for every service except WATER, and only WATER reads it.
            WaterCompany company = (WaterCompany) getArguments().getSerializable("waterCompany");
            switch (service){
                case "Truyền hình VTVCab":
                    guideImageView.setImageDrawable(getResources().getDrawable(DrawableResources.vtvcab_guide));
                    // The shared tv_guide_service template is filled with the service name through
                    // String.format. Each branch below that uses it supplies its own name.
                    guideTextView.setText(String.format(this.getString(StringIds.tv_guide_service), "VTVCab"));
                    break;
                case "MYDATA":
                    // This branch is the only one that hides the image and shows the title view,
                    // and it shows left-aligned terms text instead of the template.
                    guideImageView.setVisibility(View.GONE);
                    guideTextView.setText(this.getString(StringIds.tv_guide_data));
                    guideTextView.setGravity(Gravity.LEFT);
                    guideTitleTextView.setVisibility(View.VISIBLE);
                    guideTitleTextView.setText("Điều khoản sử dụng dịch vụ MyData");
                    break;
                case "Truyền hình K+":
                    guideImageView.setImageDrawable(getResources().getDrawable(DrawableResources.kplus_guide));
                    guideTextView.setText(String.format(this.getString(StringIds.tv_guide_service), "K+"));
                    break;
                case "Shinhan Finance":
                    guideImageView.setImageDrawable(getResources().getDrawable(DrawableResources.prudential_guide));
                    guideTextView.setText(String.format(this.getString(StringIds.tv_guide_service), "Shinhan Finance"));
                    break;
                case "EVN":
                    // Glide loads the drawable resource id, boxed as an Integer, into the image
                    // view. The template text is set but then hidden, so only the image shows.
                    Glide.with(getContext())
                            .load(Integer.valueOf(DrawableResources.evn_guide_v3))
                            .into(guideImageView);
                    guideTextView.setText(String.format(this.getString(StringIds.tv_guide_service), "EVN"));
                    guideTextView.setVisibility(View.GONE);
                    break;
                case "WATER":
                    // If no company was passed, the image and text stay as the layout defines
                    // them.
                    if (company !=null) {
                        // The company bill image is fetched without disk caching, so it is loaded
                        // again on every opening. The placeholder shows until the load ends, and
                        // the image is center-cropped with no fade.
                        Glide.with(getActivity())
                                .load(company.getCompanyBill())
                                .placeholder(DrawableResources.bill_viwaco)
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(guideImageView);
                        // The company code fills the template, but the text is hidden right after,
                        // so only the bill image is visible.
                        guideTextView.setText(String.format(this.getString(StringIds.tv_guide_service), company.getCompanyCode()));
                        guideTextView.setVisibility(View.GONE);
                    }
                    break;
                case "Truyền hình MyTV Net":
                    guideImageView.setImageDrawable(getResources().getDrawable(DrawableResources.mytv_guide));
                    guideTextView.setText(String.format(this.getString(StringIds.tv_guide_service), "MyTV Net"));
                    break;
                case "BILLVNPT":
                    guideImageView.setImageDrawable(getResources().getDrawable(DrawableResources.icon_bill_example));
                    guideTextView.setText(String.format(this.getString(StringIds.tv_guide_service), "Hóa đơn VNPT"));
                    guideTextView.setVisibility(View.GONE);
                    break;
                // Unknown service names leave the layout unchanged and still give a closable page.
                default:
                    break;
            }
        }
        view.findViewById(ViewIds.llClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // When the fragment is not shown as a dialog, getDialog is null and the window setup is
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
