/*
 * A collapsible price breakdown for a booking, with a passenger fare section and a tax and fee
 * section that each expand or fold when their title row is tapped. Every constructor builds the
 * number format and then runs initView, which inflates the layout and looks up the views. setData
 * reads a VNAPriceResult and parses its string amounts into ints. It adds one row per passenger
 * type and one row per listed tax code that has a positive sum, then fills the money, fee and
 * grand total texts. setData relies on the view lookups done by initView, and each call appends
 * rows to the two content sections without removing earlier ones.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VNAPriceResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VNAPriceResultDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VNATaxDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineTaxInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppHelper;

import app.res2.AppResources;

/**
 * A LinearLayout whose children come from an inflated layout; its public fields expose those
 * children and the two expand states to callers.
 */
public class UIV3VNAPaymentMoneyDetailView extends LinearLayout {

    /**
     * Shows the grand total, which setData takes straight from the price result rather than adding
     * up the rows.
     */
    public TextView totalText;

    /**
     * Shows the sum of the base fares over all adult, child and infant rows.
     */
    public TextView moneyText;
    public View moneyTitleView;
    public ImageView moneyCollapseIcon;
    public LinearLayout moneyContent;

    /**
     * Shows the detail's summed tax total, which can exceed the sum of the tax rows shown when
     * some tax codes are not in the table inside setData.
     */
    public TextView feeText;
    public View feeTitleView;
    public ImageView feeCollapseIcon;
    public LinearLayout feeContent;

    /**
     * Built with pattern "###,###", so 1234567 is formatted with thousands grouping as 1,234,567;
     * the grouping character comes from the default locale's symbols.
     */
    public DecimalFormat numberFormat;

    /**
     * Both sections start as expanded, so the first tap on a title collapses it; each click
     * listener flips its own flag after changing the views.
     */
    public boolean moneyExpanded = true;
    public boolean feeExpanded = true;

    /**
     * All four constructors do the same setup in the same order, so the format exists before
     * initView or setData can run.
     */
    public UIV3VNAPaymentMoneyDetailView(Context context) {
        super(context);

        numberFormat = new DecimalFormat("###,###");
        new HashMap<>();

        initView();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        numberFormat = new DecimalFormat("###,###");
        new HashMap<>();

        initView();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        numberFormat = new DecimalFormat("###,###");
        new HashMap<>();

        initView();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        numberFormat = new DecimalFormat("###,###");
        new HashMap<>();

        initView();
    }

    /**
     * Declared final, so a subclass cannot override a method that runs from the constructor before
     * the subclass's own fields are set.
     */
    public final void initView() {
        // With this view as root, the layout's children are attached to it and the root itself is
        // returned, so every later findViewById searches this view's own subtree.
        View view = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.view_vna_payment_money_detail_fly, this);

        moneyTitleView = view.findViewById(AppResources.ViewIds.llMoney);
        moneyText = view.findViewById(AppResources.ViewIds.tvMoney);
        moneyCollapseIcon = view.findViewById(AppResources.ViewIds.ivMoneyCollapse);
        moneyContent = view.findViewById(AppResources.ViewIds.llMoneyContent);
        // The whole money title row is the tap target, not just the icon. Collapsing sets the icon
        // rotation to 90 and the content to GONE, so it takes no space. Expanding sets the
        // rotation to -90 and shows the content again.
        moneyTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Money
                if (moneyExpanded) {
                    moneyCollapseIcon.setRotation(90);
                    moneyContent.setVisibility(GONE);
                } else {
                    moneyCollapseIcon.setRotation(-90);
                    moneyContent.setVisibility(VISIBLE);
                }
                moneyExpanded = !moneyExpanded;
            }
        });

        feeTitleView = view.findViewById(AppResources.ViewIds.llFeeTitle);
        feeText = view.findViewById(AppResources.ViewIds.tvFee);
        feeCollapseIcon = view.findViewById(AppResources.ViewIds.ivFeeCollapse);
        feeContent = view.findViewById(AppResources.ViewIds.llFeeContent);
        // Works like the money toggle but keeps its own flag, so the two sections fold
        // independently.
        feeTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Fee
                if (feeExpanded) {
                    feeCollapseIcon.setRotation(90);
                    feeContent.setVisibility(GONE);
                } else {
                    feeCollapseIcon.setRotation(-90);
                    feeContent.setVisibility(VISIBLE);
                }
                feeExpanded = !feeExpanded;
            }
        });

        totalText = view.findViewById(AppResources.ViewIds.tvTotal);
    }

    /**
     * Requires a non-null result with a non-null detail list, and each detail needs taxes, a
     * passenger type and a base fare. Every amount and quantity is read as a string and passed to
     * Integer.parseInt, so a decimal or non-numeric value such as "1500.00" throws
     * NumberFormatException before any row is added. All sums are int, so a total past
     * 2,147,483,647 wraps around.
     */
    public void setData(VNAPriceResult priceResult) {
        int numberOfAdult = 0;
        int amountOfAdult = 0;
        int numberOfChild = 0;
        int amountOfChild = 0;
        int numberOfInfant = 0;
        int amountOfInfant = 0;
        int totalFee = 0;

        // The first pass over the details builds the passenger sums and the fee total, and the tax
        // table is filled in a later pass.
        for (int i = 0; i < priceResult.getAirPriceResultDetails().size(); i++) {

            VNAPriceResultDetail priceDetail = priceResult.getAirPriceResultDetails().get(i);
            // The fee total adds every detail's tax total, whatever its passenger code, so a
            // detail with another code still counts toward the fee text.
            totalFee = totalFee + Integer.parseInt(priceDetail.getTaxes().getTotalAmount());

            // The code is compared ignoring case, so "adt" and "ADT" both match. The amount is the
            // base fare times the quantity: base fare "1000000" with quantity "2" adds 2000000 to
            // amountOfAdult.
            if (priceDetail.getPassengerTypeQuantity().getCode().equalsIgnoreCase("ADT")) {
                amountOfAdult = amountOfAdult + (Integer.parseInt(priceDetail.getBaseFare().getAmount())
                        * Integer.parseInt(priceDetail.getPassengerTypeQuantity().getQuantity()));
                // The count is replaced by each matching detail's quantity rather than added to
                // it, so with two ADT details the label shows the last detail's quantity while the
                // amount holds the sum of both.
                numberOfAdult = Integer.parseInt(priceDetail.getPassengerTypeQuantity().getQuantity());
            }
            if (priceDetail.getPassengerTypeQuantity().getCode().equalsIgnoreCase("CNN")) {
                amountOfChild = amountOfChild + (Integer.parseInt(priceDetail.getBaseFare().getAmount())
                        * Integer.parseInt(priceDetail.getPassengerTypeQuantity().getQuantity()));
                numberOfChild = Integer.parseInt(priceDetail.getPassengerTypeQuantity().getQuantity());
            }
            if (priceDetail.getPassengerTypeQuantity().getCode().equalsIgnoreCase("INF")) {
                amountOfInfant = amountOfInfant + (Integer.parseInt(priceDetail.getBaseFare().getAmount())
                        * Integer.parseInt(priceDetail.getPassengerTypeQuantity().getQuantity()));
                numberOfInfant = Integer.parseInt(priceDetail.getPassengerTypeQuantity().getQuantity());
            }
        }

        // A passenger type gets a row only when its count is positive, so a type with quantity 0,
        // or one that never appears, adds nothing to the money section.
        if (numberOfAdult > 0) {
            UIV3TransactionInfoText infoText = new UIV3TransactionInfoText(getContext());
            // The label joins the prefix, the count and ")", so a count of 2 gives "Người
            // lớn(x2)". The value is built from the shared format, the amount, a fresh
            // StringBuilder and the " đ" suffix.
            infoText.setDataText(AppHelper.concatStringIntString("Người lớn(x", numberOfAdult, ")"), AppHelper.appendFormattedNumberToString(numberFormat, amountOfAdult, new StringBuilder(), " đ"));
            moneyContent.addView(infoText);
        }

        if (numberOfChild > 0) {
            UIV3TransactionInfoText infoText = new UIV3TransactionInfoText(getContext());
            infoText.setDataText(AppHelper.concatStringIntString("Trẻ em(x", numberOfChild, ")"), AppHelper.appendFormattedNumberToString(numberFormat, amountOfChild, new StringBuilder(), " đ"));
            moneyContent.addView(infoText);
        }

        if (numberOfInfant > 0) {
            UIV3TransactionInfoText infoText = new UIV3TransactionInfoText(getContext());
            infoText.setDataText(AppHelper.concatStringIntString("Trẻ em (dưới 2 tuổi)(x", numberOfInfant, ")"), AppHelper.appendFormattedNumberToString(numberFormat, amountOfInfant, new StringBuilder(), " đ"));
            moneyContent.addView(infoText);
        }

        // A fresh list of new entries is built on every call, so tax sums from an earlier call do
        // not carry into this one. The list order is the order in which tax rows appear.
        List<VietnamAirlineTaxInfo> taxMaps = new ArrayList<>();
        taxMaps.add(new VietnamAirlineTaxInfo("US", "Thuế vận tải, Hoa Kỳ"));
        taxMaps.add(new VietnamAirlineTaxInfo("AU", "Phí di chuyển hành khách, Úc"));
        taxMaps.add(new VietnamAirlineTaxInfo("AV", "Thuế giá trị gia tăng, Mông Cổ"));
        taxMaps.add(new VietnamAirlineTaxInfo("AX", "Phí dịch vụ hành khách chặng nội địa, Việt Nam"));
        taxMaps.add(new VietnamAirlineTaxInfo("AY", "Phí dịch vụ an ninh hành khách hàng không dân dụng, Hoa Kỳ"));
        taxMaps.add(new VietnamAirlineTaxInfo("BP", "Phí dịch vụ hành khách khởi hành chặng quốc tế đóng góp cho quỹ quốc tế về dịch bệnh, Hàn Quốc"));
        taxMaps.add(new VietnamAirlineTaxInfo("CH", "Phí an ninh hành khách và tiếng ồn sân bay, Thụy Sỹ"));
        taxMaps.add(new VietnamAirlineTaxInfo("CJ", "Phí dịch vụ an ninh, Hà Lan"));
        taxMaps.add(new VietnamAirlineTaxInfo("CN", "Phí sân bay, Trung Quốc"));
        taxMaps.add(new VietnamAirlineTaxInfo("CZ", "Thuế lên máy bay, Cộng Hòa Séc"));
        taxMaps.add(new VietnamAirlineTaxInfo("DA", "Phí dịch vụ hành khách chặng nội địa, Hàn Quốc"));
        taxMaps.add(new VietnamAirlineTaxInfo("DE", "Thuế an ninh sân bay, Đức"));
        taxMaps.add(new VietnamAirlineTaxInfo("ES", "Thuế giá trị gia tăng, Tây Ban Nha"));
        taxMaps.add(new VietnamAirlineTaxInfo("EX", "Phí an ninh túi xách, Ý"));
        taxMaps.add(new VietnamAirlineTaxInfo("FN", "Thuế giá trị gia tăng, Ý"));
        taxMaps.add(new VietnamAirlineTaxInfo("FR", "Thuế hàng không dân dụng, Pháp"));
        taxMaps.add(new VietnamAirlineTaxInfo("GB", "Thuế hành khách hàng không, Vương Quốc Anh"));
        taxMaps.add(new VietnamAirlineTaxInfo("HB", "Thuế hội đồng thành phố, Ý"));
        taxMaps.add(new VietnamAirlineTaxInfo("HJ", "Phí tiện nghi hành khách chặng nội địa, Nhật Bản"));
        taxMaps.add(new VietnamAirlineTaxInfo("HK", "Thuế khởi hành hành khách hàng không, Hồng Kông"));
        taxMaps.add(new VietnamAirlineTaxInfo("ID", "Thuế giá trị gia tăng, Indonesia"));
        taxMaps.add(new VietnamAirlineTaxInfo("IT", "Thuế lên máy bay, Ý"));
        taxMaps.add(new VietnamAirlineTaxInfo("IZ", "Thuế tổng hợp cho hành khách hàng không, Pháp"));
        taxMaps.add(new VietnamAirlineTaxInfo("JC", "Phí dịch vụ hành khách chặng quốc tế, Việt Nam"));
        taxMaps.add(new VietnamAirlineTaxInfo("JD", "Phí khởi hành, Tây Ban Nha"));
        taxMaps.add(new VietnamAirlineTaxInfo("KH", "Thuế giá trị gia tăng nội địa, Campuchia"));
        taxMaps.add(new VietnamAirlineTaxInfo("KX", "Phí dịch vụ hành khách, Campuchia"));
        taxMaps.add(new VietnamAirlineTaxInfo("LA", "Phí dịch vụ hành khách sân bay, Lào"));
        taxMaps.add(new VietnamAirlineTaxInfo("LI", "Phí dịch vụ hành khách, Philippines"));
        taxMaps.add(new VietnamAirlineTaxInfo("LN", "Thuế giá trị gia tăng, Thụy Sỹ"));
        taxMaps.add(new VietnamAirlineTaxInfo("MJ", "Phí dịch vụ hành khách, Ý"));
        taxMaps.add(new VietnamAirlineTaxInfo("MM", "Phí dịch vụ hành khách, Myanmar"));
        taxMaps.add(new VietnamAirlineTaxInfo("MY", "Phí dịch vụ và an ninh hành khách, Malaysia"));
        taxMaps.add(new VietnamAirlineTaxInfo("NV", "Thuế giá trị gia tăng, Na Uy"));
        taxMaps.add(new VietnamAirlineTaxInfo("OG", "Phí an toàn và an ninh hàng không, Tây Ban Nha"));
        taxMaps.add(new VietnamAirlineTaxInfo("OI", "Phí dịch vụ an ninh hành khách, Nhật Bản"));
        taxMaps.add(new VietnamAirlineTaxInfo("OP", "Phí hàng không, Singapore"));
        taxMaps.add(new VietnamAirlineTaxInfo("OY", "Thuế vận tải hàng không, Đức"));
        taxMaps.add(new VietnamAirlineTaxInfo("PD", "Phí an ninh hàng không, Philippines"));
        taxMaps.add(new VietnamAirlineTaxInfo("PH", "Thuế du lịch, Philippines"));
        taxMaps.add(new VietnamAirlineTaxInfo("PP", "Thuế xuống máy bay, Ý"));
        taxMaps.add(new VietnamAirlineTaxInfo("PV", "Thuế giá trị gia tăng, Philippines"));
        taxMaps.add(new VietnamAirlineTaxInfo("QL", "Phí dịch vụ sân bay, Hà Lan"));
        taxMaps.add(new VietnamAirlineTaxInfo("QR", "Phí dịch vụ hành khách chặng nội địa, Úc"));
        taxMaps.add(new VietnamAirlineTaxInfo("QV", "Phí an ninh, Tây Ban Nha"));
        taxMaps.add(new VietnamAirlineTaxInfo("QW", "Phí dịch vụ hành khách chặng nội địa, Pháp"));
        taxMaps.add(new VietnamAirlineTaxInfo("QX", "Phí dịch vụ hành khách chặng quốc tế, Pháp"));
        taxMaps.add(new VietnamAirlineTaxInfo("RA", "Phí dịch vụ hành khách chặng quốc tế, Đức"));
        taxMaps.add(new VietnamAirlineTaxInfo("RC", "Thuế bán vé, Canada"));
        taxMaps.add(new VietnamAirlineTaxInfo("RD", "Phí dịch vụ hành khách chặng nội địa, Đức"));
        taxMaps.add(new VietnamAirlineTaxInfo("RI", "Phí sử dụng cảng, Liên Bang Nga"));
        taxMaps.add(new VietnamAirlineTaxInfo("RN", "Phí dịch vụ hành khách, Hà Lan"));
        taxMaps.add(new VietnamAirlineTaxInfo("RU", "Thuế bán vé, Liên Bang Nga"));
        taxMaps.add(new VietnamAirlineTaxInfo("SG", "Phí an ninh và dịch vụ hành khách, Singapore"));
        taxMaps.add(new VietnamAirlineTaxInfo("SQ", "Phí cải thiện sân bay, Canada"));
        taxMaps.add(new VietnamAirlineTaxInfo("SW", "Phí tiện nghi dịch vụ hành khách chặng quốc tế, Nhật Bản"));
        taxMaps.add(new VietnamAirlineTaxInfo("TA", "Phí dịch vụ hành khách, Thái Lan"));
        taxMaps.add(new VietnamAirlineTaxInfo("TS", "Phí dịch vụ hành khách, Thái Lan"));
        taxMaps.add(new VietnamAirlineTaxInfo("TW", "Phí dịch vụ sân bay, Đài Loan"));
        taxMaps.add(new VietnamAirlineTaxInfo("UB", "Phí dịch vụ hành khách, Vương Quốc Anh"));
        taxMaps.add(new VietnamAirlineTaxInfo("UE", "Thuế giá trị gia tăng, Việt Nam"));
        taxMaps.add(new VietnamAirlineTaxInfo("UH", "Phí an ninh, Liên Bang Nga"));
        taxMaps.add(new VietnamAirlineTaxInfo("UI", "Thuế giá trị gia tăng điều chỉnh, Pháp"));
        taxMaps.add(new VietnamAirlineTaxInfo("UO", "Thuế hàng hóa và dịch vụ, Úc"));
        taxMaps.add(new VietnamAirlineTaxInfo("UU", "Thuế sân bay, Thụy Sĩ"));
        taxMaps.add(new VietnamAirlineTaxInfo("VT", "Phí an ninh, Ý"));
        taxMaps.add(new VietnamAirlineTaxInfo("WY", "Phí dịch vụ hành khách chặng quốc tế, Úc"));
        taxMaps.add(new VietnamAirlineTaxInfo("XA", "Phí người sử dụng APHIS, Hoa Kỳ"));
        taxMaps.add(new VietnamAirlineTaxInfo("XG", "Thuế hàng hóa và dịch vụ, Canada"));
        taxMaps.add(new VietnamAirlineTaxInfo("XQ", "Thuế bán hàng của Quebec, Canada"));
        taxMaps.add(new VietnamAirlineTaxInfo("XY", "Phí xử lý nhập cảnh, Hoa Kỳ"));
        taxMaps.add(new VietnamAirlineTaxInfo("YC", "Phí xử lý hải quan, Hoa Kỳ"));
        taxMaps.add(new VietnamAirlineTaxInfo("YO", "Thuế hành khách hàng không, Vương Quốc Anh"));
        taxMaps.add(new VietnamAirlineTaxInfo("ZN", "Phí hành khách, Na Uy"));
        taxMaps.add(new VietnamAirlineTaxInfo("ZO", "Phí dịch vụ hành khách, Đan Mạch"));
        taxMaps.add(new VietnamAirlineTaxInfo("ZP", "Thuế phân đoạn chuyến bay, Hoa Kỳ"));
        taxMaps.add(new VietnamAirlineTaxInfo("WG", "Phí an toàn và an ninh quá cảnh, Úc"));
        taxMaps.add(new VietnamAirlineTaxInfo("E7", "Phí xử lý thông tin hành khách, Thái Lan"));
        taxMaps.add(new VietnamAirlineTaxInfo("G8", "Phí đi và đến quốc tế, Thái Lan"));
        taxMaps.add(new VietnamAirlineTaxInfo("C4", "Phí soi chiếu an ninh hành khách và hành lý, Việt Nam"));
        taxMaps.add(new VietnamAirlineTaxInfo("UEA", "Thu\u00ea\u0301 gia\u0301 tri\u0323 gia t\u0103ng cho d\u1ecbch v\u1ee5 b\u1ed5 tr\u1ee3, Vi\u1ec7t Nam"));
        taxMaps.add(new VietnamAirlineTaxInfo("L7", "Phí phát triển sân bay, Singapore"));
        taxMaps.add(new VietnamAirlineTaxInfo("C7", "Phí quản lý thông tin hành khách, Myanmar"));
        taxMaps.add(new VietnamAirlineTaxInfo("H8", "Phí dịch vụ chính phủ, Malaysia"));
        taxMaps.add(new VietnamAirlineTaxInfo("L5", "Phí hàng không dân dụng, Campuchia"));
        taxMaps.add(new VietnamAirlineTaxInfo("G3", "Phí xây dựng sân bay, Hồng Kông"));
        taxMaps.add(new VietnamAirlineTaxInfo("I5", "Phí an ninh sân bay cho hành khách, Hồng Kông"));
        taxMaps.add(new VietnamAirlineTaxInfo("G2", "Thuế hành khách hàng không, Na Uy"));
        taxMaps.add(new VietnamAirlineTaxInfo("D5", "Phí dịch vụ hành khách, Indonesia"));
        taxMaps.add(new VietnamAirlineTaxInfo("XF", "Phí tiện ích hành khách, Hoa Kỳ"));
        taxMaps.add(new VietnamAirlineTaxInfo("CA", "Phí an ninh hành khách hàng không, Canada"));
        taxMaps.add(new VietnamAirlineTaxInfo("G1", "Phí khởi hành, Malaysia"));
        taxMaps.add(new VietnamAirlineTaxInfo("YQ", "Phí nhiên liệu hàng không"));
        taxMaps.add(new VietnamAirlineTaxInfo("YR", "Phụ thu quản trị hệ thống"));
        taxMaps.add(new VietnamAirlineTaxInfo("MO", "Phí an ninh sân bay, Ma Cao"));
        taxMaps.add(new VietnamAirlineTaxInfo("WN", "Phí dịch vụ hành khách, Ma Cao"));
        taxMaps.add(new VietnamAirlineTaxInfo("O6", "Phí thông quan biên giới, Lào"));

        // Taxes are grouped by code across all details, so two details that each carry the same
        // code with amounts 100000 and 50000 end up as a single row of 150000.
        for (int i = 0; i < priceResult.getAirPriceResultDetails().size(); i++) {
            VNAPriceResultDetail priceDetail = priceResult.getAirPriceResultDetails().get(i);
            for (int j = 0; j < priceDetail.getTaxes().getTax().size(); j++) {
                VNATaxDetail taxDetail = priceDetail.getTaxes().getTax().get(j);
                // A linear scan of the table runs for every tax item and does not stop at the
                // first match, so a code listed twice would be credited to both entries.
                for (int k = 0; k < taxMaps.size(); k++) {
                    VietnamAirlineTaxInfo taxInfo = taxMaps.get(k);
                    // Matching ignores case. A tax code missing from the table is dropped from the
                    // rows but is still part of the fee total taken from the detail's tax total.
                    if (taxInfo.getTaxCode().equalsIgnoreCase(taxDetail.getTicketingTaxCode())) {
                        taxInfo.setTaxAmount(taxInfo.getTaxAmount() + Integer.parseInt(taxDetail.getAmount()));
                    }
                }
            }
        }

        // Only entries with a positive sum become rows, so codes that never matched, or whose
        // amounts net to zero or below, stay hidden.
        for (int k = 0; k < taxMaps.size(); k++) {
            VietnamAirlineTaxInfo taxInfo = taxMaps.get(k);
            if (taxInfo.getTaxAmount() > 0) {
                UIV3TransactionInfoText infoText = new UIV3TransactionInfoText(getContext());
                infoText.setDataText(taxInfo.getTaxName(), AppHelper.appendFormattedNumberToString(numberFormat, taxInfo.getTaxAmount(), new StringBuilder(), " đ"));
                feeContent.addView(infoText);
            }
        }

        // The three header texts are set last and depend only on the sums and the result's total,
        // not on the rows added above.
        feeText.setText(AppHelper.appendFormattedNumberToString(numberFormat, totalFee, new StringBuilder(), " đ"));
        // The grand total is parsed from the result's own total amount, so it is not checked
        // against the fares plus the fees.
        totalText.setText(AppHelper.appendFormattedNumberToString(numberFormat, Integer.parseInt(priceResult.getTotalAmount()), new StringBuilder(), " đ"));
        // The money header adds the three passenger sums, so a detail whose code is not ADT, CNN
        // or INF contributes nothing here.
        moneyText.setText(AppHelper.appendFormattedNumberToString(numberFormat, amountOfAdult + amountOfChild + amountOfInfant, new StringBuilder(), " đ"));
    }
}
