/*
 * Click handler for one service shortcut that maps the ordinal of the service's enum to a
 * destination screen and starts it with the adapter's context. Ordinal 2 instead starts the
 * holder's BillLoadTask, which chooses the screen itself after loading customers. Ordinal 12 opens
 * the QR scanner only once the camera permission is granted. Ordinals outside 0 to 12 do nothing.
 */
package app.promotion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;

public class ServiceClickListener implements View.OnClickListener {

    /**
     * Supplies the adapter context and the task slot that the bill case fills.
     */
    public final ServiceAdapter.ServiceViewHolder holder;
    public final PromotionService service;

    public ServiceClickListener(ServiceAdapter.ServiceViewHolder holder, PromotionService service) {
        this.holder = holder;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Matching on ordinal ties each case number to the declaration order of the enum, so
        // reordering its constants changes which screen each shortcut opens.
        switch (service.getEnumService().ordinal()) {
            case 0:
                intent = new Intent(holder.adapter.context, TopupActivity.class);
                break;
            case 1:
                intent = new Intent(holder.adapter.context, BuyCardActivity.class);
                break;
            case 2:
                // The inner task class needs the holder as its outer instance; the string lists
                // the four customer types looked up for bills.
                holder.task = holder.new BillLoadTask("1,2,7,8");
                holder.task.execute();
                // Returns rather than breaking, because the task starts the next screen itself
                // once loading finishes.
                return;
            case 3:
                intent = new Intent(holder.adapter.context, TvServiceActivity.class);
                break;
            case 4:
                intent = new Intent(holder.adapter.context, BookingFlightMainActivity.class);
                break;
            case 5:
                intent = new Intent(holder.adapter.context, BookingBusTicketActivity.class);
                break;
            case 6:
                intent = new Intent(holder.adapter.context, FilmActivity.class);
                break;
            case 7:
                intent = new Intent(holder.adapter.context, WaterActivity.class);
                break;
            case 8:
                intent = new Intent(holder.adapter.context, MydataActivity.class);
                break;
            case 9:
                intent = new Intent(holder.adapter.context, VnTripActivity.class);
                break;
            case 10:
                intent = new Intent(holder.adapter.context, PrudentialActivity.class);
                break;
            case 11:
                intent = new Intent(holder.adapter.context, EVNActivity.class);
                break;
            case 12:
                try {
                    // A permission request needs an Activity, so with any other context the tap
                    // does nothing.
                    if (holder.adapter.context != null && holder.adapter.context instanceof Activity) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(holder.adapter.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Without the permission, the system request is shown with request
                            // code 1 and this tap ends; a later tap after granting opens the
                            // scanner.
                            androidx.core.app.ActivityCompat.requestPermissions((Activity) holder.adapter.context,
                                    new String[]{Manifest.permission.CAMERA},
                                    1);
                            return;
                        }
                        intent = new Intent(holder.adapter.context, UIV3QRScanningHome.class);
                        holder.adapter.context.startActivity(intent);
                    }
                    return;
                } catch (Exception ex) {
                    // Any exception in the scanner case ends the tap with no screen opened.
                    return;
                }
            default:
                return;
        }
        // Reached only from cases that built an intent and broke out of the switch.
        holder.adapter.context.startActivity(intent);
    }
}
