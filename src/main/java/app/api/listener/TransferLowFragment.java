/*
 * Shows a screen asking the user to identify before using money transfer, with a back control, a
 * colored message, a link to a wallet screen and an identify button. All views and listeners are
 * set up the first time onCreateView runs, and the inflated view is kept in rootView. The identify
 * button reads the KYC status from SessionManager2 on each click. Depending on that status it
 * shows an image dialog or starts UIV3IdentifiAccount.
 */
package app.api.listener;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.ui.dialog4.ImageDialogClickListener;
import app.ui.dialog4.ImageOneButtonDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class TransferLowFragment extends Fragment {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener setup happen only while no view is cached; later calls return the
        // same rootView unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_transfer_low, container, false);
            View imageView = rootView.findViewById(AppResources.ViewIds.ivBack);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the hosting activity rather than just this fragment.
                    getActivity().finish();
                }
            });
            UIV3TextView textViewTitle = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.text_tittle);
            textViewTitle.setText("Chuyển Tiền");
            UIV3TextView textViewMessage = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvContent);
            String messageFly = "Để sử dụng tính năng chuyển tiền";
            String messageFlySuccess = "";
            // The message joins the leading phrase, messageFlySuccess and a fixed ending, in that
            // order.
            String message = messageFly + messageFlySuccess + ", bạn vui lòng định danh.";
            SpannableString ss1 = new SpannableString(message);
            int colorRed = ContextCompat.getColor(getContext(), AppResources.ColorResources.color_pvi_main);
            // Because message starts with messageFly, indexOf returns 0 and the span runs from 0
            // to the phrase's length, coloring only that leading phrase with color_pvi_main;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            ss1.setSpan(new ForegroundColorSpan(colorRed), message.indexOf(messageFly), message.indexOf(messageFly) + messageFly.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textViewMessage.setText(ss1);

            View tv_more = rootView.findViewById(AppResources.ViewIds.tvMore);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more link opens UIV3WalletActivityNewV2 on top of the current screen.
                    Intent intent = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                    startActivity(intent);
                }
            });
            UIV3Button iden = (UIV3Button) rootView.findViewById(AppResources.ViewIds.btnIden);
            iden.updateState(true, true);
            iden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at click time, so a value stored in the session after the
                    // view was built is still seen.
                    int kycStatus = SessionManager2.getInstance(getContext()).getKycStatus();
                    // A status of 0 shows a one-button image dialog; any other value starts
                    // UIV3IdentifiAccount instead.
                    if(kycStatus == 0){
                        String titleFly = "";
                        String msgFLy = "";
                        String titleButtonFly = "";
                        ImageOneButtonDialog returnDialog = new ImageOneButtonDialog(getContext());
                        returnDialog.setTitleText(titleFly);
                        // Only messageView is checked for null; positiveButton and logoView are
                        // used directly.
                        if (returnDialog.messageView != null) {
                            returnDialog.messageView.setText(msgFLy);
                        }
                        returnDialog.positiveButton.setText(app.text.StringUtils.a(titleButtonFly));
                        returnDialog.positiveButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_blue);
                        returnDialog.logoView.setBackgroundResource(AppResources.DrawableResources.fly);
                        // The positive button gets an ImageDialogClickListener built from the
                        // dialog and a listener whose onClick does nothing.
                        ImageDialogClickListener returnListener = new ImageDialogClickListener(returnDialog, new IdentifyNoOpClickListener());
                        returnDialog.positiveButton.setOnClickListener(returnListener);
                        returnDialog.showDialog();
                    }else{
                        Intent intent = new Intent(getContext(), UIV3IdentifiAccount.class);
                        startActivity(intent);
                    }
                }
            });
        }
        return rootView;
    }
}
