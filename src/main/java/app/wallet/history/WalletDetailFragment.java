/*
 * Builds the wallet detail screen from a layout, the session singleton and a serialized check
 * response passed in the fragment arguments. If the session reports hasMM, the active block is
 * shown; otherwise the inactive block's button opens either the update or the registration flow,
 * each guarded by a blocking dialog. The screen then looks up the transfer and cash-out limits in
 * the global transaction fee list and writes both to text views, scaled to millions.
 */
package app.wallet.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3LevelWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.HashMap;

public class WalletDetailFragment extends Fragment {

    /**
     * Session singleton, assigned in onCreateView and read again inside the register button's
     * click handler.
     */
    public SessionManager2 walletInfo;

    /**
     * Default limits used when no fee entry matches; 10000000 / 1000000 shows as 10.
     */
    public int maxTransferPerDay = 10000000;
    public int maxCashOutPerTrans = 10000000;
    public UIV3TextView maxTransferView,
    maxCashOutView;
    /**
     * Read from the "response" argument; it may be null, and the inactive branch checks that
     * before use.
     */
    public CheckMMCCBSResponse checkResponse;
    /**
     * Becomes true only in the inactive branch, and only when the passed response's registered
     * flag and the global response's allowUpdate flag are both 1.
     */
    public boolean isUpdateMode = false;

    public WalletDetailFragment() {
        super();
        new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_wallet_detail_new_mm, container, false);
        walletInfo = SessionManager2.getInstance(getContext());
        getArguments().getInt("WIDTH");
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle or this throws.
        checkResponse = (CheckMMCCBSResponse) getArguments().getSerializable("response");

        View llActive = view.findViewById(ViewIds.llActive);
        View llInactive = view.findViewById(ViewIds.llInactive);

        maxTransferView = view.findViewById(ViewIds.tvMoneyTransferContent);
        maxCashOutView = view.findViewById(ViewIds.tvMoneyCashInContent);

        // Exactly one of the two blocks is visible; the register button is only wired when the
        // inactive block shows.
        if (walletInfo.hasMM()) {
            llActive.setVisibility(View.VISIBLE);
            llInactive.setVisibility(View.GONE);
        } else {
            llInactive.setVisibility(View.VISIBLE);
            llActive.setVisibility(View.GONE);
            // Mobile money
            if (checkResponse != null && checkResponse.getData() != null)
                if (checkResponse.getData().getIsRegistered() == 1 && AppConstants.mmCcbsResponse.getData().getAllowUpdate() == 1)
                    isUpdateMode = true;
            UIV3Button btnRegisterMm = view.findViewById(ViewIds.btnRegisterMM);

            // In registration mode the button keeps the label from the layout.
            if (isUpdateMode)
                btnRegisterMm.setText("Cập nhật thông tin");
            btnRegisterMm.updateState(true, true);
            btnRegisterMm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // isUpdateMode is read at click time, but it is only set before the listener
                    // is attached.
                    if (isUpdateMode) {
                        // Kiem tra xem trong vong 6 tieng co update thong tin roi khong
                        boolean isUpdateInDay = app.common.log.WalletUtils.isUpdateDue(getContext(), checkResponse);
                        // A false result from isUpdateDue shows the waiting dialog and returns
                        // before any activity starts.
                        if (!isUpdateInDay) {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Quá trình đăng ký Mobile Money của bạn đang trong quá trình đợi 6h để xác nhận cập nhật thông tin thuê bao.");
                            }
                            dialog.actionButton.setText(StringUtils.toDisplayText(""));
                            dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new PendingUpdateDismissListener()));
                            dialog.showDialog();
                            // Returning here keeps startActivity from running while intent is
                            // still unassigned.
                            return;
                        }
                        intent = new Intent(getContext(), ActivityUpdateMMInfor.class);

                    } else {
                        // KYC status 0 blocks registration with an information dialog instead of
                        // opening the form.
                        if (walletInfo.getKycStatus() == 0) {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông tin đang được xác thực");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Hồ sơ định danh của bạn đã được gửi thành công. Bạn vui lòng đăng ký lại Mobile Money sau khi nhận được phản hồi về thông tin được xác thực.");
                            }
                            dialog.actionButton.setText(StringUtils.toDisplayText(""));
                            dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new PendingRegisterDismissListener()));
                            dialog.showDialog();
                            return;
                        }

                        intent = new Intent(getContext(), ActivityRegisterMMOnline.class);
                        // The instanceof check also rules out null; for any other host,
                        // registration starts without the MM_DATA extra.
                        if (getActivity() != null && getActivity() instanceof UIV3WalletActivityNewV2) {
                            intent.putExtra("MM_DATA", ((UIV3WalletActivityNewV2) getActivity()).getCheckResponse());
                        }
                    }

                    startActivity(intent);
                }
            });
        }

        UIV3TextView tvNote = view.findViewById(ViewIds.tvNote);

        String noteText = AppHelper.concat("", "");
        Spannable spannable = new SpannableString(noteText);
        // The span covers seven characters from the found index, so the note text must be at least
        // that long past the index or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500)), noteText.indexOf(""), noteText.indexOf("") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(spannable);

        View llNote = view.findViewById(ViewIds.llNote);
        // Tapping anywhere in the note row opens the level web view screen.
        llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callLevelWebview = new Intent(getContext(), UIV3LevelWebviewActivity.class);
                startActivity(callLevelWebview);
            }
        });

        // Only entries with account type 5 whose level matches the session's getWalletLevel2,
        // ignoring case, count. A later match overwrites an earlier one, and with no match the
        // default is kept.
        if (AppConstants.transactionFeesB != null && AppConstants.transactionFeesB.size() > 0)
            for (TransactionFee transactionFee : AppConstants.transactionFeesB) {
                if (transactionFee.getWalletAccountType() == 5 && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getContext()).getWalletLevel2())) {
                    maxTransferPerDay = transactionFee.getMaxTransferPerDay();
                }
            }

        // A second pass over the same list picks the cash-out limit using the same matching rule,
        // so the last match wins here too.
        if (AppConstants.transactionFeesB != null && AppConstants.transactionFeesB.size() > 0)
            for (TransactionFee transactionFee : AppConstants.transactionFeesB) {
                if (transactionFee.getWalletAccountType() == 5 && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getContext()).getWalletLevel2())) {
                    maxCashOutPerTrans = transactionFee.getMaxCashOutCounterPerTrans();
                }
            }

        // Both limits are converted to millions as floats: 5000000 becomes 5.0 and 2500000 becomes
        // 2.5.
        float maxCash = (float) maxCashOutPerTrans / 1000000;
        float maxTransfer = (float) maxTransferPerDay / 1000000;


        // A whole value such as 5.0 equals its ceiling and is appended as the int 5; a fractional
        // value such as 2.5 goes through String.format instead.
        maxCashOutView.setText(AppHelper.newBuilderFromString("").append(maxCash == Math.ceil(maxCash) ? (int) maxCash : String.format("", maxCash)).append("").toString());


        // The transfer limit is formatted the same way, with a per-day suffix appended.
        maxTransferView.setText(AppHelper.newBuilderFromString("").append(maxTransfer == Math.ceil(maxTransfer) ? (int) maxTransfer : String.format("", maxTransfer)).append(" triệu/ngày").toString());

        return view;
    }
}
