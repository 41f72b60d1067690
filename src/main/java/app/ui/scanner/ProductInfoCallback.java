package app.ui.scanner;

import android.content.Intent;
import android.os.Bundle;

import app.text.StringUtils;
import app.tv.task.PackageInfoTask;
import app.ui.dialog4.OneButtonDialog;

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
 * days of use has the scanned price, else shows an error and resumes the scanner.
 */
public class ProductInfoCallback implements PackageInfoTask.PackageInfoListener {

    public final UIV3FullScannerFragment.GetProductListTask task;
    public final MyTvNetIntent requestIntent;
    public final ProductData productData;

    public ProductInfoCallback(UIV3FullScannerFragment.GetProductListTask task, MyTvNetIntent intent, ProductData data) {
        this.task = task;
        this.requestIntent = intent;
        this.productData = data;
    }

    @Override
    public void onPackageInfoLoaded(GetProductInfoResponse response) {
        ProductPackage selectedPackage = null;
        boolean found = response != null && response.getGetProductInfoResponse() != null && response.getGetProductInfoResponse().getData() != null;
        if (found) {
            ProductInfoData data = response.getGetProductInfoResponse().getData();
            if (data.getsPackage() != null) {
                for (ProductPackage pkg : data.getsPackage()) {
                    if (pkg.getPackageDays().equalsIgnoreCase(requestIntent.getDayOfUse())) {
                        selectedPackage = new ProductPackage(pkg.getPackageId(), pkg.getPackageName(), pkg.getPackageDays(), pkg.getPackagePrice());
                        break;
                    }
                }
            }
        }

        if (selectedPackage != null && selectedPackage.getPackagePrice().equalsIgnoreCase(requestIntent.getPrice())) {
            Intent intent = new Intent(task.fragment.getContext(), TvServiceTransactionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("productPackage", selectedPackage);
            bundle.putSerializable("packageDataItem", productData);
            bundle.putString("customerId", task.info.getConsumerId());
            bundle.putString("memberId", requestIntent.getMemberId());
            bundle.putString("memberKey", requestIntent.getMemberKey());
            bundle.putString("productId", requestIntent.getProductId());
            bundle.putString("productType", requestIntent.getProductType());
            bundle.putString("expiredDate", requestIntent.getExpiredDate());
            bundle.putString("billNumber", task.info.getBillNumber());
            intent.putExtra("fromQrCode", true);
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("serviceItem", new TvServiceItem(0, ""));
            task.fragment.startActivity(intent);
            return;
        }

        OneButtonDialog dialog = new OneButtonDialog(task.fragment.getContext());
        dialog.setTitleText("");
        if (dialog.messageView != null) {
            dialog.messageView.setText(!found ? "Không tìm thấy thông tin thuê bao." : "");
        }
        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ScanResumeListener(task.fragment)));
        dialog.showDialog();
    }
}
