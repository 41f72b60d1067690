/*
 * Click handler for a booking history item. When the booking carries a PDF address, it launches a
 * Custom Tab on the Google Docs embedded viewer, with the accent-color toolbar, the title shown
 * and a white back arrow as the close icon.
 */
package app.daterange.picker;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import p.o.c.w.JsonUtils;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.train.seat.wagon.BookingHistoryItemView;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;

public class PdfOpenListener implements BookingHistoryItemView.OnBookingClickListener {
    public final BookingTrainHistoryDetailActivity activity;

    public PdfOpenListener(BookingTrainHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookingClick(BookingInfo info) {
        // A null or empty PDFUrl ends the click without opening anything, because
        // TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(info.PDFUrl)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(activity, ColorResources.colorAccent));
            // Custom Tabs take the close icon only as a Bitmap, so the back drawable is decoded
            // and then tinted white.
            builder.setCloseButtonIcon(JsonUtils.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), DrawableResources.back), Color.WHITE));
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // The PDF opens through the Google Docs viewer in a Custom Tab, with the PDF address
            // URL-encoded and appended after the url= parameter.
            String baseUrl = "https://docs.google.com/gview?embedded=true&url=";
            // Without encoding, an '&' inside the PDF address would be read as a new viewer
            // parameter and cut the address short; encoding keeps the whole address as the single
            // url value.
            String fullUrl = AppHelper.newBuilderFromString(baseUrl).append(Uri.encode(info.PDFUrl)).toString();
            customTabsIntent.launchUrl(activity, Uri.parse(fullUrl));
        }
    }
}
