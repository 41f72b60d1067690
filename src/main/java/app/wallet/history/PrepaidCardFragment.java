/*
 * Shows the wallet's prepaid card page: card number, identity level, remaining balance, and either
 * the card panel or a create-card panel, chosen by whether the session holds a card number.
 * Tapping the create panel or the unlock button calls createPrepaidCard. If the session lacks a
 * user name or id number, it offers the profile update screen and retries when that screen returns
 * OK under request code 100. Otherwise it runs CreatePrepaidCardTask, which calls
 * PrepaidCardService off the main thread, stores the returned card token in the session and calls
 * refreshVerificationView to switch panels. The session field is set in onCreateView and must be
 * set before either refresh or create runs.
 */
package app.wallet.history;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityUpdateInforForPrepaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import app.res2.R;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;
import app.text.StringUtils;
import app.util2.AppConstants;
import app.wallet.api.PrepaidCardService;

public class PrepaidCardFragment extends Fragment {
    public UIV3TextView levelLabel;
    public UIV3TextView phoneText;
    /**
     * The "###,###" pattern groups thousands using the default locale's separator, so 5000000
     * prints as "5,000,000" or "5.000.000" depending on the device locale.
     */
    public DecimalFormat decimalFormat;
    public View prepaidLayout;
    public View noPrepaidLayout;
    public UIV3TextView contentText;
    /**
     * Set from the created card's token in onPostExecute and written to the session at the same
     * time; the page itself reads the card number back from the session.
     */
    public String cardToken = "";

    public SessionManager2 session;
    public PrepaidCardFragment(){
        this.decimalFormat = new DecimalFormat("###,###");
        cardToken = "";
    }

    /**
     * Creating the task reads getActivity() for its loading dialog, so the fragment must be
     * attached when the task is constructed.
     */
    public class CreatePrepaidCardTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public final long walletId;
        public final long userId;
        public final String phoneNumber;
        public final String fullName;
        public final String idNumber;
        /**
         * Shown in onPreExecute, then dismissed in onPostExecute or onCancelled, so it covers the
         * whole network call.
         */
        public LoadingDialog progressDialog;

        public CreatePrepaidCardTask(long walletId, long userId, String phoneNumber, String fullname, String idNumber) {
            this.progressDialog = new LoadingDialog(PrepaidCardFragment.this.getActivity());
            this.walletId = walletId;
            this.userId = userId;
            this.phoneNumber = phoneNumber;
            this.fullName = fullname;
            this.idNumber = idNumber;
        }

        // This is run on a background thread
        @Override
        public PrePaidCardInfoResult doInBackground(String... args) {
            PrepaidCardService service = new PrepaidCardService();
            WalletUser walletUser = new WalletUser();
            // Both ids are narrowed to int; values above 2,147,483,647 lose their high bits before
            // they reach the service.
            walletUser.setWalletId((int) this.walletId);
            walletUser.setId((int) this.userId);
            walletUser.setPhoneNumber(this.phoneNumber);
            walletUser.setName(this.fullName);
            walletUser.setIdNumber(this.idNumber);

            PrePaidCardInfoResult result = null;
            // Any exception from the service leaves result null, which sends onPostExecute into
            // the generic busy message branch.
            try {
                result = service.createPrepaidCard(walletUser);
            } catch (Exception ignored) {
            }
            return result;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        // This is on main thread
        @Override
        public void onPostExecute(PrePaidCardInfoResult response) {
            this.progressDialog.dismiss();
            // A null response or a null error code both skip the code checks and fall through to
            // the generic busy dialog at the end.
            if (response != null && response.getErrorCode() != null) {
                CharSequence mess = "Hệ thống đang bận, vui lòng thử lại!";
                // Code "00" means success, but with null data the method returns right after
                // dismissing the loader, showing no dialog and leaving the panels unchanged.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData() == null) return;
                    // A failure reading the token or saving it is swallowed and the refresh still
                    // runs; if nothing reached the session, the create panel stays visible.
                    try {
                        cardToken = response.getData().getCardToken();
                        SessionManager2.getInstance(getContext()).setPrepaidCardNumber(cardToken);
                    } catch (Exception e) {
                    }

                    refreshVerificationView();

                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("Tạo thẻ thành công");
                    if (dialog.messageText != null) dialog.messageText.setText("Thẻ trả trước của bạn đã được tạo. Từ đây bạn bè của bạn có thể chuyển tiền cho bạn qua số thẻ.");
                    dialog.confirmButton.setText(StringUtils.translate("Đã Hiểu"));
                    dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new UnderstoodClickListener()));
                    dialog.show();

                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(PrepaidCardFragment.this.getActivity()).setLoggedIn(false);
                    app.common.log.WalletUtils.showSessionExpiredDialog(PrepaidCardFragment.this.getActivity(), response.getErrorCode());
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(PrepaidCardFragment.this.getContext());
                    dialog.setTitle(PrepaidCardFragment.this.getString(R.string.phone_ban_dialog_title));
                    // Looks the code up in mainResponseMessages and falls back to the busy text
                    // when no entry exists, e.g. an unmapped "05" shows the generic message.
                    dialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null
                            ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : mess);
                    dialog.setButtonText(PrepaidCardFragment.this.getString(R.string.dialog_ok_button));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new p.wallet.sdk.full.core.ui.identification.ErrorCodeClickListener()));
                    dialog.show();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(PrepaidCardFragment.this.getContext());
                dialog.setTitle(PrepaidCardFragment.this.getString(R.string.phone_ban_dialog_title));
                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                if (dialog.messageText != null) dialog.messageText.setText(errorMessage);
                dialog.setButtonText(PrepaidCardFragment.this.getString(R.string.dialog_ok_button));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new IdleClickListener()));
                dialog.show();
            }
        }
    }

    /**
     * The card check comes first: with no stored card number, it swaps to the create panel and
     * returns without touching the level label, phone text or content text.
     */
    public final void refreshVerificationView() {

        if (!TextUtils.isEmpty(this.session.getPrepaidCardNumber())) {
            prepaidLayout.setVisibility(View.VISIBLE);
            noPrepaidLayout.setVisibility(View.GONE);
        } else {
            prepaidLayout.setVisibility(View.GONE);
            noPrepaidLayout.setVisibility(View.VISIBLE);
            return;
        }

        String level = this.session.getIdentityLevel();
        // An empty level or "1" or "2" shows level 1, and "3" or "4" shows level 2; any other
        // value, such as "5", leaves the label's previous text in place.
        if (!TextUtils.isEmpty(level) && !this.session.getIdentityLevel().equalsIgnoreCase("1") && !this.session.getIdentityLevel().equalsIgnoreCase("2")) {
            if (this.session.getIdentityLevel().equalsIgnoreCase("3") || this.session.getIdentityLevel().equalsIgnoreCase("4"))
                this.levelLabel.setText("(Định danh cấp 2)");
        } else {
            this.levelLabel.setText("(Định danh cấp 1)");
        }

        this.phoneText.setText(this.session.getPrepaidCardNumber());

        String levelText = "";
        // Same mapping as the label above, but an unmatched level such as "5" leaves levelText
        // empty, giving the sentence "Bạn đang ở . Vui lòng…".
        if (!TextUtils.isEmpty(level) && !this.session.getIdentityLevel().equalsIgnoreCase("1") && !this.session.getIdentityLevel().equalsIgnoreCase("2")) {
            if (this.session.getIdentityLevel().equalsIgnoreCase("3") || this.session.getIdentityLevel().equalsIgnoreCase("4"))
                levelText = "cấp độ 2";
        } else {
            levelText = "cấp độ 1";
        }

        String content = "Bạn đang ở " + levelText + ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng";
        // levelText is part of content, so indexOf never returns -1; when levelText is empty the
        // span runs from 0 to 0 and colours nothing.
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), R.color.color_pvi_main));
        // Only the first occurrence of levelText in the
        // sentence is coloured.
        spannableString.setSpan(span, content.indexOf(levelText), content.indexOf(levelText) + levelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
    }

    /**
     * Opens the two-button update dialog if the session lacks a user name or id number. Its
     * positive button starts the update activity with request code 100, and onActivityResult
     * re-enters this method. Otherwise it builds the task from session values; a non-numeric or
     * null user id makes Long.parseLong throw, which the catch swallows, so the tap does nothing.
     */
    public final void createPrepaidCard() {
        if (TextUtils.isEmpty(this.session.getUserName()) || TextUtils.isEmpty(this.session.getIdNumber())) {
            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
            dialog.setTitle("Cập nhật thông tin");
            if (dialog.messageText != null) dialog.messageText.setText("Để tạo thẻ trả trước, bạn vui lòng cập nhật thông tin cá nhân. Bạn có muốn cập nhật thông tin ngay không ?");
            dialog.negativeButton.setText(StringUtils.translate("Không"));
            dialog.setNegativeStyle(R.drawable.bkg_uiv3_one_button_white, ContextCompat.getColor(getContext(), R.color.neural_700));
            dialog.positiveButton.setText(StringUtils.translate("Cập nhật ngay"));
            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new DismissClickListener()));
            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(PrepaidCardFragment.this.getContext(), UIV3ActivityUpdateInforForPrepaid.class);
                    PrepaidCardFragment.this.startActivityForResult(intent, 100);
                }
            }));
            dialog.show();
        } else {
            try {
                String userId = this.session.getUserId();
                String userName = this.session.getUserName();
                this.session.getFullName();
                String phoneNumber = this.session.getPhone();
                String idNumber = this.session.getIdNumber();
                long walletId = SessionManager2.getInstance(getActivity()).getWalletId();

                // The session's user name, not its full name, is what the task sends as the card
                // holder's name.
                CreatePrepaidCardTask task = new CreatePrepaidCardTask(walletId, Long.parseLong(userId), phoneNumber, userName, idNumber);
                // execute runs the task on AsyncTask's default serial executor, and doInBackground
                // ignores the empty argument array.
                task.execute(new String[0]);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK under request code 100 retries the card creation; a cancelled update
        // screen leaves the page as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                onReturnFromUpdate();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Re-runs the full check rather than creating the card directly, so if the profile is still
     * incomplete the update dialog appears again.
     */
    public void onReturnFromUpdate() {
        this.createPrepaidCard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and not cached, so each onCreateView call builds a fresh
        // view and reattaches every listener.
        View view = inflater.inflate(R.layout.fragment_wallet_third_page, null);

        this.session = SessionManager2.getInstance(this.getContext());

        this.levelLabel = view.findViewById(R.id.tvLevel);
        this.phoneText = view.findViewById(R.id.tvPhone);
        UIV3TextView amount1 = view.findViewById(R.id.tvPrepaidAmount);
        amount1.setText(this.decimalFormat.format(5000000L) + " đ");

        UIV3TextView amount2 = view.findViewById(R.id.tvPrepaidAmountCurrent);
        amount2.setVisibility(View.VISIBLE);
        // Remaining balance is total minus spent, parsed from session strings: total "5000000" and
        // spent "1200000" show "3,800,000 đ"; a null or non-numeric value throws
        // NumberFormatException here.
        amount2.setText(decimalFormat.format(Long.valueOf(this.session.getPrepaidTotalAmount()) - Long.valueOf(this.session.getPrepaidSpentAmount())) + " đ");

        ProgressBar pg = view.findViewById(R.id.progress1);
        // The bar counts units of 10,000 up to 500, so the fixed 5,000,000 limit fills it:
        // 3,800,000 remaining gives 380, and integer division turns 9,999 into 0.
        pg.setMax(500);
        pg.setProgress((int) ((Long.valueOf(this.session.getPrepaidTotalAmount()) - Long.valueOf(this.session.getPrepaidSpentAmount())) / 10000));

        // Reads the card number from the session at click time, so a card created after the view
        // was built is copied correctly.
        view.findViewById(R.id.ivCopy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) PrepaidCardFragment.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", SessionManager2.getInstance(PrepaidCardFragment.this.getContext()).getPrepaidCardNumber());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(PrepaidCardFragment.this.getContext(), new StringBuilder("Đã sao chép: ").append(SessionManager2.getInstance(PrepaidCardFragment.this.getContext()).getPrepaidCardNumber()).toString(), Toast.LENGTH_SHORT).show();
            }
        });

        this.prepaidLayout = view.findViewById(R.id.llPrepaid);
        this.noPrepaidLayout = view.findViewById(R.id.rlNoPrepaid);
        this.contentText = view.findViewById(R.id.tvContent);
        // The create panel and the unlock button both go through createPrepaidCard, so both get
        // the same profile check.
        this.noPrepaidLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrepaidCardFragment.this.createPrepaidCard();
            }
        });

        view.findViewById(R.id.btnUnlock).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrepaidCardFragment.this.createPrepaidCard();
            }
        });
        view.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(PrepaidCardFragment.this.getContext(), ActivityIdentifiInfo.class);
                PrepaidCardFragment.this.startActivity(intent);
            }
        });

        // Glide loads the banner drawable centre-cropped into the image view asynchronously.
        ImageView banner = view.findViewById(R.id.ivWalletBanner);
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.getContext()).load(Integer.valueOf(R.drawable.bkg_wallet_banner)).centerCrop();
        request.into(banner);


        // Runs last because it needs session, prepaidLayout, noPrepaidLayout and the text views,
        // all assigned above.
        refreshVerificationView();
        return view;
    }

}
