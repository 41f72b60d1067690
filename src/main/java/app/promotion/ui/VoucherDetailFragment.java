/*
 * Shows one promotion in detail, in one of two modes chosen from the fragment arguments. A
 * MyVoucherDetail under the key voucherDetail, as sent by VoucherListFragment, takes priority and
 * shows the title, date range, value and HTML description. Otherwise a VoucherConfigDetail under
 * voucherConfigDetail shows the title, date range and HTML text, with the value hidden. With
 * neither argument the text fields are hidden and the button does nothing. The bottom button opens
 * the next screen for whichever object is shown, replacing the fragment container and adding to
 * the back stack.
 */
package app.promotion.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.log.Logger;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util2.AppConstants;
import app.wallet.webview.RedirectWebFragment;

public class VoucherDetailFragment extends Fragment {

    public CustomTextView titleView, expiryView, descriptionView, codeView;
    public MyVoucherDetail voucherDetail;
    public VoucherConfigDetail configDetail;
    public ImageView bannerView;
    /**
     * Groups thousands with the default locale's separator and shows no fraction digits; for
     * example, 150000 becomes 150,000 in an English locale.
     */
    public final DecimalFormat moneyFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(LayoutRes.promotion_detail_fragment_v2, container, false);
        layoutView.findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        bannerView = (ImageView) layoutView.findViewById(ViewIds.promotionBanner);
        titleView = (CustomTextView) layoutView.findViewById(ViewIds.giftCardTitle);
        codeView = layoutView.findViewById(ViewIds.giftCardCode);
        CustomTextView giftcardDesc = layoutView.findViewById(ViewIds.giftCardDesc);
        descriptionView = (CustomTextView) layoutView.findViewById(ViewIds.tvIntroduce);
        expiryView = (CustomTextView) layoutView.findViewById(ViewIds.giftcardExpireDate);
        bannerView = (ImageView) layoutView.findViewById(ViewIds.promotionBanner);

        // Both arguments are optional, and when both are present the voucherDetail branch below
        // wins.
        if (getArguments() != null) {
            voucherDetail = (MyVoucherDetail) getArguments().getSerializable("voucherDetail");
            configDetail = (VoucherConfigDetail) getArguments().getSerializable("voucherConfigDetail");
        }
        Button continueButton = (Button) layoutView.findViewById(ViewIds.continue_button);
        if (null != voucherDetail) {
            // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy, with the start and expiry
            // joined by a spaced hyphen. If either date fails to parse, the whole range is blanked
            // rather than showing only the start date.
            SimpleDateFormat dtSqlFormat = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = "";
            try {
                Date date = dtSqlFormat.parse(voucherDetail.getCreateDate());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                strDate = dateFormat.format(date);

                date = dtSqlFormat.parse(voucherDetail.getExpiredDate());
                dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                strDate += " - " + dateFormat.format(date);
            } catch (Exception e) {
                Logger.log("DEVLOG", Logger.LogCategory.UI, " - exception = " + e.getMessage());
                strDate = "";
            }

            titleView.setText(voucherDetail.getTitle());
            // The range is inserted into the promotion_expire_date string resource with
            // String.format, so that resource needs one string placeholder.
            expiryView.setText(String.format(getResources().getString(StringIds.promotion_expire_date), strDate));

            // A value of -1 means there is no usable number. It stays -1 when the string is empty
            // or when Integer.valueOf throws on non-numeric text.
            int numberVoucher = -1;
            try {
                if (!TextUtils.isEmpty(voucherDetail.getVoucherValue())) {
                    numberVoucher = Integer.valueOf(voucherDetail.getVoucherValue());
                }
            } catch (Exception e) {

            }
            // A positive parsed value wins; for example, 20000 shows as 20,000đ in an English
            // locale. Zero, a negative number, empty text or unparseable text falls back to
            // getVoucherValueFixed.
            if (numberVoucher > 0) {
                codeView.setText(moneyFormat.format(numberVoucher) + "đ");
            } else {
                codeView.setText(moneyFormat.format(voucherDetail.getVoucherValueFixed()) + "đ");
            }

            if (voucherDetail.getDescription() != null) {
                // The overload of Html.fromHtml that takes flags exists from API 24, so older
                // devices use the single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionView.setText(Html.fromHtml(voucherDetail.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    descriptionView.setText(Html.fromHtml(voucherDetail.getDescription()));
                }
            } else {
                descriptionView.setText("");
            }
            continueButton.setText("Sử dụng");

            // Glide loads the banner only when the URL is non-empty, filling the view with
            // centerCrop and skipping the fade-in. The casts re-type the chained builder so that
            // into can be called.
            if (voucherDetail.getImageDetail() != null && !"".equalsIgnoreCase(voucherDetail.getImageDetail())) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
                        .with(getActivity())
                        .load(voucherDetail.getImageDetail())
                        .centerCrop())
                        .dontAnimate())
                        .into(bannerView);
            }
        } else if (configDetail != null) {
            SimpleDateFormat dtSqlFormat = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = "";
            try {
                Date date = dtSqlFormat.parse(configDetail.getCreateDate());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                strDate = dateFormat.format(date);

                date = dtSqlFormat.parse(configDetail.getExpiredDate());
                dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                strDate += " - " + dateFormat.format(date);
            } catch (Exception e) {
                Logger.log("DEVLOG", Logger.LogCategory.UI, " - exception = " + e.getMessage());
                strDate = "";
            }

            titleView.setText(configDetail.getTitle());
            expiryView.setText(String.format(getResources().getString(StringIds.promotion_expire_date), strDate));
            // Config entries carry no per-user value, so the value line is hidden in this mode.
            codeView.setVisibility(View.GONE);
            // In this mode the displayed HTML comes from getRecomment, while getDescription is
            // used later by the button as the page address to open.
            if (configDetail.getRecomment() != null) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionView.setText(Html.fromHtml(configDetail.getRecomment(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    descriptionView.setText(Html.fromHtml(configDetail.getRecomment()));
                }
            } else {
                descriptionView.setText("");
            }

            continueButton.setText("Chi tiết");

            if (configDetail.getImage() != null && !"".equalsIgnoreCase(configDetail.getImage())) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
                        .with(getActivity())
                        .load(configDetail.getImage())
                        .centerCrop())
                        .dontAnimate())
                        .into(bannerView);
            }
        } else {
            // With no argument only these three fields are hidden; the banner and description keep
            // their layout defaults.
            titleView.setVisibility(View.GONE);
            expiryView.setVisibility(View.GONE);
            codeView.setVisibility(View.GONE);
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither object is present, the tap is ignored, which matches the
                // hidden-fields case above.
                if (voucherDetail != null || configDetail != null) {
                    Bundle bundle = new Bundle();


                    if (voucherDetail != null) {
                        // The voucher is copied into a GiftCard and stored in the static
                        // AppConstants.selectedGift, where code outside this fragment can read it.
                        // Only the service code travels in the Bundle.
                        GiftCard selectedGift = new GiftCard(voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(), voucherDetail.getExpiredDate(), voucherDetail.getVoucherValueFixed(),
                                voucherDetail.getTitle(), voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent(), voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());
                        AppConstants.selectedGift = selectedGift;
                        bundle.putString("listServiceId", voucherDetail.getServiceCode());
                        Fragment targetFragment = new PromotionServiceFragment();
                        targetFragment.setArguments(bundle);
                        FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
                        tx.addToBackStack((String) null);
                        tx.replace(ViewIds.fragment, targetFragment, null);
                        tx.commit();
                    } else {
                        bundle.putString("listServiceId", configDetail.getServiceCode());
                        Fragment targetFragment = new RedirectWebFragment();
                        bundle.putString("title", "Khuyến mại");
                        // The config's description is used as the page address, and a fixed
                        // fallback page is used when it is null.
                        bundle.putString("urlRedirect", configDetail.getDescription() != null ? configDetail.getDescription() : "https://wallet.example/bill/help/promotion_partner");
                        targetFragment.setArguments(bundle);
                        FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
                        tx.addToBackStack((String) null);
                        tx.replace(ViewIds.fragment, targetFragment, null);
                        tx.commit();
                    }
                }
            }
        });
        return layoutView;
    }
}
