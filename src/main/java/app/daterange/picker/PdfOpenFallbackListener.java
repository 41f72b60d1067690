/*
 * Opens a booking's PDF ticket in a Chrome Custom Tab through the Google Docs embedded viewer,
 * with an accent-colored toolbar, a visible page title and the back drawable tinted white as the
 * close button.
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

public class PdfOpenFallbackListener implements BookingHistoryItemView.OnBookingClickListener {
    public final BookingTrainHistoryDetailActivity activity;

    public PdfOpenFallbackListener(BookingTrainHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookingClick(BookingInfo pnrV2BK) {
        // TextUtils.isEmpty is true for both null and "", so a booking without a PDF address makes
        // the click do nothing.
        if (!TextUtils.isEmpty(pnrV2BK.PDFUrl)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(activity, ColorResources.colorAccent));
            // The close button icon has to be a Bitmap, so the back drawable is decoded from
            // resources and tinted white first.
            builder.setCloseButtonIcon(JsonUtils.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), DrawableResources.back), Color.WHITE));
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // The document is shown through the Google Docs viewer; the PDF address is appended
            // percent-encoded after url=.
            String url = "https://docs.google.com/gview?embedded=true&url=";
            // Uri.encode escapes characters such as '&', '=' and '?' in the PDF address, so they
            // stay inside the url value instead of splitting the viewer's query; for example,
            // a=1&b=2 becomes a%3D1%26b%3D2.
            url = AppHelper.newBuilderFromString(url).append(Uri.encode(pnrV2BK.PDFUrl)).toString();
            customTabsIntent.launchUrl(activity, Uri.parse(url));
        }
    }
}
