/*
 * Click handler that opens the system share chooser with a plain-text SEND intent carrying a fixed
 * subject and an invitation message. The chooser is launched through the context of the owning
 * WalletLookupTask's fragment.
 */
package app.api.listener;

import android.content.Intent;
import android.view.View;

public class ShareAppClickListener implements View.OnClickListener {
    public final TransferStartFragment.WalletLookupTask owner;

    public ShareAppClickListener(TransferStartFragment.WalletLookupTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Hướng dẫn");
        intent.putExtra("android.intent.extra.TEXT", "Mình muốn chuyển tiền cho bạn qua ví EWallet, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://ewallet.example/tb1/");
        // createChooser makes the user pick the target app each time rather than using a default.
        owner.fragment.getContext().startActivity(Intent.createChooser(intent, "Chia Sẻ Qua"));
    }
}
