/*
 * Click handler for a public service entry point: each click uses the held
 * ActivityDichVuCongQuocGia to start MerchantListWebviewActivity, passing a fixed portal address
 * and a Vietnamese title as the URL and TITLE extras.
 */
package app.ui.dvcgov;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;

/** Opens the national public service portal in a web view. */
public class DichVuCongClickListener implements View.OnClickListener {

    /**
     * The host activity serves as the Intent's context and as the component that starts the web
     * view.
     */
    public final ActivityDichVuCongQuocGia activity;

    public DichVuCongClickListener(ActivityDichVuCongQuocGia activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MerchantListWebviewActivity.class);
        intent.putExtra("URL", "https://dichvucong.gov.vn/p/home/dvc-trang-chu.html");
        intent.putExtra("TITLE", "Dịch Vụ Công Quốc Gia");
        this.activity.startActivity(intent);
    }
}
