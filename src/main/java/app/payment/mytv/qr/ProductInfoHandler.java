package app.payment.mytv.qr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class ProductInfoHandler implements PackageInfoTask.PackageInfoListener {

    public final MyTvNetIntent requestIntent;
    public final UIV3QRScanningHome.ScanResultCallback host;
    public final ProductData productData;

    public ProductInfoHandler(UIV3QRScanningHome.ScanResultCallback host, MyTvNetIntent intent, ProductData data) {
        this.host = host;
        this.requestIntent = intent;
        this.productData = data;
    }

    @Override
    public void onPackageInfoLoaded(GetProductInfoResponse response) {
        if (response == null || response.getGetProductInfoResponse() == null || response.getGetProductInfoResponse().getData() == null) {
            OneButtonDialog dialog = new OneButtonDialog(host.home);
            dialog.setTitleText("");
            if (dialog.messageView != null) {
                dialog.messageView.setText("Không tìm thấy thông tin thuê bao.");
            }
            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.home.onResume();
                }
            }));
            dialog.showDialog();
            return;
        }

        ProductInfoData data = response.getGetProductInfoResponse().getData();
        ProductPackage selectedPackage = null;

        // Pick the first package whose duration matches the requested days of use
        if (data.getsPackage() != null && !data.getsPackage().isEmpty()) {
            for (ProductPackage pkg : data.getsPackage()) {
                if (pkg.getPackageDays().equalsIgnoreCase(requestIntent.getDayOfUse())) {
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

        if (selectedPackage == null) {
            OneButtonDialog dialog = new OneButtonDialog(host.home);
            dialog.setTitleText("");
            if (dialog.messageView != null) {
                dialog.messageView.setText("");
            }
            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.home.onResume();
                }
            }));
            dialog.showDialog();
            return;
        }

        if (selectedPackage.getPackagePrice().equalsIgnoreCase(requestIntent.getPrice())) {
            Intent intent = new Intent(host.home, TvServiceTransactionDetailActivity.class);
            TvServiceItem item = new TvServiceItem(0, "");
            Bundle bundle = new Bundle();
            bundle.putParcelable("productPackage", selectedPackage);
            bundle.putSerializable("packageDataItem", productData);
            bundle.putString("customerId", host.qrInfo.getConsumerId());
            bundle.putString("memberId", requestIntent.getMemberId());
            bundle.putString("memberKey", requestIntent.getMemberKey());
            bundle.putString("productId", requestIntent.getProductId());
            bundle.putString("productType", requestIntent.getProductType());
            bundle.putString("expiredDate", requestIntent.getExpiredDate());
            bundle.putString("billNumber", host.qrInfo.getBillNumber());
            intent.putExtra("fromQrCode", true);
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("serviceItem", item);
            host.home.startActivity(intent);
        } else {
            OneButtonDialog dialog = new OneButtonDialog(host.home);
            dialog.setTitleText("");
            if (dialog.messageView != null) {
                dialog.messageView.setText("");
            }
            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.home.onResume();
                }
            }));
            dialog.showDialog();
        }
    }
}
