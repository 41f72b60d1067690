/*
 * Shows the result screen after a successful IBFT transfer and may record the recipient for later
 * reuse. onCreateView reads the check request and response from the arguments and builds a
 * '#'-separated recipient string whose fields depend on the receive type. When saving is enabled,
 * it runs SaveRecentTask, which inserts that string through CustomerDao on a background thread. It
 * then fills in the total (amount plus fee), the masked account, the recipient name, the fee, the
 * balance from SessionManager2 and the transfer note. Two buttons start either the home screen or
 * the transfer activity in a cleared task.
 */
package app.wallet.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.pay.storage.CustomerDao;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

public class IbftTransferSuccessFragment extends Fragment {

    public CheckActiveFundTransferIbftRequest request;
    public CheckActiveFundTransferIbftResponse response;

    public DecimalFormat mFormat;

    public IbftTransferSuccessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.wallet_transfer_ibft_success, container, false);
        request = (CheckActiveFundTransferIbftRequest) getArguments().getSerializable("request");
        response = (CheckActiveFundTransferIbftResponse) getArguments().getSerializable("response");
        TransferIbftRequest requestTransfer = (TransferIbftRequest) getArguments().getSerializable("requestTransfer");
        TransferIbftResponse responseTransfer = (TransferIbftResponse) getArguments().getSerializable("responseTransfer");
        // Defaults to true when the flag is missing. The AC and CARD branches below override it,
        // so the argument only matters for other receive types.
        boolean isSaveRecent = getArguments().getBoolean("isSaveRecent", true);

        mFormat = new DecimalFormat("###,###");

        // The receive type must be non-null. Matching is case-insensitive, so "ac" takes the AC
        // branch.
        String receiveType = request.getReceiveType();
        StringBuilder sb = new StringBuilder();
        // The AC format is account#fullName#bankCode#recentCode#bankName; missing parts stay empty
        // and the bank code falls back to the request's. For example, account 0123, name A, no
        // response bank code, request code X, no recent code and bank name B give "0123#A#X##B".
        if (receiveType.equalsIgnoreCase("AC")) {
            sb.append(request.getReceiveAcc());
            sb.append("#");
            if (response.data.getReceiveFullName() != null) {
                sb.append(response.data.getReceiveFullName());
            }
            sb.append("#");
            if (response.data.getReceiveBankCode() != null) {
                sb.append(response.data.getReceiveBankCode());
            } else {
                if (request.getReceiveBankCode() != null) {
                    sb.append(request.getReceiveBankCode());
                }
            }
            sb.append("#");
            if (request.bankCodeRecent != null) {
                sb.append(request.bankCodeRecent);
            }
            sb.append("#");
            if (response.data.getReceiveBankName() != null) {
                sb.append(response.data.getReceiveBankName());
            }
            // Account recipients are always saved, whatever the argument said.
            isSaveRecent = true;
        } else if (receiveType.equalsIgnoreCase("CARD")) {
            sb.append(request.getReceiveAcc());
            sb.append("#");
            if (response.data.getReceiveFullName() != null) {
                sb.append(response.data.getReceiveFullName());
            }
            sb.append("#");
            if (response.data.getReceiveBankCode() != null) {
                sb.append(response.data.getReceiveBankCode());
            }
            sb.append("#");
            if (response.data.getReceiveBankName() != null) {
                sb.append(response.data.getReceiveBankName());
            }
            // Card recipients are never saved by this screen.
            isSaveRecent = false;
        }

        String notes = sb.toString();
        if (isSaveRecent)
            new SaveRecentTask("TRANSFER_IBFT", notes, receiveType, "").execute();
        CheckActiveFundTransferIbftData data = response.data;
        // The fee is added to the transfer amount and the sum is cast to int; for example 500000
        // plus a 3300 fee shows 503,300.
        int sumAmount = (int) (request.getTransferAmount() + data.feeAmount);
        TextView textView = view.findViewById(AppResources.ViewIds.tvSumAmount);
        textView.setText(AppHelper.appendFormattedNumberToString(mFormat, sumAmount, new StringBuilder(), "đ"));
        TextView tvBankName = (TextView) view.findViewById(AppResources.ViewIds.tvBankName);
        tvBankName.setText(data.receiveBankName);

        CustomTextView tvReceiveAccount = (CustomTextView) view.findViewById(AppResources.ViewIds.tvReceiveAccount);
        // Only the last four characters are kept behind a fixed mask, so "0123456789" shows
        // "****6789"; a null or empty account shows the mask alone.
        String accountNumber = (!TextUtils.isEmpty(request.getReceiveAcc())) ? AppHelper.newBuilderFromString("****").append(request.getReceiveAcc().substring(request.getReceiveAcc().length() - 4)).toString() : "****";
        tvReceiveAccount.setText(accountNumber);

        CustomTextView amountTransfer = view.findViewById(AppResources.ViewIds.amountTransfer);
        amountTransfer.setText(AppHelper.appendFormattedNumberToString(mFormat, request.transferAmount, new StringBuilder(), "đ"));

        LinearLayout lnName = (LinearLayout) view.findViewById(AppResources.ViewIds.lnName);
        TextView tvName = (TextView) view.findViewById(AppResources.ViewIds.tvName);
        tvName.setText(data.receiveFullName);

        // A name that is null, empty or the literal text "null" hides the whole name row.
        if (data.receiveFullName != null && !data.receiveFullName.equals("") && !data.receiveFullName.equals("null")) {
            tvName.setText(data.receiveFullName);
        } else {
            lnName.setVisibility(View.GONE);
        }

        TextView tvFee = (TextView) view.findViewById(AppResources.ViewIds.tvFee);
        tvFee.setText(AppHelper.appendFormattedNumberToString(mFormat, data.feeAmount, new StringBuilder(), "đ"));

        // A positive fee keeps the formatted amount in the fee color; zero or less replaces it
        // with a fixed label in green.
        if (data.feeAmount > 0) {
            tvFee.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.ibft_text_color));
        } else {
            tvFee.setText("Miễn phí");
            tvFee.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.green));
        }

        TextView tvAmountAvailable = (TextView) view.findViewById(AppResources.ViewIds.tvAmountAvailable);
        SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
        String amountAvailable = sessionManager.getAvailableBalance2();
        // The session balance must be a decimal integer string; it is formatted the same way as
        // the amounts above.
        tvAmountAvailable.setText(mFormat.format(Long.parseLong(amountAvailable)) + "đ");
        TextView tvDescription = (TextView) view.findViewById(AppResources.ViewIds.tvDescription);
        tvDescription.setText(request.getTransferContent());

        Button continueButton = view.findViewById(AppResources.ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK clears the task the target joins, so back
                // navigation no longer reaches the transfer screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        View tvContinueTransfer = view.findViewById(AppResources.ViewIds.continue_transfer);
        tvContinueTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WalletTransferActivityV2.class);
                intent.putExtra("FROM_CONTINUE", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Inserts the recipient only when CustomerDao has no row for this transfer type and account,
     * and returns the new row id. An existing entry returns -1 and is left unchanged, so repeat
     * transfers to the same recipient are stored only once. It is called from
     * SaveRecentTask.doInBackground and needs the fragment's context.
     */
    public long saveRecent(String transferType, String account, String type, String name) {
        long rowId = -1L;
        CustomerDao customerDao = new CustomerDao(getContext());
        if (customerDao.findCustomer(transferType, account) == null) {//Chưa có trong db thì insert
            rowId = customerDao.insertCustomerWithName(transferType, account, type, "", name);
        } else {
            rowId = -1L;// Chỉ lưu lần đầu tiên
        }
        return rowId;
    }

    /**
     * Runs saveRecent on a background thread with the values captured in the constructor; the
     * varargs passed to execute are not used. As an inner class it holds the fragment, whose
     * context saveRecent needs.
     */
    public class SaveRecentTask extends AsyncTask<String, Integer, Long> {
        public final String transferType;
        public final String accountInfo;
        public final String remark;
        public final String receiveType;

        public SaveRecentTask(String transferType, String accountInfo, String receiveType, String remark) {
            this.transferType = transferType;
            this.accountInfo = accountInfo;
            this.remark = remark;
            this.receiveType = receiveType;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... params) {
            long idx = -1L;
            // Any exception leaves the result at -1; onPostExecute ignores the result either way.
            try {
                idx = saveRecent(transferType, accountInfo, receiveType, remark);
            } catch (Exception e) {
            }
            return idx;
        }

        @Override
        public void onPostExecute(Long result) {
        }

        @Override
        public void onCancelled() {
        }
    }


}
