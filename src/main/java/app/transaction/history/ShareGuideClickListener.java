/*
 * Opens the system share chooser with a plain-text message that holds a guide link, built from a
 * fixed subject and body.
 */
package app.transaction.history;

import android.content.Intent;
import android.view.View;

public class ShareGuideClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hướng dẫn");
        String shareBody = "Mình muốn chuyển tiền cho bạn qua ví DemoWallet, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://wallet.example/tb1/";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The chooser is started from the host fragment's context, so that fragment must still be
        // attached when the tap happens.
        host.fragment.getContext().startActivity(Intent.createChooser(sharingIntent, "Chia Sẻ Qua"));
    }
    public final HistoryDetailFragment.WalletLookupTask host;

    public ShareGuideClickListener(HistoryDetailFragment.WalletLookupTask host) {
        this.host = host;
    }
}
