/*
 * Shows a review screen for an airline booking and starts its payment. onCreate parses the booking
 * from the JSON "data" extra, then builds the rest of the screen from it: one row per passenger,
 * the outbound and return flight cards, the price breakdown, and a consent text with tappable
 * policy links. The continue button stays disabled until the consent checkbox is ticked. When
 * tapped, it builds a '#'-joined description and sends the booking either to the wallet payment
 * detail screen or to the payment method picker, depending on whether the wallet channel is
 * enabled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentFlightDetailView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentMoneyDetailView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.util.AppHelper;
import app.util2.WalletUtils;
import app.flight.ticket.widget.PersonDetailView;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import p.o.c.w.JsonUtils;

public class UIV3VNAPaymentInformationActivity extends BaseActivity {

    /**
     * Booking parsed from the launching intent in onCreate; every later step of onCreate and the
     * continue handler reads from it, so it must be assigned before any of them run.
     */
    public VietNamAirlineData vietNamAirlineData;
    public LinearLayout personView;
    public UIV3VNAPaymentFlightDetailView goView;
    public UIV3VNAPaymentFlightDetailView backView;
    /**
     * Mirrors the consent checkbox; the continue button is enabled only while this is true.
     */
    public boolean isCheck = false;
    public ImageView imv_check;
    public UIV3Button continueButton;
    /**
     * Shared by the outbound and return flight cards, so tapping a ticket on either card opens the
     * same ticket detail screen.
     */
    public UIV3VNAPaymentFlightDetailView.OnTicketClickListener ticketClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_payment_information_vna);
        UIV3NavigationBar uiv3NavigationBar = findViewById(ViewIds.nbTitle);
        uiv3NavigationBar.setTittle("Thông Tin Thanh Toán");
        // The extra is expected to hold the booking serialized as JSON; the rest of this method
        // dereferences the parsed object without checks.
        String vietnamairline = getIntent().getStringExtra("data");
        vietNamAirlineData = (VietNamAirlineData) AppHelper.fromJson(vietnamairline, VietNamAirlineData.class);

        uiv3NavigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ticketClickListener = new UIV3VNAPaymentFlightDetailView.OnTicketClickListener() {
            @Override
            public void onTicketClick(VietnamAirlineFlightTicket vietnamAirlineFlightTicket) {
                JsonUtils.openTicketDetail(UIV3VNAPaymentInformationActivity.this, vietnamAirlineFlightTicket);
            }
        };
        goView = findViewById(ViewIds.pvGo);
        backView = findViewById(ViewIds.pvBack);
        continueButton = findViewById(ViewIds.btnContinue);
        // The button starts disabled so payment cannot begin before consent; only the checkbox
        // handler below enables it.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is five fields joined by '#': service code 104, then 1 for
                // one-way or 2 for a return trip, booking code, total amount and history detail.
                // For example, a one-way booking ABC123 costing 1500000 gives
                // "104#1#ABC123#1500000#" followed by the history detail.
                StringBuilder stringBuilder = AppHelper.newBuilderFromThreeStrings("104#", vietNamAirlineData.isOneWay ? "1" : "2", "#");
                stringBuilder.append(vietNamAirlineData.getBookingResult().getBookingRS().getBookingCode()).append("#");
                stringBuilder.append(vietNamAirlineData.getBookingResult().getBookingRS().getAirPriceResult().getTotalAmount()).append("#");
                stringBuilder.append(vietNamAirlineData.getHistoryDetail());
                String transDes = stringBuilder.toString();

                // Both branches pass the same service type, payment type, amount, description and
                // booking; the wallet branch also presets the wallet as the chosen payment channel
                // (channelId 1) and goes straight to the detail screen, skipping method selection.
                if (WalletUtils.isWalletChannelEnabled(UIV3VNAPaymentInformationActivity.this)) {
                    Bundle bundle = AppHelper.createStringBundle(
                            "serviceType", "104",
                            "paymentType", "VNA"
                    );
                    // parseInt requires the total amount to be a plain decimal integer string
                    // within int range; anything else, such as "1500000.0", throws
                    // NumberFormatException.
                    bundle.putInt("sumAmount", Integer.parseInt(vietNamAirlineData.getBookingResult().getBookingRS().getAirPriceResult().getTotalAmount()));
                    bundle.putString("historyDetail", transDes);
                    // The booking is passed as a Serializable in both branches, so
                    // VietNamAirlineData and the objects it holds must stay serializable.
                    bundle.putSerializable("vietNamAirlineData", vietNamAirlineData);
                    bundle.putString("bankName", "Tài khoản ví điện tử");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);
                    Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, ActivityPaymentDetail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, ActivityPaymentMethodSelection.class);
                    intent.putExtra("serviceType", "104");
                    intent.putExtra("paymentType", "VNA");
                    intent.putExtra("sumAmount", Integer.parseInt(vietNamAirlineData.getBookingResult().getBookingRS().getAirPriceResult().getTotalAmount()));
                    intent.putExtra("historyDetail", transDes);
                    intent.putExtra("vietNamAirlineData", vietNamAirlineData);
                    startActivity(intent);
                }
            }
        });


        imv_check = findViewById(ViewIds.ivCheck);
        imv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the state from before this click, and isCheck is flipped only
                // afterwards, so each tap toggles the icon, the button and the flag together.
                if (!isCheck) {
                    imv_check.setImageResource(DrawableResources.checkbox_on_background);
                    continueButton.updateState(true, true);
                } else {
                    imv_check.setImageResource(DrawableResources.checkbox_off_background);
                    continueButton.updateState(false, false);
                }
                isCheck = !isCheck;
            }
        });
        UIV3TextView tv_confirm = findViewById(ViewIds.tvConfirm);
        // Each highlighted phrase below is located with indexOf on this text, so changing any
        // phrase here also requires changing its search string and length below.
        StringBuilder builder = AppHelper.newBuilderFromFiveStrings("Tôi đã đọc, hiểu và đồng ý ", "Điều kiện giá vé, ", "Điều kiện vận chuyển, ", "Điều kiện đặt vé trực tuyến, ", "Chính sách bảo mật");
        builder.append(" và các nội dung khác được VietnamAirlines công bố trên website ");
        builder.append("vietnamairlines.com");
        String text = builder.toString();
        SpannableString ss = new SpannableString(text);
        // The hard-coded lengths 18, 22, 29, 18 and 19 are the character counts of the searched
        // phrases, including the trailing comma and space on the first three, so those separators
        // are colored and tappable as well. indexOf returns the first match, so each phrase must
        // appear only once in the text.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.primary_500)), text.indexOf("Điều kiện giá vé, "), text.indexOf("Điều kiện giá vé, ") + 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each link opens the same in-app web view activity, passing the page address under "URL"
        // and the screen heading under "TITLE"; the five spans differ only in those two extras and
        // their phrase.
        ClickableSpan clickableSpanPrice = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                intent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/plan-book/flight-package/fare-types");
                intent.putExtra("TITLE", "Điều Kiện Giá Vé");
                startActivity(intent);
            }
        };
        // The color span and the click span cover the same range, so the visible highlight matches
        // exactly the tappable area.
        ss.setSpan(clickableSpanPrice, text.indexOf("Điều kiện giá vé, "), text.indexOf("Điều kiện giá vé, ") + 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.primary_500)), text.indexOf("Điều kiện vận chuyển, "), text.indexOf("Điều kiện vận chuyển, ") + 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanShipping = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                intent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/legal/conditions-of-carriage");
                intent.putExtra("TITLE", "Điều Kiện Vận Chuyển");
                startActivity(intent);
            }
        };
        ss.setSpan(clickableSpanShipping, text.indexOf("Điều kiện vận chuyển, "), text.indexOf("Điều kiện vận chuyển, ") + 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.primary_500)), text.indexOf("Điều kiện đặt vé trực tuyến, "), text.indexOf("Điều kiện đặt vé trực tuyến, ") + 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanOnline = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                intent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/legal/conditions-of-online-booking");
                intent.putExtra("TITLE", "Điều Kiện Đặt Vé Trực Tuyến");
                startActivity(intent);
            }
        };
        ss.setSpan(clickableSpanOnline, text.indexOf("Điều kiện đặt vé trực tuyến, "), text.indexOf("Điều kiện đặt vé trực tuyến, ") + 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.primary_500)), text.indexOf("Chính sách bảo mật"), text.indexOf("Chính sách bảo mật") + 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanSafe = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                intent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/legal/privacy-policy");
                intent.putExtra("TITLE", "Chính Sách Bảo Mật");
                startActivity(intent);
            }
        };
        ss.setSpan(clickableSpanSafe, text.indexOf("Chính sách bảo mật"), text.indexOf("Chính sách bảo mật") + 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The final link phrase is the site name at the end of the sentence.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.primary_500)), text.indexOf("vietnamairlines.com"), text.indexOf("vietnamairlines.com") + 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanVnAirLine = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                intent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/home");
                intent.putExtra("TITLE", "Trang Chủ");
                startActivity(intent);
            }
        };
        ss.setSpan(clickableSpanVnAirLine, text.indexOf("vietnamairlines.com"), text.indexOf("vietnamairlines.com") + 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would draw the colored spans but pass no taps
        // to the ClickableSpan handlers.
        tv_confirm.setMovementMethod(LinkMovementMethod.getInstance());
        tv_confirm.setText(ss);
        personView = findViewById(ViewIds.llPerson);
        // Separate counters number each passenger type on its own. For example, passengers of type
        // ADT, CNN, ADT are labeled adult 1, child 1 and adult 2.
        int countAdt = 0;
        int countChild = 0;

        int countINF = 0;
        for (int i = 0; i < vietNamAirlineData.getPassengerArrayList().size(); i++) {
            VietnamAirlinePassenger vietnamAirlinePassenger = vietNamAirlineData.getPassengerArrayList().get(i);
            // Types are compared case-insensitively, and a passenger whose type is not ADT, CNN or
            // INF gets no row. The types are matched by three separate ifs rather than else-if,
            // but a single type string can match only one of them.
            if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("ADT")) {
                PersonDetailView personDetailView = new PersonDetailView(this);
                StringBuilder stringPerson = AppHelper.newBuilderFromString("Người lớn ");
                countAdt++;
                stringPerson.append(countAdt);
                // Adults get the full row with phone and email. Children and infants below get
                // setBasicInfo with only label, name, gender and birth date. The name is formatted
                // as "(title) surname given-name", and any gender other than "M" in any case takes
                // the second label.
                personDetailView.setFullInfo(stringPerson.toString(),
                        AppHelper.newBuilderFromString("(").append(vietnamAirlinePassenger.getTittle()).append(") ").append(vietnamAirlinePassenger.getSurname()).append(" ").append(vietnamAirlinePassenger.getGivenName()).toString(),
                        vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ",
                        vietnamAirlinePassenger.getDateOfBirth(), vietnamAirlinePassenger.getPhoneNumber(), vietnamAirlinePassenger.getEmailAddress());
                personView.addView(personDetailView);
            }
            if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("CNN")) {
                PersonDetailView personDetailView = new PersonDetailView(this);
                StringBuilder stringChild = AppHelper.newBuilderFromString("Trẻ em ");
                countChild++;
                stringChild.append(countChild);
                personDetailView.setBasicInfo(stringChild.toString(),
                        AppHelper.newBuilderFromString("(").append(vietnamAirlinePassenger.getTittle()).append(") ").append(vietnamAirlinePassenger.getSurname()).append(" ").append(vietnamAirlinePassenger.getGivenName()).toString(),
                        vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ",
                        vietnamAirlinePassenger.getDateOfBirth());
                personView.addView(personDetailView);
            }
            if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("INF")) {
                PersonDetailView personDetailView = new PersonDetailView(this);
                // Infants have their own label and counter, so they are numbered apart from
                // children.
                StringBuilder stringInfant = AppHelper.newBuilderFromString("Trẻ em (dưới 2 tuổi) ");
                countINF++;
                stringInfant.append(countINF);
                personDetailView.setBasicInfo(stringInfant.toString(),
                        AppHelper.newBuilderFromString("(").append(vietnamAirlinePassenger.getTittle()).append(") ").append(vietnamAirlinePassenger.getSurname()).append(" ").append(vietnamAirlinePassenger.getGivenName()).toString(),
                        vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ",
                        vietnamAirlinePassenger.getDateOfBirth());
                personView.addView(personDetailView);
            }
        }
        // The boolean tells the card which leg to show: true for outbound here, and false for the
        // return card below.
        goView.bind(vietNamAirlineData, true, ticketClickListener);
        // For one-way bookings the return card is hidden and never bound. For return bookings it
        // is shown and bound with the same booking and ticket listener.
        if (vietNamAirlineData.isOneWay()) {
            backView.setVisibility(View.GONE);
        } else {
            backView.setVisibility(View.VISIBLE);
            backView.bind(vietNamAirlineData, false, ticketClickListener);
        }
        UIV3VNAPaymentMoneyDetailView uiv3VNAPaymentMoneyDetailView = findViewById(ViewIds.money_detail_view);
        // The price breakdown receives the same air price result that supplies the amount and the
        // description total in the continue handler, so the shown total and the charged total come
        // from one object.
        uiv3VNAPaymentMoneyDetailView.setData(vietNamAirlineData.getBookingResult().getBookingRS().getAirPriceResult());

    }

}
