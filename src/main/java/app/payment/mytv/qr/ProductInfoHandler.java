/*
 * Receives a package-info lookup result through the PackageInfoTask listener callback and ends in
 * one of two outcomes. One is starting TvServiceTransactionDetailActivity with a bundle built from
 * the chosen package, the request intent and the QR info. The other is a one-button error dialog
 * whose button is given the resume action. The second constructor turns a scanner fragment's
 * product-list task into the context, QR info and ScanResumeListener that the first constructor
 * takes. All fields are final and set at construction.
 */
package app.payment.mytv.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.callback.ActionCallback;
import app.text.StringUtils;
import app.tv.task.PackageInfoTask;
import app.ui.dialog4.OneButtonDialog;
import app.ui.scanner.ScanResumeListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductInfoData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceTransactionDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

/**
 * MyTV package info for a scanned code: opens the payment screen when the package of the scanned
 * days of use has the scanned price, else shows an error and resumes the scanner. Serves any
 * scanner host: the screen that starts activities, the scanned QR info and the resume action.
 */
public class ProductInfoHandler implements PackageInfoTask.PackageInfoListener {

    public final Context context;
    public final QrInfo qrInfo;
    /**
     * Not run directly; it is handed to the error dialog's confirm-button listener in showError.
     */
    public final ActionCallback resume;
    /**
     * Supplies the day count and price to match, plus the member, product and expiry values copied
     * into the bundle.
     */
    public final MyTvNetIntent requestIntent;
    /**
     * Passed through unchanged as the packageDataItem extra.
     */
    public final ProductData productData;

    public ProductInfoHandler(Context context, QrInfo qrInfo, ActionCallback resume, MyTvNetIntent intent, ProductData data) {
        this.context = context;
        this.qrInfo = qrInfo;
        this.resume = resume;
        this.requestIntent = intent;
        this.productData = data;
    }

    /**
     * Reads getContext() once, at construction, so the task's fragment must be attached by then
     * for the later dialog and activity start.
     */
    public ProductInfoHandler(UIV3FullScannerFragment.GetProductListTask task, MyTvNetIntent intent, ProductData data) {
        this(task.fragment.getContext(), task.info, new ScanResumeListener(task.fragment), intent, data);
    }

    @Override
    public void onPackageInfoLoaded(GetProductInfoResponse response) {
        // A null response, a null inner response and null data all lead to the same not-found
        // message.
        if (response == null || response.getGetProductInfoResponse() == null || response.getGetProductInfoResponse().getData() == null) {
            showError("Không tìm thấy thông tin thuê bao.");
            return;
        }

        ProductInfoData data = response.getGetProductInfoResponse().getData();
        ProductPackage selectedPackage = null;

        // Pick the first package whose duration matches the requested days of use
        if (data.getsPackage() != null && !data.getsPackage().isEmpty()) {
            for (ProductPackage pkg : data.getsPackage()) {
                // Case-insensitive string match, e.g. "30" matches "30" but not "030" or "30 ".
                if (pkg.getPackageDays().equalsIgnoreCase(requestIntent.getDayOfUse())) {
                    // A new ProductPackage is built from id, name, days and price, and that copy
                    // is what gets parcelled.
                    selectedPackage = new ProductPackage(
                            pkg.getPackageId(),
                            pkg.getPackageName(),
                            pkg.getPackageDays(),
                            pkg.getPackagePrice()
                    );
                    break;
                }
            }
        }

        // No package for the requested days gives an error dialog with an empty message.
        if (selectedPackage == null) {
            showError("");
            return;
        }

        // The price must also match as a string, e.g. days match but "45000" against "50000" goes
        // to the else branch and shows an error.
        if (selectedPackage.getPackagePrice().equalsIgnoreCase(requestIntent.getPrice())) {
            Intent intent = new Intent(context, TvServiceTransactionDetailActivity.class);
            TvServiceItem item = new TvServiceItem(0, "");
            Bundle bundle = new Bundle();
            bundle.putParcelable("productPackage", selectedPackage);
            bundle.putSerializable("packageDataItem", productData);
            // customerId and billNumber come from the scanned QR, and the member and product
            // fields come from the request intent.
            bundle.putString("customerId", qrInfo.getConsumerId());
            bundle.putString("memberId", requestIntent.getMemberId());
            bundle.putString("memberKey", requestIntent.getMemberKey());
            bundle.putString("productId", requestIntent.getProductId());
            bundle.putString("productType", requestIntent.getProductType());
            bundle.putString("expiredDate", requestIntent.getExpiredDate());
            bundle.putString("billNumber", qrInfo.getBillNumber());
            intent.putExtra("fromQrCode", true);
            // The bundle travels under the BUNDLE key, next to the fromQrCode flag and the
            // serviceItem extra.
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("serviceItem", item);
            context.startActivity(intent);
        } else {
            showError("");
        }
    }

    /**
     * Skips setting the text when messageView is null but still shows the dialog. resume is not
     * called here, so nothing resumes merely because the dialog appears.
     */
    public void showError(String message) {
        OneButtonDialog dialog = new OneButtonDialog(context);
        dialog.setTitleText("");
        if (dialog.messageView != null) {
            dialog.messageView.setText(message);
        }
        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, resume));
        dialog.showDialog();
    }
}
